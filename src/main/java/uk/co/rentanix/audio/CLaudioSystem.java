/*
 * Plays one music track at a time through a MediaPlayer and short effects through a shared
 * SoundPool, all through static methods and state. The constructor must run first, because it sets
 * the activity and creates the pool that soundLoad and soundPlay use. musicPlay releases any old
 * player before it builds a new one from an asset descriptor, and the started and paused flags
 * decide what musicPause and musicResume do.
 */
package uk.co.rentanix.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

import uk.co.rentanix.crackAttack.library.libActivity;
import uk.co.rentanix.io.CLfileManager;
import uk.co.rentanix.util.CLlog;

public class CLaudioSystem
{
	private static final String TAG = "audioSystem";

	public static SoundPool	sounds_;							

	public static MediaPlayer mediaPlayer_					= null;
	public static boolean musicStarted_						= false;
	public static boolean musicPaused_						= false;
	public static String currentMusic_;

	private static libActivity activity_;


	public CLaudioSystem(Context pContext, libActivity pAct)
	{
		activity_ = pAct;
		// The hardware volume keys then adjust the stream that both the music and the pool use.
		activity_.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sounds_ = new SoundPool(8,AudioManager.STREAM_MUSIC, 0);	
	}


	public static boolean musicPlay(String fname, boolean loop)
	{
		CLlog.v(TAG, "musicPlay " + fname);

		try
		{
			// The started flag is tested first, so currentMusic_ is never compared before a track
			// has started. Asking for the current track resumes it if it is paused, and only a
			// fresh start returns true.
			if (musicStarted_ && currentMusic_.equals(fname))
			{	
				// music already playing
				musicResume();
			}
			else
			{
				musicStop();

				// delete old mp
				if (mediaPlayer_ != null)
				{
					mediaPlayer_.release();
					mediaPlayer_ = null;
				}
			
				CLfileManager fm = libActivity.getFileManager();
								
				AssetFileDescriptor fd = fm.getAssetFileDescriptor(fname);
				if (fd != null)
				{
					currentMusic_ = fname;
					mediaPlayer_ = new MediaPlayer();
					mediaPlayer_.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
								
					fd.close();
					
					mediaPlayer_.setLooping(loop);
							
					mediaPlayer_.prepare();
					mediaPlayer_.start();
					
					musicStarted_ = true;
					musicPaused_ = false;
					return true;
				}
				else
				{
					currentMusic_ = "";
				}
			}
		}
		catch (IOException e)
		{
			CLlog.v(TAG, "failed to play " + fname);
			return false;
		}

		return false;
	}


	public static void musicPause()
	{
		if (musicStarted_ && !musicPaused_)
		{
			if (mediaPlayer_ != null)
			{
				mediaPlayer_.pause();
				musicPaused_ = true;
			}
		}
	}


	public static void musicResume()
	{
		if (musicStarted_ && musicPaused_)
		{
			if (mediaPlayer_ != null)
			{
				mediaPlayer_.start();
				musicPaused_ = false;
			}
		}
	}


	public static void musicStop()
	{
		if (mediaPlayer_ != null)
		{
			CLlog.v(TAG, "Stop music");
			
			// The volume drops to zero before the stop, and a new track gets a new player, so it
			// does not start at this lowered volume.
			musicVolume(0);
			mediaPlayer_.stop();
		}
		// This is cleared even when there is no player, so pause and resume do nothing until a
		// track starts again.
		musicStarted_ = false;
	}


	public static void musicVolume(float vol)
	{
		if (mediaPlayer_!=null)
		{
			mediaPlayer_.setVolume(vol,vol);
		}
	}


	public static int soundLoad(String fname)
	{
		CLlog.v(TAG, "sound_load " + fname);
		int soundID = 0;
	
		AssetManager am = activity_.getAssets();
		
		try
		{
			AssetFileDescriptor fd = am.openFd(fname);
			soundID = sounds_.load(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength(), 1);
			fd.close(); // the pool keeps its own copy of the descriptor
			CLlog.v(TAG, "Loaded soundid " + soundID);
		}
		catch (IOException e)
		{
			CLlog.v(TAG, "failed to load " + fname);
			// -1 marks an asset that could not be opened; otherwise the pool's id is returned.
			return -1;
		}
		return soundID;
	}


	public static int soundPlay(int pSound, float vol, float speed)
	{
		CLlog.v(TAG, "playing sound " + pSound);
		
		// Both channels get vol, with priority 0, no loop, and speed as the playback rate; a
		// result of 0 means the pool could not play the sound.
		int streamID = sounds_.play(pSound, vol, vol, 0, 0, speed);
		
		if (streamID == 0)
		{
			CLlog.v(TAG, "failed to play sound");
		}
		
		return streamID;
	}

}
