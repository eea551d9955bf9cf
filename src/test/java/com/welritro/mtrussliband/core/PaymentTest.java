package com.welritro.mtrussliband.core;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.vending.billing.IInAppBillingService;
import com.welritro.mtrussliband.ui.Styles;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PaymentTest extends SdkRun {

	List<String> sent(String param) {
		return server.received().stream().map(p -> p.get(param)).filter(Objects::nonNull).collect(Collectors.toList());
	}

	@Test
	public void onlinePaymentFailsUnpaidAndStartsTheGameWhenPaid() throws Exception {
		MTrussSDKHandler h = openMenu();
		click(h, "Buy online/Unlimited play for a year");
		press("Pay 10 INR online?", BUTTON_POSITIVE);
		press(Styles.TXT_FAILED_GEN, BUTTON_POSITIVE);
		assertEquals(Arrays.asList("3"), sent("lid"));
		server.setPaid("LCT:2\nSYS:365:9999:0");
		click(h, "Buy online/Unlimited play for a year");
		press("Pay 10 INR online?", BUTTON_POSITIVE);
		PlayTest.gameStarted(h);
		assertTrue(ConfigManager.validateLicense(false, 0));
	}

	@Test
	public void failedPaymentIsRetriedWithItsFallbackItem() throws Exception {
		server.setOptions("MTrussOp", "LIA:3:Online:3:365:9999/0:10:INR:BON:lid=3:NOMSG:\nLIA:7:Fallback:3:365:9999/0:10:INR:BON:lid=7:NOMSG:1:3:");
		MTrussSDKHandler h = openMenu();
		assertFalse(items(h).contains("Fallback"));
		click(h, "Online");
		press(Styles.TXT_FAILED_GEN, BUTTON_POSITIVE);
		assertEquals(Arrays.asList("3", "7"), sent("lid"));
	}

	static void enterPin(String pin) throws InterruptedException {
		AlertDialog d = dialog(Styles.TXT_LABEL_PIN_INPUT_MESSAGE);
		((EditText) shadowOf(d).getView()).setText(pin);
		d.getButton(BUTTON_POSITIVE).performClick();
	}

	@Test
	public void pinIsCheckedThenPaidOnlineOrBySms() throws Exception {
		server.setOptions("MTrussOp", "LIA:4:Code:2:365:9999/0:10:INR:BPNW:lid=4:NOMSG:\nLIA:8:Code by SMS:2:365:9999/0:10:INR:BPNS:56767/GIGAPIN:NOMSG:");
		MTrussSDKHandler h = openMenu();
		click(h, "Code");
		enterPin("12-4");
		press(Styles.TXT_LABEL_PIN_INPUT_ERROR, BUTTON_POSITIVE);
		enterPin("A12b");
		press(Styles.TXT_FAILED_GEN, BUTTON_POSITIVE);
		assertEquals(Arrays.asList("A12b"), sent("epin"));
		click(h, "Code by SMS");
		enterPin("A12b");
		assertTrue(smsSent().matches("56767: GIGAPIN .*/CH01/1/8/10/.*/5010/A12b"));
		press(Styles.TXT_ERROR_REQ_TIMEOUT, BUTTON_POSITIVE);
	}

	@Test
	public void webPaymentReportsItsResultFromThePage() throws Exception {
		server.setOptions("MTrussOp", "LIA:9:Web:2:365:9999/0:10:INR:BEON:localhost/pay:NOMSG:");
		MTrussSDKHandler h = openMenu();
		click(h, "Web");
		WebPaymentActivity web = Robolectric.buildActivity(WebPaymentActivity.class, started(h)).setup().get();
		WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		((PaymentJsBridge) shadowOf(page).getJavascriptInterface("mtrussinterface")).updateStatus(102);
		assertTrue(web.isFinishing());
		press(Styles.TXT_FAILED_GEN, BUTTON_POSITIVE);
	}

	@Test
	public void googlePlayPurchaseIsSignedAndReported() throws Exception {
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		server.setOptions("MTrussOp", "LIA:5:Play:2:3650:9999/0:0.99:USD:BGPO/sk.minotra.gigajump.full:lid=5:NOMSG:\nGPLK:"
				+ Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
		click(openMenu(), "Play");
		press(Styles.TXT_ERROR_REQ_NONETWORK, BUTTON_POSITIVE); // the stand-in store sells nothing
		List<String> bought = new ArrayList<>();
		IInAppBillingService.Stub store = new IInAppBillingService.Stub() {
			public int isBillingSupported(int version, String pkg, String type) {
				return 0;
			}

			public Bundle getBuyIntent(int version, String pkg, String sku, String type, String payload) {
				bought.add(type + " " + sku);
				Bundle b = new Bundle();
				b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(sku), 0));
				return b;
			}
		};
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "Billing"), store);
		MTrussSDKHandler h = openMenu();
		click(h, "Play");
		until(() -> shadowOf(h).getNextStartedActivityForResult() != null);
		assertEquals(Arrays.asList("inapp sk.minotra.gigajump.full"), bought); // BGPO: an in-app item, not a subscription
		shadowOf(h).clearNextStartedActivities(); // the store's buy screen, started from the purchase thread
		String purchase = "{\"orderId\":\"GPA.1\",\"productId\":\"sk.minotra.gigajump.full\",\"purchaseTime\":1,\"purchaseToken\":\"t1\"}";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(purchase.getBytes("UTF-8"));
		Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", "AAAA");
		h.onActivityResult(1001, Activity.RESULT_OK, data);
		press(Styles.TXT_FAILED_GEN, BUTTON_POSITIVE);
		server.setPaid("LCT:2\nSYS:3650:9999:0");
		h.onActivityResult(1001, Activity.RESULT_OK, data.putExtra("INAPP_DATA_SIGNATURE", Base64.getEncoder().encodeToString(signer.sign())));
		PlayTest.gameStarted(h);
		assertEquals(Arrays.asList("OK GPA.1 t1"), server.received().stream().filter(p -> p.containsKey("gpstatus"))
				.map(p -> p.get("gpstatus") + " " + p.get("gporderId") + " " + p.get("gppurchaseToken")).collect(Collectors.toList()));
	}

	@Test
	public void clientGameBuysAnItemById() throws Exception {
		server.setOptions("MTrussIAP", "IAP:vbill:BON:\nIAP:vtxnid:TX1:\nIAP:sconfm:[t]Buy[t]100 coins?:\nIAP:eot::");
		server.setPaid("Y");
		ClientGame game = Robolectric.buildActivity(ClientGame.class).setup().get();
		((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
		press("100 coins?", BUTTON_POSITIVE);
		until(() -> MTrussSDK.bLastTransactionSuccess);
		assertEquals(Arrays.asList("350 getopt", "TX1"), server.received().stream().filter(p -> !"MTrussOp".equals(p.get("mtpg")) || p.containsKey("iaptxn"))
				.map(p -> p.containsKey("iapid") ? p.get("iapid") + " " + p.get("act") : p.get("iaptxn")).collect(Collectors.toList()));
	}

	@Test
	public void pushRegistrationReachesTheServer() throws Exception {
		openMenu();
		until(() -> sent("regid").stream().anyMatch(id -> id.startsWith(GameSMT.GLO_APP_ADSDK_GCMID + ":")));
	}
}
