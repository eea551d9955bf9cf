/*
 * Feeds a list with menu entries, building a new ItemContainer per row and listening to touches on
 * each. A touch down marks the touched entry selected in the SDK config's menuItems list and
 * clears every other entry; a move or up clears all of them. Each change posts a RefreshRunnable
 * to the UI thread so the config menu redraws. setSdk must be called before the first touch,
 * because setSelectedItem reads sdk directly.
 */
package com.welritro.mtrussliband.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welritro.mtrussliband.core.MTrussSDK;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter implements View.OnTouchListener {
	private ArrayList items;
    Activity activity;

    private MTrussSDK sdk;
    
    public ItemAdapter(Activity a, ArrayList items) {
    	
        this.activity = a;
        this.items = items;
    }
   
    @SuppressWarnings("unchecked")
	private void setSelectedItem(MenuItem itemtoSelect, boolean select) {
    
        // Walks the SDK config list rather than this adapter's items; MenuItem does not override
        // equals, so the match is by reference.
        for (int i=0; i < sdk.mtConfig.menuItems.size(); i++) {
            
        	MenuItem itemAtPos = (MenuItem) sdk.mtConfig.menuItems.get(i);
                        
            if (itemAtPos.equals(itemtoSelect)) {
                 	
            	itemAtPos.selected = select;
            }
            else {
            	
            	itemAtPos.selected = false;
            }
        }
        
        activity.runOnUiThread(new RefreshRunnable(this));
    }
    
    public void setSdk(MTrussSDK sdk) {
		this.sdk = sdk;
	}

    @SuppressWarnings("unchecked")
	public void setItems(ArrayList items) { this.items = items; notifyDataSetChanged(); }
    
    public int getCount() {return items.size(); }
    public Object getItem(int position) { return items.get(position); }
    public long getItemId(int position) { return position; }

    public View getView(int position, View convertView, ViewGroup parent) {
    
        ItemContainer container = new ItemContainer(this.activity, (MenuItem) items.get(position));
        
        container.setOnTouchListener(this);
        
        return container;
    }
    
	@Override
	@SuppressWarnings("unchecked")
	public boolean isEnabled(int position) {
		
		return (((MenuItem)items.get(position)).enabled);
	}
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		ItemContainer cV = (ItemContainer) v;
		
		switch(event.getAction()) {
		
		case MotionEvent.ACTION_DOWN : {
			
			setSelectedItem(cV.item, true);
			break;
		}
		
		case MotionEvent.ACTION_MOVE : {
			
			setSelectedItem(cV.item, false);
			break;
		}
		case MotionEvent.ACTION_UP : {
			
			setSelectedItem(cV.item, false);
			break;
		}
		}
		
		// Returning false leaves the event unconsumed, so the list's own press and click handling
		// still runs.
		return false;
	}
}
