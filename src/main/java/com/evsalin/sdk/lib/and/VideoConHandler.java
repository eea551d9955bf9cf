package com.evsalin.sdk.lib.and;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class VideoConHandler extends Handler {
	
	private final WeakReference viewRef;
	  
	VideoConHandler(EvsalinVideoConView view) {
		viewRef = new WeakReference(view);
	}
	  
	public void handleMessage(Message msg) {
		EvsalinVideoConView adView = (EvsalinVideoConView)viewRef.get();
		if ((adView != null) && (adView.player != null)) {
			switch (msg.what) {
				case 1: 
					adView.hide();
					break;
				case 2: 
					int msec = adView.updateProgress();
					// reschedule on the next full second while the controls are shown and playing
					if ((!adView.dragging) && (adView.showing) && (adView.player.isPlaying())) {
						sendMessageDelayed(obtainMessage(2), 1000 - msec % 1000);
					}
					break;
			}
		}
	}
}
