package com.welritro.mtrussliband.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.welritro.mtrussliband.lib.UsageLicense;

import inlogic.android.app.InlogicMidletActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class PlayTest extends SdkRun {

	static void gameStarted(MTrussSDKHandler h) throws InterruptedException {
		assertEquals(InlogicMidletActivity.class.getName(), started(h).getComponent().getClassName());
	}

	@Test
	public void freeTrialStartsTheGame() throws Exception {
		server.stop();
		MTrussSDKHandler h = openMenu();
		click(h, "Free Trial/3 plays of 3 minutes");
		gameStarted(h);
		UsageLicense trial = ConfigManager.getLicense();
		assertEquals(1, trial.getProductCode());
		assertEquals(2, trial.getRemainingUses());
	}

	@Test
	public void startGameUsesOnePlay() throws Exception {
		ConfigManager.activateLicense(30, 5, 0, 2);
		MTrussSDKHandler h = openMenu();
		assertEquals(Arrays.asList("Options", "Start Game", "Help/How to buy", "Exit"), items(h));
		click(h, "Start Game");
		gameStarted(h);
		assertTrue(h.isFinishing());
		assertEquals(4, ConfigManager.getLicense().getRemainingUses());
	}

	@Test
	public void playTimeOverShowsTheOverlay() throws Exception {
		ConfigManager.activateLicense(2, 3, 1, 1);
		MTrussSDKHandler h = openMenu();
		click(h, "Start Game");
		gameStarted(h);
		Intent[] service = new Intent[1];
		until(() -> (service[0] = shadowOf(h).getNextStartedService()) != null && service[0].getComponent() != null); // past the billing bind
		assertEquals(MTHudSvc.class.getName(), service[0].getComponent().getClassName());
		MTHudSvc hud = Robolectric.buildService(MTHudSvc.class, service[0]).create().get();
		ShadowWindowManagerImpl windows = Shadow.extract(hud.getSystemService(Context.WINDOW_SERVICE));
		assertTrue(windows.getViews().stream().anyMatch(v -> v instanceof TrialOverlayView));
	}
}
