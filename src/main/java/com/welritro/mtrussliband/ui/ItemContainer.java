package com.welritro.mtrussliband.ui;

import android.content.Context;
import android.widget.LinearLayout;

public class ItemContainer extends LinearLayout {
    public MenuItem item;

    public ItemContainer(Context context, MenuItem newItem) {
        super(context);
        this.item = newItem;
        setOrientation(1);
        addView(newItem.createView(context));
    }
}
