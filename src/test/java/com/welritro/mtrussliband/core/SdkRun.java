package com.welritro.mtrussliband.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import com.welritro.mtrussliband.lib.AppContext;
import com.welritro.mtrussliband.ui.MenuItem;
import com.welritro.mtrussliband.ui.Styles;

import server.MTrussServer;

// Runs the SDK against the server stand-in on the phone's platform; the SDK's statics are reset as on a fresh start
@RunWith(RobolectricTestRunner.class)
public abstract class SdkRun {
	// the menus a test opens, destroyed after it so that their banners stop refreshing
	static final List<ActivityController<MTrussSDKHandler>> menus = new ArrayList<>();
	MTrussServer server;

	@Before
	public void start() throws Exception {
		java.lang.reflect.Field license = ConfigManager.class.getDeclaredField("currentLicense");
		license.setAccessible(true);
		license.set(null, null);
		MTrussSDKHandler.mode = 2;
		MTrussSDKHandler.disclaimerShown = false;
		MTrussSDKHandler.debugMode = false;
		MTrussSDK.bLastTransactionSuccess = false;
		Styles.MTRUSS_SEND_PAYMENT_CONFIRM_BY_SMS = false;
		ConfigManager.shortTimeout = 50;	// status polls 50 ms apart, three of them; 0.1 s to wait for an MT SMS
		ConfigManager.mediumTimeout = 150;
		ConfigManager.longTimeout = 100;
		MTrussSDK.GLO_SERVER_ALERT = "";
		GameSMT.sConfigODPDefault = "";
		MTrussSDK.GLO_MSISDN = "NAN";
		ShadowTelephonyManager sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		sim.setDeviceId("356000000000001");
		sim.setSimOperator("40410");
		sim.setSubscriberId("404100000000001");
		AppContext.getInstance().setActivity(Robolectric.buildActivity(ClientGame.class).get());
		server = new MTrussServer(0);
		MTrussSDK.sConnector = server.connector();
	}

	@After
	public void stop() {
		for (ActivityController<MTrussSDKHandler> menu : menus)
			menu.destroy();
		menus.clear();
		server.stop();
		if (GameSMT.timer != null)
			GameSMT.timer.cancel();
	}

	static void until(BooleanSupplier done) throws InterruptedException {
		boolean ok = false;
		for (int i = 0; i < 500 && !ok; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			ok = done.getAsBoolean();
			Thread.sleep(ok ? 0 : 10);
		}
		assertTrue(ok);
	}

	static MTrussSDKHandler open() {
		menus.add(Robolectric.buildActivity(MTrussSDKHandler.class).setup());
		return menus.get(menus.size() - 1).get();
	}

	static MTrussSDKHandler openMenu() throws InterruptedException {
		MTrussSDKHandler h = open();
		until(() -> !h.sdk.mtConfig.menuItems.isEmpty());
		return h;
	}

	static List<String> items(MTrussSDKHandler h) {
		List<String> texts = new ArrayList<>();
		for (Object item : h.sdk.mtConfig.menuItems)
			texts.add(((MenuItem) item).getRawText());
		return texts;
	}

	static void click(MTrussSDKHandler h, String text) {
		int position = items(h).indexOf(text);
		assertTrue(text, position >= 0);
		((ListView) h.findViewById(1)).performItemClick(null, position, position);
	}

	// The next activity that the activity starts (waits for it)
	static Intent started(Activity a) throws InterruptedException {
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	// Waits for the alert dialog that shows the text
	static AlertDialog dialog(String text) throws InterruptedException {
		AlertDialog[] d = new AlertDialog[1];
		until(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing()
				&& String.valueOf(shadowOf(d[0]).getMessage()).contains(text));
		return d[0];
	}

	static void press(String text, int button) throws InterruptedException {
		dialog(text).getButton(button).performClick();
	}

	// The next SMS that the app sends, as "to: text"; the radio reports it sent
	static String smsSent() throws Exception {
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		until(() -> sms.getLastSentTextMessageParams() != null);
		ShadowSmsManager.TextSmsParams p = sms.getLastSentTextMessageParams();
		sms.clearLastSentTextMessageParams();
		if (p.getSentIntent() != null)
			p.getSentIntent().send(Activity.RESULT_OK);
		return p.getDestinationAddress() + ": " + p.getText();
	}

	// How many requests for the page the server received
	int requests(String page) {
		return (int) server.received().stream().filter(p -> page.equals(p.get("mtpg"))).count();
	}
}
