/*
 * A menu item rendered as a single horizontally centered line of its raw text in the Styles menu
 * color.
 */
package com.welritro.mtrussliband.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextMenuItem extends MenuItem {

    public TextMenuItem() {
        super();
        this.viewType = 0;
    }

    public TextMenuItem(int id, String tile, Bitmap icon) {
        super(id, tile, "", "", null);
        // The titled constructor passes empty strings and no further object, keeps the icon, marks
        // the item disabled and sets viewType 2, where the no-argument constructor sets 0.
        // createView does not draw the icon.
        this.viewType = 2;
        this.icon = icon;
        this.enabled = false;
    }

    @Override
    public LinearLayout createView(Context context) {
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams organizerPrms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(organizerPrms);

        TextView txt = new TextView(context);
        txt.setText(getRawText());
        // Size 15 uses TextView's default scaled-pixel unit, unlike the pixel sizes in
        // ChoiceDialog.
        txt.setTextSize(15);
        txt.setTextColor(Styles.STYLE_MENU_TEXT3_COLOR);
        txt.setPadding(5, 0, 0, 0);
        txt.setGravity(Gravity.CENTER_HORIZONTAL);
        row.addView(txt);

        row.setGravity(Gravity.CENTER_HORIZONTAL);
        return row;
    }
}
