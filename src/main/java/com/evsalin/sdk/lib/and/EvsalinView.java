package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;

public class EvsalinView extends RelativeLayout {

	static int requestDelay = 0;
	static String adUnitId;
	static String userAgent = "";
	static int adType = 1;
	static String age;
	static String gender;
	static EvsalinViewCallback adListener;
	// refresh period in seconds (setTimeout); 0 shows one ad only
	private static int refreshSeconds = 0;
	// 0 nothing, 1 an ad is loading, 2 an ad is shown
	private static int state = 0;

	String connectionType;
	boolean busy = false;
	WebView webView;
	Display display;
	boolean mraidEnabled = false;
	int parentWidth = 0;
	int parentHeight = 0;
	String mcc;
	String mnc;
	String imei;
	String imsi;
	AdData adData;
	Handler uiHandler;
	Runnable adLoadedTask;
	boolean refreshEnabled;
	// the newest child: the ad that is shown, or loading in front of the old one
	private View adView;
	private Timer timer;

	public EvsalinView(Context context) {
		super(context);
		this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		this.uiHandler = new ViewVisibilityHandler(this);
		this.adLoadedTask = new ViewLoadTask(this);
		this.refreshEnabled = refreshSeconds > 0;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getNetworkOperator();
			if (operator != null && operator.length() > 3) {
				this.mcc = operator.substring(0, 3);
				this.mnc = operator.substring(3);
			}
			this.imei = tm.getDeviceId();
			this.imsi = tm.getSubscriberId();
		} catch (Exception e) {
		}
		setGravity(Gravity.CENTER_HORIZONTAL);
		setVisibility(View.GONE);
		loadAd(false);
		this.uiHandler.post(new ConditionalRefreshTask(this));
	}

	public static void setAppID(String appId) {
		adUnitId = appId;
	}

	public static void setAdType(int type) {
		adType = type;
	}

	public static void setTimeout(int seconds) {
		refreshSeconds = seconds;
	}

	public static void setEvsalinViewCallbackListener(EvsalinViewCallback listener) {
		adListener = listener;
	}

	// ad type 2 is shown as soon as it is loaded; others are inline banners
	static int getDisplayMode() {
		return adType == 2 ? 2 : 1;
	}

	static int getState() {
		return state;
	}

	void loadAd(boolean refresh) {
		EvsalinUtil.log(null, Log.DEBUG, refresh ? "Refreshing ad" : "Loading ad");
		new Thread(new AdRequestTask(this)).start();
	}

	void startRefresh() {
		if (this.timer != null)
			this.timer.cancel();
		this.timer = new Timer(true);
		this.timer.schedule(new AdRefreshTimerTask(this), refreshSeconds * 1000L, refreshSeconds * 1000L);
	}

	// on the worker thread, after the reply: pre-caches the ad's media when the server asks for it
	void prepareAd() {
		String url = this.adData.getImageUrl();
		if (EvsalinConstants.mediaCacheEnabled && EvsalinConstants.downloadEnabled && url != null && url.length() > 0) {
			File target = CacheDirectory.getInstance(getContext().getApplicationContext()).getCachedFile(url);
			if (target != null && !target.exists())
				new Thread(new MediaDownloadTask(null, url, target)).start();
		}
	}

	// on the UI thread: builds the view of the new ad
	void loadView() {
		AdData ad = this.adData;
		if (!ad.isVisible()) {
			this.adView = null;
			this.uiHandler.sendEmptyMessage(8);
			if (adListener != null)
				adListener.onAdmAdLoaded(false, this);
			return;
		}
		state = 1;
		if (ad.isVastVideo()) {
			File cached = CacheDirectory.getInstance(getContext().getApplicationContext()).getCachedFile(ad.getImageUrl());
			String path = cached != null && cached.length() > 0 ? cached.getPath() : ad.getImageUrl();
			this.adView = new EvsalinVideoView(getContext(), ad, this, path);
			addView(this.adView, new LayoutParams(ad.getWidth(), ad.getHeight()));
			displayAd();
			if (adListener != null)
				adListener.onAdmAdLoaded(true, this);
			return;
		}
		AdWebView wv = new AdWebView(getContext(), ad.getWidth(), ad.getHeight(), ad,
				this.uiHandler, new ViewReadyCallback(this), this);
		wv.addJavascriptInterface(wv.jsBridge, "evsalin");
		this.webView = wv;
		this.adView = wv;
	}

	// every page load of an ad's WebView; the first one of the newest ad puts it in front
	void onAdPageLoaded(AdWebView wv) {
		if (wv != this.adView || wv.getParent() != null)
			return;
		if (wv.getLayoutParams() == null)
			wv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(wv);
		if (getDisplayMode() == 1) {
			Animation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(500);
			wv.startAnimation(fadeIn);
		}
		// a markup ad has no pixel images: its impressions are sent from here
		if (wv.ad.hasMarkup()) {
			final ArrayList urls = wv.ad.getRenderNotifyUrls();
			new Thread(() -> {
				for (Object url : urls)
					sendTracking((String) url, "impression");
			}).start();
		}
		if (adListener != null)
			adListener.onAdmAdLoaded(true, this);
	}

	void displayAd() {
		updateView();
		setVisibility(View.VISIBLE);
	}

	// keeps only the newest ad shown, or none after a close or a "no ad" reply
	void updateView() {
		int keep = this.adView == null ? 0 : 1;
		while (getChildCount() > keep) {
			View child = getChildAt(0);
			removeViewAt(0);
			if (child instanceof EvsalinVideoView)
				((EvsalinVideoView) child).stopped = true;
		}
		if (keep > 0 && getChildCount() > 0)
			state = 2;
	}

	void onAdClick() {
		final AdData ad = this.adData;
		new Thread(() -> sendTracking(ad.getClickTrack(), "click")).start();
		ad.performAction();
	}

	void closeAd() {
		this.refreshEnabled = false;
		if (this.timer != null)
			this.timer.cancel();
		this.adView = null;
		this.uiHandler.sendEmptyMessage(8);
		if (adListener != null)
			adListener.onAdmCompleted();
	}

	void startVideo() {
		if (this.adView instanceof EvsalinVideoView)
			((EvsalinVideoView) this.adView).play();
	}

	void sendEvent(String url, String eventName) {
		sendTracking(url, eventName);
	}

	// off the UI thread: one GET of a tracking URL
	void sendTracking(String url, String type) {
		if (url == null || url.length() == 0)
			return;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			EvsalinUtil.log(null, Log.DEBUG, "Tracking " + type + " => " + c.getResponseCode());
			c.getInputStream().close();
		} catch (Exception e) {
			EvsalinUtil.log(null, Log.DEBUG, "Tracking " + type + " failed: " + e);
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (adListener == null)
			return;
		if (visibility == View.VISIBLE)
			adListener.onAdmApplicationResume();
		else
			adListener.onAdmApplicationPause();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.timer != null)
			this.timer.cancel();
	}
}
