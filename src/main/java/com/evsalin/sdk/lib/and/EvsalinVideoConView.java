package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.SeekBar;

// the video's controls: a seek bar that follows the playback while shown
class EvsalinVideoConView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

	MediaController.MediaPlayerControl player;
	boolean dragging = false;
	boolean showing = false;
	private final SeekBar seekBar;
	private final VideoConHandler handler = new VideoConHandler(this);

	EvsalinVideoConView(Context context, MediaController.MediaPlayerControl player) {
		super(context);
		this.player = player;
		this.seekBar = new SeekBar(context);
		this.seekBar.setMax(1000);
		this.seekBar.setOnSeekBarChangeListener(this);
		addView(this.seekBar);
		setVisibility(GONE);
	}

	void show() {
		this.showing = true;
		setVisibility(VISIBLE);
		this.handler.sendEmptyMessage(2);
		this.handler.removeMessages(1);
		this.handler.sendEmptyMessageDelayed(1, 3000);
	}

	void hide() {
		this.showing = false;
		setVisibility(GONE);
		this.handler.removeMessages(2);
	}

	int updateProgress() {
		int position = this.player.getCurrentPosition();
		int duration = this.player.getDuration();
		if (duration > 0 && !this.dragging)
			this.seekBar.setProgress((int) (1000L * position / duration));
		return position;
	}

	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		if (fromUser)
			this.player.seekTo((int) ((long) this.player.getDuration() * progress / 1000));
	}

	public void onStartTrackingTouch(SeekBar bar) {
		this.dragging = true;
		this.handler.removeMessages(1);
	}

	public void onStopTrackingTouch(SeekBar bar) {
		this.dragging = false;
		show();
	}
}
