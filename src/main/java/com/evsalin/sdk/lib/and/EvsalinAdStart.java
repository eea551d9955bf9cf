package com.evsalin.sdk.lib.and;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

// the SDK's own start activity (launcher or push target): shows an ad, and handles the Intent's
// URL (data), "title", "alert" and "toast" extras and the push registration id "regid"
public class EvsalinAdStart extends Activity {

	static String dialogTitle = "";
	String appId;
	private FrameLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appId = EvsalinView.adUnitId;
		dialogTitle = EvsalinUtil.getAppName(this);
		this.layout = new FrameLayout(this);
		setContentView(this.layout);
		MessageHandler handler = new MessageHandler(this);
		Intent intent = getIntent();
		handler.sendEmptyMessage(MessageHandler.MSG_START);
		if (intent.getData() != null)
			handler.obtainMessage(MessageHandler.MSG_OPEN_URL, intent.getDataString()).sendToTarget();
		if (intent.hasExtra("title"))
			handler.obtainMessage(MessageHandler.MSG_SET_TITLE, intent.getStringExtra("title")).sendToTarget();
		if (intent.hasExtra("alert"))
			handler.obtainMessage(MessageHandler.MSG_ALERT, intent.getStringExtra("alert")).sendToTarget();
		if (intent.hasExtra("toast"))
			runOnUiThread(new ToastRunnable(this, intent.getStringExtra("toast")));
	}

	void openUrl(String url) {
		startActivity(new Intent(this, EvsalinActivity.class).setData(Uri.parse(url)));
	}

	// shows an ad, and registers the push id with the ad server
	void startAd() {
		EvsalinView ad = new EvsalinView(this);
		this.layout.addView(ad);
		String regId = getIntent().getStringExtra("regid");
		if (regId != null)
			new Thread(new RegistrationSender(this, ad.imei, ad.imsi, regId)).start();
	}

	void updateTitle(String title) {
		setTitle(title);
	}
}
