// Stand-in for MIDP's javax.microedition.media.Player on Android: an android.media.MediaPlayer.
package javax.microedition.media;

import android.media.MediaPlayer;

public class Player {
	private final MediaPlayer player;

	Player(MediaPlayer player) {
		this.player = player;
	}

	// the game reads the states as MIDP's divided by 100: 4 is started, 3 prefetched
	public int getState() {
		return player.isPlaying() ? 4 : 3;
	}

	// the player is prepared when it is made
	public void prefetch() {
	}

	public void setMediaTime(long microseconds) {
		player.seekTo((int) (microseconds / 1000));
	}

	// -1 loops for ever; the game plays nothing a counted number of times
	public void setLoopCount(int count) {
		player.setLooping(count == -1);
	}

	public void start() {
		player.start();
	}

	public void stop() throws MediaException {
		player.pause();
	}

	public void close() {
		player.release();
	}
}
