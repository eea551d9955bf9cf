package com.welritro.mtrussliband.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.evsalin.sdk.lib.and.EvsalinConstants;
import com.evsalin.sdk.lib.and.EvsalinView;
import com.welritro.mtrussliband.ui.ChoiceDialog;
import com.welritro.mtrussliband.lib.ConfigStore;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AdServer;

public class MenuTest extends SdkRun {

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void serverOptionsAreShownAndCachedForOffline() throws Exception {
		server.setOptions("MTrussOp", "LIA:7:Server offer:3:30:99/0:5:INR:BON:lid=7:NOMSG:\nALR:Welcome");
		assertTrue(items(openMenu()).contains("Server offer"));
		assertEquals("Welcome", alert());
		assertEquals("GJMP001", server.received().get(0).get("apid"));
		server.stop();
		assertTrue(items(openMenu()).contains("Server offer"));
	}

	@Test
	public void licenceShapesTheMenu() throws Exception {
		server.stop();
		assertEquals(Arrays.asList("Options", "Free Trial/3 plays of 3 minutes", "Buy by SMS/Unlimited play for a year",
				"Buy online/Unlimited play for a year", "Activation code/Unlimited play for a year", "Google Play/Unlimited play",
				"Help/How to buy", "Exit"), items(openMenu()));
		ConfigManager.activateLicense(2, 3, 180, 1);
		assertEquals(Arrays.asList("Options", "You have 3 FREE TRIALS left", "Start Game", "Buy by SMS/Unlimited play for a year",
				"Buy online/Unlimited play for a year", "Activation code/Unlimited play for a year", "Google Play/Unlimited play",
				"Help/How to buy", "Exit"), items(openMenu()));
	}

	@Test
	public void linksPopupsAndRecommendations() throws Exception {
		server.setOptions("MTrussOp", "LIA:8:Popup:4:0:0:0::LNK:POPUP=Hello:NOMSG:\n"
				+ "LIA:9:Market:4:0:0:0::LNK:ANDMKT=details?id=sk.minotra.gigajump:NOMSG:\n"
				+ "LIA:10:Site:4:0:0:0::LNK:gigajump.test/GLOMTAPPID:NOMSG:\n"
				+ "ODP:DA:11:More games/RATING4.5:games.test/more:");
		MTrussSDKHandler h = openMenu();
		assertTrue(items(h).contains("We Recommend"));
		click(h, "Popup");
		until(() -> "Hello".equals(alert()));
		click(h, "Market");
		assertEquals("market://details?id=sk.minotra.gigajump", started(h).getDataString());
		click(h, "Site");
		assertEquals("http://gigajump.test/GJMP001", started(h).getDataString());
		click(h, "More games/RATING4.5");
		assertEquals("http://games.test/more", started(h).getDataString());
	}

	@Test
	public void recommendationsAreFetchedAndRestoredAtTheNextStart() throws Exception {
		server.setOptions("MTrussOp", "LIA:12:More games:4:0:0:0::ODP::NOMSG:");
		server.setOptions("MTrussOdp", "ODP:DA:11:Space jump/RATING4.5:games.test/space:");
		click(openMenu(), "More games");
		until(() -> ConfigStore.getInstance().getValue("OPTR", "").length() > 0);
		server.stop();
		assertTrue(items(openMenu()).contains("Space jump/RATING4.5"));
	}

	// the SDK's own dialog style, given empty texts built at runtime (not the literal "")
	@Test
	public void customDialogLeavesOutEmptyTexts() throws Exception {
		ChoiceDialog d = new ChoiceDialog(openMenu(), "Title", new String(), "OK", new String(), new String());
		d.show();
		ViewGroup layout = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount()); // the title and the buttons: no empty message
		assertEquals(1, ((ViewGroup) layout.getChildAt(1)).getChildCount()); // OK alone: no blank buttons
	}

	static EvsalinView banner(MTrussSDKHandler h) {
		ViewGroup layout = (ViewGroup) ((ViewGroup) h.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i) instanceof EvsalinView)
				return (EvsalinView) layout.getChildAt(i);
		return null;
	}

	@Test
	public void bannerOnlyWithAnAdAppId() throws Exception {
		assertNotNull(banner(openMenu()));
		String appId = GameSMT.GLO_APP_ADSDK_APPID;
		GameSMT.GLO_APP_ADSDK_APPID = "";
		try {
			assertNull(banner(openMenu()));
		} finally {
			GameSMT.GLO_APP_ADSDK_APPID = appId;
		}
	}

	// a video ad keeps to the ad's size at the bottom of the menu: the options stay on screen
	@Test
	public void videoAdLeavesTheOptionsOnScreen() throws Exception {
		AdServer ads = new AdServer(0);
		ads.setAd("vastvideo", "", false);
		EvsalinConstants.adRequestUrl = ads.url("/ad");
		try {
			MTrussSDKHandler h = openMenu();
			EvsalinView banner = banner(h);
			until(() -> banner.getChildCount() > 0 && banner.getChildAt(0).getHeight() > 0);
			assertTrue(h.findViewById(1).getHeight() > 0);
			assertEquals(50, banner.getChildAt(0).getHeight());
		} finally {
			ads.stop();
			EvsalinConstants.adRequestUrl = null;
		}
	}
}
