package com.welritro.mtrussliband.core;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;

import com.android.internal.telephony.GsmAlphabet;
import com.welritro.mtrussliband.ui.Styles;

import java.io.ByteArrayOutputStream;

import device.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SmsPaymentTest extends SdkRun {

	static final String SMS = "356000000000001/404100000000001/robolectric robolectric/5010/";

	@Test
	public void smsPaymentSendsPollsAndEndsWithTheServersAnswer() throws Exception {
		server.setOptions("MTrussOp", "LIA:2:By SMS:3:365:9999/0:10:INR:BSO:56767/GIGAJUMP:[t]Confirm[t]Pay by SMS?:\n"
				+ "LIA:3:Via server:3:365:9999/0:10:INR:BSM:56767/GIGAJUMP:NOMSG:\nLIA:4:Consent:3:365:9999/0:10:INR:BSMTPC:56767/GIGAJUMP:NOMSG:");
		MTrussSDKHandler h = openMenu();
		click(h, "By SMS");
		press("Pay by SMS?", BUTTON_POSITIVE);
		assertTrue(smsSent().matches("56767: GIGAJUMP A10/0006/1/\\w+/GJM/P001/CH01/1/2/10/" + SMS + "35600000000000140410"));
		press(Styles.TXT_ERROR_REQ_TIMEOUT, BUTTON_POSITIVE);
		assertEquals(3, requests("MTrussPin"));
		click(h, "Via server"); // a second SMS payment in the menu: its SMS is reported once, so it polls three times too
		smsSent();
		press(Styles.TXT_ERROR_REQ_TIMEOUT, BUTTON_POSITIVE);
		assertEquals(6, requests("MTrussPin"));
		click(h, "Consent");
		smsSent();
		press(Styles.TXT_TPCG_MESSAGE, BUTTON_POSITIVE);
		server.setPaid("LCT:2\nSYS:365:9999:0");
		click(h, "By SMS");
		press("Pay by SMS?", BUTTON_POSITIVE);
		smsSent();
		PlayTest.gameStarted(h);
	}

	// The server's MT SMS: "mtruss " and, in hex, "S<k>" then the plain text with each character but '/' raised by k
	static String mtReply(int k, String plain) {
		StringBuilder s = new StringBuilder("mtruss ");
		plain = "S" + k + plain;
		for (int i = 0; i < plain.length(); i++)
			s.append(String.format("%02X", i > 2 && plain.charAt(i) != '/' ? plain.charAt(i) + k : plain.charAt(i)));
		return s.toString();
	}

	// An incoming SMS as the radio hands it to the apps (GSM SMS-DELIVER PDU)
	static void receive(String from, String text) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0, 4, (byte) from.length() });
		pdu.write(PhoneNumberUtils.networkPortionToCalledPartyBCD(from));
		pdu.write(new byte[] { 0, 0, 0x52, 0x10, 0x10, 0, 0, 0, 0 });
		pdu.write(GsmAlphabet.stringToGsm7BitPacked(text));
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu.toByteArray() }), null);
	}

	// after an SMS payment the app was ended and started again: the first menu's receivers went with it, so the reply
	// starts the game once
	@Test
	public void mtReplyGrantsTheLicenceAndStartsTheGameOnce() throws Exception {
		MTrussSDKHandler first = openMenu();
		click(first, "Buy by SMS/Unlimited play for a year");
		press("Buy GigaJump", BUTTON_POSITIVE);
		smsSent();
		press(Styles.TXT_ERROR_REQ_TIMEOUT, BUTTON_POSITIVE);
		Phone.close(menus.remove(0));
		ConfigManager.mediumTimeout = 60000;
		MTrussSDKHandler h = openMenu();
		click(h, "Buy by SMS/Unlimited play for a year");
		press("Buy GigaJump", BUTTON_POSITIVE);
		smsSent();
		receive("56767", mtReply(3, "x/000GJMP001919900000000/0230/PL99/0/XXXXXtx/a/b/Thanks"));
		PlayTest.gameStarted(h);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(h).getNextStartedActivity());
		assertEquals("919900000000", MTrussSDK.GLO_MSISDN);
		assertEquals(30, ConfigManager.getLicense().getRemainingDays());
		assertEquals(98, ConfigManager.getLicense().getRemainingUses()); // the licence's 99 plays, one used
	}

	@Test
	public void paidLicenceIsConfirmedBySms() throws Exception {
		Styles.MTRUSS_SEND_PAYMENT_CONFIRM_BY_SMS = true;
		server.setPaid("LCT:2\nSYS:365:9999:0");
		MTrussSDKHandler h = openMenu();
		click(h, "Buy online/Unlimited play for a year");
		press("Pay 10 INR online?", BUTTON_POSITIVE);
		PlayTest.gameStarted(h);
		assertEquals("56767: GIGAJUMP", smsSent());
	}

	@Test
	public void checkPaymentSendsTheCheckSmsThenWaitsForTheReply() throws Exception {
		MTrussSDKHandler.mode = 3;
		MTrussSDKHandler.debugMode = true;
		MTrussSDKHandler h = open();
		assertTrue(smsSent().matches("56767: GIGAJUMP A10/0006/1/\\w+/GJM/P001/CH01/0/10000//" + SMS + "35600000000000140410"));
		press(Styles.TXT_CHECK_SMS_FAILED, BUTTON_POSITIVE);
		assertTrue(started(h).getBooleanExtra("exit", false));
	}
}
