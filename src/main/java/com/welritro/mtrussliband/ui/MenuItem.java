/*
 * Holds one menu entry's data and builds its default row view. The raw title is split on "/" into
 * textParts, lazily by createView if not yet parsed; the first part is the title and a non-empty
 * second part becomes a smaller subtitle. Colors, text sizes and the list-or-button look come from
 * the static Styles settings, and the selected flag switches the title to the highlight color.
 * Subclasses set viewType and override createView for their own layouts.
 */
package com.welritro.mtrussliband.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.welritro.mtrussliband.lib.ConfigStore;

public class MenuItem {

	public int menuId;
	private String rawText;     // text/title object
	public String textParts[];
	public Bitmap icon;

	public int position;
	public String action; 	
	public String payload;

	public String group;

	public int viewType;  		// what view to generate

	public boolean enabled; 	// is clickable or not
	public boolean selected; 	

	// dynamic fields 
	public String detail;		// details
	public String caption;		// caption
	public int quantity; 		// quantity to display
	public String cost;
	public int sortOrder;
	public int flags;
	public int linkType;  		// entry type
	public String extraNote; 


	/**
	 * Leaves every String field non-null and textParts null, so the first createView call parses
	 * the text; items start clickable and unselected.
	 */
	public MenuItem() {

		menuId = 0;
		rawText = "";
		textParts = null;
		icon = null;
		position = 0; 
		action = "";
		payload = "";
		group = "";
		
		viewType = 0; 

		this.enabled = true;
		this.selected = false;
		
		this.detail = "";
		this.caption = "";
		this.quantity = 0; 
		this.cost = "0";
		this.sortOrder = 0; 
		this.flags = 0;   
		this.linkType = 0; 
		this.extraNote = ""; 
		
	}

	public MenuItem(int id, String name, String action, String payload, Bitmap icon) {

		this();

		menuId = id;
		rawText = name;
		this.action = action;
		this.payload = payload;
		this.icon = icon;
	}

	public LinearLayout createView(Context context)
	{
		// textParts[0] is read below without a length check, so the split must yield at least one
		// element.
		if (textParts == null) parseText();
		
		TextView tt = null;
		TextView cc = null;   			     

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
			ll0.addView(ii);

			tt.setPadding(5,0,5,0);
			cc.setPadding(5,0,5,0);

			tt.setSingleLine(); 	        	 
			cc.setSingleLine(); 
		}

		LinearLayout ll1 = new LinearLayout(context);
		LayoutParams ll1_layout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		ll1.setOrientation(LinearLayout.VERTICAL);
		ll1.setLayoutParams(ll1_layout);

		tt.setText(this.textParts[0]);
		tt.setTextSize(19); 
		
		if (selected)
			tt.setTextColor(Styles.STYLE_MENU_TEXT1_COLOR_HI);
		else
			tt.setTextColor(Styles.STYLE_MENU_TEXT1_COLOR);
		
		if (Styles.STYLE_MENU == Styles.STYLE_TYPE_BUTTON) {
			
			if (this instanceof StyledMenuItem) {
				
				tt.setGravity(Gravity.CENTER_HORIZONTAL);
				
				//set padding and margin for the button
				tt.setPadding(5, 5, 5, 5);
					
				LayoutParams ll0_button_layout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
				ll0_button_layout.setMargins(10, Styles.STYLE_HEIGHT_BUTTON_SPACING, 10, Styles.STYLE_HEIGHT_BUTTON_SPACING);
				tt.setLayoutParams(ll0_button_layout);
				
				//background drawable
				float[] outerR = new float[] {5, 5, 5, 5, 5, 5, 5, 5}; 
			    // The eight radii give an x and a y radius for each of the four corners, here 5 px
			    // each.
			    RoundRectShape rr = new RoundRectShape(outerR, null, null);  
			    ShapeDrawable bgBut = new ShapeDrawable(rr);
			    
			    if (selected) bgBut.getPaint().setColor(Styles.STYLE_MENU_BACKGROUND_COLOR_HI);
			    else bgBut.getPaint().setColor(Styles.STYLE_MENU_BACKGROUND_COLOR);
			    
			    tt.setBackgroundDrawable(bgBut);
				
			}
		}
		
		ll1.addView(tt);

		// Subtitle only when a second part exists and is non-empty; for example, if "Coins/Buy
		// 100" splits to {"Coins", "Buy 100"}, "Buy 100" is shown at size 12.
		if (this.textParts.length > 1 && textParts[1].length() > 0)
		{
			cc.setText(this.textParts[1]);
			cc.setTextSize(12);
			cc.setTextColor(Styles.STYLE_MENU_TEXT2_COLOR);
			ll1.addView(cc);
		}

		ll0.addView(ll1);
		
		ll0.setGravity(android.view.Gravity.TOP);			        

		return ll0;        		
	}

	/**
	 * rawText is private and set only by the constructor, so this is the one place textParts is
	 * derived from it.
	 */
	public void parseText() {

		textParts = ConfigStore.split(rawText, "/");
	}

	public String getRawText() {
		return rawText;
	}
}
