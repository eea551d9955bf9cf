package com.welritro.mtrussliband.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import inlogic.android.app.InlogicMidletActivity;

public class GameSMTTest extends SdkRun {

	@Test
	public void launcherShowsSplashThenMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("sk.minotra.gigajump");
		assertEquals(GameSMT.class.getName(), launch.getComponent().getClassName());
		GameSMT splash = Robolectric.buildActivity(GameSMT.class, launch).setup().get();
		assertEquals(MTrussSDKHandler.class.getName(), started(splash).getComponent().getClassName());
	}

	// only the app's own menu starts the game, behind its licence: no other app can
	@Test
	public void gameIsNotExported() throws Exception {
		assertFalse(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
				new ComponentName(RuntimeEnvironment.getApplication(), InlogicMidletActivity.class), 0).exported);
	}

	@Test
	public void exitItemEndsTheApp() throws Exception {
		MTrussSDKHandler h = openMenu();
		click(h, "Exit");
		Intent exit = started(h);
		assertEquals(GameSMT.class.getName(), exit.getComponent().getClassName());
		assertTrue(h.isFinishing());
		assertTrue(Robolectric.buildActivity(GameSMT.class, exit).setup().get().isFinishing());
	}
}
