/*
 * Receiver of payment and config events, each given as an integer event code and a payload object.
 */
package com.welritro.mtrussliband.core;

public interface PaymentCallback {

    void onPaymentEvent(int type, Object obj);
}
