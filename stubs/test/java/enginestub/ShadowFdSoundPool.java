// Stand-in for SoundPool's loading from a file descriptor, which Robolectric's own shadow lacks:
// each load gives the next sound id from 1, as Android's does; the rest is Robolectric's.
package enginestub;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;

@Implements(SoundPool.class)
public class ShadowFdSoundPool extends ShadowSoundPool {
	private int lastSoundId;

	@Implementation
	protected int load(FileDescriptor fd, long offset, long length, int priority) {
		// Ignores every argument, unlike Android's load.
		return ++lastSoundId;
	}
}
