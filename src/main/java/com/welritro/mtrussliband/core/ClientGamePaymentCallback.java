/*
 * Payment callback for ClientGame that only logs to standard output. It prints a fixed line for
 * every event, then "Payment Failed" for the general, timeout and user-abort failure codes or
 * "Payment Success" for success. Other codes print nothing more.
 */
package com.welritro.mtrussliband.core;

class ClientGamePaymentCallback implements PaymentCallback {

	final ClientGame owner;

    ClientGamePaymentCallback(ClientGame game) {
        owner = game;
    }

    public void onPaymentEvent(int type, Object ob) {
        System.out.println("Payment Callback");
        switch (type) {
        case MTrussSDKListener.STATUS_PAYMENT_FAILURE_GEN:
            System.out.println("Payment Failed");
            break;
        case MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_TIMEOUT:
            System.out.println("Payment Failed");
            break;
        case MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_USER_ABORT:
            System.out.println("Payment Failed");
            break;
        case MTrussSDKListener.STATUS_PAYMENT_SUCCESS:
            System.out.println("Payment Success");
            break;
        }

    }

}
