package com.welritro.mtrussliband.core;

import android.app.Activity;
import android.os.Bundle;

public class UserPrefs extends Activity {

	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 
		 
		finish();
		
	}
	
	
}
