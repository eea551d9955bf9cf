package com.evsalin.sdk.lib.and;

class VideoProgressTracker implements Runnable {

	final EvsalinVideoView videoView;
	int delayMs;
	  
	VideoProgressTracker(EvsalinVideoView adView) {
		this.videoView = adView;
		this.delayMs = 50;
	}
	  
	public void run() {
		
		while (!videoView.stopped) {
			try {
				Thread.sleep(delayMs);
				if (videoView.videoPlayer.isPlaying()) {
					Double currentMs = (double) videoView.videoPlayer.getCurrentPosition();
					Double totalMs = (double) videoView.videoPlayer.getDuration();
					if (!videoView.stopped) {
						if (!videoView.impressionSent && currentMs > 0.0) {
							videoView.sendTrackingEvent("impression");
							videoView.impressionSent = true;
						}
						if (!videoView.startSent && currentMs > 0.0) {
							videoView.sendTrackingEvent("start");
							videoView.startSent = true;
						} else if (totalMs > 0.0) {
							Double remainingMs = totalMs - currentMs;
							Double remainingPercent = remainingMs / totalMs * 100.0;
							Double progressPercent = 100.0 - remainingPercent;
							videoView.progress = videoView.roundPercent(progressPercent);
							if ((videoView.progress >= 25.0) && (!videoView.firstQuartileSent)) {
								videoView.firstQuartileSent = true;
								videoView.sendTrackingEvent("firstquartile");
							} else if ((videoView.progress >= 50.0) && (!videoView.midpointSent)) {
								videoView.midpointSent = true;
								videoView.sendTrackingEvent("midpoint");
							} else if ((videoView.progress >= 75.0) && (!videoView.thirdQuartileSent)) {
								videoView.thirdQuartileSent = true;
								videoView.sendTrackingEvent("thirdquartile");
							}
						}
					}
				}
			} catch (Exception e) {
				
			}
		}
	}
}
