package com.welritro.mtrussliband.lib;

import android.app.Activity;
import android.content.Context;

public class AppContext
{
	private static AppContext instance = null;
	
	private Activity activity = null;
	
	public static synchronized AppContext getInstance()
	{
		if (instance == null)
			instance = new AppContext();
		return instance;
	}
	
	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}
	
	public Activity getActivity()
	{
		return activity;
	}
	
	public Context getContext()
	{
		return activity;
	}
}
