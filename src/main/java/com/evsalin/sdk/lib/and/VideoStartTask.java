package com.evsalin.sdk.lib.and;

class VideoStartTask implements Runnable {
	
	final EvsalinVideoView videoView;
	  
	VideoStartTask(EvsalinVideoView adView) {
		videoView = adView;
	}
	  
	public void run() {
		try {
			if (EvsalinView.getState() == 2) {
				videoView.eventHandler.startVideo();
			}
		} catch (Exception e) {
			
		}
	}	
}
