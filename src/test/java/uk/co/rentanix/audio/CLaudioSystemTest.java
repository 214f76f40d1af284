/*
 * Robolectric tests of CLaudioSystem's static music and sound calls, each run after a libActivity
 * is set up, since the activity's onCreate creates the audio system. The tests check play and
 * loop, pause and resume through the activity lifecycle, reuse of the player, volume, stop, a
 * missing file, and sound load and play.
 */
package uk.co.rentanix.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowMediaPlayer;

import uk.co.rentanix.crackAttack.library.libActivity;

@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class CLaudioSystemTest {
	private ActivityController<libActivity> controller;

	@Before
	public void setUp() {
		// Gives every data source a default MediaInfo, so the shadow player has media info for any
		// file it opens.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(libActivity.class).setup();
	}

	@Test
	public void musicPlaysPausesResumesAndStops() {
		assertTrue(CLaudioSystem.musicPlay("music.ogg", true));
		MediaPlayer player = CLaudioSystem.mediaPlayer_;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		// The activity's onPause calls musicPause and its onResume calls musicResume, so the same
		// player stops and restarts.
		controller.pause();
		assertFalse(player.isPlaying());
		controller.resume();
		assertTrue(player.isPlaying());

		CLaudioSystem.musicPause();
		// Playing the same file again while paused must resume the existing player, not create a
		// new one.
		CLaudioSystem.musicPlay("music.ogg", false);
		assertTrue(player.isPlaying());
		assertSame(player, CLaudioSystem.mediaPlayer_);

		CLaudioSystem.musicVolume(0.5f);
		// Volume 0.5 must reach the left channel.
		assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);
		CLaudioSystem.musicStop();
		assertFalse(player.isPlaying());
		assertFalse(CLaudioSystem.musicStarted_);
	}

	@Test
	public void missingMusicLeavesNoPlayer() {
		assertTrue(CLaudioSystem.musicPlay("music.ogg", false));
		assertFalse(CLaudioSystem.musicPlay("none.ogg", false));
		// A failed play leaves no player and clears the started flag, even after an earlier play
		// succeeded.
		assertNull(CLaudioSystem.mediaPlayer_);
		assertFalse(CLaudioSystem.musicStarted_);
	}

	@Test
	public void soundsLoadAndPlay() {
		int sound = CLaudioSystem.soundLoad("music.ogg");
		assertTrue(sound > 0);
		assertTrue(CLaudioSystem.soundPlay(sound, 1f, 1f) != 0);
		// -1 marks a sound that could not be loaded, while a loaded sound gets a positive id.
		assertEquals(-1, CLaudioSystem.soundLoad("none.ogg"));
	}
}
