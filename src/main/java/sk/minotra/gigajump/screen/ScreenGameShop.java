package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.RMSObjects;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.game.Game;
import sk.minotra.gigajump.game.Shop;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.util.Keys;
import sk.minotra.gigajump.util.Rectangle;

public class ScreenGameShop implements IScreen {
    private static final int COMP_IDS_BUY_ITEM = 4;
    private static final int COMP_IDS_BUY_ITEM_ICON = 5;
    private static final int COMP_IDS_LEFT = 2;
    private static final int COMP_IDS_MENU = 1;
    private static final int COMP_IDS_PLAY = 0;
    private static final int COMP_IDS_RIGHT = 3;
    private static final int MODE_SHOP = 0;
    private static final int TOTAL_COMP_IDS = 6;
    private static boolean beaverShowFirst;
    private static boolean beaverShowHaveMoney;
    int mode;
    long modeDelay;
    Rectangle rectSelector;
    private int selectedCompId;

    Rectangle[] rectItems = new Rectangle[6];
    public boolean animStart = false;
    public int frameCount = 0;
    public int frameIter = 0;
    public int[] frameSet = new int[]{0, 1, 2, 3};
    public int frameWait = 1;
    MainCanvas mainCanvas;
    private int nextStep;
    private static int lastStep;

    public Shop shop;

    static {
        beaverShowFirst = false;
        beaverShowHaveMoney = false;
    }

    public static boolean getBeaverShowFirst() {
        return beaverShowFirst;
    }

    public static boolean getBeaverShowHaveMoney() {
        return beaverShowHaveMoney;
    }

    public static void setBeaverShowFirst(boolean data) {
        beaverShowFirst = data;
    }

    public static void setBeaverShowHaveMoney(boolean data) {
        beaverShowHaveMoney = data;
    }

    public ScreenGameShop(MainCanvas mainCanvas2, boolean getHelp) {
        this.mainCanvas = mainCanvas2;
        this.shop = new Shop();
        if (getHelp) {
            this.nextStep = this.shop.beaverChooseBonus();
            Shop.step = this.nextStep;
            if (lastStep != this.nextStep && !beaverShowFirst) {
                beaverShowFirst = true;
                Shop.animBobor = true;
            } else if (Shop.dataItems[Shop.step].price < Game.collectCoin && !beaverShowHaveMoney) {
                beaverShowHaveMoney = true;
                Shop.animBobor = true;
            }
            lastStep = Shop.step;
        }
    }

    @Override
    public void beforeShow() {
        ScreenMenu.calculateBack(0);
        this.shop.InitShop();
        calculatePositions();
        MainCanvas.trace("beforeShow() - end");
    }

    @Override
    public void afterHide() {
    }

    @Override
    public void beforeInteruption() {
        if (!RMSObjects.rmsConnects[0].isExist()) {
            RMSObjects.rmsConnects[0].create();
        }
        RMSObjects.rmsConnects[0].save();
    }

    @Override
    public void afterInteruption() {
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
        }
    }

    private void calculatePositions() {
        this.rectItems[COMP_IDS_PLAY] = this.shop.rectItems[3];
        this.rectItems[COMP_IDS_MENU] = this.shop.rectItems[4];
        this.rectItems[COMP_IDS_LEFT] = this.shop.rectItems[1];
        this.rectItems[COMP_IDS_RIGHT] = this.shop.rectItems[2];
        this.rectItems[COMP_IDS_BUY_ITEM] = this.shop.rectItems[16];
        this.rectItems[COMP_IDS_BUY_ITEM_ICON] = this.shop.rectItems[6];
        this.rectSelector = new Rectangle(0, 0, Resources.resImgs[Resources.IMG_MI_SELECTOR].getWidth(), Resources.resImgs[Resources.IMG_MI_SELECTOR].getHeight());
    }

    private void calculateSelectorPos() {
        animationStop();
        animationStart();
    }

    public void animationStop() {
        this.animStart = false;
        // Center the left arrow between areas 10 and 6, the right arrow between 6 and the right edge of 10
        this.rectItems[2].x = this.shop.rectItems[10].x + (((this.shop.rectItems[6].x - this.shop.rectItems[10].x) - this.shop.sprItems[1].getWidth()) >> 1);
        this.rectItems[2].y = this.shop.rectItems[6].y + ((this.shop.rectItems[6].height - this.shop.sprItems[1].getHeight()) >> 1) + 5;
        this.rectItems[3].x = this.shop.rectItems[6].getRight() + (((this.shop.rectItems[10].getRight() - this.shop.rectItems[6].getRight()) - this.shop.sprItems[2].getWidth()) >> 1);
        this.rectItems[3].y = this.shop.rectItems[6].y + ((this.shop.rectItems[6].height - this.shop.sprItems[2].getHeight()) >> 1) + 5;
    }

    public void animationStart() {
        this.animStart = true;
        this.frameCount = 0;
        this.frameIter = 0;
    }

    public void animation() {
        if (this.animStart) {
            if (this.frameCount < this.frameWait) {
                this.frameCount += 1;
            } else {
                switch (this.frameSet[this.frameIter]) {
                    case 0:
                        this.rectItems[this.selectedCompId].x -= 1;
                        this.rectItems[this.selectedCompId].y -= 1;
                        break;
                    case 1:
                        this.rectItems[this.selectedCompId].x -= 1;
                        this.rectItems[this.selectedCompId].y += 1;
                        break;
                    case 2:
                        this.rectItems[this.selectedCompId].x += 1;
                        this.rectItems[this.selectedCompId].y += 1;
                        break;
                    case 3:
                        this.rectItems[this.selectedCompId].x += 1;
                        this.rectItems[this.selectedCompId].y -= 1;
                        break;
                }
                this.frameIter += 1;
                this.frameCount = 0;
            }
            if (this.frameIter == this.frameSet.length) {
                this.animStart = false;
            }
        }
    }

    @Override
    public void update(long modeDelta) {
        switch (this.mode) {
            case MODE_SHOP /*0*/:
                update_modeShop();
            default:
        }
    }

    public void update_modeShop() {
        boolean repaintActive = false;
        if (this.shop != null) {
            this.shop.starClip();
            if (this.shop.animationBobor()) {
                MainCanvas.trace("animation bobor repaint");
                repaintActive = true;
            }
            if (this.shop.repaintStart()) {
                MainCanvas.trace("star blink repaint");
                repaintActive = true;
            }
        }
        animation();
        if (repaintActive) {
            this.mainCanvas.repaint();
        }
    }

    @Override
    public void keyPressed(int keyCode) {
    }

    @Override
    public void keyReleased(int keyCode) {
        switch (this.mode) {
            case MODE_SHOP /*0*/:
                keyReleased_modeShop(keyCode);
                break;
        }
        MainCanvas.trace("keyReleased repaint");
        this.mainCanvas.repaint();
    }

    public static void runRevive() {
    }

    private void keyReleased_modeShop(int keyCode) {
        if (Keys.isActionGeneratedByKey(3, keyCode)) {
            this.shop.leftData();
            this.shop.prepareItems();
            this.selectedCompId = 2;
            calculateSelectorPos();
        } else if (Keys.isActionGeneratedByKey(4, keyCode)) {
            this.shop.rightData();
            this.shop.prepareItems();
            this.selectedCompId = 3;
            calculateSelectorPos();
        } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
            if (this.shop.buyItem()) {
                Shop.animBobor = false;
            } else {
                if (Shop.onlyBuySaves) {
                    Shop.step = 0;
                    Shop.animBobor = false;
                    Shop.onlyBuySaves = false;
                    MainCanvas.trace("shop save before");
                    Shop.dataItems[8].level = Shop.buyCons;
                    MainCanvas.trace("shop save after");
                    this.mainCanvas.changeLastActiveScreen(new ScreenGame(this.mainCanvas, false));
                    MainCanvas.trace("shop save then");
                    RMSObjects.game.saveJump();
                    MainCanvas.trace("shop save end");
                } else {
                    this.shop.prepareItems();
                }
                beaverShowHaveMoney = false;
                beaverShowFirst = false;
            }
        } else if (Keys.isFKLeftCode(keyCode)) {
            if (!Shop.onlyBuySaves || Shop.dataItems[8].level != 0) {
                this.shop.udateGameShopItems();
                if (!RMSObjects.rmsConnects[0].isExist()) {
                    RMSObjects.rmsConnects[0].create();
                }
                RMSObjects.rmsConnects[0].save();
                this.mainCanvas.changeLastActiveScreen(new ScreenGame(this.mainCanvas, true));
            } else if (Shop.onlyBuySaves) {
                Shop.step = 0;
                Shop.animBobor = false;
                Shop.onlyBuySaves = false;
                this.mainCanvas.changeLastActiveScreen(new ScreenGame(this.mainCanvas, false));
            }
            if (MainCanvas.soundManager.IsSoundOn()) {
                MainCanvas.soundManager.Stop();
            }
        } else if (Keys.isFKRightCode(keyCode) && !Shop.onlyBuySaves) {
            if (!RMSObjects.rmsConnects[0].isExist()) {
                RMSObjects.rmsConnects[0].create();
            }
            RMSObjects.rmsConnects[0].save();
            this.mainCanvas.changeLastActiveScreen(new ScreenMenu(this.mainCanvas));
        }
    }

    @Override
    public void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        MainCanvas.trace("paint shop");
        switch (this.mode) {
            case MODE_SHOP /*0*/:
                paint_modeShop(g, false);
            default:
        }
    }

    private boolean checkNullPictures() {
        if (Resources.resImgs[Resources.IMG_MI_SELECTOR] == null || Resources.resImgs[Resources.IMG_SHOP_COIN] == null || Resources.resImgs[Resources.IMG_CONSUM_BUY] == null || Resources.resImgs[Resources.IMG_CONSUM_USE] == null) {
            return true;
        }
        if (Resources.resSprs[Resources.SPR_ICONS_SYMBOLS] == null || Resources.resSprs[Resources.SPR_ICONS_TABLE] == null || Resources.resSprs[Resources.SPR_MENU_WOOD] == null || Resources.resSprs[Resources.SPR_MENU_LIST] == null) {
            return true;
        }
        if (Resources.resImgs[Resources.IMG_TABLE_TOP] == null || Resources.resSprs[Resources.SPR_UPDOWN] == null || Resources.resSprs[Resources.SPR_SHOP_ICONS] == null || Resources.resSprs[Resources.SPR_KEYS05] == null) {
            return true;
        }
        if (Resources.resSprs[Resources.SPR_RACK] == null || Resources.resSprs[Resources.SPR_BUTTON_BROWN] == null || Resources.resSprs[Resources.SPR_BOBOR_SHOP_MAIN] == null || Resources.resSprs[Resources.SPR_SHOP_STARS_BROWN] == null) {
            return true;
        }
        if (Resources.resSprs[Resources.SPR_SHOP_STARS_BROWN] == null || Resources.resGFonts[Resources.GFONT_NUMS_SHOP] == null || Resources.resTexts[Resources.TEXT_MAIN] == null || this.shop == null) {
            return true;
        }
        if (Resources.sysFont || (Resources.resGFonts[Resources.GFONT_BIG] != null && Resources.resGFonts[Resources.GFONT_SMALL] != null)) {
            return false;
        }
        return true;
    }

    private void paint_modeShop(Graphics g, boolean frontLayer) {
        if (!checkNullPictures()) {
            this.shop.paintBack(g);
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        for (int i = 0; i < this.rectItems.length; i++) {
            if (existComponentInMode(i, this.mode) && this.rectItems[i].contains(x, y)) {
                this.selectedCompId = i;
                switch (this.selectedCompId) {
                    case COMP_IDS_PLAY /*0*/:
                        this.mainCanvas.keyPressed(-6);
                        break;
                    case COMP_IDS_MENU /*1*/:
                        this.mainCanvas.keyPressed(-7);
                        break;
                    case COMP_IDS_LEFT /*2*/:
                        this.mainCanvas.keyPressed(11);
                        break;
                    case COMP_IDS_RIGHT /*3*/:
                        this.mainCanvas.keyPressed(13);
                        break;
                    case COMP_IDS_BUY_ITEM /*4*/:
                    case COMP_IDS_BUY_ITEM_ICON /*5*/:
                        this.mainCanvas.keyPressed(12);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private boolean existComponentInMode(int compId, int modeId) {
        boolean exists = false;
        switch (modeId) {
            case MODE_SHOP /*0*/:
                switch (compId) {
                    case COMP_IDS_PLAY /*0*/:
                    case COMP_IDS_MENU /*1*/:
                    case COMP_IDS_LEFT /*2*/:
                    case COMP_IDS_RIGHT /*3*/:
                    case COMP_IDS_BUY_ITEM /*4*/:
                    case COMP_IDS_BUY_ITEM_ICON /*5*/:
                        return true;
                    default:
                        return false;
                }
            default:
                return exists;
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (!this.rectItems[this.selectedCompId].contains(x, y)) {
            switch (this.selectedCompId) {
                case COMP_IDS_PLAY /*0*/:
                    Keys.keyReleased(-6);
                    break;
                case COMP_IDS_MENU /*1*/:
                    Keys.keyReleased(-7);
                    break;
                case COMP_IDS_LEFT /*2*/:
                    Keys.keyReleased(11);
                    break;
                case COMP_IDS_RIGHT /*3*/:
                    Keys.keyReleased(13);
                    break;
                case COMP_IDS_BUY_ITEM /*4*/:
                case COMP_IDS_BUY_ITEM_ICON /*5*/:
                    Keys.keyReleased(12);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        System.out.println("selectedCompId: " + this.selectedCompId);
        switch (this.selectedCompId) {
            case COMP_IDS_PLAY /*0*/:
                if (Keys.isKeyPressed(-6)) {
                    this.mainCanvas.keyReleased(-6);
                }
                break;
            case COMP_IDS_MENU /*1*/:
                if (Keys.isKeyPressed(-7)) {
                    this.mainCanvas.keyReleased(-7);
                }
                break;
            case COMP_IDS_LEFT /*2*/:
                if (Keys.isKeyPressed(11)) {
                    this.mainCanvas.keyReleased(11);
                }
                break;
            case COMP_IDS_RIGHT /*3*/:
                if (Keys.isKeyPressed(13)) {
                    this.mainCanvas.keyReleased(13);
                }
                break;
            case COMP_IDS_BUY_ITEM /*4*/:
            case COMP_IDS_BUY_ITEM_ICON /*5*/:
                if (Keys.isKeyPressed(12)) {
                    this.mainCanvas.keyReleased(12);
                }
                break;
            default:
                break;
        }
    }
}
