package com.welritro.mtrussliband.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welritro.mtrussliband.lib.LicenseItem;
import com.welritro.mtrussliband.ui.StyledMenuItem;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OptionsParserTest extends SdkRun {

	@Test
	public void offerLineBecomesAPayment() {
		ClientGame activity = Robolectric.buildActivity(ClientGame.class).get();
		MTrussSDK sdk = new MTrussSDK("GJMP001", "CH01", activity, null);
		ArrayList<LicenseItem> items = new ArrayList<>();
		assertTrue(sdk.mtConfig.parseResponse("LIA:5:Buy/Unlimited:3:30:99/60:10:INR:BSO:56767/GAMEKW:[t]Confirm[t]Pay?:1:4:;1;10;:\n"
				+ "OPT:56767:CHK\nMSI:919900000000", items, "", "", null));
		assertEquals("56767", MTrussSDK.GLO_OPTIONS_MSISDN);
		assertEquals("CHK", MTrussSDK.GLO_OPTIONS_KEYWORD);
		assertEquals("919900000000", MTrussSDK.GLO_MSISDN);
		LicenseItem item = items.get(0);
		assertEquals(";1;10;", item.allowedNetworks);
		MTPayment p = sdk.createPayment(new StyledMenuItem(item, activity), false);
		assertEquals("5 BSO 56767 GAMEKW 30 99 60 10 INR 1 4 3 [t]Confirm[t]Pay?", p.sLicID + " " + p.sBillType + " " + p.sShortCode + " "
				+ p.sKeyWord + " " + p.iLicDays + " " + p.iLicPlays + " " + p.iLicTime + " " + p.sPrice + " " + p.sCurrency + " "
				+ p.iIsFallback + " " + p.iFallbackParentID + " " + p.iLicType + " " + p.sConfMessage);
	}

	@Test
	public void aBrokenLineFailsTheReplyAndSysGrantsALicence() {
		MTrussSDK sdk = new MTrussSDK("GJMP001", "CH01", Robolectric.buildActivity(ClientGame.class).get(), null);
		assertFalse(sdk.mtConfig.parseResponse("LIA:6:No fields\nEOT:", new ArrayList<>(), "", "", null));
		assertTrue(sdk.mtConfig.parseResponse("LCT:1\nSYS:3:5:60", new ArrayList<>(), "", "", null));
		assertEquals(1, ConfigManager.getLicense().getProductCode());
		assertEquals(60, ConfigManager.getLicense().getType());
	}
}
