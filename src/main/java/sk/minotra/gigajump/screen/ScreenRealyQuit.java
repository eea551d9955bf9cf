/*
 * Shows a quit confirmation: a centred question text over the menu background, with a yes button
 * in the bottom-left corner and a no button in the bottom-right. beforeShow wraps the icon sprites
 * and prepares the wrapped text, then calculatePositions lays out the button, symbol and text
 * rectangles that paint later draws from. Releasing the left soft key ends the application, and
 * releasing the right soft key replaces this screen with a new ScreenMenu. Taps are turned into
 * those soft-key codes on the canvas. A drag off the button or a pointer release then decides
 * whether the matching key release is ever forwarded.
 */
package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.GigaJumpMidlet;
import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.text.PreparedText;
import sk.minotra.gigajump.util.Keys;
import sk.minotra.gigajump.util.Rectangle;

public class ScreenRealyQuit implements IScreen {
    private static final int COMP_ID_NO = 1;
    private static final int COMP_ID_YES = 0;
    private static final int SPR_ID_SYMBOLS = 0;
    private static final int SPR_ID_TABLE = 1;
    private static final int TOTAL_COMP_IDS = 2;
    private static final int TOTAL_SPR_IDS = 2;
    /**
     * Public and static, so all instances share these two sprites. beforeShow makes new SpriteExt
     * wrappers each time it runs, and an entry stays null when its resource is missing, which
     * calculatePositions and paint check.
     */
    public static SpriteExt[] sprItems = new SpriteExt[TOTAL_SPR_IDS];
    private static PreparedText preparedText = null;
    int mode;
    long modeDelay;
    Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];
    Rectangle rectNo;
    Rectangle rectText = null;
    Rectangle rectYes;
    /**
     * Index into rectItems of the button last hit by pointerPressed. It stays 0, the yes button,
     * until a tap lands on a button.
     */
    private int selectedCompId;
    MainCanvas mainCanvas;

    public ScreenRealyQuit(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }

    @Override
    public void beforeShow() {
        if (Resources.resSprs[Resources.SPR_ICONS_TABLE] != null) {
            sprItems[SPR_ID_TABLE] = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_TABLE]);
        }
        if (Resources.resSprs[Resources.SPR_ICONS_SYMBOLS] != null) {
            sprItems[SPR_ID_SYMBOLS] = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_SYMBOLS]);
        }
        // The system font path draws with the default font in a fixed colour; otherwise the big
        // bitmap font is used.
        if (Resources.sysFont) {
            preparedText = new PreparedText(Font.getDefaultFont());
            preparedText.setFontColor(-2004318072);
        } else {
            preparedText = new PreparedText(Resources.resGFonts[Resources.GFONT_BIG]);
        }
        // The text must be wrapped before calculatePositions runs, because that method reads
        // preparedText.getTextHeight() to centre the text box vertically.
        preparedText.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_REALY_QUIT), ScreenMenu.rectList.width);
        calculatePositions();
    }

    @Override
    public void afterHide() {
        sprItems[SPR_ID_TABLE].finalize();
        sprItems[SPR_ID_SYMBOLS].finalize();
    }

    @Override
    public void beforeInteruption() {
    }

    @Override
    public void afterInteruption() {
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
        }
    }

    private void calculatePositions() {
        ScreenMenu.calculateBack(0);
        if (sprItems[SPR_ID_TABLE] != null) {
            int btnWidth = sprItems[SPR_ID_TABLE].getWidth();
            int btnHeight = sprItems[SPR_ID_TABLE].getHeight();
            // Both buttons sit 5 px in from their side and 5 px below flush with the bottom edge;
            // e.g. HEIGHT 320 and btnHeight 40 give y = 285.
            this.rectItems[COMP_ID_YES] = new Rectangle(5, (MainCanvas.HEIGHT - btnHeight) + 5, btnWidth, btnHeight);
            // Mirrors the yes button: for WIDTH 240 and btnWidth 60, x = 175, so the right edge
            // lands at 235.
            this.rectItems[COMP_ID_NO] = new Rectangle((MainCanvas.WIDTH - btnWidth) - 5, (MainCanvas.HEIGHT - btnHeight) + 5, btnWidth, btnHeight);
        }
        if (sprItems[SPR_ID_SYMBOLS] != null) {
            // Symbol rectangles are offset from the button rectangles, so the table sprite must
            // have been laid out above. The left symbol uses icons_symbol_WoffL and the right one
            // icons_symbol_WoffR.
            this.rectYes = new Rectangle(this.rectItems[COMP_ID_YES].x + ScreenMenu.icons_symbol_WoffL, this.rectItems[COMP_ID_YES].y + ScreenMenu.icons_symbol_Hoff, sprItems[SPR_ID_SYMBOLS].getWidth(), sprItems[SPR_ID_SYMBOLS].getHeight());
            this.rectNo = new Rectangle(this.rectItems[COMP_ID_NO].x + ScreenMenu.icons_symbol_WoffR, this.rectItems[COMP_ID_NO].y + ScreenMenu.icons_symbol_Hoff, sprItems[SPR_ID_SYMBOLS].getWidth(), sprItems[SPR_ID_SYMBOLS].getHeight());
        }
        String str = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_REALY_QUIT);
        if (Resources.sysFont) {
            // Centred on both axes; e.g. WIDTH 240 and a string 100 px wide give x = (240 - 100)
            // >> 1 = 70.
            this.rectText = new Rectangle((MainCanvas.WIDTH - Font.getDefaultFont().stringWidth(str)) >> 1, (MainCanvas.HEIGHT - preparedText.getTextHeight()) >> 1, Font.getDefaultFont().stringWidth(str), preparedText.getTextHeight());
        } else {
            this.rectText = new Rectangle((MainCanvas.WIDTH - Resources.resGFonts[Resources.GFONT_BIG].stringWidth(str)) >> 1, (MainCanvas.HEIGHT - preparedText.getTextHeight()) >> 1, Resources.resGFonts[Resources.GFONT_BIG].stringWidth(str), preparedText.getTextHeight());
        }
    }

    @Override
    public void update(long lastRunLenght) {
    }

    @Override
    public void keyPressed(int keyCode) {
    }

    @Override
    public void keyReleased(int keyCode) {
        // Acting on release rather than press means a tap only takes effect once the pointer path
        // forwards the release. Other keys just repaint.
        if (Keys.isFKRightCode(keyCode)) {
            this.mainCanvas.changeLastActiveScreen(new ScreenMenu(this.mainCanvas));
        } else if (Keys.isFKLeftCode(keyCode)) {
            GigaJumpMidlet.quitApp();
        }
        this.mainCanvas.repaint();
    }

    @Override
    public void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        ScreenMenu.paint_backGround(g, true);
        preparedText.drawText(g, this.rectText, 0, Graphics.TOP | Graphics.LEFT);
        if (sprItems[SPR_ID_TABLE] != null) {
            // The table and symbol sprites use different frame indexes for the no and yes
            // positions.
            sprItems[SPR_ID_TABLE].paint(g, 1, this.rectItems[COMP_ID_NO]);
            sprItems[SPR_ID_TABLE].paint(g, 0, this.rectItems[COMP_ID_YES]);
        }
        if (sprItems[SPR_ID_SYMBOLS] != null) {
            sprItems[SPR_ID_SYMBOLS].paint(g, 8, this.rectNo);
            sprItems[SPR_ID_SYMBOLS].paint(g, 0, this.rectYes);
        }
        ScreenMenu.paintBBKeys(g, this.rectItems[COMP_ID_YES], true, this.rectItems[COMP_ID_NO], true);
    }

    @Override
    public void pointerPressed(int x, int y) {
        // Every rectangle is tested and there is no early exit. A tap on the yes button becomes
        // the left soft-key code, and a tap on the no button the right one, passed to
        // mainCanvas.keyPressed.
        for (int i = 0; i < this.rectItems.length; i++) {
            if (this.rectItems[i].contains(x, y)) {
                this.selectedCompId = i;
                switch (this.selectedCompId) {
                    case COMP_ID_YES:
                        this.mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
                        break;
                    case COMP_ID_NO:
                        this.mainCanvas.keyPressed(Keys.FK_RIGHT_CODE);
                        break;
                    default:
                        this.mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
                        break;
                }
            }
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        // Sliding off the pressed button marks its key released directly in Keys, bypassing the
        // canvas. Because pointerReleased only forwards a release while Keys.isKeyPressed still
        // reports the key, this pairing decides whether lifting the finger triggers quit or back.
        if (!this.rectItems[this.selectedCompId].contains(x, y)) {
            switch (this.selectedCompId) {
                case COMP_ID_YES:
                    Keys.keyReleased(Keys.FK_LEFT_CODE);
                    return;
                case COMP_ID_NO:
                    Keys.keyReleased(Keys.FK_RIGHT_CODE);
                    return;
                default:
                    Keys.keyReleased(Keys.KEY_NUM5_CODE);
                    return;
            }
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        switch (this.selectedCompId) {
            case COMP_ID_YES:
                if (Keys.isKeyPressed(Keys.FK_LEFT_CODE)) {
                    this.mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
                }
                break;
            case COMP_ID_NO:
                if (Keys.isKeyPressed(Keys.FK_RIGHT_CODE)) {
                    this.mainCanvas.keyReleased(Keys.FK_RIGHT_CODE);
                }
                break;
            default:
                if (Keys.isKeyPressed(Keys.KEY_NUM5_CODE)) {
                    this.mainCanvas.keyReleased(Keys.KEY_NUM5_CODE);
                }
                break;
        }
    }
}
