// Stand-in for MIDP's javax.microedition.media.Manager on Android: Players for sound files in the app's assets.
package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import inlogic.android.app.InlogicMidletActivity;

public class Manager {
	// the resource "/menu.mp3" is the asset "menu.mp3"
	public static Player createPlayer(String locator) throws IOException, MediaException {
		MediaPlayer player = new MediaPlayer();
		try (AssetFileDescriptor fd = InlogicMidletActivity.DEFAULT_ACTIVITY.getAssets().openFd(locator.substring(1))) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			player.prepare();
		} catch (IllegalArgumentException | IllegalStateException e) {
			player.release();
			throw new MediaException(e.toString());
		}
		return new Player(player);
	}
}
