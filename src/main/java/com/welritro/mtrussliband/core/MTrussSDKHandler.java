package com.welritro.mtrussliband.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsalin.sdk.lib.and.EvsalinView;
import com.evsalin.sdk.lib.and.EvsalinViewCallback;
import com.welritro.mtrussliband.ui.ChoiceDialog;
import com.welritro.mtrussliband.ui.MenuItem;
import com.welritro.mtrussliband.ui.Styles;

import java.io.InputStream;

public class MTrussSDKHandler extends Activity implements EvsalinViewCallback
{
	public MTrussSDK sdk = null;

	private ProgressDialog progressDialog = null;

	private Handler handler = null;

	public static int mode = 2;

	static boolean paused = false;

	public static String statusOn = "1";

	public static String statusOff = "0";

	public static boolean debugMode = false;

	public static boolean showAds = true;

	public static boolean loading = false;
	
	public static boolean ready = false;

	static boolean disclaimerShown = false;

	MenuItem widgetStyle = null;

	// Gives the helper classes access to the private loader.
	static void beginLoading(MTrussSDKHandler handler, MenuItem m) {
		handler.startLoading(m);
	}

	// Gives the helper classes access to the private dialog.
	static void displayDialog(MTrussSDKHandler handler, String title, String msg) {
		handler.showDialog(title, msg);
	}

	private void startLoading(MenuItem m) {
		
		loading = false;
		
		widgetStyle = m;
		
		CommandDispatchThread b = new CommandDispatchThread(MTrussSDKHandler.this);
		b.start();

	}

	

	private void showDialog(String title, String msg) {
		try {
			
			String txt = msg;

			if (msg.startsWith("[") && msg.length() > 1) {
				
				try {

					int pos = Integer.parseInt(msg.substring(1, 2));

					txt = Styles.TXT_MACRO[pos];

				} catch (Exception e) {
					txt = msg;
				}

			}
			
			if (Styles.STYLE_DIALOG_CUSTOM) {
				
				ChoiceDialog c = new ChoiceDialog(MTrussSDKHandler.this,title, txt, Styles.TXT_OK, "", "");
				c.setDialogListener(new NoOpDialogClickListenerAlt(MTrussSDKHandler.this));
				c.setCancelable(false);
				c.show();
				
			} else {

				AlertDialog.Builder builder = new AlertDialog.Builder(MTrussSDKHandler.this);
				builder.setTitle(title);
				builder.setMessage(txt).setCancelable(false).setPositiveButton(Styles.TXT_OK, new NoOpDialogClickListener(MTrussSDKHandler.this));
		
				builder.show();

			}

		} catch (Exception e) {

		}

	}

	final void showPopupMessage(String msg) {
		try {
			if (msg.startsWith("POPUP=")) {
				sendMessage(msg.substring(msg.indexOf("=") + 1), 6);
			} else if (msg.startsWith("ANDMKT=")) {
				sendMessage(msg.substring(msg.indexOf("=") + 1), 7);
			} else {
				sendMessage(msg, 5);
			}
		} catch (Exception e) {

		}

	}
	
	
	final void startRefresh() {
		
		new CheckPaymentThread(MTrussSDKHandler.this).start();
		
	}

	final void showOnMainThread(String msg) {
		
		ToastRunnable toast = new ToastRunnable(MTrussSDKHandler.this, msg);
		
		runOnUiThread(toast);
		
	}

	final void toggleProgressDialog(String msg) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(MTrussSDKHandler.this);
			}
			if (msg.length() > 0) {
				progressDialog.setMessage(msg);
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();
			} else {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {

		}
	}

	public void startInit() {
		
		StartupOptionsThread thread = new StartupOptionsThread(this);
		
		thread.start();
		
	}

	public void registerPush(Context c) {
		
		Runnable task = new GcmRegisterRunnable(MTrussSDKHandler.this, c);
		
		Thread t = new Thread(task);
		
		t.start();
		

	}

	public void startBackgroundTask(String d) {
		
		Runnable task = new GcmRegistrationSender(MTrussSDKHandler.this, d);
		
		Thread t = new Thread(task);
		
		t.start();
		

	}

	public void sendMessage(String message, int what) {
		
		Message m = Message.obtain(handler, what);
		
		m.obj = message;
		
		handler.sendMessage(m);

	}
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Intent i = getIntent();
		
		if (i.getBooleanExtra("exit", false) == true) {
			
			SdkLogger.getInstance().logDebug("DEBUG:onNewIntent Exit");
			finish();
			return;
			
		}
		
		

		handler = new MainMessageHandler(MTrussSDKHandler.this);
		
		PaymentCallbackHandler p = new PaymentCallbackHandler(MTrussSDKHandler.this);
		
		sdk = new MTrussSDK(GameSMT.GLO_APP_ID, GameSMT.GLO_APP_RES_ID, MTrussSDKHandler.this, p);

		if (getIntent().getStringExtra("msg") != null) {
			MTrussSDK.GLO_SERVER_ALERT = getIntent().getStringExtra("msg");
		}
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		
		LinearLayout l = new LinearLayout(MTrussSDKHandler.this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, 1);

		l.setOrientation(LinearLayout.VERTICAL);
		l.setLayoutParams(lp);

		InputStream is;

		try {

			is = getAssets().open("mtheader.png");

			BitmapDrawable b = new BitmapDrawable(is);

			is.close();

			Bitmap btm = b.getBitmap();

			ImageView iv = new ImageView(MTrussSDKHandler.this);

			iv.setImageBitmap(btm);

			iv.setBackgroundColor(Styles.STYLE_HEADERIMG_BACKGROUND_COLOR);

			
			if (Styles.STYLE_HEADERIMG_ALIGN == Styles.ALIGN_LEFT) {
	
				iv.setScaleType(ImageView.ScaleType.FIT_START);
				
			} else if (Styles.STYLE_HEADERIMG_ALIGN == Styles.ALIGN_RIGHT) {
	
				iv.setScaleType(ImageView.ScaleType.FIT_END);
				
			} else {
				
				iv.setScaleType(ImageView.ScaleType.CENTER);
				
			}
			
			l.addView(iv);

		} catch (Exception e) {
			
		}

		
		ApplicationInfo ai = null;
		
		PackageManager pm = null;
		
		try {
			
			ai = getApplicationInfo();
			
			pm = getPackageManager();
			
			CharSequence gn = pm.getApplicationLabel(ai);
			
			if (gn != null) {
				
				MTrussSDK.GLO_APP_NAME  = " " + gn.toString();
				
			}
			
		} catch (Exception e) {
			
			
		}
		
		LinearLayout ln = new LinearLayout(MTrussSDKHandler.this);

		if (Styles.STYLE_DISPLAY_GAMEICON == true) {

			try {
				
				ImageView iv = new ImageView(MTrussSDKHandler.this);

				Drawable dc = pm.getApplicationIcon(ai);

				iv.setImageDrawable(dc);
					
				iv.setMaxHeight(50);
				
				iv.setMaxWidth(50);

				iv.setAdjustViewBounds(true);

				ln.addView(iv);
					
				ln.setGravity(Gravity.CENTER);

					
				TextView tv = new TextView(MTrussSDKHandler.this);
					
				tv.setText(MTrussSDK.GLO_APP_NAME);

				tv.setTextColor(Styles.STYLE_GAMEICON_TEXT_COLOR);

				tv.setTextSize(18.0f);

				tv.setGravity(Gravity.CENTER);

				ln.addView(tv);

					ln.setBackgroundColor(Styles.STYLE_GAMEICON_BACKGROUND_COLOR);

					l.addView(ln);

			} catch (Exception e) {

			}

		}

		try {

			is = getAssets().open("mtbanner.png");

			BitmapDrawable banner = new BitmapDrawable(is);

			is.close();

			Bitmap bm = banner.getBitmap();

			ImageView iv = new ImageView(MTrussSDKHandler.this);

			iv.setImageBitmap(bm);

			iv.setBackgroundColor(Styles.STYLE_COLOR_BACKGROUND);

			iv.setScaleType(ImageView.ScaleType.CENTER);

			l.addView(iv);

		} catch (Exception e) {

		}

		ListView lv = new ListView(MTrussSDKHandler.this);
		lv.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 1));
		lv.setAdapter(sdk.mtConfig.menu);
		lv.setId(1);
		lv.setCacheColorHint(Color.argb(0x00, 0x00, 0x00, 0x00));
		lv.setDivider(getResources().getDrawable(android.R.color.transparent));
		if (Styles.STYLE_MENU_DIVIDER_HEIGHT > 0) {
			lv.setDividerHeight(Styles.STYLE_MENU_DIVIDER_HEIGHT);
		}

		l.addView(lv);
		
		try {

			is = getAssets().open("mtfooter.png");

			BitmapDrawable b = new BitmapDrawable(is);

			is.close();

			Bitmap btm = b.getBitmap();

			ImageView iv = new ImageView(MTrussSDKHandler.this);

			iv.setImageBitmap(btm);

			iv.setBackgroundColor(Styles.STYLE_FOOTERIMG_BACKGROUND_COLOR);

			iv.setScaleType(ImageView.ScaleType.CENTER);

			RelativeLayout rl = new RelativeLayout(MTrussSDKHandler.this);

			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

			lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			rl.setGravity(Gravity.CENTER_HORIZONTAL);
			rl.setBackgroundColor(Styles.STYLE_FOOTERIMG_BACKGROUND_COLOR);
			
			rl.addView(iv);
			
			l.addView(rl);


		} catch (Exception e) {
			
			
		}
		
		if (GameSMT.GLO_APP_ADSDK_APPID.length() > 0) {
		
			LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
			
			alp.gravity = Gravity.BOTTOM;
	
			EvsalinView.setAppID(GameSMT.GLO_APP_ADSDK_APPID);
			EvsalinView.setAdType(1);
			EvsalinView.setTimeout(20);
			EvsalinView.setEvsalinViewCallbackListener(this);
			
			EvsalinView av = new EvsalinView(this);
	
			av.setLayoutParams(alp);

			l.addView(av);
			
		}
		
		l.setBackgroundColor(Styles.STYLE_COLOR_BACKGROUND);
		
		try {

			is = getAssets().open("mtbackground.png");

			BitmapDrawable banner = new BitmapDrawable(is);

			is.close();
			
			l.setBackgroundDrawable(banner);

		} catch (Exception e) {

		}
		
		if (GameSMT.GLO_APP_ADSDK_GCMID.length() > 0) {
			
			registerPush(MTrussSDKHandler.this);
			
		}
		
		setContentView(l);

		lv.setOnItemClickListener(new ConfigItemClickListener(MTrussSDKHandler.this));
		lv.setClickable(true);
		lv.setEnabled(true);
		lv.setFocusable(true);
		lv.setFocusableInTouchMode(true);

		startInit();

	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		if (requestCode == 1001) {
			
			sdk.vUpdateGplayStatus(requestCode, resultCode, data);
			
		}

	}

	@Override
	public void onAdmAdClicked() {
		
		
	}

	@Override
	public void onAdmAdLoaded(boolean loaded, EvsalinView view) {
		
		
	}

	@Override
	public void onAdmApplicationPause() {
		
		
	}

	@Override
	public void onAdmApplicationResume() {
		
		
	}

	@Override
	public void onAdmCompleted() {
		
		
	}

	@Override
	public void onAdmErrorNoNetwork() {
		
		
	}

	@Override
	public void onAdmException(Exception e) {
		
		
	}

	@Override
	public void onAdmIllegalHttpStatusCode(int code, String message) {
		
		
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		
	}

	@Override
	public void onDestroy() {
		try {
			sdk.vCleanupSDK();
		} catch (Exception e) {
			
		}
		super.onDestroy();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		SdkLogger.getInstance().logDebug("DEBUG:onNewIntent Called");
		
		if (intent.getBooleanExtra("exit", false)) {
			SdkLogger.getInstance().logDebug("DEBUG:onNewIntent Exit");
			finish();
		} else {
			SdkLogger.getInstance().logDebug("DEBUG:onNewIntent:Completed");
		}
		
	}

}
