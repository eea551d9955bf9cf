/*
 * Builds the styled menu entry, viewType 7, either from explicit values or from a LicenseItem
 * whose fields are copied into the dynamic MenuItem fields. createView picks one of three looks:
 * plain centered text for a link row (linkType 4 with STYLE_MENU_LINK_ALT set), a rounded button
 * when STYLE_MENU is the button type, or otherwise a list row with a colored background and a
 * divider. The selected flag changes the title and background colors and can append the configured
 * selection icon. The typeface is loaded from assets at construction.
 */
package com.welritro.mtrussliband.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.welritro.mtrussliband.lib.LicenseItem;

public class StyledMenuItem extends MenuItem {

	private Typeface typeface;
	
	public StyledMenuItem(int id, String name, String group, String action, String payload, Context context) {

		super(id, name, action, payload, null);

		this.group = group;
		this.viewType = 7;
		
		this.parseText();
		
		typeface = null;
		
		if (Styles.STYLE_MENU_TEXT_FONT != "")
		{
			typeface = Typeface.createFromAsset(context.getAssets(), Styles.STYLE_MENU_TEXT_FONT); 
		}
	}
	
	/**
	 * Unlike the other constructor this one does not parse the text; createView does so on first
	 * use.
	 */
	public StyledMenuItem(LicenseItem li, Context context) {

		super(li.id, li.name, li.linkTag, li.linkValue, null);				

		this.group = li.message;
		this.viewType = 7;
		this.enabled = true;

		this.caption = li.currency;
		this.detail = li.price;
		this.icon = li.icon;
		this.quantity = li.subType;
		this.cost = li.description;
		this.sortOrder = li.flag;
		this.flags = li.itemId;
		this.linkType = li.type;
		this.extraNote = li.allowedNetworks;
		
		typeface = null;
		
		if (Styles.STYLE_MENU_TEXT_FONT != "")
		{
			typeface = Typeface.createFromAsset(context.getAssets(), Styles.STYLE_MENU_TEXT_FONT); 
		}
	}

	@Override
	public LinearLayout createView(Context context) {
		
		if (textParts == null) this.parseText();

		TextView tt = null;
		TextView cc = null;   			     

		// One padding value, 5 px, shared by the icon, the text views and the selection icon.
		int pad = 5;
		
		View divider = new View(context);
		
		divider.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 2, 1));
		divider.setBackgroundColor(Styles.STYLE_MENU_DIVIDER_COLOR);

		LinearLayout ll0 = new LinearLayout(context);
		LayoutParams ll0_layout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		ll0.setOrientation(LinearLayout.HORIZONTAL);
		ll0.setLayoutParams(ll0_layout);

		tt = new TextView(context);
		cc = new TextView(context); 

		// add icon first
		if (icon != null)
		{ 
			ImageView ii = new ImageView(context);
			ii.setImageBitmap(icon);
			ii.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ii.setPadding(pad, pad, pad, pad);
			ll0.addView(ii);

			tt.setPadding(pad,pad,pad,pad);
			cc.setPadding(pad,pad,pad,pad);

			tt.setSingleLine(); 	        	 
			cc.setSingleLine(); 

		}

		LinearLayout ll1 = new LinearLayout(context);
		// Weight 1 lets the text column take the width left over by the icons, so a selection icon
		// added later sits at the row's end.
		LayoutParams ll1_layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		ll1.setOrientation(LinearLayout.VERTICAL);
		ll1.setLayoutParams(ll1_layout);

		tt.setText(this.textParts[0]);
		tt.setTextSize(18); 
		
		if (selected)
			tt.setTextColor(Styles.STYLE_MENU_TEXT1_COLOR_HI);
		else
			tt.setTextColor(Styles.STYLE_MENU_TEXT1_COLOR);
		
		if (typeface != null)
		{
			tt.setTypeface(typeface);
		}

		// The condition reduces to linkType 4 with STYLE_MENU_LINK_ALT true; only then does the
		// row get the app background and an unhighlighted size-16 title, even when selected.
		if (this.linkType == 4 && (this.linkType != 4 || Styles.STYLE_MENU_LINK_ALT))
		{
			//style Text Alone
			
			ll0.setBackgroundColor(Styles.STYLE_COLOR_BACKGROUND);
			
			tt.setTextSize(16);
			tt.setTextColor(Styles.STYLE_MENU_TEXT1_COLOR);
			
			ll1.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			ll0.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
		}
		else if (Styles.STYLE_MENU == Styles.STYLE_TYPE_BUTTON) {
			
			//set padding for the button
			tt.setPadding(pad, pad, pad, pad);
				
			LayoutParams ll0_button_layout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
			// Margins sit on the title, not the row: 10 px at the sides and
			// STYLE_HEIGHT_BUTTON_SPACING above and below.
			ll0_button_layout.setMargins(10, Styles.STYLE_HEIGHT_BUTTON_SPACING, 10, Styles.STYLE_HEIGHT_BUTTON_SPACING);
			tt.setLayoutParams(ll0_button_layout);
			
			//background drawable
			float[] outerR = new float[] {5, 5, 5, 5, 5, 5, 5, 5}; 
		    RoundRectShape rr = new RoundRectShape(outerR, null, null);  
		    ShapeDrawable bgBut = new ShapeDrawable(rr);
		    
		    if (selected) bgBut.getPaint().setColor(Styles.STYLE_MENU_BACKGROUND_COLOR_HI);
		    else bgBut.getPaint().setColor(Styles.STYLE_MENU_BACKGROUND_COLOR);
		    
		    tt.setBackgroundDrawable(bgBut);
		}
		else {
			
			tt.setPadding(pad,pad,pad,pad);
			
			if (selected) ll0.setBackgroundColor(Styles.STYLE_MENU_BACKGROUND_COLOR_HI);
			else ll0.setBackgroundColor(Styles.STYLE_MENU_BACKGROUND_COLOR);
		}

		// Any value besides left and right, including ALIGN_CENTER, centers the title.
		if (Styles.STYLE_MENU_TEXT_ALIGN == Styles.ALIGN_LEFT)
			tt.setGravity(android.view.Gravity.LEFT);
		else if (Styles.STYLE_MENU_TEXT_ALIGN == Styles.ALIGN_RIGHT)
			tt.setGravity(android.view.Gravity.RIGHT);
		else 
			tt.setGravity(android.view.Gravity.CENTER_HORIZONTAL);

		ll1.addView(tt);

		if (this.textParts.length > 1 && textParts[1].length() > 0)
		{
			cc.setText(this.textParts[1]);
			cc.setTextSize(12);
			cc.setTextColor(Styles.STYLE_MENU_TEXT2_COLOR);
			ll1.addView(cc);
		}

		ll0.addView(ll1);
		
		// Appears only while selected and when a bitmap is set in Styles.
		if (this.selected && Styles.STYLE_MENU_SEL_ICON != null)
		{
			ImageView ii2 = new ImageView(context);
			ii2.setPadding(pad, pad, pad, pad);
			ii2.setImageBitmap(Styles.STYLE_MENU_SEL_ICON);
			ll0.addView(ii2);		
		}
		
		// The exact complement of the link-alt test above; the 2 px divider goes under the texts
		// only in list style.
		if (this.linkType != 4 || (this.linkType == 4 && !Styles.STYLE_MENU_LINK_ALT))
		{
			if (Styles.STYLE_MENU != Styles.STYLE_TYPE_BUTTON) ll1.addView(divider);
		}

		return ll0;        		
	}
}
