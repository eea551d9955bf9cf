/*
 * Runs two separate audio paths. Music uses MIDP Player objects built by LoadPlayList, addressed
 * by index and gated by bMusicOn. Effects use one static SoundPool keyed by file name, gated by
 * bSoundsOn, and loaded lazily on first use if LoadSfxList did not load them. mapSfxPlayers maps a
 * file name to its SoundPool sample ID, and ibPlayed holds the last stream ID per sample. Stop
 * pauses every pool stream and stops the running players.
 */
package sk.minotra.gigajump.fx;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class SoundManager 
{
	public static boolean bMusicOn  = true;
	public static boolean bSoundsOn = true;
    
	private Player apPlayers[] 		= null;
	private boolean abPaused[] 		= null;

	/**
	 * ibPlayed[sampleID-1] holds the stream ID from the latest play of that sample; playSfx grows
	 * the array when a sample ID is past its end.
	 */
	private static int ibPlayed[] = null;
	static HashMap<String,Integer> mapSfxPlayers = new HashMap<String,Integer>();
	/**
	 * The pool plays at most 10 streams at once, on the music audio stream.
	 */
	static SoundPool pSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

	public SoundManager() 
	{
	}

	/**
	 * Closes the players of the previous list first. Names that do not end in mid or mp3, and
	 * players that fail to create, leave null slots, which Play and Stop skip.
	 */
	public void LoadPlayList(String asSoundFiles[])
	{
		for (int i = 0; apPlayers != null && i < apPlayers.length; i++)
			if (apPlayers[i] != null)
				apPlayers[i].close();
		apPlayers = null;
		System.gc();
		apPlayers = new Player[asSoundFiles.length];
		abPaused = new boolean[asSoundFiles.length];

		for (int i = 0; i < asSoundFiles.length; i++)
		{
			abPaused[i] = false;
			if (asSoundFiles[i].endsWith("mid") || asSoundFiles[i].endsWith("mp3"))
			{
				try
				{
					apPlayers[i] = Manager.createPlayer(asSoundFiles[i]);
				}
				catch (IOException e)
				{
					apPlayers[i] = null;
					e.printStackTrace();
				}
				catch (MediaException e)
				{
					apPlayers[i] = null;
					e.printStackTrace();
				}
			}
		}
	}
	
	public void Stop()
	{
		pSoundPool.autoPause();
		if(apPlayers != null)
		{
			for (int i = 0; i < apPlayers.length; i++)
			{
				if(apPlayers[i] != null && apPlayers[i].getState() == 4)
				{
					try
					{
						apPlayers[i].stop();
					}
					catch (MediaException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public void pauseAll()
	{
		if(apPlayers != null)
		{
			for (int i = 0; i < apPlayers.length; i++)
			{
				if(apPlayers[i] != null && apPlayers[i].getState() == 4)
				{
					abPaused[i] = true;
					try
					{
						apPlayers[i].stop();
					}
					catch (MediaException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public boolean IsSoundOn()
    {
		return bSoundsOn;
    }
    
    public boolean IsMusicOn()
		{
			return bMusicOn;
				}
    
    public void SetSoundOn(boolean value)
    {
    	bSoundsOn = value;
    }
    
    public void SetMusicOn(boolean value)
    {
    	bMusicOn = value;
    }
    
    /**
     * Rewinds to the start, sets the loop count, prefetches and starts. iSoundID must be inside
     * the list loaded last, and errors are only printed.
     */
    public void Play(int iSoundID, int iLoops)
	{
		if (bMusicOn && apPlayers != null && apPlayers[iSoundID] != null)
		{
			try
			{
				apPlayers[iSoundID].setMediaTime(0);
				apPlayers[iSoundID].setLoopCount(iLoops);
				apPlayers[iSoundID].prefetch();
				apPlayers[iSoundID].start();
				abPaused[iSoundID] = false;
			}
			catch (Exception mediaexception)
			{
				mediaexception.printStackTrace();
			}
		}
	}
    
	/**
	 * Resets ibPlayed to one slot per file and clears the name map, but samples already in the
	 * pool are not unloaded. A file that fails here stays unmapped, so playSfx tries to load it
	 * again.
	 */
	public static void LoadSfxList(String asSoundFiles[])
	{
		ibPlayed = new int[asSoundFiles.length];
		mapSfxPlayers.clear();
		for (int i = 0; i < asSoundFiles.length; i++)
		{
			try {
				AssetFileDescriptor pAFD = MIDlet.DEFAULT_MIDLET.getActivity().getAssets().openFd(asSoundFiles[i]);
				// SoundPool.load returns at once and decodes in the background, so the sample may
				// not be ready to play yet.
				Integer pID = pSoundPool.load(pAFD, 1);
				pAFD.close();
				mapSfxPlayers.put(asSoundFiles[i], pID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void playSfx(String strFileName, int loop)
	{
		// Plays at normal rate 1.
		playSfx(strFileName, 1, loop);
	}
	
	public boolean isPlaying(int iSoundID)
	{
		return (apPlayers[iSoundID] != null && apPlayers[iSoundID].getState() == 4);
	}
	
	public void Stop(int iSoundID)
	{
		if(apPlayers != null && apPlayers[iSoundID] != null && apPlayers[iSoundID].getState() == 4)
		{
			try
			{
				apPlayers[iSoundID].stop();
			}
			catch (MediaException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static void stopSfx(String strFileName)
	{
		Integer pID = null;
		if (mapSfxPlayers.containsKey(strFileName))
		{
			pID = mapSfxPlayers.get(strFileName);
		}
		else
		{
			try {
				AssetFileDescriptor pAFD = MIDlet.DEFAULT_MIDLET.getActivity().getAssets().openFd(strFileName);
				pID = pSoundPool.load(pAFD, 1);
				pAFD.close();
				mapSfxPlayers.put(strFileName, pID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// pID <= length keeps pID-1 inside the array. For example, sample ID 3 with length 2 is
		// skipped.
		if (pID != null && pID <= ibPlayed.length)
			pSoundPool.stop(ibPlayed[pID-1]);
	}

	public static void playSfx(String strFileName, float fRate, int loop)
	{
		if (bSoundsOn)
		{
			Integer pID = null;
			if (mapSfxPlayers.containsKey(strFileName))
			{
				pID = mapSfxPlayers.get(strFileName);
			}
			else
			{
				try {
					AssetFileDescriptor pAFD = MIDlet.DEFAULT_MIDLET.getActivity().getAssets().openFd(strFileName);
					pID = pSoundPool.load(pAFD, 1);
					pAFD.close();
					mapSfxPlayers.put(strFileName, pID);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (pID == null)
				return;
			// Grows the array so index pID-1 exists. For example, sample ID 25 with length 22
			// gives a copy of length 25.
			if (pID > ibPlayed.length)
				ibPlayed = Arrays.copyOf(ibPlayed, pID);
			// Left and right volume 1, priority 1, and the given loop count and rate. The returned
			// stream ID replaces the one from any earlier play of this sample, so stopSfx only
			// reaches the latest stream.
			ibPlayed[pID-1] = pSoundPool.play(pID, 1, 1, 1, loop, fRate);
		}
	}
}
