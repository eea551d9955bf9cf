/*
 * List click handler that takes the menu item at the clicked position from the SDK config's
 * menuItems and starts loading it through MTrussSDKHandler.beginLoading. The position must be a
 * valid index into menuItems.
 */
package com.welritro.mtrussliband.core;

import android.view.View;
import android.widget.AdapterView;

import com.welritro.mtrussliband.ui.MenuItem;

class ConfigItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MTrussSDKHandler owner;

    ConfigItemClickListener(MTrussSDKHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MTrussSDKHandler.beginLoading(owner, (MenuItem) owner.sdk.mtConfig.menuItems.get(position));
    }

}
