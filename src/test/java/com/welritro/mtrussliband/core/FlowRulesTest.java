package com.welritro.mtrussliband.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.welritro.mtrussliband.lib.UsageLicense;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FlowRulesTest extends SdkRun {

	final List<Integer> events = new ArrayList<>();
	MTrussSDK sdk;

	@Before
	public void sdk() {
		sdk = new MTrussSDK("GJMP001", "CH01", Robolectric.buildActivity(ClientGame.class).get(), (type, o) -> events.add(type));
	}

	@Test
	public void smsTextFallsBackToTheUuidAndCarriesThePin() {
		MTrussSDK.GLO_IMSI = "";
		MTrussSDK.GLO_UUID = "u-1";
		MTrussSDK.GLO_APP_PLATFORM = "samsung SM-G900/x";
		assertTrue(ConfigManager.buildRequestUrl(1, "56767", "KW", "8", "10", 5010, "A12b", "TX1")
				.matches("KW A10/0006/1-TX1/\\w+/GJM/P001/CH01/1/8/10/356000000000001/u-1/samsung SM-G900/5010/A12b"));
	}

	@Test
	public void mtReplyCountsOnlyForThisAppAndWithDaysAndPlays() {
		assertEquals(0, ConfigManager.parseSmsReply("1", "S0x/000OTHERAP919900000000/0230/PL99/0/"));
		assertEquals(-1, ConfigManager.parseSmsReply("1", "S0x/000GJMP001"));
		assertEquals(2, ConfigManager.parseSmsReply("1", "S0x/000GJMP001919900000000/0200/PL99/0/"));
		assertNull(ConfigManager.getLicense());
		assertEquals(1, ConfigManager.parseSmsReply("1", "S0x/060GJMP001919900000000/0130/PL99/0/XXXXXtx/a/b/Enjoy"));
		UsageLicense l = ConfigManager.getLicense();
		assertEquals("1 30 99 60 Enjoy", l.getProductCode() + " " + l.getRemainingDays() + " " + l.getRemainingUses() + " " + l.getType()
				+ " " + MTrussSDK.GLO_SERVER_ALERT);
	}

	@Test
	public void failuresFoldIntoOneUnlessDebugging() {
		MTrussSDK.GLO_MSISDN = "919900000000"; // known: no fallback
		sdk.paramPayment = new MTPayment();
		for (int code : new int[] { 103, 104, 105, 109, 204, 106, 107 })
			sdk.handleEvent(code, null);
		sdk.bShowDebugMessages = true;
		sdk.handleEvent(104, null);
		assertEquals(Arrays.asList(102, 102, 102, 102, 102, 106, 107, 104), events);
	}

	@Test
	public void inAppReplyAndOfflinePlayReportEndWithAResult() {
		MTrussSDK.GLO_MSISDN = "919900000000";
		sdk.bShowDebugMessages = true;
		sdk.paramPayment = new MTPayment();
		sdk.paramPayment.bIsIAP = true;
		server.setPaid("N"); // neither Y nor ALR
		new OnlinePaymentThread(sdk).run();
		shadowOf((ConnectivityManager) sdk.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		new GplayStatusUpdateThread(sdk, "OK", "GPA.1", "sk.minotra.gigajump", "full", "1", "0", "t1").run();
		assertEquals(Arrays.asList(102, 103), events);
	}

	@Test
	public void inAppReplyNeedsItsEndLine() {
		sdk.paramPayment = new MTPayment();
		assertFalse(sdk.mtConfig.parseResponse("IAP:vbill:BSO:\nIAP:sscode:56767:", new ArrayList<>(), "", "", sdk.paramPayment));
		assertTrue(sdk.mtConfig.parseResponse("IAP:vtxnid:TX1:\nIAP:eot::", new ArrayList<>(), "", "", sdk.paramPayment));
		assertEquals("BSO 56767 TX1", sdk.paramPayment.sBillType + " " + sdk.paramPayment.sShortCode + " " + sdk.paramPayment.sTxnID);
	}
}
