/*
 * Asks the SDK config menu to redraw, only when the adapter's activity is an MTrussSDKHandler;
 * ItemAdapter posts it to the UI thread.
 */
package com.welritro.mtrussliband.ui;

import com.welritro.mtrussliband.core.MTrussSDKHandler;

class RefreshRunnable implements Runnable {

	final ItemAdapter adapter;

	RefreshRunnable(ItemAdapter itemAdapter) {
		
		adapter = itemAdapter;
	}
	@Override
	public void run() {
		
		if(adapter.activity instanceof MTrussSDKHandler)
			((MTrussSDKHandler)adapter.activity).sdk.mtConfig.menu.notifyDataSetChanged();
	}
}
