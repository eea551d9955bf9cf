package com.evsalin.sdk.lib.and;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class EvsalinSdkTest {

	AdServer server;
	final List<String> calls = new ArrayList<>();
	EvsalinViewCallback listener;
	ActivityController<Activity> app;
	Activity activity;
	boolean mediaCache;

	@Before
	public void start() throws Exception {
		server = new AdServer(0);
		EvsalinConstants.adRequestUrl = server.url("/ad");
		EvsalinConstants.registrationUrl = server.url("/reg");
		EvsalinConstants.resourceUrl = server.url("/res/");
		EvsalinView.setAppID("app1");
		EvsalinView.setTimeout(0);
		listener = (EvsalinViewCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { EvsalinViewCallback.class },
				(p, m, a) -> calls.add(m.getName() + (a != null && a[0] instanceof Boolean ? a[0] : "")));
		EvsalinView.setEvsalinViewCallbackListener(listener);
		app = Robolectric.buildActivity(Activity.class).setup();
		activity = app.get();
	}

	// the banner leaves the window with the activity, so that it stops refreshing
	@After
	public void stop() {
		app.destroy();
		server.stop();
	}

	void await(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 400 && !c.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
		assertTrue(calls + "", c.getAsBoolean());
	}

	// the banner as MTrussSDKHandler puts it at the bottom of its menu
	EvsalinView banner(String type, String markup, int adType, int refresh) throws Exception {
		server.setAd(type, markup, mediaCache);
		EvsalinView.setAdType(adType);
		EvsalinView.setTimeout(refresh);
		LinearLayout l = new LinearLayout(activity);
		l.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		alp.gravity = Gravity.BOTTOM;
		EvsalinView view = new EvsalinView(activity);
		view.setLayoutParams(alp);
		l.addView(view);
		activity.setContentView(l);
		await(() -> view.adData != null && (view.webView != null || view.getChildCount() > 0 || calls.contains("onAdmAdLoadedfalse")));
		return view;
	}

	// the WebView has loaded the page
	static AdWebView pageLoaded(EvsalinView view) {
		AdWebView wv = (AdWebView) view.webView;
		shadowOf(wv).getWebViewClient().onPageFinished(wv, null);
		shadowOf(Looper.getMainLooper()).idle();
		return wv;
	}

	static String html(WebView wv) {
		return shadowOf(wv).getLastLoadDataWithBaseURL().data;
	}

	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void bannerIsRequestedParsedAndShown() throws Exception {
		EvsalinView view = banner("image", "", 1, 0);
		assertTrue(server.lastRequest("/ad").matches("admaid=app1&devip=true&.*&adtype=1&.*"));
		assertEquals(View.GONE, view.getVisibility());
		AdWebView wv = pageLoaded(view);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertSame(wv, view.getChildAt(0));
		assertTrue(html(wv).contains("<img src=\"" + server.url("/image.png?n=1") + "\""));
		assertEquals(Arrays.asList("onAdmAdLoadedtrue"), calls);
	}

	@Test
	public void offlineRequestsNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		new EvsalinView(activity);
		await(() -> !calls.isEmpty());
		assertEquals(Arrays.asList("onAdmErrorNoNetwork"), calls);
		assertEquals(0, server.count("/ad"));
	}

	@Test
	public void bannerRefreshes() throws Exception {
		EvsalinView view = banner("image", "", 1, 1);
		AdWebView first = pageLoaded(view);
		await(() -> view.webView != first);
		AdWebView second = pageLoaded(view);
		assertEquals(2, view.getChildCount());
		second.onAnimationEnd(); // the fade-in ends when drawn; Robolectric draws no frames
		await(() -> view.getChildCount() == 1 && view.getChildAt(0) == second);
		view.closeAd();
	}

	@Test
	public void tapTracksTheClickAndOpensTheAction() throws Exception {
		AdWebView wv = pageLoaded(banner("image", "", 1, 0));
		assertTrue(wv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertEquals(server.url("/land?n=1"), nextStarted().getDataString());
		assertTrue(calls.contains("onAdmAdClicked"));
		await(() -> server.count("/click") == 1);
	}

	@Test
	public void imageAdCarriesImpressionPixels() throws Exception {
		AdWebView wv = pageLoaded(banner("image", "", 1, 0));
		assertTrue(html(wv).contains("<img src=\"" + server.url("/imp?n=1") + "\" width='1px' height='1px'/>"));
	}

	@Test
	public void noAdReplyShowsNothing() throws Exception {
		EvsalinView view = banner("NA", "", 1, 0);
		assertEquals(View.GONE, view.getVisibility());
		assertEquals(0, view.getChildCount());
		assertEquals(Arrays.asList("onAdmAdLoadedfalse"), calls);
	}

	@Test
	public void htmlAdSendsItsImpressionAndRunsItsBridge() throws Exception {
		EvsalinView view = banner("html", "<a href='x'>ad</a>", 1, 0);
		AdWebView wv = pageLoaded(view);
		assertTrue(html(wv).endsWith("/><a href='x'>ad</a>"));
		pageLoaded(view); // a link followed inside the banner
		await(() -> server.count("/imp") == 1);
		JsBridge js = (JsBridge) shadowOf(wv).getJavascriptInterface("evsalin");
		js.open(server.url("/land"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(server.url("/land"), nextStarted().getDataString());
		js.close();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, view.getVisibility());
		assertEquals(0, view.getChildCount());
		assertTrue(calls.contains("onAdmCompleted"));
		assertEquals(1, server.count("/imp"));
	}

	@Test
	public void displayMode2ShowsTheAdAtOnce() throws Exception {
		EvsalinView view = banner("image", "", 2, 0);
		AdWebView wv = pageLoaded(view);
		assertSame(wv, view.getChildAt(0));
		assertEquals(View.VISIBLE, view.getVisibility());
		assertTrue(shadowOf(wv).getAnimations().isEmpty());
		assertEquals(2, EvsalinView.getState());
	}

	static EvsalinActivity browser(String url) {
		return Robolectric.buildActivity(EvsalinActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
	}

	static WebView web(EvsalinActivity browser) {
		return (WebView) ((ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void browserShowsTheLandingPage() throws Exception {
		String land = server.url("/land");
		EvsalinActivity browser = browser(land);
		WebView web = web(browser);
		ShadowWebView sw = shadowOf(web);
		assertEquals(land, sw.getLastLoadedUrl());
		sw.getWebChromeClient().onProgressChanged(web, 10);
		assertEquals("Loading...", browser.getTitle().toString());
		sw.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(land, browser.getTitle().toString());
		await(() -> server.count("/res/adm_close.png") == 1);
		assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x"));
		assertEquals("market://details?id=x", shadowOf(browser).getNextStartedActivity().getDataString());
		assertTrue(browser.isFinishing());
	}

	@Test
	public void browserLoadsOnlyWebPages() throws Exception {
		assertNull(shadowOf(web(browser("file:///sdcard/page.html"))).getLastLoadedUrl());
	}

	// a page's start fetches the forward icon; the platform refuses network on the UI thread
	@Test
	public void browserFetchesTheForwardIconOffTheUiThread() throws Exception {
		EvsalinActivity browser = browser(server.url("/land"));
		await(() -> browser.closeButton.getBackground() instanceof BitmapDrawable);
		browser.forwardButton.setBackgroundDrawable(null);
		Thread ui = Thread.currentThread();
		ResponseCache.setDefault(new ResponseCache() {
			public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
				if (Thread.currentThread() == ui)
					throw new NetworkOnMainThreadException();
				return null;
			}

			public CacheRequest put(URI uri, URLConnection connection) {
				return null;
			}
		});
		try {
			shadowOf(web(browser)).getWebViewClient().onPageStarted(web(browser), server.url("/land"), null);
			await(() -> browser.forwardButton.getBackground() instanceof BitmapDrawable);
		} finally {
			ResponseCache.setDefault(null);
		}
	}

	@Test
	public void vastVideoPlaysWithQuartileTracking() throws Exception {
		EvsalinView view = banner("vastvideo", "", 1, 0);
		EvsalinVideoView video = (EvsalinVideoView) view.getChildAt(0);
		ShadowVideoView player = shadowOf(video.videoPlayer);
		assertEquals(server.url("/media.wav"), player.getVideoPath());
		player.setDuration(1000);
		player.getOnPreparedListener().onPrepared(null);
		await(() -> video.videoPlayer.isPlaying());
		String[] events = { "start", "firstquartile", "midpoint", "thirdquartile" };
		int[] at = { 100, 300, 600, 800 };
		for (int i = 0; i < 4; i++) {
			String event = "/vast/" + events[i];
			video.videoPlayer.seekTo(at[i]);
			await(() -> server.count(event) == 1);
		}
		assertEquals(1, server.count("/imp"));
		player.getOnCompletionListener().onCompletion(null);
		assertTrue(calls.contains("onAdmCompleted"));
	}

	@Test
	public void mediaIsPreCachedAndPlayedFromTheCache() throws Exception {
		Field instance = CacheDirectory.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null); // the singleton keeps the first test's (deleted) folder
		mediaCache = true;
		EvsalinView view = banner("vastvideo", "", 1, 0);
		File cached = CacheDirectory.getInstance(activity).getCachedFile(server.url("/media.wav"));
		Thread.sleep(10000); // MediaDownloadTask waits 10 s
		await(() -> cached.length() == 40044);
		view.loadAd(true);
		await(() -> cached.getPath().equals(shadowOf(((EvsalinVideoView) view.getChildAt(0)).videoPlayer).getVideoPath()));
		assertEquals(1, server.count("/media.wav"));
	}

	@Test
	public void cachedPlayerPlaysOnceBufferedAndKeepsOneCopy() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		TextView status = new TextView(activity);
		CachedMediaPlayer player = new CachedMediaPlayer(activity, status, new ImageButton(activity), null,
				new ProgressBar(activity), true);
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		player.loadMedia(server.url("/media.wav"), 40, 5);
		await(() -> status.getText().toString().equals("Audio full loaded: 40 Kb read"));
		assertTrue(player.isPlaying());
		assertArrayEquals(new String[] { "playingMedia1.dat" },
				activity.getCacheDir().list((d, name) -> name.startsWith("playing")));
	}

	@Test
	public void adStartHandlesItsIntent() throws Exception {
		server.setAd("image", "", false);
		Intent intent = new Intent(activity, EvsalinAdStart.class).setData(Uri.parse(server.url("/land")))
				.putExtra("title", "Hello").putExtra("alert", "Note").putExtra("toast", "Hi").putExtra("regid", "R1");
		EvsalinAdStart start = Robolectric.buildActivity(EvsalinAdStart.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(EvsalinActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(server.url("/land"), next.getDataString());
		assertEquals("Hello", start.getTitle().toString());
		assertEquals("Hi", ShadowToast.getTextOfLatestToast());
		await(() -> server.count("/ad") == 1 && server.count("/reg") == 1);
		assertTrue(server.lastRequest("/reg").matches("admaid=app1&an=.*&regid=R1"));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Note", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());
	}

	// a message that comes after the start activity has been collected does nothing
	@Test
	public void messageAfterTheAdStartIsGoneIsDropped() {
		new MessageHandler(null).obtainMessage(MessageHandler.MSG_SET_TITLE, "Hello").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	AdData parse(String ad) throws Exception {
		return new AdData(activity, new JSONObject("{\"ad\":{" + ad + "}}"), listener);
	}

	@Test
	public void adDataReadsTheReply() throws Exception {
		AdData ad = parse("\"render_type\":\"Image\",\"image\":\"i\",\"render_notify_array\":[{\"url\":\"p1\"}],"
				+ "\"render_notify\":\"p2\",\"width\":300,\"height\":\"x\",\"markup\":\"<b>\"");
		assertEquals("image", ad.getRenderType());
		assertEquals(Arrays.asList("p1", "p2"), ad.getRenderNotifyUrls());
		assertEquals(300, ad.getWidth());
		assertEquals(50, ad.getHeight());
		assertTrue(ad.hasMarkup() && ad.isVisible() && !ad.isEmbeddable());
		assertFalse(parse("\"render_type\":\"NA\"").isVisible());
		assertEquals("", parse("").getClickTrack());
		assertTrue(calls.isEmpty());
		new AdData(activity, new JSONObject("{\"x\":1}"), listener);
		assertEquals(Arrays.asList("onAdmException"), calls);
	}

	@Test
	public void adDataReadsAVastVideo() throws Exception {
		AdData ad = parse("\"render_type\":\"vastVideo\",\"image\":\"i\",\"video\":\"v\",\"mediacache\":\" true \","
				+ "\"render_notify_array\":[{\"url\":\"p1\"}],\"vasttrack\":[{\"event\":\"start\",\"url\":\"s\"}]");
		assertTrue(ad.isVastVideo() && ad.isEmbeddable());
		assertEquals("v", ad.getImageUrl());
		assertEquals(Map.of("start", "s"), ad.vastTrackers);
		assertEquals("p1", ad.getImpressionUrl());
		assertTrue(EvsalinConstants.mediaCacheEnabled);
	}
}
