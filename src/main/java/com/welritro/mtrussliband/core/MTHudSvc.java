package com.welritro.mtrussliband.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

// Shows the "play time is over" overlay above the game
public class MTHudSvc extends Service {

	private TrialOverlayView view = null;

	@Override
	public void onCreate() {
		super.onCreate();
		view = new TrialOverlayView(this, this);
		view.metrics = getResources().getDisplayMetrics();
		view.setWillNotDraw(false);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
	}

	@Override
	public void onDestroy() {
		if (view != null) {
			((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(view);
			view = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
