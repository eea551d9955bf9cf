package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class CachedMediaPlayer extends MediaPlayer {
	
	private static final int PREFETCH_SECONDS = 120;
	private Context context;
	private boolean autoStart = false;
	private long durationSeconds;
	long totalKb;
	int kbRead = 0;
	private TextView statusText;
	private ImageButton playButton;
	ProgressBar progressBar;
	File downloadFile;
	private final Handler handler = new Handler();
	private volatile boolean halted;
	private int fileCounter = 0;
	boolean started = false;
	
	public CachedMediaPlayer(
			Context context, 
			TextView statusText, 
			ImageButton playButton,
			Button progressButton,
			ProgressBar progressBar, 
			boolean autoStart) {
		this.context = context;
		this.statusText = statusText;
		this.playButton = playButton;
		this.progressBar = progressBar;
		this.autoStart = autoStart;
	}
	
	private void prepareFile(File f) throws IOException {
		setOnErrorListener(new MediaErrorListener(this));			        
    	FileInputStream fis = new FileInputStream(f);
		FileDescriptor fd = fis.getFD();
		setDataSource(fd);
		fis.close();
		this.prepare();
	}
	
	final void setStatus(String message) {
		if (this.statusText != null) {
			this.statusText.setText(message);
		}
	}
	
	private boolean shouldContinue() {
		boolean shouldContinue = true;
		if (halted) {
			pause();
			shouldContinue = false;
		}
		return shouldContinue;
	}

	private void postEndCheck() {
		EndCheckTask task = new EndCheckTask(this);
		handler.post(task);
	}

	// enough for PREFETCH_SECONDS of playback, or all of it
	final boolean isBuffered() {
		return kbRead * durationSeconds >= totalKb * PREFETCH_SECONDS || kbRead >= totalKb;
	}

	final void startPlayback() {
		try {
			File playFile = new File(context.getCacheDir(), "playingMedia" + (fileCounter++) + ".dat");
			copyFile(this.downloadFile, playFile);
			Log.e(getClass().getName(), "Buffered File path: " + playFile.getAbsolutePath());
        	Log.e(getClass().getName(), "Buffered File length: " + playFile.length() + "");
        	
        	prepareFile(playFile);
        	
        	this.start();
        	started = true;
        	updateProgress();
        	playButton.setEnabled(true);
		} catch (IOException ioe) {
			Log.e(getClass().getName(), "Error initializing the MediaPlayer.", ioe);
			return;
		}		
	}
	
	final void refreshSource() {
		try {
			boolean wasPlaying = this.isPlaying();
			int curPosition = this.getCurrentPosition();
			File oldFile = new File(context.getCacheDir(), "playingMedia" + (fileCounter - 1) + ".dat");		
			File playFile = new File(context.getCacheDir(), "playingMedia" + (fileCounter++) + ".dat");
			playFile.deleteOnExit();
			copyFile(this.downloadFile, playFile);	    	
        	this.pause();        	
        	this.reset();
        	prepareFile(playFile);
        	this.seekTo(curPosition);
        	boolean atEndOfFile = this.getDuration() - this.getCurrentPosition() <= 1000;
        	if (wasPlaying || atEndOfFile) {
        		this.start();
        	}			
			oldFile.delete();

		} catch (Exception e) {
			Log.e(getClass().getName(), "Error updating to newly loaded content.", e);
		}
	}

	private void postBufferProgress() {
		BufferProgressTask bufferTask = new BufferProgressTask(this);
		handler.post(bufferTask);
	}
	
	private void postFullyLoaded() {
		FullLoadTask loadTask = new FullLoadTask(this);
		handler.post(loadTask);
	}
	
	public void updateProgress() {
		float secondsPlayed = this.getCurrentPosition() / 1000.0f;
        float percentagePlayed = secondsPlayed / durationSeconds;
        progressBar.setProgress((int)(percentagePlayed * 100));
		if(this.isPlaying()) {
			ProgressUpdateTask updateTask =new ProgressUpdateTask(this);
			handler.postDelayed(updateTask, 1000);
		}
	}
	
	public void copyFile(File old, File newLoc) throws IOException {
		if (!old.exists()) {
    		throw new IOException("Old location does not exist when transferring " +
    				old.getPath() + " to " + newLoc.getPath());
    	}
    	BufferedInputStream reader = new BufferedInputStream(new FileInputStream(old));
    	BufferedOutputStream writer = new BufferedOutputStream(new FileOutputStream(newLoc, false));

    	try {

    		byte[] buff = new byte[8192];
    		int numChars;
    		while ( (numChars=reader.read(buff, 0, buff.length) ) != -1) {        
    			writer.write(buff, 0, numChars);
    		}
    	}
    	catch( IOException ex ){
    		throw new IOException("IOException when transferring " + old.getPath() + " to " + newLoc.getPath());
    	}
    	finally {
    		if (reader != null){
    			try{
    				writer.close();
    				reader.close();
    			}
    			catch(IOException ex){
    				Log.e(getClass().getName(), "Error closing files when transferring " + old.getPath() + " to " + newLoc.getPath() ); 
    			}
    		}
    	}
	}
	
	public void downloadMedia(String url) throws IOException {
		URL mediaUrl = new URL(url);
		URLConnection cn = mediaUrl.openConnection();
		cn.connect();
		InputStream stream = cn.getInputStream();
		if (stream == null) {
			Log.e(getClass().getName(), "Unable to create InputStream for mediaUrl:" + url);
        }
		downloadFile = new File(context.getCacheDir(), "downloadingMedia.dat");
        if (downloadFile.exists()) {
        	downloadFile.delete();
        }
		FileOutputStream out = new FileOutputStream(downloadFile);
        byte buf[] = new byte[16384];
        int totalRead = 0;
        int totalWritten = 0;
        do {

			int numread = stream.read(buf);
            if (numread <= 0)
                    break;
            out.write(buf, 0, numread);
            totalWritten += numread;
            totalRead += numread;
            kbRead = totalWritten / 1000;
            postEndCheck();
            postBufferProgress();
        } while (shouldContinue());
        stream.close();
        out.close();
        if (shouldContinue()) {
        	postFullyLoaded();
        }
	}
	
	public void loadMedia(String mediaUrl, long totalKb, long duration) {
		this.totalKb = totalKb;
		this.durationSeconds = duration;
		MediaStreamTask loadFile = new MediaStreamTask(this, mediaUrl);
		Thread loadThread = new Thread(loadFile);
		loadThread.start();
	}
		
	public void downloadInBackground(final String url, final File target) { 
		try {
			if(EvsalinConstants.downloadEnabled) {
				Thread th = new Thread(new MediaDownloadTask(this,url,target));
				th.start();
			}
		} catch (Exception e) {
		}
	}
	
	public void halt() {
		this.playButton.setEnabled(false);
		this.halted = true;
		shouldContinue();
	}
	
}
