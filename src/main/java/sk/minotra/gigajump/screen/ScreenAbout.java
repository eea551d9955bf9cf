package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.graphics.GFont;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.util.Keys;
import sk.minotra.gigajump.util.Rectangle;

/**
 * About screen showing the logo, game name and version centred in the menu list area, plus one
 * back button driven by the left soft key.
 */
public class ScreenAbout implements IScreen {
    private static final int COMP_ID_BACK = 0;
    private static final int TOTAL_COMP_IDS = 1;
    private GFont fontBigText;
    String gameName;
    String gameVersion;
    int mode;
    long modeDelay;
    Rectangle rectLogo;
    Rectangle rectName;
    Rectangle rectSelector;
    Rectangle rectSymbolBack;
    Rectangle rectVersion;
    private int selectedCompId;
    SpriteExt sprBackIcon;
    SpriteExt sprBackTable;
    Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];
    MainCanvas mainCanvas;

    public ScreenAbout(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }

    @Override
    public void beforeShow() {
        calculatePositions();
    }

    /**
     * Drops the layout and finalizes both sprites. beforeShow rebuilds them through
     * calculatePositions, so every showing starts from new objects.
     */
    @Override
    public void afterHide() {
        for (int i = 0; i < this.rectItems.length; i++) {
            this.rectItems[i] = null;
        }
        if (this.sprBackTable != null) {
            this.sprBackTable.finalize();
        }
        if (this.sprBackIcon != null) {
            this.sprBackIcon.finalize();
        }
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
        this.gameName = "GIGA JUMP";
        this.gameVersion = "V 1.0.0";
        // Must run first, because ScreenMenu.rectList, which sizes the layout below, comes from
        // it.
        ScreenMenu.calculateBack(0);
        MainCanvas.trace("test 1");
        if (Resources.resSprs[Resources.SPR_ICONS_TABLE] != null) {
            this.sprBackTable = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_TABLE]);
            int spriteW = Resources.resSprs[Resources.SPR_ICONS_TABLE].getWidth();
            int spriteH = Resources.resSprs[Resources.SPR_ICONS_TABLE].getHeight();
            // Placed 5 px right of the left edge and 5 px lower than flush with the bottom, so its
            // bottom edge ends at HEIGHT + 5.
            this.rectItems[COMP_ID_BACK] = new Rectangle(5, MainCanvas.HEIGHT - spriteH + 5, spriteW, spriteH);
        }
        MainCanvas.trace("test 1");
        if (Resources.resSprs[Resources.SPR_ICONS_SYMBOLS] != null) {
            this.sprBackIcon = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_SYMBOLS]);
            // Symbol is positioned inside the back table using the same ScreenMenu offsets the
            // menu uses.
            this.rectSymbolBack = new Rectangle(this.rectItems[COMP_ID_BACK].x + ScreenMenu.icons_symbol_WoffL, this.rectItems[COMP_ID_BACK].y + ScreenMenu.icons_symbol_Hoff, Resources.resSprs[Resources.SPR_ICONS_SYMBOLS].getWidth(), Resources.resSprs[Resources.SPR_ICONS_SYMBOLS].getHeight());
        }
        MainCanvas.trace("test 1");
        int logoW;
        int logoH;
        if (Resources.resImgs[Resources.IMG_INLOGIC_LOGO] != null) {
            logoW = Resources.resImgs[Resources.IMG_INLOGIC_LOGO].getWidth();
            logoH = Resources.resImgs[Resources.IMG_INLOGIC_LOGO].getHeight();
        } else {
            logoH = MainCanvas.HEIGHT >> 1;
            logoW = MainCanvas.WIDTH >> 1;
        }
        MainCanvas.trace("test 1");
        int verticalOffset;
        if (Resources.sysFont) {
            MainCanvas.trace("test 2");
            // Spare list height after the logo and two text lines is split into three equal gaps:
            // above the logo, between the logo and the name, and below the version. For example,
            // height 200, logo 80 and font 20 give (200 - 80 - 40) / 3 = 26.
            verticalOffset = (ScreenMenu.rectList.height - logoH - (Font.getDefaultFont().getHeight() << 1)) / 3;
        } else {
            MainCanvas.trace("test 3");
            this.fontBigText = Resources.resGFonts[Resources.GFONT_BIG];
            verticalOffset = (ScreenMenu.rectList.height - logoH - (this.fontBigText.getHeight() << 1)) / 3;
        }
        // The shift halves the leftover width, which centres the logo horizontally.
        this.rectLogo = new Rectangle((MainCanvas.WIDTH - logoW) >> 1, ScreenMenu.rectList.y + verticalOffset, logoW, logoH);
        MainCanvas.trace("test 1");
        if (Resources.sysFont) {
            this.rectName = new Rectangle((MainCanvas.WIDTH - Font.getDefaultFont().stringWidth(this.gameName)) >> 1, this.rectLogo.getBottom() + verticalOffset, Font.getDefaultFont().stringWidth(this.gameName), Font.getDefaultFont().getHeight());
            // The version line follows the name line directly, with no gap.
            this.rectVersion = new Rectangle((MainCanvas.WIDTH - Font.getDefaultFont().stringWidth(this.gameVersion)) >> 1, this.rectName.getBottom(), Font.getDefaultFont().stringWidth(this.gameVersion), Font.getDefaultFont().getHeight());
            // The bitmap-font layout below is skipped, so fontBigText stays unset in system-font
            // mode.
            return;
        }
        this.rectName = new Rectangle((MainCanvas.WIDTH - this.fontBigText.stringWidth(this.gameName)) >> 1, this.rectLogo.getBottom() + verticalOffset, this.fontBigText.stringWidth(this.gameName), this.fontBigText.getHeight());
        this.rectVersion = new Rectangle((MainCanvas.WIDTH - this.fontBigText.stringWidth(this.gameVersion)) >> 1, this.rectName.getBottom(), this.fontBigText.stringWidth(this.gameVersion), this.fontBigText.getHeight());
    }

    @Override
    public void update(long modeDelta) {
    }

    @Override
    public void keyPressed(int keyCode) {
    }

    @Override
    public void keyReleased(int keyCode) {
        MainCanvas.painting = 1001;
        // Only the left soft key acts, replacing this screen with a new ScreenMenu. Any other key
        // just repaints.
        if (Keys.isFKLeftCode(keyCode)) {
            this.mainCanvas.changeLastActiveScreen(new ScreenMenu(this.mainCanvas));
        }
        MainCanvas.painting = 1002;
        this.mainCanvas.repaint();
    }

    @Override
    public void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        ScreenMenu.paint_backGround(g, true);
        if (Resources.resImgs[Resources.IMG_INLOGIC_LOGO] != null) {
            g.drawImage(Resources.resImgs[Resources.IMG_INLOGIC_LOGO], this.rectLogo.x, this.rectLogo.y, Graphics.TOP | Graphics.LEFT);
        }
        if (Resources.sysFont) {
            g.setFont(Font.getDefaultFont());
            g.setColor(8947848);
            g.drawString(this.gameName, this.rectName.x, this.rectName.y, Graphics.TOP | Graphics.LEFT);
            g.drawString(this.gameVersion, this.rectVersion.x, this.rectVersion.y, Graphics.TOP | Graphics.LEFT);
        } else if (this.fontBigText != null) {
            this.fontBigText.drawString(g, this.gameName, this.rectName);
            this.fontBigText.drawString(g, this.gameVersion, this.rectVersion);
        }
        if (this.sprBackTable != null) {
            this.sprBackTable.paint(g, 0, this.rectItems[COMP_ID_BACK]);
        }
        if (this.sprBackIcon != null) {
            this.sprBackIcon.paint(g, 2, this.rectSymbolBack);
        }
        ScreenMenu.paintBBKeys(g, this.rectItems[COMP_ID_BACK], true, null, false);
    }

    @Override
    public void pointerPressed(int x, int y) {
        // Tapping the back button becomes a left soft key press sent through mainCanvas, so touch
        // and keypad share the same handling.
        for (int i = 0; i < this.rectItems.length; i++) {
            if (this.rectItems[i].contains(x, y)) {
                this.selectedCompId = i;
                switch (this.selectedCompId) {
                    case COMP_ID_BACK:
                        this.mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
                        break;
                    default:
                        this.mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
                        break;
                }
            }
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        // Dragging off the button updates only Keys and does not call mainCanvas.keyReleased, so
        // the screen change in keyReleased does not run here.
        if (!this.rectItems[this.selectedCompId].contains(x, y)) {
            switch (this.selectedCompId) {
                case COMP_ID_BACK:
                    Keys.keyReleased(Keys.FK_LEFT_CODE);
                    return;
                default:
                    Keys.keyReleased(Keys.FK_LEFT_CODE);
                    return;
            }
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        // The release is forwarded only while Keys still reports the left soft key as pressed.
        switch (this.selectedCompId) {
            case COMP_ID_BACK:
                if (Keys.isKeyPressed(Keys.FK_LEFT_CODE)) {
                    this.mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
                    return;
                }
                return;
            default:
                if (Keys.isKeyPressed(Keys.FK_LEFT_CODE)) {
                    this.mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
                    return;
                }
                return;
        }
    }
}
