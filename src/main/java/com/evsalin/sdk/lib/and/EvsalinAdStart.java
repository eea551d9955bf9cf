package com.evsalin.sdk.lib.and;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

// the SDK's own start activity (launcher or push target): shows an ad, and handles the Intent's
// URL (data), "title", "alert" and "toast" extras and the push registration id "regid"
public class EvsalinAdStart extends Activity {

	static String dialogTitle = "";
	String appId;
	private MessageHandler handler;
	private FrameLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appId = EvsalinView.adUnitId;
		dialogTitle = EvsalinUtil.getAppName(this);
		this.layout = new FrameLayout(this);
		setContentView(this.layout);
		this.handler = new MessageHandler(this);
		Intent intent = getIntent();
		this.handler.sendEmptyMessage(2);
		if (intent.getData() != null)
			this.handler.obtainMessage(1, intent.getDataString()).sendToTarget();
		if (intent.hasExtra("title"))
			this.handler.obtainMessage(3, intent.getStringExtra("title")).sendToTarget();
		if (intent.hasExtra("alert"))
			this.handler.obtainMessage(4, intent.getStringExtra("alert")).sendToTarget();
		if (intent.hasExtra("toast"))
			runOnUiThread(new ToastRunnable(this, intent.getStringExtra("toast")));
		if (intent.hasExtra("regid")) {
			String imei = null;
			String imsi = null;
			try {
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				imei = tm.getDeviceId();
				imsi = tm.getSubscriberId();
			} catch (Exception e) {
			}
			new Thread(new RegistrationSender(this, imei, imsi, intent.getStringExtra("regid"))).start();
		}
	}

	void openUrl(String url) {
		startActivity(new Intent(this, EvsalinActivity.class).setData(Uri.parse(url)));
	}

	void startAd() {
		this.layout.addView(new EvsalinView(this));
	}

	void updateTitle(String title) {
		setTitle(title);
	}
}
