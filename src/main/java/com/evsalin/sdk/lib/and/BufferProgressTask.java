package com.evsalin.sdk.lib.and;

class BufferProgressTask implements Runnable {
	
	final CachedMediaPlayer player;
	  
	BufferProgressTask(CachedMediaPlayer player) {		  
		this.player = player;
	}
	  
	public void run() {
		this.player.setStatus(this.player.kbRead + " Kb read");
		float loadProgress = ((float)this.player.kbRead / (float)this.player.totalKb);
		this.player.progressBar.setSecondaryProgress((int)(loadProgress *100));
	}

}
