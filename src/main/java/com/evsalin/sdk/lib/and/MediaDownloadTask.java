package com.evsalin.sdk.lib.and;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class MediaDownloadTask implements Runnable {

	final CachedMediaPlayer player;
	private final String url;
	private final File target;
	
	MediaDownloadTask(CachedMediaPlayer player, String url, File target) {		
		this.player = player;
		this.url = url;
		this.target = target;
	}

	@Override
	public void run() {
		try {Thread.sleep(10 * 1000);} catch (Exception e) {}
		try {
			URL url = new URL(this.url);
			URLConnection connection = url.openConnection();
			connection.connect();

			// download the file
			try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
					OutputStream output = new FileOutputStream(this.target)) {
				byte data[] = new byte[1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;
					output.write(data, 0, count);
				}

				output.flush();
			}
		} catch (Exception e) {
			// a partial file would be played as the whole media: the next ad downloads it again
			this.target.delete();
		}
	}

}
