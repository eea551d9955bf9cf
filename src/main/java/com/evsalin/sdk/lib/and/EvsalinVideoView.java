package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

class EvsalinVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	final VideoView videoPlayer;
	final AdData ad;
	final EvsalinView eventHandler;
	private final EvsalinVideoConView controller;
	volatile boolean stopped = false;
	boolean impressionSent = false;
	boolean startSent = false;
	boolean firstQuartileSent = false;
	boolean midpointSent = false;
	boolean thirdQuartileSent = false;
	double progress = 0;

	EvsalinVideoView(Context context, AdData ad, EvsalinView view, String path) {
		super(context);
		this.ad = ad;
		this.eventHandler = view;
		this.videoPlayer = new VideoView(context);
		addView(this.videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		this.controller = new EvsalinVideoConView(context, this.videoPlayer);
		addView(this.controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		this.videoPlayer.setOnPreparedListener(this);
		this.videoPlayer.setOnCompletionListener(this);
		setOnClickListener(new ViewClickListener(view));
		this.videoPlayer.setVideoPath(path);
	}

	public void onPrepared(MediaPlayer mp) {
		post(new VideoStartTask(this));
	}

	void play() {
		this.videoPlayer.start();
		this.controller.show();
		new Thread(new VideoProgressTracker(this)).start();
	}

	public void onCompletion(MediaPlayer mp) {
		this.stopped = true;
		if (EvsalinView.adListener != null)
			EvsalinView.adListener.onAdmCompleted();
	}

	double roundPercent(Double percent) {
		return Math.round(percent);
	}

	// on the tracker's thread
	void sendTrackingEvent(String event) {
		new VideoEventRunnable(this, event).run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.stopped = true;
	}
}
