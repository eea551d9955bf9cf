package com.welritro.mtrussliband.core;

class ClientGamePaymentCallback implements PaymentCallback {

	final ClientGame owner;

    ClientGamePaymentCallback(ClientGame game) {
        owner = game;
    }

    public void onPaymentEvent(int type, Object ob) {
        System.out.println("Payment Callback");
        switch (type) {
        case 102:
            System.out.println("Payment Failed");
            break;
        case 106:
            System.out.println("Payment Failed");
            break;
        case 107:
            System.out.println("Payment Failed");
            break;
        case 101:
            System.out.println("Payment Success");
            break;
        }

    }

}
