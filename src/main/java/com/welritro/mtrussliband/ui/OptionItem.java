/*
 * Represents a non-clickable option label whose row is a single text box drawn with the option-box
 * colors, alignment and font from Styles.
 */
package com.welritro.mtrussliband.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class OptionItem extends MenuItem {

	private Typeface typeface;
	  
	public OptionItem() {
		
		this.viewType = 0; 	
		typeface=null;
	}
	
	public OptionItem(int id, String text, Bitmap optIcon, Context context) {
		
		super(id, text, "", "", null);

		this.viewType = 2;
		this.icon = optIcon;		
		// Disabled so ItemAdapter.isEnabled reports the row as not clickable.
		this.enabled = false;	
		typeface = null;
		
		if (Styles.STYLE_OPTIONBOX_TEXT_FONT != "")
		{
			// The font asset is loaded once here, so a later change to STYLE_OPTIONBOX_TEXT_FONT
			// does not affect this item.
			typeface = Typeface.createFromAsset(context.getAssets(), Styles.STYLE_OPTIONBOX_TEXT_FONT); 
		}	
	}

	@Override
	public LinearLayout createView(Context context)
	{
		LinearLayout ll0 = new LinearLayout(context);
		LayoutParams ll0_layout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		
		ll0.setOrientation(LinearLayout.VERTICAL);
		ll0.setLayoutParams(ll0_layout);

		TextView tBox = new TextView(context);

		if (typeface != null)
		{
			tBox.setTypeface(typeface);
		}

		// Shows the whole raw text unsplit, so a "/" in it appears literally instead of starting a
		// subtitle.
		tBox.setText(this.getRawText());
		tBox.setTextSize(18);
		
		tBox.setTextColor(Styles.STYLE_OPTIONBOX_TEXT_COLOR);

		tBox.setPadding(5,0,0,10);
		
		// An alignment value other than the three constants leaves the TextView's default gravity.
		if (Styles.STYLE_OPTIONBOX_TEXT_ALIGN == Styles.ALIGN_LEFT)
			tBox.setGravity(android.view.Gravity.LEFT);
		else if (Styles.STYLE_OPTIONBOX_TEXT_ALIGN == Styles.ALIGN_CENTER)
			tBox.setGravity(android.view.Gravity.CENTER_HORIZONTAL);		
		else if (Styles.STYLE_OPTIONBOX_TEXT_ALIGN == Styles.ALIGN_RIGHT)
			tBox.setGravity(android.view.Gravity.RIGHT);	

		ll0.addView(tBox);

		ll0.setBackgroundColor(Styles.STYLE_OPTIONBOX_BACKGROUND_COLOR);

		return ll0;
	}
}
