/*
 * Runs the game on a canvas that keeps a stack of screens, updates them from its own thread and
 * paints them from the bottom up. Only the top screen gets key, pointer and interruption events.
 * Screen changes go through the three stack methods, each of which resets pressed keys. The first
 * paint measures the real screen, sets up graphics directories and pushes the language screen;
 * until then the thread only requests repaints. Static fields hold the screen size, the sound
 * manager and the accelerometer.
 */
package sk.minotra.gigajump;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.gigajump.fx.SoundManager;
import sk.minotra.gigajump.screen.IScreen;
import sk.minotra.gigajump.screen.ScreenLanguage;
import sk.minotra.gigajump.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable {
    public static final int FPS = 30;
    private static Thread mainThread;
    public static SoundManager soundManager;
    public static int WIDTH = 0;
    public static int HEIGHT = 0;
    public static int WIDTH_FROM_DC = 0;
    public static int HEIGHT_FROM_DC = 0;
    public static boolean imageLoaded = false;
    public static boolean touchActivated = false;
    public static Accelerometer pAccelerometer = null;
    public static int run = 0;
    public static int screen = 0;
    public static int painting = 0;
    public static int e = 0;
    int hide = 0;
    public long lLastRun;
    private boolean bScreenSizeAdjusted;
    private boolean interuptionIn;
    int xPointer = 0;
    int yPointer = 0;
    /**
     * Screen stack; the last element is the top screen.
     */
    private Vector activeScreens = new Vector();
    /**
     * paintIn is true while paint runs, and paintPaused makes paint skip drawing. The change and
     * remove methods set paintPaused and wait for paintIn to drop before taking a screen off, so
     * paint does not draw one mid-removal.
     */
    private volatile boolean paintIn;
    private volatile boolean paintPaused;

    static {
        // Default size until the first paint measures the clip: the text before "x" is the width
        // and the text after it is the height, e.g. 240 and 320.
        String fullCanvasSize = "240x320";
        try {
            WIDTH = Integer.parseInt(fullCanvasSize.substring(0, fullCanvasSize.indexOf("x")));
            HEIGHT = Integer.parseInt(fullCanvasSize.substring(fullCanvasSize.indexOf("x") + 1));
            WIDTH_FROM_DC = WIDTH;
            HEIGHT_FROM_DC = HEIGHT;
        } catch (Exception e) {
        }
        // Created at class load, so InlogicMidletActivity.DEFAULT_ACTIVITY must already be set
        // when MainCanvas is first used.
        pAccelerometer = new Accelerometer();
        e = 0;
    }

    public static void trace(String str) {
    }

    public MainCanvas() {
        super(false);
        initCanvas();
        Keys.canvas = this;
        soundManager = new SoundManager();
        SoundManager.LoadSfxList(Sounds.GAME_WAV_FILES);
        soundManager.LoadPlayList(Sounds.GAME_MP3_FILES);
    }

    private void initCanvas() {
        super.setFullScreenMode(true);
        // The loop in run keeps going only while its thread is the one stored in mainThread.
        mainThread = new Thread(this);
        mainThread.start();
        this.interuptionIn = false;
        this.paintIn = false;
        this.paintPaused = false;
        this.bScreenSizeAdjusted = false;
        this.lLastRun = 0;
    }

    public void startGame() {
        // Replacing mainThread makes any earlier loop exit at its next check, so only the newest
        // thread runs updates.
        mainThread = new Thread(this);
        mainThread.start();
    }

    /**
     * Swaps the top screen: afterHide runs on the old one, then beforeShow on the new one before
     * it is pushed. A null screen or an empty stack changes nothing.
     */
    public void changeLastActiveScreen(IScreen newScreen) {
        if (newScreen != null && this.activeScreens.size() != 0) {
            Keys.resetAllPressedKeysAndActions();
            this.paintPaused = true;
            while (this.paintIn) {
                System.out.println("wait");
            }
            ((IScreen) this.activeScreens.lastElement()).afterHide();
            this.activeScreens.removeElement(this.activeScreens.lastElement());
            newScreen.beforeShow();
            this.activeScreens.addElement(newScreen);
            this.paintPaused = false;
        }
    }

    /**
     * Does not pause paint; paint itself calls this on the first frame.
     */
    public void addActiveScreen(IScreen newScreen) {
        if (newScreen != null) {
            Keys.resetAllPressedKeysAndActions();
            newScreen.beforeShow();
            this.activeScreens.addElement(newScreen);
        }
    }

    public void removeLastActiveScreen() {
        if (this.activeScreens.size() != 0) {
            Keys.resetAllPressedKeysAndActions();
            this.paintPaused = true;
            while (this.paintIn) {
                System.out.println("wait");
            }
            ((IScreen) this.activeScreens.lastElement()).afterHide();
            this.activeScreens.removeElement(this.activeScreens.lastElement());
            this.paintPaused = false;
        }
    }

    @Override
    public void hideNotify() {
        // interuptionIn makes repeated hide calls do nothing until showNotify clears it. Hiding
        // stops sound, tells the top screen and pauses the accelerometer.
        if (!this.interuptionIn) {
            this.interuptionIn = true;
            soundManager.Stop();
            if (this.activeScreens.size() > 0) {
                ((IScreen) this.activeScreens.lastElement()).beforeInteruption();
            }
            pAccelerometer.onPause();
        }
    }

    @Override
    public void showNotify() {
        // Acts only after a hide: the top screen resumes, a repaint is requested and the
        // accelerometer registers again.
        if (this.interuptionIn) {
            this.interuptionIn = false;
            if (this.activeScreens.size() > 0) {
                ((IScreen) this.activeScreens.lastElement()).afterInteruption();
            }
            repaint();
            pAccelerometer.onResume();
        }
    }

    @Override
    public void run() {
        while (Thread.currentThread() == mainThread) {
            // Updates run at most once per 30 ms; lLastRun starts at 0, so the first check passes
            // at once.
            if (System.currentTimeMillis() - this.lLastRun >= 30) {
                if (!this.bScreenSizeAdjusted) {
                    // lLastRun is not advanced here, so every pass requests a repaint until paint
                    // has measured the screen.
                    repaint();
                } else {
                    // Every screen on the stack is updated, not only the top one, and each gets
                    // the milliseconds since the last update, e.g. 34 after a 34 ms gap.
                    int activeScreensCount = this.activeScreens.size();
                    for (int i = 0; i < activeScreensCount; i++) {
                        ((IScreen) this.activeScreens.elementAt(i)).update(System.currentTimeMillis() - this.lLastRun);
                    }
                    this.lLastRun = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        this.paintIn = true;
        if (!this.paintPaused) {
            // First frame: the clip size replaces the 240x320 default and the language screen is
            // pushed.
            if (!this.bScreenSizeAdjusted) {
                HEIGHT = g.getClipHeight();
                WIDTH = g.getClipWidth();
                Resources.initGraphicsDirs(WIDTH, HEIGHT);
                this.bScreenSizeAdjusted = true;
                addActiveScreen(new ScreenLanguage(this));
            }
            if (this.activeScreens.size() > 0) {
                int activeScreensCount = this.activeScreens.size();
                for (int i = 0; i < activeScreensCount; i++) {
                    ((IScreen) this.activeScreens.elementAt(i)).paint(g);
                }
            }
        }
        this.paintIn = false;
    }

    @Override
    public void keyPressed(int keyCode) {
        // Keys records a press before the top screen sees it; on release the order is reversed.
        Keys.keyPressed(keyCode);
        if (this.activeScreens.size() > 0) {
            ((IScreen) this.activeScreens.lastElement()).keyPressed(keyCode);
        }
    }

    private void onKeyReleased(int keyCode) {
        if (this.activeScreens.size() > 0) {
            ((IScreen) this.activeScreens.lastElement()).keyReleased(keyCode);
        }
        Keys.keyReleased(keyCode);
    }

    @Override
    public void keyReleased(int keyCode) {
        onKeyReleased(keyCode);
    }

    @Override
    public void pointerPressed(int x, int y) {
        // Marks that touch input has been used; nothing here clears it.
        touchActivated = true;
        this.xPointer = x;
        this.yPointer = y;
        if (this.activeScreens.size() > 0) {
            ((IScreen) this.activeScreens.lastElement()).pointerPressed(x, y);
        }
        repaint();
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (this.activeScreens.size() > 0) {
            ((IScreen) this.activeScreens.lastElement()).pointerDragged(x, y);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        this.xPointer = x;
        this.yPointer = y;
        if (this.activeScreens.size() > 0) {
            ((IScreen) this.activeScreens.lastElement()).pointerReleased(x, y);
        }
    }
}
