/*
 * Runs the shop screen. It wraps a Shop, which holds the item data, layout rectangles and drawing,
 * and turns key releases into browsing, buying, and leaving for the game or the menu. Pointer taps
 * become the same key codes and are sent through mainCanvas, so touch and keys end up at the same
 * key handling. beforeShow must run before any input or painting, because it shares the shop's
 * layout rectangles into rectItems. Static flags and lastStep outlive each instance and decide
 * when the beaver hint animates.
 */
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
    /**
     * Indices into rectItems. Each one maps to one Shop component and, for pointer input, to one
     * simulated key.
     */
    private static final int COMP_IDS_BUY_ITEM = 4;
    private static final int COMP_IDS_BUY_ITEM_ICON = 5;
    private static final int COMP_IDS_LEFT = 2;
    private static final int COMP_IDS_MENU = 1;
    private static final int COMP_IDS_PLAY = 0;
    private static final int COMP_IDS_RIGHT = 3;
    /**
     * The only mode handled. No method here assigns mode, so it keeps this default unless it is
     * changed from outside.
     */
    private static final int MODE_SHOP = 0;
    private static final int TOTAL_COMP_IDS = 6;
    /**
     * Static, so they outlive the screen. Each hint (a new step, or enough coins) animates the
     * beaver once, until a failed purchase clears both flags.
     */
    private static boolean beaverShowFirst;
    private static boolean beaverShowHaveMoney;
    int mode;
    long modeDelay;
    Rectangle rectSelector;
    private int selectedCompId;

    /**
     * Holds the same Rectangle objects as shop.rectItems, not copies. Moving an entry here
     * therefore also moves the shop's component.
     */
    Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];
    /**
     * Arrow wiggle state. On every (frameWait + 1)th call of animation(), the selected rectangle
     * moves one step in the direction given by the next frameSet entry.
     */
    public boolean animStart = false;
    public int frameCount = 0;
    public int frameIter = 0;
    public int[] frameSet = new int[]{0, 1, 2, 3};
    public int frameWait = 1;
    MainCanvas mainCanvas;
    private int nextStep;
    /**
     * Step chosen on the previous helped visit. It is static so the next ScreenGameShop can tell
     * whether beaverChooseBonus picked a new one; it starts at 0.
     */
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

    /**
     * With getHelp, picks the suggested step and animates the beaver in one of two cases, each
     * shown only once. The first is a step that differs from lastStep, gated by beaverShowFirst;
     * the second is collected coins above that item's price, gated by beaverShowHaveMoney.
     * Example: lastStep 2, new step 3 and beaverShowFirst false give the first hint; a later visit
     * at step 3 falls through to the coin test.
     */
    public ScreenGameShop(MainCanvas mainCanvas, boolean getHelp) {
        this.mainCanvas = mainCanvas;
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
        // calculatePositions reads shop.rectItems and sprite sizes, so it runs after
        // shop.InitShop().
        calculatePositions();
        MainCanvas.trace("beforeShow() - end");
    }

    @Override
    public void afterHide() {
    }

    @Override
    public void beforeInteruption() {
        // Creates the game record store if it is missing, so save() has a target. The same
        // create-then-save pattern comes before each screen change below.
        if (!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].isExist()) {
            RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
        }
        RMSObjects.rmsConnects[RMSObjects.RMS_GAME].save();
    }

    @Override
    public void afterInteruption() {
        // Restarts the menu sound after an interruption only if sound is on.
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
        }
    }

    /**
     * Maps screen ids onto shop components: the left and right table icons act as play and menu,
     * and both the button and the item icons act as buy.
     */
    private void calculatePositions() {
        this.rectItems[COMP_IDS_PLAY] = this.shop.rectItems[this.shop.COMP_ID_ICON_TABLE_LEFT];
        this.rectItems[COMP_IDS_MENU] = this.shop.rectItems[this.shop.COMP_ID_ICON_TABLE_RIGHT];
        this.rectItems[COMP_IDS_LEFT] = this.shop.rectItems[this.shop.COMP_ID_LEFT];
        this.rectItems[COMP_IDS_RIGHT] = this.shop.rectItems[this.shop.COMP_ID_RIGHT];
        this.rectItems[COMP_IDS_BUY_ITEM] = this.shop.rectItems[this.shop.COMP_ID_BUTTON];
        this.rectItems[COMP_IDS_BUY_ITEM_ICON] = this.shop.rectItems[this.shop.COMP_ID_ICONS];
        this.rectSelector = new Rectangle(0, 0, Resources.resImgs[Resources.IMG_MI_SELECTOR].getWidth(), Resources.resImgs[Resources.IMG_MI_SELECTOR].getHeight());
    }

    /**
     * animationStop re-centres both arrows before the restart, so restarting mid-wiggle never
     * leaves an arrow offset.
     */
    private void calculateSelectorPos() {
        animationStop();
        animationStart();
    }

    public void animationStop() {
        this.animStart = false;
        // Center the left arrow between the list's left edge and the icons, the right arrow between the icons and the list's right edge
        this.rectItems[COMP_IDS_LEFT].x = this.shop.rectItems[this.shop.COMP_ID_MENU_LIST].x + (((this.shop.rectItems[this.shop.COMP_ID_ICONS].x - this.shop.rectItems[this.shop.COMP_ID_MENU_LIST].x) - this.shop.sprItems[this.shop.SPR_ID_LEFT].getWidth()) >> 1);
        // Vertically centred on the icon row, then pushed 5 pixels lower. Example: icons y 100,
        // height 40 and arrow height 20 give 100 + 10 + 5 = 115.
        this.rectItems[COMP_IDS_LEFT].y = this.shop.rectItems[this.shop.COMP_ID_ICONS].y + ((this.shop.rectItems[this.shop.COMP_ID_ICONS].height - this.shop.sprItems[this.shop.SPR_ID_LEFT].getHeight()) >> 1) + 5;
        // Example: icons right edge 150, list right edge 200 and arrow width 20 give 150 + ((50 -
        // 20) >> 1) = 165.
        this.rectItems[COMP_IDS_RIGHT].x = this.shop.rectItems[this.shop.COMP_ID_ICONS].getRight() + (((this.shop.rectItems[this.shop.COMP_ID_MENU_LIST].getRight() - this.shop.rectItems[this.shop.COMP_ID_ICONS].getRight()) - this.shop.sprItems[this.shop.SPR_ID_RIGHT].getWidth()) >> 1);
        this.rectItems[COMP_IDS_RIGHT].y = this.shop.rectItems[this.shop.COMP_ID_ICONS].y + ((this.shop.rectItems[this.shop.COMP_ID_ICONS].height - this.shop.sprItems[this.shop.SPR_ID_RIGHT].getHeight()) >> 1) + 5;
    }

    public void animationStart() {
        this.animStart = true;
        this.frameCount = 0;
        this.frameIter = 0;
    }

    /**
     * With frameWait 1, a step lands on every second call. The four steps move by (-1,-1),
     * (-1,+1), (+1,+1) and (+1,-1), so x runs -1, -2, -1, 0 and y runs -1, 0, +1, 0. The rectangle
     * ends where it began after eight calls.
     */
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
            // Stops after the last frameSet entry, so frameIter never indexes past the array.
            if (this.frameIter == this.frameSet.length) {
                this.animStart = false;
            }
        }
    }

    @Override
    public void update(long modeDelta) {
        switch (this.mode) {
            case MODE_SHOP:
                update_modeShop();
            default:
        }
    }

    /**
     * Both shop checks run on every tick, so the beaver and star animations both advance. The
     * arrow wiggle from animation() does not request a repaint by itself.
     */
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
            case MODE_SHOP:
                keyReleased_modeShop(keyCode);
                break;
        }
        MainCanvas.trace("keyReleased repaint");
        this.mainCanvas.repaint();
    }

    public static void runRevive() {
    }

    private void keyReleased_modeShop(int keyCode) {
        // Browsing re-prepares the items and wiggles the arrow on the side that was chosen.
        if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
            this.shop.leftData();
            this.shop.prepareItems();
            this.selectedCompId = COMP_IDS_LEFT;
            calculateSelectorPos();
        } else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
            this.shop.rightData();
            this.shop.prepareItems();
            this.selectedCompId = COMP_IDS_RIGHT;
            calculateSelectorPos();
        } else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
            // A successful purchase only hides the beaver, and the screen stays open.
            if (this.shop.buyItem()) {
                Shop.animBobor = false;
            } else {
                // A failed purchase while restricted to buying saves leaves that mode and stores
                // buyCons as the save level. It then hands a new ScreenGame(false) to mainCanvas
                // and calls saveJump.
                if (Shop.onlyBuySaves) {
                    Shop.step = 0;
                    Shop.animBobor = false;
                    Shop.onlyBuySaves = false;
                    MainCanvas.trace("shop save before");
                    Shop.dataItems[Shop.SAVE].level = Shop.buyCons;
                    MainCanvas.trace("shop save after");
                    this.mainCanvas.changeLastActiveScreen(new ScreenGame(this.mainCanvas, false));
                    MainCanvas.trace("shop save then");
                    RMSObjects.game.saveJump();
                    MainCanvas.trace("shop save end");
                } else {
                    this.shop.prepareItems();
                }
                // Any failed purchase clears both hint flags, so the beaver can show again on a
                // later visit.
                beaverShowHaveMoney = false;
                beaverShowFirst = false;
            }
        } else if (Keys.isFKLeftCode(keyCode)) {
            // Continues with ScreenGame(true) when saves are not forced or one is already owned.
            // Otherwise (forced, level 0) it leaves save-only mode and starts ScreenGame(false).
            if (!Shop.onlyBuySaves || Shop.dataItems[Shop.SAVE].level != 0) {
                this.shop.udateGameShopItems();
                if (!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].isExist()) {
                    RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
                }
                RMSObjects.rmsConnects[RMSObjects.RMS_GAME].save();
                this.mainCanvas.changeLastActiveScreen(new ScreenGame(this.mainCanvas, true));
            } else if (Shop.onlyBuySaves) {
                Shop.step = 0;
                Shop.animBobor = false;
                Shop.onlyBuySaves = false;
                this.mainCanvas.changeLastActiveScreen(new ScreenGame(this.mainCanvas, false));
            }
            // Sound is stopped on both paths, after the new screen has been handed over.
            if (MainCanvas.soundManager.IsSoundOn()) {
                MainCanvas.soundManager.Stop();
            }
        } else if (Keys.isFKRightCode(keyCode) && !Shop.onlyBuySaves) {
            if (!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].isExist()) {
                RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
            }
            RMSObjects.rmsConnects[RMSObjects.RMS_GAME].save();
            this.mainCanvas.changeLastActiveScreen(new ScreenMenu(this.mainCanvas));
        }
    }

    @Override
    public void paint(Graphics g) {
        // Clears the whole screen to black first, so the screen is blank rather than stale when
        // missing resources make it skip the shop.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        MainCanvas.trace("paint shop");
        switch (this.mode) {
            case MODE_SHOP:
                paint_modeShop(g, false);
            default:
        }
    }

    /**
     * Returns true when anything the shop draws is missing. It returns false only when every
     * earlier check passes and either Resources.sysFont is set or both GFONT_BIG and GFONT_SMALL
     * are loaded.
     */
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

    /**
     * frontLayer is not read; all drawing is left to shop.paintBack.
     */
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
                    case COMP_IDS_PLAY:
                        this.mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
                        break;
                    case COMP_IDS_MENU:
                        this.mainCanvas.keyPressed(Keys.FK_RIGHT_CODE);
                        break;
                    case COMP_IDS_LEFT:
                        this.mainCanvas.keyPressed(Keys.KEY_NUM4_CODE);
                        break;
                    case COMP_IDS_RIGHT:
                        this.mainCanvas.keyPressed(Keys.KEY_NUM6_CODE);
                        break;
                    case COMP_IDS_BUY_ITEM:
                    case COMP_IDS_BUY_ITEM_ICON:
                        this.mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * In MODE_SHOP every id below TOTAL_COMP_IDS exists; any other mode has no components.
     */
    private boolean existComponentInMode(int compId, int modeId) {
        boolean exists = false;
        switch (modeId) {
            case MODE_SHOP:
                switch (compId) {
                    case COMP_IDS_PLAY:
                    case COMP_IDS_MENU:
                    case COMP_IDS_LEFT:
                    case COMP_IDS_RIGHT:
                    case COMP_IDS_BUY_ITEM:
                    case COMP_IDS_BUY_ITEM_ICON:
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
                case COMP_IDS_PLAY:
                    Keys.keyReleased(Keys.FK_LEFT_CODE);
                    break;
                case COMP_IDS_MENU:
                    Keys.keyReleased(Keys.FK_RIGHT_CODE);
                    break;
                case COMP_IDS_LEFT:
                    Keys.keyReleased(Keys.KEY_NUM4_CODE);
                    break;
                case COMP_IDS_RIGHT:
                    Keys.keyReleased(Keys.KEY_NUM6_CODE);
                    break;
                case COMP_IDS_BUY_ITEM:
                case COMP_IDS_BUY_ITEM_ICON:
                    Keys.keyReleased(Keys.KEY_NUM5_CODE);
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
            case COMP_IDS_PLAY:
                if (Keys.isKeyPressed(Keys.FK_LEFT_CODE)) {
                    this.mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
                }
                break;
            case COMP_IDS_MENU:
                if (Keys.isKeyPressed(Keys.FK_RIGHT_CODE)) {
                    this.mainCanvas.keyReleased(Keys.FK_RIGHT_CODE);
                }
                break;
            case COMP_IDS_LEFT:
                if (Keys.isKeyPressed(Keys.KEY_NUM4_CODE)) {
                    this.mainCanvas.keyReleased(Keys.KEY_NUM4_CODE);
                }
                break;
            case COMP_IDS_RIGHT:
                if (Keys.isKeyPressed(Keys.KEY_NUM6_CODE)) {
                    this.mainCanvas.keyReleased(Keys.KEY_NUM6_CODE);
                }
                break;
            case COMP_IDS_BUY_ITEM:
            case COMP_IDS_BUY_ITEM_ICON:
                if (Keys.isKeyPressed(Keys.KEY_NUM5_CODE)) {
                    this.mainCanvas.keyReleased(Keys.KEY_NUM5_CODE);
                }
                break;
            default:
                break;
        }
    }
}
