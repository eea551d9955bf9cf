/*
 * Shows a scrollable block of prepared instruction text over the menu background, with a back
 * button and, when touch is off, up and down arrow indicators. Key input scrolls textOffsetY in
 * half-line steps on each update while an up or down action is held. Touch input instead drags
 * tableMove directly, and runInstruction keeps it coasting with a decaying velocity in
 * moveTableAcc. Layout comes from ScreenMenu's list area in calculatePositions, which beforeShow
 * runs before anything reads the rectangles. Pointer presses on the arrows and back button become
 * simulated key presses on mainCanvas, which pointerReleased releases again.
 */
package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.text.PreparedText;
import sk.minotra.gigajump.util.Keys;
import sk.minotra.gigajump.util.Rectangle;

public class ScreenInstructions implements IScreen {

    /**
     * Text to display; it must be assigned before beforeShow, which reads its height.
     */
    public static PreparedText preparedText = null;
    /**
     * Total height of preparedText, cached in beforeShow and used as the scroll limit for touch
     * dragging.
     */
    int cFontH;
    /**
     * Hit and paint rectangles indexed by the COMP_ID constants; they are filled only when
     * calculatePositions finds all three sprites loaded.
     */
    Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];
    private static final int COMP_ID_BACK = 0;
    private static final int COMP_ID_SCROLL_UP = 1;
    private static final int COMP_ID_SCROLL_DOWN = 2;
    private static final int COMP_ID_TOUCH_SCROLLING = 3;
    private static final int TOTAL_COMP_IDS = 4;
    /**
     * Component under the last pointer press, which pointerDragged and pointerReleased act on; it
     * starts as COMP_ID_BACK.
     */
    private int selectedCompId;
    Rectangle rectSelector;
    Rectangle rectSymbolBack;
    int mode;
    long modeDelay;
    MainCanvas mainCanvas;
    SpriteExt sprBackTable;
    SpriteExt sprBackIcon;
    SpriteExt sprArrows;
    Rectangle rectDialog = null;
    /**
     * Key-driven scroll offset in pixels, kept between 0 and text height minus dialog height.
     */
    private int textOffsetY;
    /**
     * Set while an up or down action is held, so paint shows the pressed arrow frame.
     */
    private boolean upKey = false;
    private boolean downKey = false;
    /**
     * Touch-driven scroll position: zero at the top and negative as the text scrolls up; paint
     * passes its negation to drawText.
     */
    public int tableMove = 0;
    /**
     * Amount by which moveTableAcc shrinks toward zero on every update while coasting.
     */
    public static int tableAccDec = 2;

    public static boolean instructionReleased = true;
    /**
     * Last pointer y inside the scrolling area, used to turn each drag step into a pixel delta.
     */
    public static int moveTableY = 0;
    /**
     * Touch scrolling velocity in pixels per update; its sign gives the direction.
     */
    public static int moveTableAcc = 0;

    public ScreenInstructions(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }

    public void beforeShow() {
        calculatePositions();

        textOffsetY = 0;
        cFontH = preparedText.getTextHeight();
    }

    public void afterHide() {
        if (sprArrows != null) {
            // Frees the sprite wrappers made in calculatePositions; the next beforeShow creates
            // new ones.
            sprArrows.finalize();
            sprArrows = null;
        }
        if (sprBackTable != null) {
            sprBackTable.finalize();
            sprBackTable = null;
        }
        if (sprBackIcon != null) {
            sprBackIcon.finalize();
            sprBackIcon = null;
        }
    }

    public void beforeInteruption() {
    }

    public void afterInteruption() {
        // Restarts the menu sound after an interruption only if sound is enabled.
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
        }
    }

    private void calculatePositions() {

        //calculate dimentions
        ScreenMenu.calculateBack(0);

        //calculate positions
        if (Resources.resSprs[Resources.SPR_SCROLL_ARROWS] != null && Resources.resSprs[Resources.SPR_ICONS_SYMBOLS] != null
                && Resources.resSprs[Resources.SPR_ICONS_TABLE] != null) {
            //Back button
            sprBackTable = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_TABLE]);
            int btnWidth = Resources.resSprs[Resources.SPR_ICONS_TABLE].getWidth();
            int btnHeight = Resources.resSprs[Resources.SPR_ICONS_TABLE].getHeight();
            // The back button sits 5 px from the left and extends 5 px past the bottom edge of the
            // screen.
            rectItems[COMP_ID_BACK] = new Rectangle(5, MainCanvas.HEIGHT - btnHeight + 5, btnWidth, btnHeight);

            //back icon
            sprBackIcon = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_SYMBOLS]);
            int btnsymbW = Resources.resSprs[Resources.SPR_ICONS_SYMBOLS].getWidth();
            int btnsymbH = Resources.resSprs[Resources.SPR_ICONS_SYMBOLS].getHeight();
            rectSymbolBack = new Rectangle(rectItems[COMP_ID_BACK].x + ScreenMenu.icons_symbol_WoffL, rectItems[COMP_ID_BACK].y + ScreenMenu.icons_symbol_Hoff, btnsymbW, btnsymbH);


            //Long strings
            rectItems[COMP_ID_TOUCH_SCROLLING] = new Rectangle(ScreenMenu.rectList);
            // When the back button reaches into the bottom of the list area, the touch scrolling
            // area is shortened by the button height so the two overlap less.
            if (rectItems[COMP_ID_BACK].y < rectItems[COMP_ID_TOUCH_SCROLLING].getBottom()) {
                rectItems[COMP_ID_TOUCH_SCROLLING].height -= rectItems[COMP_ID_BACK].height;
            }
            //up,down arrows
            sprArrows = new SpriteExt(Resources.resSprs[Resources.SPR_SCROLL_ARROWS]);
            int btnW = sprArrows.getWidth();
            int btnH = sprArrows.getHeight();
            // The arrows sit side by side at the bottom, each btnW/8 away from the middle; e.g.
            // WIDTH 240 and btnW 32 give x 84 for up and 124 for down.
            rectItems[COMP_ID_SCROLL_UP] = new Rectangle(
                    (MainCanvas.WIDTH >> 1) - btnW - (btnW >> 3), MainCanvas.HEIGHT - btnH,
                    btnW, btnH);
            rectItems[COMP_ID_SCROLL_DOWN] = new Rectangle((MainCanvas.WIDTH >> 1) + (btnW >> 3), MainCanvas.HEIGHT - btnH,
                    btnW, btnH);

            // The text area is the list area inset horizontally and at the top by half a list
            // cell, and cut at the bottom by half a cell plus the arrow height.
            rectDialog = new Rectangle(
                    ScreenMenu.rectList.x + ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 1),
                    ScreenMenu.rectList.y + ((ScreenMenu.rectList.height / ScreenMenu.listCountH) >> 1),
                    ScreenMenu.rectList.width - ((ScreenMenu.rectList.width / ScreenMenu.listCountW)),
                    ScreenMenu.rectList.height - (((ScreenMenu.rectList.height / ScreenMenu.listCountH) >> 1) + btnH));
        } else {
            // With any sprite missing only a trace is written, and rectItems and rectDialog stay
            // unset.
            MainCanvas.trace("calculatePositions() ScreenInstructions null pointer ");
        }

    }

    public void update(long lastRunLenght) {
        // Polls held up and down actions every update with no key code, so scrolling repeats while
        // a direction is held.
        textActions(Keys.KEY_NULL);
        runInstruction();
        mainCanvas.repaint();
    }

    /**
     * The left soft key returns to the menu. Otherwise a held up or down action moves textOffsetY
     * by half a font line, using the system default font or the small graphic font as Resources
     * selects. With neither action held, both arrow flags are cleared.
     */
    private void textActions(int keyCode) {
        if (Keys.isFKLeftCode(keyCode)) {
            mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
        } else if (Keys.isActionPressed(Keys.ACTION_UP)) {
            upKey = true;

            //dirty trick to get default font height
            if (Resources.sysFont) {
                textOffsetY -= Font.getDefaultFont().getHeight() / 2;

            } else {
                textOffsetY -= Resources.resGFonts[Resources.GFONT_SMALL].getHeight() >> 1;
            }

            if (textOffsetY < 0) {
                textOffsetY = 0;
            }

        } else if (Keys.isActionPressed(Keys.ACTION_DOWN)) {

            downKey = true;

            // Scrolling down only happens when the text is taller than the dialog; e.g. text 300
            // and dialog 200 allow offsets 0 to 100, reached in 7 px steps with a 14 px font, and
            // the last step is clamped.
            int maxOffsetY = preparedText.getTextHeight() - rectDialog.height;

            if (maxOffsetY > 0) {
                //dirty trick to get default font height
                if (Resources.sysFont) {
                    textOffsetY += Font.getDefaultFont().getHeight() / 2;

                } else {
                    textOffsetY += Resources.resGFonts[Resources.GFONT_SMALL].getHeight() >> 1;
                }

                if (textOffsetY > maxOffsetY) {
                    textOffsetY = maxOffsetY;
                }
            }
        } else {
            upKey = false;
            downKey = false;
        }
    }

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
        // Releasing a key is what triggers navigation, so the left soft key exits on release.
        textActions(keyCode);
        mainCanvas.repaint();
    }

    /**
     * Coasts touch scrolling after a drag: each call adds moveTableAcc to tableMove and moves the
     * velocity tableAccDec closer to zero. With velocity 7 and deceleration 2 the steps are 7, 5,
     * 3 and 1, 16 px in total. Reaching the top (0) or the bottom (negated text height minus
     * dialog height) clamps the position and stops movement.
     */
    public void runInstruction() {

        if (moveTableAcc > 0) {
            tableMove += moveTableAcc;
            moveTableAcc -= tableAccDec;
            if (moveTableAcc < 0) {
                moveTableAcc = 0;
            }
            if (tableMove > 0) {
                tableMove = 0;
                moveTableAcc = 0;
            }
        } else if (moveTableAcc < 0) {
            tableMove += moveTableAcc;
            moveTableAcc += tableAccDec;
            if (moveTableAcc > 0) {
                moveTableAcc = 0;
            }
            if (tableMove < -(cFontH - rectDialog.height)) {
                tableMove = -(cFontH - rectDialog.height);
                moveTableAcc = 0;
            }
        }
    }

    public void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        //draw back
        ScreenMenu.paint_backGround(g, true);


        // Touch mode draws with the drag position and key mode with textOffsetY; the two offsets
        // are tracked separately.
        if (MainCanvas.touchActivated) {
            preparedText.drawText(g, rectDialog, -tableMove, Graphics.TOP | Graphics.LEFT);
        } else {
            preparedText.drawText(g, rectDialog, textOffsetY, Graphics.TOP | Graphics.LEFT);
        }

        //main menu items
        if (sprBackTable != null) {
            sprBackTable.paint(g, 0, rectItems[COMP_ID_BACK]);
        }
        if (sprBackIcon != null) {
            sprBackIcon.paint(g, 2, rectSymbolBack);
        }

        // Arrows are painted only without touch: frames 1 (up) and 0 (down) while that direction
        // is held, otherwise 3 and 2.
        if (MainCanvas.touchActivated) {
        } else {
            if (sprArrows != null) {
                //up
                if (upKey) {
                    sprArrows.paint(g, 1, rectItems[COMP_ID_SCROLL_UP]);
                } else {
                    sprArrows.paint(g, 3, rectItems[COMP_ID_SCROLL_UP]);
                }
                //down
                if (downKey) {
                    sprArrows.paint(g, 0, rectItems[COMP_ID_SCROLL_DOWN]);
                } else {
                    sprArrows.paint(g, 2, rectItems[COMP_ID_SCROLL_DOWN]);
                }
            }
        }
    }

    /**
     * Every rectangle containing the point fires its action, and the last one matched stays
     * selected. Arrows and back are forwarded as simulated keys 2 and 8 and the left soft key.
     */
    public void pointerPressed(int x, int y) {
        for (int i = 0; i < rectItems.length; i++) {
            if (rectItems[i].contains(x, y)) {
                selectedCompId = i;
                switch (selectedCompId) {
                    case COMP_ID_SCROLL_UP:
                        mainCanvas.keyPressed(Keys.KEY_NUM2_CODE);
                        break;

                    case COMP_ID_SCROLL_DOWN:
                        mainCanvas.keyPressed(Keys.KEY_NUM8_CODE);
                        break;

                    case COMP_ID_TOUCH_SCROLLING:
                        MainCanvas.trace("scrolling touched");
                        // Starts a drag by storing y as the reference for the first pointerDragged
                        // delta.
                        moveTableY = y;
                        instructionReleased = false;
                        break;

                    case COMP_ID_BACK:
                        mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
                        break;
                    default:
                        mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
                        break;
                }
            }

        }
    }

    public void pointerDragged(int x, int y) {
        // Leaving the selected component releases its simulated key directly in Keys rather than
        // through mainCanvas.
        if (!rectItems[selectedCompId].contains(x, y)) {
            switch (selectedCompId) {
                case COMP_ID_BACK:
                    Keys.keyReleased(Keys.FK_LEFT_CODE);
                    break;
                default:
                    Keys.keyReleased(Keys.KEY_NUM5_CODE);
                    break;
            }
        }
        if (rectItems[selectedCompId].contains(x, y)) {
            switch (selectedCompId) {
                case COMP_ID_TOUCH_SCROLLING:
                    MainCanvas.trace("scrolling dragged");
                    if (y < moveTableY) {
                        // Both branches give y - moveTableY. Dragging down 10 px yields velocity
                        // +10, which moves tableMove toward 0 and remains the coasting speed for
                        // runInstruction.
                        moveTableAcc = -(moveTableY - y);
                    } else {
                        moveTableAcc = y - moveTableY;
                    }

                    tableMove += moveTableAcc;
                    moveTableY = y;
                    instructionReleased = false;
                    break;
            }

        }
    }

    public void pointerReleased(int x, int y) {
        // Forwards the release of the key simulated by the pressed component, but only while Keys
        // still reports it down.
        switch (selectedCompId) {
            case COMP_ID_BACK:
                if (Keys.isKeyPressed(Keys.FK_LEFT_CODE)) {
                    mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
                }
                break;
            case COMP_ID_SCROLL_UP:
                if (Keys.isKeyPressed(Keys.KEY_NUM2_CODE)) {
                    mainCanvas.keyReleased(Keys.KEY_NUM2_CODE);
                }
                break;

            case COMP_ID_SCROLL_DOWN:
                if (Keys.isKeyPressed(Keys.KEY_NUM8_CODE)) {
                    mainCanvas.keyReleased(Keys.KEY_NUM8_CODE);
                }
                break;
            default:
                if (Keys.isKeyPressed(Keys.KEY_NUM5_CODE)) {
                    mainCanvas.keyReleased(Keys.KEY_NUM5_CODE);
                }
                break;
        }


        // Clamps the dragged position between the bottom limit and 0, stopping any coasting if it
        // was past either end.
        if (tableMove < -(cFontH - rectDialog.height)) {
            tableMove = -(cFontH - rectDialog.height);
            moveTableAcc = 0;
        }
        if (tableMove > 0) {
            tableMove = 0;
            moveTableAcc = 0;
        }

    }
}
