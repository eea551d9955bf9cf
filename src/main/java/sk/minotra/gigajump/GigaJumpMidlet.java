/*
 * Entry point of the MIDlet. The constructor registers four supported screen resolutions, stores
 * itself in the static singleton and creates the shared text resources. startApp builds and shows
 * the game canvas on first start, then forwards each start or resume to the canvas as showNotify,
 * while pauseApp forwards hideNotify. quitApp stops sound through MainCanvas.soundManager before
 * reporting destruction.
 */
package sk.minotra.gigajump;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GigaJumpMidlet extends MIDlet 		
{
	public static GigaJumpMidlet 	singleton  = null;
	public static MainCanvas 		mainCanvas     = null;
	public static ResTexts 			texts = null;
		
	public GigaJumpMidlet()
	{
		InlogicMidletActivity.addSupportedResolution(240, 320);
		InlogicMidletActivity.addSupportedResolution(360, 640);
		InlogicMidletActivity.addSupportedResolution(480, 800);
		InlogicMidletActivity.addSupportedResolution(600, 1024);
		singleton 	   	= this;
		texts = new ResTexts();
	}
	
	protected void startApp() throws MIDletStateChangeException 
	{
		// Only the first startApp creates and starts the canvas; a resume after pauseApp reuses it
		// and only gets showNotify.
		if (mainCanvas==null)
		{
			mainCanvas = new MainCanvas();
			Display.getDisplay(this).setCurrent(mainCanvas);
			mainCanvas.startGame();
		}
		mainCanvas.showNotify();
	}

	protected void pauseApp() 
	{
		// mainCanvas is only set in startApp, so this relies on startApp having run before.
		mainCanvas.hideNotify();
	}
	
	public void destroyApp(boolean unconditional)
	{
	}
	
	public void requestLink(String link)
	{
		try 
		{
		// Any exception from platformRequest is caught and dropped, so the caller gets no result
		// either way.
		platformRequest(link);
		}
		catch (Exception e) 
		{
		}
	}
	
	public static void quitApp()
	{
		MainCanvas.soundManager.Stop();
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
}
