/*
 * Holds one storage connection per slot and creates it on demand; the only slot, RMS_GAME, binds
 * the file "game.conf" to the shared game object. Creating a slot that is already filled, or an
 * unknown one, does nothing; freeing clears the slot so the next create builds a new connection.
 */
package sk.minotra.gigajump;

import sk.minotra.gigajump.game.Game;
import sk.minotra.gigajump.rms.RMSConnect;

public class RMSObjects {
    public static final int RMS_GAME = 0;
    public static final int TOTAL_RMSS = 1;
    public static RMSConnect[] rmsConnects = new RMSConnect[TOTAL_RMSS];
    public static Game game = new Game();

    public static void createRMSConnect(int rmss) {
	MainCanvas.trace("createRMSConnect");
	if (rmsConnects[rmss] == null) {
	    switch (rmss) {
	    case RMS_GAME:
		if (game == null) {
		    MainCanvas.trace("pointer to game null");
		}
		rmsConnects[rmss] = new RMSConnect("game.conf", game);
		return;
	    default:
		return;
	    }
	}
    }

    public static void freeRMSConnect(int rmssConnect) {
	rmsConnects[rmssConnect] = null;
    }
}
