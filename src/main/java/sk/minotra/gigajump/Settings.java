/*
 * Keeps the music, sound and vibration flags as static fields, shared process-wide and switched on
 * by the constructor. As an RMSHandler it stores them as three booleans in a fixed order: music,
 * sounds, vibration. load must read them in the same order save writes them.
 */
package sk.minotra.gigajump;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.gigajump.rms.RMSHandler;

public class Settings implements RMSHandler
{
	public static boolean musicOn;
    public static boolean soundsOn;
    public static boolean vibrationOn;
	public Settings()
	{
		musicOn = true;
	    soundsOn = true;
	    vibrationOn = true;
	}

	public void load(DataInputStream is, String rmsName) throws IOException 
	{
		musicOn = is.readBoolean();
	    soundsOn = is.readBoolean();
	    vibrationOn = is.readBoolean();
	}

	//---------------------------------------------------------------------------------------
	//!	Overrides RMSHandler:save() method to store custom data into RMS.
	//---------------------------------------------------------------------------------------
	public void save(DataOutputStream os, String rmsName) throws IOException 
	{
		os.writeBoolean(musicOn);
		os.writeBoolean(soundsOn);
	    os.writeBoolean(vibrationOn);
	}

	/**
	 * Writes the default record: all three flags on, in the same layout save uses.
	 */
	public void setDefault(DataOutputStream os, String rmsName) throws IOException
	{
		os.writeBoolean(true);
		os.writeBoolean(true);
	    os.writeBoolean(true);
	}
}
