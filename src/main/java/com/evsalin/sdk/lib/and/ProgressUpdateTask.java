package com.evsalin.sdk.lib.and;

class ProgressUpdateTask implements Runnable {
	
	final CachedMediaPlayer player;
	  
	ProgressUpdateTask(CachedMediaPlayer player) {		  
		this.player = player;
	}
	  
	public void run() {
		this.player.updateProgress();
	}
}
