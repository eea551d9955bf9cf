/*
 * Contract for one game screen: lifecycle hooks around showing, hiding and interruption, key and
 * pointer input, painting, and a timed update.
 */
package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Graphics;

public interface IScreen {
    void afterHide();

    void afterInteruption();

    void beforeInteruption();

    void beforeShow();

    void keyPressed(int keyCode);

    void keyReleased(int keyCode);

    void paint(Graphics g);

    void pointerDragged(int x, int y);

    void pointerPressed(int x, int y);

    void pointerReleased(int x, int y);

    void update(long lastRunLength);
}
