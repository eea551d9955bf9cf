package com.welritro.mtrussliband.core;

import android.view.View;

class IapClickListener implements View.OnClickListener {

	final ClientGame game;

	IapClickListener(ClientGame clientGame) {
		game = clientGame;
	}

	@Override
	public void onClick(View view) {

		MTPayment payment = new MTPayment();

		payment.bIsIAP = true;

		payment.sLicID = "350";

		MTrussSDK sdk = new MTrussSDK("YOUR_APP_ID", "YOUR_APP_RES_ID", game, new ClientGamePaymentCallback(game));

		sdk.makePayment(payment);

	}
}
