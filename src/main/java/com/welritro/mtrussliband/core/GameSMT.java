package com.welritro.mtrussliband.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.welritro.mtrussliband.lib.Crypto;
import com.welritro.mtrussliband.ui.Styles;

import inlogic.android.app.InlogicMidletActivity;

import java.util.Timer;

// The launcher: a splash, then the options menu (MTrussSDKHandler), which starts the game through notify()
public class GameSMT extends Activity {

	/****************************** APP SETTINGS ******************************/
	public static String GLO_APP_ID = "GJMP001";
	public static String GLO_APP_RES_ID = "CH01";			// channel id
	public static String GLO_APP_ADSDK_APPID = "GJMP-AD01";	// "" shows no banner
	public static String GLO_APP_ADSDK_GCMID = "382716450912";	// push sender id, "" registers no push

	// Built-in options, used until the server's are cached
	public static String sConfigDefault = Crypto.encrypt(
			"LIA:1:Free Trial/3 plays of 3 minutes:1:2:3/180:0:INR:BOD:0:NOMSG:\n"
			+ "LIA:2:Buy by SMS/Unlimited play for a year:3:365:9999/0:10:INR:BSO:56767/GIGAJUMP:[t]Confirm[t]Buy GigaJump for 10 INR by SMS?:\n"
			+ "LIA:3:Buy online/Unlimited play for a year:3:365:9999/0:10:INR:BON:lid=3:[t]Confirm[t]Pay 10 INR online?:\n"
			+ "LIA:4:Activation code/Unlimited play for a year:2:365:9999/0:10:INR:BPNW:lid=4:NOMSG:\n"
			+ "LIA:5:Google Play/Unlimited play:2:3650:9999/0:0.99:USD:BGPO/sk.minotra.gigajump.full:lid=5:NOMSG:\n"
			+ "LIA:6:Help/How to buy:4:0:0:0::LNK:POPUP=Choose an offer to play the full game, or try it for free.:NOMSG:\n"
			+ "OPT:56767:GIGAJUMP\n"
			+ "EOT:");
	public static String sConfigODPDefault = "";
	/**************************************************************************/

	public static String sMessage = "";
	public static Timer timer = null;
	public static int iTmrTime = 0;
	public static int iDelay = 2000;
	public static boolean bInExitMode = false;

	Handler uiHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("exit", false)) {
			bInExitMode = true;
			finish();
			return;
		}
		TextView splash = new TextView(this);
		splash.setText(getApplicationInfo().loadLabel(getPackageManager()));
		splash.setGravity(Gravity.CENTER);
		splash.setBackgroundColor(Styles.STYLE_SPLASH_COLOR_BACKGROUND);
		setContentView(splash);
		uiHandler = new GameMessageHandler(this);
		new StartDelayThread(this).start();
	}

	// Back here from the menu or the game: the app ends
	@Override
	protected void onRestart() {
		super.onRestart();
		bInExitMode = true;
		finish();
	}

	public static void vEnableExitTmr(int seconds) {
		iTmrTime = seconds;
		bInExitMode = false;
		new TimerStartThread().start();
	}

	// Starts the game
	public static void notify(MTrussSDKHandler h, boolean enableExit, int playSeconds) {
		h.startActivity(new Intent(h, InlogicMidletActivity.class));
	}
}
