package com.evsalin.sdk.lib.and;

class VideoEventRunnable implements Runnable {
	
	final EvsalinVideoView videoView;
	private final String eventName;
	  
	VideoEventRunnable(EvsalinVideoView adView, String eventType) {
		videoView = adView;
		this.eventName = eventType;
	}
	  
	public void run() {
		if (eventName.equals("impression")) {
			videoView.eventHandler.sendEvent(videoView.ad.getImpressionUrl(), "impression");
		} else if (videoView.ad.vastTrackers.containsKey(eventName)) {
			videoView.eventHandler.sendEvent((String) videoView.ad.vastTrackers.get(eventName), eventName);
		}
	}
}
