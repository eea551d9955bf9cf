package com.evsalin.sdk.lib.and;

import android.util.Log;

import java.io.IOException;

class MediaStreamTask implements Runnable {

	final CachedMediaPlayer player;
	private final String url;

	MediaStreamTask(CachedMediaPlayer player, String url) {
		this.player = player;
		this.url = url;
	}

	public void run() {
		try {
			this.player.downloadMedia(this.url);
		} catch (IOException e) {
			Log.e(getClass().getName(), "Unable to load media from " + this.url, e);
		}
	}
}
