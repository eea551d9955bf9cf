/*
 * Wraps one menu item: it keeps a reference to the item and shows the view the item builds,
 * stacked vertically.
 */
package com.welritro.mtrussliband.ui;

import android.content.Context;
import android.widget.LinearLayout;

public class ItemContainer extends LinearLayout {
    public MenuItem item;

    public ItemContainer(Context context, MenuItem newItem) {
        super(context);
        this.item = newItem;
        setOrientation(VERTICAL);
        addView(newItem.createView(context));
    }
}
