// Stand-in for MIDP's javax.microedition.lcdui.Display on Android: holds the Canvas that InlogicMidletActivity shows.
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display {
	private static final Display display = new Display();

	private Canvas current;

	public static Display getDisplay(MIDlet midlet) {
		return display;
	}

	public void setCurrent(Canvas canvas) {
		current = canvas;
	}

	public Canvas getCurrent() {
		return current;
	}
}
