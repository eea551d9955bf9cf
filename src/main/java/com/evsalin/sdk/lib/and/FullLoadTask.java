package com.evsalin.sdk.lib.and;

class FullLoadTask implements Runnable {
	
	final CachedMediaPlayer player;
	  
	FullLoadTask(CachedMediaPlayer player) {		  
		this.player = player;
	}
	  
	public void run() {
		this.player.refreshSource();
		this.player.downloadFile.delete();
		this.player.setStatus("Audio full loaded: " + this.player.kbRead + " Kb read");
	}
	
}
