// Stand-in for MIDP's javax.microedition.lcdui.Canvas on Android: InlogicMidletActivity shows it and calls it.
package javax.microedition.lcdui;

import inlogic.android.app.InlogicMidletActivity;

public abstract class Canvas {
	// the host calls these, so they are public here
	public abstract void paint(Graphics g);

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	public void showNotify() {
	}

	public void hideNotify() {
	}

	public void repaint() {
		InlogicMidletActivity.DEFAULT_ACTIVITY.repaint();
	}

	// paint() runs on Android's UI thread when it gets to it
	public void serviceRepaints() {
	}

	// the host always shows the canvas on the whole screen
	public void setFullScreenMode(boolean mode) {
	}

	// key codes are Android's, and the game reads its actions from the codes themselves
	public int getGameAction(int keyCode) {
		return keyCode;
	}
}
