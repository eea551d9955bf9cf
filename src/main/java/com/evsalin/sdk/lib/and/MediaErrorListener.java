package com.evsalin.sdk.lib.and;

import android.media.MediaPlayer;
import android.util.Log;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
	
	final CachedMediaPlayer player;
	  
	MediaErrorListener(CachedMediaPlayer player) {		  
		this.player = player;
	}
	  
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(getClass().getName(), 
				"Error in MediaPlayer: (" + what + ") with extra (" + extra +")");
		return false;
	}
}
