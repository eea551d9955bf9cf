/*
 * Lets the player pick the game language from eight flag images laid out in a grid of two columns
 * and four rows. Index i in the flag, language code and rectangle arrays refers to the same
 * language, in column i & 1 and row i >> 1. Direction keys move a selector image between flags.
 * Fire, or a tap simulated as the 5 key, loads that language's directories and moves on to the
 * splash screen. beforeShow loads the images that calculatePositions measures, so it must run
 * before layout or painting.
 */
package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.util.Keys;
import sk.minotra.gigajump.util.Rectangle;

public class ScreenLanguage implements IScreen {

    /**
     * Must stay in the same order as langCodes, since both are indexed by the selected component.
     */
    private static int[] imgsForCompId = {
        Resources.IMG_LANG_EN,
        Resources.IMG_LANG_DE,
        Resources.IMG_LANG_FR,
        Resources.IMG_LANG_IT,
        Resources.IMG_LANG_ES,
        Resources.IMG_LANG_PT,
        Resources.IMG_LANG_RU,
        Resources.IMG_LANG_SK};
    private static String[] langCodes = {
        "en",
        "de",
        "fr",
        "it",
        "es",
        "pt",
        "ru",
        "sk"};
    /**
     * One hit and paint rectangle per flag.
     */
    Rectangle[] rectItems = new Rectangle[imgsForCompId.length];
    private int selectedCompId;
    Rectangle rectSelector;
    int mode;
    long modeDelay;
    MainCanvas mainCanvas;

    public ScreenLanguage(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }

    public void beforeShow() {
        Resources.loadImages(new int[]{
                    Resources.IMG_LANG_EN,
                    Resources.IMG_LANG_DE,
                    Resources.IMG_LANG_FR,
                    Resources.IMG_LANG_IT,
                    Resources.IMG_LANG_ES,
                    Resources.IMG_LANG_PT,
                    Resources.IMG_LANG_RU,
                    Resources.IMG_LANG_SK,
                    Resources.IMG_MI_SELECTOR,
                    Resources.IMG_BACK_BACK_3,
                    Resources.IMG_CLOUDS});
        Resources.loadSprites(new int[]{Resources.SPR_BOBOR_GOOD, Resources.SPR_SCROLL_ARROWS});

        calculatePositions();
        // Selection restarts on the first flag each time the screen is shown.
        selectedCompId = 0;
        calculateSelectorPos();
    }

    public void afterHide() {
        // Frees only the flag and selector images; the background, cloud and sprite resources
        // loaded in beforeShow stay loaded.
        Resources.freeImages(new int[]{
                    Resources.IMG_LANG_EN,
                    Resources.IMG_LANG_DE,
                    Resources.IMG_LANG_FR,
                    Resources.IMG_LANG_IT,
                    Resources.IMG_LANG_ES,
                    Resources.IMG_LANG_PT,
                    Resources.IMG_LANG_RU,
                    Resources.IMG_LANG_SK,
                    Resources.IMG_MI_SELECTOR});
    }

    public void beforeInteruption() {
    }

    public void afterInteruption() {
    }

    private void calculatePositions() {
        // Every flag is laid out using the first flag's size.
        int btnWidth = Resources.resImgs[Resources.IMG_LANG_EN].getWidth();
        int btnHeight = Resources.resImgs[Resources.IMG_LANG_EN].getHeight();

        //split the screen
        int spaceX = (MainCanvas.WIDTH - (btnWidth << 1)) / 3;
        int spaceY = (MainCanvas.HEIGHT - (btnHeight << 2)) / 5;

        //set item positions
        for (int i = 0; i < imgsForCompId.length; i++) {
            rectItems[i] = new Rectangle(
                    ((i & 1) * (btnWidth + spaceX)) + spaceX,
                    ((i >> 1) * (btnHeight + spaceY)) + spaceY,
                    btnWidth, btnHeight);
        }

        //selector
        rectSelector = new Rectangle(
                0, 0,
                Resources.resImgs[Resources.IMG_MI_SELECTOR].getWidth(),
                Resources.resImgs[Resources.IMG_MI_SELECTOR].getHeight());
    }

    private void calculateSelectorPos() {
        if (!MainCanvas.touchActivated) {
            // The selector's top-left corner goes to the flag's centre, since paint draws it
            // anchored TOP|LEFT; in touch mode it is neither moved nor drawn.
            rectSelector.x = rectItems[selectedCompId].getCenterX();
            rectSelector.y = rectItems[selectedCompId].getCenterY();
        }
    }

    public void update(long lastRunLenght) {
        mainCanvas.repaint();
    }

    public void keyPressed(int keyCode) {
    }

    /**
     * Acts on release. Fire passes the language chosen by selectedCompId to Resources.initLangDirs
     * and replaces this screen with the splash screen.
     */
    public void keyReleased(int keyCode) {
        if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
            // Left only from the right column, right only from the left column, up only below the
            // first row and down only above the fourth row, so the selection stays within the
            // eight slots.
            if ((selectedCompId & 1) == 1) {
                selectedCompId--;
                calculateSelectorPos();
            }

        } else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
            if ((selectedCompId & 1) == 0) {
                selectedCompId++;
                calculateSelectorPos();
            }

        } else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
            if ((selectedCompId >> 1) > 0) {
                selectedCompId -= 2;
                calculateSelectorPos();
            }
        } else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
            if ((selectedCompId >> 1) < 3) {
                selectedCompId += 2;
                calculateSelectorPos();
            }
        } else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
            //load new lang dir
            Resources.initLangDirs(langCodes[selectedCompId]);
            //goto next screen
            mainCanvas.changeLastActiveScreen(new ScreenSplash(mainCanvas));
        }
        mainCanvas.repaint();
    }

    public void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        //paint flags
        for (int i = 0; i < imgsForCompId.length; i++) {
            g.drawImage(Resources.resImgs[imgsForCompId[i]],
                    rectItems[i].x, rectItems[i].y, Graphics.TOP | Graphics.LEFT);
        }
        if (!MainCanvas.touchActivated) {
            //paint selector
            g.drawImage(Resources.resImgs[Resources.IMG_MI_SELECTOR],
                    rectSelector.x, rectSelector.y, Graphics.TOP | Graphics.LEFT);
        }

    }

    /**
     * A tap selects the flag under the pointer and presses the simulated fire key; the language is
     * applied only when pointerReleased releases it.
     */
    public void pointerPressed(int x, int y) {
        for (int i = 0; i < rectItems.length; i++) {
            if (rectItems[i].contains(x, y)) {
                selectedCompId = i;
                switch (selectedCompId) {
                    default:
                        //simulate fire key
                        mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
                        break;
                }
            }
        }
    }

    public void pointerDragged(int x, int y) {
        // Dragging off the selected flag releases the key in Keys directly instead of through
        // mainCanvas.
        if (!rectItems[selectedCompId].contains(x, y)) {
            //key relese
            Keys.keyReleased(Keys.KEY_NUM5_CODE);
        }
    }

    public void pointerReleased(int x, int y) {
        //key relese
        if (Keys.isKeyPressed(Keys.KEY_NUM5_CODE)) {
            mainCanvas.keyReleased(Keys.KEY_NUM5_CODE);
        }
    }
}
