package com.welritro.mtrussliband.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.welritro.mtrussliband.lib.AppContext;
import com.welritro.mtrussliband.ui.MenuItem;

import server.MTrussServer;

// Runs the SDK against the server stand-in; the SDK's statics are reset as on a fresh start
@RunWith(RobolectricTestRunner.class)
public abstract class SdkRun {
	MTrussServer server;

	@Before
	public void start() throws Exception {
		java.lang.reflect.Field license = ConfigManager.class.getDeclaredField("currentLicense");
		license.setAccessible(true);
		license.set(null, null);
		MTrussSDKHandler.mode = 2;
		MTrussSDKHandler.disclaimerShown = false;
		MTrussSDK.GLO_SERVER_ALERT = "";
		MTrussSDK.GLO_MSISDN = "NAN";
		AppContext.getInstance().setActivity(Robolectric.buildActivity(ClientGame.class).get());
		server = new MTrussServer(0);
		MTrussSDK.sConnector = server.connector();
	}

	@After
	public void stop() {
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

	static MTrussSDKHandler openMenu() throws InterruptedException {
		MTrussSDKHandler h = Robolectric.buildActivity(MTrussSDKHandler.class).setup().get();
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
}
