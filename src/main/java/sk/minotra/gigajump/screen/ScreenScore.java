/*
 * Shows the top-score table: a centred title, a scrollable block of the non-zero scores, a back
 * button in the bottom-left corner and two scroll arrows at the bottom centre. beforeShow resets
 * the scroll offset, and calculatePositions wraps the sprites, lays out the rectangles and fills
 * the shared static preparedText with prepareScoreList's output. update calls textActions with
 * KEY_NULL every frame, so held up or down actions keep scrolling and the arrow highlight flags
 * clear once neither is held. keyReleased calls textActions with the real key, where the left soft
 * key returns to a new ScreenMenu. Taps on the back and arrow buttons are sent to the canvas as
 * the left soft key, NUM2 and NUM8.
 */
package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.RMSObjects;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.graphics.GFont;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.text.PreparedText;
import sk.minotra.gigajump.util.Keys;
import sk.minotra.gigajump.util.Rectangle;

public class ScreenScore implements IScreen {
    private static final int COMP_ID_BACK = 0;
    private static final int COMP_ID_SCROLL_DOWN = 2;
    private static final int COMP_ID_SCROLL_UP = 1;
    private static final int TOTAL_COMP_IDS = 3;
    /**
     * Public and static, so its wrapped text is shared with any other user of
     * ScreenScore.preparedText. calculatePositions refills it from the score table.
     */
    public static PreparedText preparedText = null;
    int mode;
    long modeDelay;
    Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];
    Rectangle rectDialog = null;
    private GFont fontBig;
    private GFont fontSmall;
    /**
     * Set while a down action is held, and read only by paint to choose the pressed arrow frame.
     * upKey works the same way for the up arrow.
     */
    private boolean downKey = false;
    Rectangle rectScoreWin = null;
    Rectangle rectSymbolBack;
    Rectangle rectTitle;
    private int selectedCompId;
    SpriteExt sprArrows;
    SpriteExt sprBackIcon;
    SpriteExt sprBackTable;
    /**
     * Pixels scrolled into the score text. textActions keeps it between 0 and the text height
     * minus the dialog height.
     */
    private int textOffsetY;
    String title;
    private boolean upKey = false;
    String winText = "";
    MainCanvas mainCanvas;

    public ScreenScore(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }

    @Override
    public void beforeShow() {
        textOffsetY = 0;
        calculatePositions();
    }

    @Override
    public void afterHide() {
        sprArrows.finalize();
        sprBackTable.finalize();
        sprBackIcon.finalize();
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
        // Any missing sprite resource makes the method return before anything is wrapped or laid
        // out. Sprites, rectangles and the score text then keep their earlier values, which are
        // null on a fresh instance.
        if (Resources.resSprs[Resources.SPR_SCROLL_ARROWS] == null || Resources.resSprs[Resources.SPR_ICONS_SYMBOLS] == null || Resources.resSprs[Resources.SPR_ICONS_TABLE] == null) {
            MainCanvas.trace("calculatePositions() ScreenScore null pointer ");
            return;
        }
        if (!Resources.sysFont) {
            this.fontBig = Resources.resGFonts[Resources.GFONT_BIG];
            this.fontSmall = Resources.resGFonts[Resources.GFONT_SMALL];
        }
        this.sprBackTable = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_TABLE]);
        int btnWidth = Resources.resSprs[Resources.SPR_ICONS_TABLE].getWidth();
        int btnHeight = Resources.resSprs[Resources.SPR_ICONS_TABLE].getHeight();
        // Same placement as the other menu buttons: 5 px from the left and 5 px below flush with
        // the bottom edge.
        this.rectItems[COMP_ID_BACK] = new Rectangle(5, (MainCanvas.HEIGHT - btnHeight) + 5, btnWidth, btnHeight);
        this.sprBackIcon = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_SYMBOLS]);
        int btnsymbW = Resources.resSprs[Resources.SPR_ICONS_SYMBOLS].getWidth();
        int btnsymbH = Resources.resSprs[Resources.SPR_ICONS_SYMBOLS].getHeight();
        this.rectSymbolBack = new Rectangle(this.rectItems[COMP_ID_BACK].x + ScreenMenu.icons_symbol_WoffL, this.rectItems[COMP_ID_BACK].y + ScreenMenu.icons_symbol_Hoff, btnsymbW, btnsymbH);
        if (Resources.resSprs[Resources.SPR_SCROLL_ARROWS] == null) {
            this.rectDialog = new Rectangle(ScreenMenu.rectList.x + ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 1), ScreenMenu.rectList.y + ((ScreenMenu.rectList.height / ScreenMenu.listCountH) >> 1), ScreenMenu.rectList.width - (ScreenMenu.rectList.width / ScreenMenu.listCountW), ScreenMenu.rectList.height - (ScreenMenu.rectList.height / ScreenMenu.listCountH));
        } else {
            this.sprArrows = new SpriteExt(Resources.resSprs[Resources.SPR_SCROLL_ARROWS]);
            int btnW = this.sprArrows.getWidth();
            int btnH = this.sprArrows.getHeight();
            // The two arrows sit symmetrically about the centre with a gap of btnW/4 between them.
            // For example, WIDTH 240 and btnW 32 put the up arrow at x = 120 - 32 - 4 = 84 and the
            // down arrow at 124, both flush with the bottom.
            this.rectItems[COMP_ID_SCROLL_UP] = new Rectangle(((MainCanvas.WIDTH >> 1) - btnW) - (btnW >> 3), MainCanvas.HEIGHT - btnH, btnW, btnH);
            this.rectItems[COMP_ID_SCROLL_DOWN] = new Rectangle((MainCanvas.WIDTH >> 1) + (btnW >> 3), MainCanvas.HEIGHT - btnH, btnW, btnH);
            // The dialog is inset by half a list cell on the left and top and is narrowed by a
            // whole cell, giving equal side margins. Its height stops above the arrows. For
            // example, rectList 200x240 with a 4x6 grid gives cells of 50x40, an x offset of 25, a
            // width of 150 and, with btnH 30, a height of 240 - (20 + 30) = 190.
            this.rectDialog = new Rectangle(ScreenMenu.rectList.x + ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 1), ScreenMenu.rectList.y + ((ScreenMenu.rectList.height / ScreenMenu.listCountH) >> 1), ScreenMenu.rectList.width - (ScreenMenu.rectList.width / ScreenMenu.listCountW), ScreenMenu.rectList.height - (((ScreenMenu.rectList.height / ScreenMenu.listCountH) >> 1) + btnH));
        }
        this.title = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_TOP_SCORE);
        if (Resources.sysFont) {
            // The title is centred horizontally on screen and vertically inside
            // ScreenMenu.rectTableTop.
            this.rectTitle = new Rectangle((MainCanvas.WIDTH - Font.getDefaultFont().stringWidth(this.title)) >> 1, ScreenMenu.rectTableTop.y + ((ScreenMenu.rectTableTop.height - Font.getDefaultFont().getHeight()) >> 1), Font.getDefaultFont().stringWidth(this.title), Font.getDefaultFont().getHeight());
            this.rectScoreWin = new Rectangle(0, ScreenMenu.rectList.y + ((ScreenMenu.rectList.height / ScreenMenu.listCountH) >> 4), 0, Font.getDefaultFont().getHeight());
        } else {
            this.rectTitle = new Rectangle((MainCanvas.WIDTH - this.fontBig.stringWidth(this.title)) >> 1, ScreenMenu.rectTableTop.y + ((ScreenMenu.rectTableTop.height - this.fontBig.getHeight()) >> 1), this.fontBig.stringWidth(this.title), this.fontBig.getHeight());
            this.rectScoreWin = new Rectangle(0, ScreenMenu.rectList.y + ((ScreenMenu.rectList.height / ScreenMenu.listCountH) >> 4), 0, this.fontSmall.getHeight());
        }
        // The score text is wrapped to the dialog width, so rectDialog must be set first. Its
        // total height later bounds scrolling.
        preparedText.prepareText(prepareScoreList(this.rectDialog.width), this.rectDialog.width);
        MainCanvas.trace("test 3");
    }

    public static String prepareScoreList(int width) {
        String scoresText = "";
        int iTitleLines = 0;
        // Counts the non-zero entries anywhere in the table; the loop below then prints that many
        // entries from the start of the table.
        for (int i = 0; i < RMSObjects.game.scoreTable.length; i++) {
            if (RMSObjects.game.scoreTable[i] != 0) {
                iTitleLines++;
            }
        }
        String maxScoreValue = Integer.toString(10000);
        // The widest expected line, "10. 10000", sets the left padding so that lines of that width
        // come out centred in the given width.
        String maxScoreTextLine = "10. " + maxScoreValue;
        String offLeft = "";
        if (Resources.sysFont) {
            int off = (width - Font.getDefaultFont().stringWidth(maxScoreTextLine)) >> 1;
            // Tabs are appended until the padding's rendered width reaches the offset. For
            // example, width 200 and a 80 px sample give off = 60, so tabs are added until they
            // measure at least 60 px.
            while (Font.getDefaultFont().stringWidth(offLeft) < off) {
                offLeft = offLeft + "\t";
            }
        } else {
            int off = (width - Resources.resGFonts[Resources.GFONT_SMALL].stringWidth(maxScoreTextLine)) >> 1;
            while (Resources.resGFonts[Resources.GFONT_SMALL].stringWidth(offLeft) < off) {
                offLeft = offLeft + "\t";
            }
        }
        int i = 0;
        while (i < iTitleLines) {
            String scorePos = Integer.toString(i + 1);
            String scoreValue = Integer.toString(RMSObjects.game.scoreTable[i]);
            // Every line except the last ends in a newline. For example, the scores {500, 300, 0}
            // produce padding + "1. 500\n" + padding + "2. 300".
            String scoreTextLine = scorePos + ". " + scoreValue + (i == iTitleLines - 1 ? "" : "\n");
            scoresText = scoresText + offLeft + scoreTextLine;
            i++;
        }
        return scoresText;
    }

    @Override
    public void update(long lastRunLenght) {
        textActions(Keys.KEY_NULL);
        this.mainCanvas.repaint();
    }

    private void textActions(int keyCode) {
        // Order matters: the left soft key wins over scrolling, and only one of up or down is
        // applied per call. A call with neither action held clears both highlight flags.
        if (Keys.isFKLeftCode(keyCode)) {
            this.mainCanvas.changeLastActiveScreen(new ScreenMenu(this.mainCanvas));
        } else if (Keys.isActionPressed(Keys.ACTION_UP)) {
            this.upKey = true;
            if (Resources.sysFont) {
                // Up steps by half a font height, e.g. 8 px for a 16 px font, and is clamped at 0.
                this.textOffsetY -= Font.getDefaultFont().getHeight() / 2;
            } else {
                this.textOffsetY -= Resources.resGFonts[Resources.GFONT_BIG].getHeight() / 2;
            }
            if (this.textOffsetY < 0) {
                this.textOffsetY = 0;
            }
        } else if (Keys.isActionPressed(Keys.ACTION_DOWN)) {
            this.downKey = true;
            // Scrolling down is allowed only when the text is taller than the dialog. For example,
            // a text height of 300 and a dialog height of 190 give a maximum offset of 110, which
            // the step is clamped to.
            int maxOffsetY = preparedText.getTextHeight() - this.rectDialog.height;
            if (maxOffsetY > 0) {
                if (Resources.sysFont) {
                    this.textOffsetY += Font.getDefaultFont().getHeight() / 2;
                } else {
                    this.textOffsetY += Resources.resGFonts[Resources.GFONT_BIG].getHeight() / 2;
                }
                if (this.textOffsetY > maxOffsetY) {
                    this.textOffsetY = maxOffsetY;
                }
            }
        } else {
            this.upKey = false;
            this.downKey = false;
        }
    }

    @Override
    public void keyPressed(int keyCode) {
    }

    @Override
    public void keyReleased(int keyCode) {
        textActions(keyCode);
        this.mainCanvas.repaint();
    }

    @Override
    public void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        ScreenMenu.paint_backGround(g, false);
        // The text is drawn into rectDialog shifted up by textOffsetY, so a larger offset shows
        // later lines.
        preparedText.drawText(g, this.rectDialog, this.textOffsetY, Graphics.TOP | Graphics.LEFT);
        if (Resources.sysFont) {
            g.setFont(Font.getDefaultFont());
            g.setColor(8947848);
            g.drawString(this.title, this.rectTitle.x, this.rectTitle.y, Graphics.TOP | Graphics.LEFT);
        } else {
            this.fontBig.drawString(g, this.title, this.rectTitle);
        }
        if (this.sprBackTable != null) {
            this.sprBackTable.paint(g, 0, this.rectItems[COMP_ID_BACK]);
        }
        if (this.sprBackIcon != null) {
            this.sprBackIcon.paint(g, 2, this.rectSymbolBack);
        }
        if (this.sprArrows != null) {
            // Frame 1 or 3 is used for the up arrow and frame 0 or 2 for the down arrow, depending
            // on whether the matching action is held.
            if (this.upKey) {
                this.sprArrows.paint(g, 1, this.rectItems[COMP_ID_SCROLL_UP]);
            } else {
                this.sprArrows.paint(g, 3, this.rectItems[COMP_ID_SCROLL_UP]);
            }
            if (this.downKey) {
                this.sprArrows.paint(g, 0, this.rectItems[COMP_ID_SCROLL_DOWN]);
            } else {
                this.sprArrows.paint(g, 2, this.rectItems[COMP_ID_SCROLL_DOWN]);
            }
        }
        // Only the back button's soft-key hint is drawn; the second slot is passed as null and
        // disabled.
        ScreenMenu.paintBBKeys(g, this.rectItems[COMP_ID_BACK], true, null, false);
    }

    @Override
    public void pointerPressed(int x, int y) {
        for (int i = 0; i < this.rectItems.length; i++) {
            if (this.rectItems[i].contains(x, y)) {
                this.selectedCompId = i;
                switch (this.selectedCompId) {
                    case COMP_ID_BACK:
                        this.mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
                        break;
                    case COMP_ID_SCROLL_UP:
                        // The scroll arrows send the NUM2 and NUM8 key codes rather than a soft
                        // key.
                        this.mainCanvas.keyPressed(Keys.KEY_NUM2_CODE);
                        break;
                    case COMP_ID_SCROLL_DOWN:
                        this.mainCanvas.keyPressed(Keys.KEY_NUM8_CODE);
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
        if (!this.rectItems[this.selectedCompId].contains(x, y)) {
            switch (this.selectedCompId) {
                case COMP_ID_BACK:
                    Keys.keyReleased(Keys.FK_LEFT_CODE);
                    return;
                case COMP_ID_SCROLL_UP:
                // Dragging off a scroll arrow releases nothing, so its key stays held until
                // pointerReleased. Dragging off the back button clears its key in Keys, which
                // stops the later release from returning to the menu.
                case COMP_ID_SCROLL_DOWN:
                    return;
                default:
                    Keys.keyReleased(Keys.KEY_NUM5_CODE);
                    return;
            }
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        // A release is forwarded to the canvas only if Keys still reports the selected button's
        // key as pressed.
        switch (this.selectedCompId) {
            case COMP_ID_BACK:
                if (Keys.isKeyPressed(Keys.FK_LEFT_CODE)) {
                    this.mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
                }
                break;
            case COMP_ID_SCROLL_UP:
                if (Keys.isKeyPressed(Keys.KEY_NUM2_CODE)) {
                    this.mainCanvas.keyReleased(Keys.KEY_NUM2_CODE);
                }
                break;
            case COMP_ID_SCROLL_DOWN:
                if (Keys.isKeyPressed(Keys.KEY_NUM8_CODE)) {
                    this.mainCanvas.keyReleased(Keys.KEY_NUM8_CODE);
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
