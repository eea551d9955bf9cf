// Stand-in for the phone's SoundPool on Robolectric: a sound loaded from an asset gets the next sound id (1, 2, ...), as on a device.
package device;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Implements(SoundPool.class)
public class SoundPoolShadow extends ShadowSoundPool {
	private int lastId;

	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) {
		return ++lastId;
	}
}
