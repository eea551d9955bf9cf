package com.evsalin.sdk.lib.and;

class EndCheckTask implements Runnable {
	
	final CachedMediaPlayer player;
	  
	EndCheckTask(CachedMediaPlayer player) {		  
		this.player = player;
	}
	  
	public void run() {
		if (!this.player.started) {
			if (this.player.isBuffered())
				this.player.startPlayback();
			return;
		}
		boolean atEndOfFile = this.player.getDuration() - this.player.getCurrentPosition() <= 1000; 
    	if (atEndOfFile) {
    		this.player.refreshSource();	    		
    	}
	}
}
