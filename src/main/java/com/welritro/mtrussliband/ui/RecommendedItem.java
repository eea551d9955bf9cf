/*
 * Turns a LicenseItem into a clickable recommendation row, viewType 8, with a fixed-size icon, a
 * title and either a subtitle or a star rating. A second text part starting with "RATING" is read
 * as the rating number; any other second part is plain subtitle text.
 */
package com.welritro.mtrussliband.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welritro.mtrussliband.lib.LicenseItem;

public class RecommendedItem extends MenuItem {

	public RecommendedItem(LicenseItem li) {

		// Maps the LicenseItem's name to the raw text, linkTag to action, linkValue to payload
		// and, below, message to group; the text is parsed here so textParts is ready before
		// createView.
		super(li.id, li.name, li.linkTag, li.linkValue, null);				
		
		this.group = li.message;
		this.viewType = 8;
		this.enabled = true;
		
		this.icon = li.icon;

		parseText();
	}

	@Override
	public LinearLayout createView(Context context) {

		if (textParts == null) this.parseText();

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
			// Forces the icon to 100 by 100 px; FIT_XY stretches it without keeping its aspect
			// ratio.
			ii.setLayoutParams(new LayoutParams(100,100));
			ii.setScaleType(ImageView.ScaleType.FIT_XY);
			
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
		tt.setTextColor(Styles.STYLE_RECO_TEXT1_COLOR);

		ll1.addView(tt);

		if (this.textParts.length > 1 && textParts[1].length() > 0)
		{
			if (textParts[1].startsWith("RATING")) { 
				
				// For example "RATING3.5" parses substring(6), "3.5", into 3.5 of five stars; text
				// that does not parse, such as "RATINGx", throws and is caught, so the row shows
				// neither a rating bar nor a subtitle.
				try {

					Float rating = Float.parseFloat(textParts[1].substring(6));
					
					RatingBar rbar = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
					LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
					
					rbar.setNumStars(5); rbar.setMax(5); rbar.setRating(rating);
					rbar.setLayoutParams(rparams);
					
					ll1.addView(rbar);
				}
				catch (Exception ex) { }
			} 
			else { 

				cc.setText(this.textParts[1]);
				cc.setTextSize(12);
				cc.setTextColor(Styles.STYLE_RECO_TEXT2_COLOR);
				ll1.addView(cc);
			}
		}
		
		
		ll0.addView(ll1);

		ll0.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);			        
		ll0.setPadding(5,0,5,0);
		
		ll0.setBackgroundColor(Styles.STYLE_RECO_BACKGROUND_COLOR);
		
		return ll0;        		
	}
}
