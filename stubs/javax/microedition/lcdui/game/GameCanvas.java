// Stand-in for MIDP's javax.microedition.lcdui.game.GameCanvas on Android: a Canvas, as the game draws only in paint.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Canvas;

public abstract class GameCanvas extends Canvas {
	protected GameCanvas(boolean suppressKeyEvents) {
	}
}
