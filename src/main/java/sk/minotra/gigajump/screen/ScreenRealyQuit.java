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
    public static SpriteExt[] sprItems = new SpriteExt[2];
    private static PreparedText preparedText = null;
    int mode;
    long modeDelay;
    Rectangle[] rectItems = new Rectangle[2];
    Rectangle rectNo;
    Rectangle rectText = null;
    Rectangle rectYes;
    private int selectedCompId;
    MainCanvas mainCanvas;

    public ScreenRealyQuit(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }

    @Override
    public void beforeShow() {
        if (Resources.resSprs[Resources.SPR_ICONS_TABLE] != null) {
            sprItems[1] = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_TABLE]);
        }
        if (Resources.resSprs[Resources.SPR_ICONS_SYMBOLS] != null) {
            sprItems[0] = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_SYMBOLS]);
        }
        if (Resources.sysFont) {
            preparedText = new PreparedText(Font.getDefaultFont());
            preparedText.setFontColor(-2004318072);
        } else {
            preparedText = new PreparedText(Resources.resGFonts[Resources.GFONT_BIG]);
        }
        preparedText.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_REALY_QUIT), ScreenMenu.rectList.width);
        calculatePositions();
    }

    @Override
    public void afterHide() {
        sprItems[1].finalize();
        sprItems[0].finalize();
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
        if (sprItems[1] != null) {
            int btnWidth = sprItems[1].getWidth();
            int btnHeight = sprItems[1].getHeight();
            this.rectItems[0] = new Rectangle(5, (MainCanvas.HEIGHT - btnHeight) + 5, btnWidth, btnHeight);
            this.rectItems[1] = new Rectangle((MainCanvas.WIDTH - btnWidth) - 5, (MainCanvas.HEIGHT - btnHeight) + 5, btnWidth, btnHeight);
        }
        if (sprItems[0] != null) {
            this.rectYes = new Rectangle(this.rectItems[0].x + ScreenMenu.icons_symbol_WoffL, this.rectItems[0].y + ScreenMenu.icons_symbol_Hoff, sprItems[0].getWidth(), sprItems[0].getHeight());
            this.rectNo = new Rectangle(this.rectItems[1].x + ScreenMenu.icons_symbol_WoffR, this.rectItems[1].y + ScreenMenu.icons_symbol_Hoff, sprItems[0].getWidth(), sprItems[0].getHeight());
        }
        String str = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_REALY_QUIT);
        if (Resources.sysFont) {
            this.rectText = new Rectangle((MainCanvas.WIDTH - Font.getDefaultFont().stringWidth(str)) >> 1, (MainCanvas.HEIGHT - this.preparedText.getTextHeight()) >> 1, Font.getDefaultFont().stringWidth(str), this.preparedText.getTextHeight());
        } else {
            this.rectText = new Rectangle((MainCanvas.WIDTH - Resources.resGFonts[Resources.GFONT_BIG].stringWidth(str)) >> 1, (MainCanvas.HEIGHT - this.preparedText.getTextHeight()) >> 1, Resources.resGFonts[Resources.GFONT_BIG].stringWidth(str), this.preparedText.getTextHeight());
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
        preparedText.drawText(g, this.rectText, 0, 20);
        if (sprItems[1] != null) {
            sprItems[1].paint(g, 1, this.rectItems[1]);
            sprItems[1].paint(g, 0, this.rectItems[0]);
        }
        if (sprItems[0] != null) {
            sprItems[0].paint(g, 8, this.rectNo);
            sprItems[0].paint(g, 0, this.rectYes);
        }
        ScreenMenu.paintBBKeys(g, this.rectItems[0], true, this.rectItems[1], true);
    }

    @Override
    public void pointerPressed(int x, int y) {
        for (int i = 0; i < this.rectItems.length; i++) {
            if (this.rectItems[i].contains(x, y)) {
                this.selectedCompId = i;
                switch (this.selectedCompId) {
                    case SPR_ID_SYMBOLS /*0*/:
                        this.mainCanvas.keyPressed(-6);
                        break;
                    case SPR_ID_TABLE /*1*/:
                        this.mainCanvas.keyPressed(-7);
                        break;
                    default:
                        this.mainCanvas.keyPressed(12);
                        break;
                }
            }
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (!this.rectItems[this.selectedCompId].contains(x, y)) {
            switch (this.selectedCompId) {
                case SPR_ID_SYMBOLS /*0*/:
                    Keys.keyReleased(-6);
                    return;
                case SPR_ID_TABLE /*1*/:
                    Keys.keyReleased(-7);
                    return;
                default:
                    Keys.keyReleased(12);
                    return;
            }
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        switch (this.selectedCompId) {
            case COMP_ID_YES /*0*/:
                if (Keys.isKeyPressed(-6)) {
                    this.mainCanvas.keyReleased(-6);
                }
                break;
            case COMP_ID_NO /*1*/:
                if (Keys.isKeyPressed(-7)) {
                    this.mainCanvas.keyReleased(-7);
                }
                break;
            default:
                if (Keys.isKeyPressed(12)) {
                    this.mainCanvas.keyReleased(12);
                }
                break;
        }
    }
}
