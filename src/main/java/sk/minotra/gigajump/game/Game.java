/*
 * Drives the scrolling backdrop, the status bar, the start prompts, the score table and the saved
 * progress for one play session, and passes player movement on to an Area held in myArea.
 * restartGame must run reInitPictures before startBackground and initStatusBar, because both read
 * the image arrays, sprites and fonts that reInitPictures loads. Each frame, jump calls shiftBack
 * while the area is moving, and shiftBack either scrolls and recycles five back-layer and five
 * edge-layer slots or, once the last ground has passed, scrolls a cloud stack that gives way to a
 * star sky. The static fields playerHeigh, playerPixelHeight, collectCoin, startJump and startMove
 * are shared with other classes. load and save write coins, maximum height, every shop level and
 * the ten scores in one fixed order.
 */
package sk.minotra.gigajump.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.fx.SoundManager;
import sk.minotra.gigajump.graphics.GFont;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.rms.RMSHandler;
import sk.minotra.gigajump.screen.ScreenGame;
import sk.minotra.gigajump.util.RandomNum;
import sk.minotra.gigajump.util.Rectangle;

/**
 * Implements RMSHandler so that the record store code can call load, save and setDefault with a
 * stream.
 */
public class Game implements RMSHandler {

    /**
     * One height unit, a sixteenth of the screen height; for a 320-pixel screen it is 20.
     * setHeight divides pixel height by it, and paintback multiplies by it.
     */
    public final static int MAIN_OBJ_H = MainCanvas.HEIGHT >> 4;
    int newCloud;
    int cloudsCounter;
    int clouds;
    /**
     * Every FACES_PRINT-th edge rotation places a face slot. Field initializers run before the
     * constructor body, so EDGE_LAY_REPEAT is still 90 when this is set, and the value is 10 plus
     * RandomNum.getRandomUInt(22).
     */
    public final int FACES_PRINT;

    /**
     * These count how many back-layer and edge-layer recycles have happened since the last switch
     * of image set, and are compared against BACK_LAY_REPEAT and EDGE_LAY_REPEAT.
     */
    public int actualBackRotate;
    public int actualEdgeRotate;

    //porovat s LEVEL0,LEVEL1 ...
    public static int playerHeigh = 0;
    /**
     * Set to zero only in initFirstPlay and by load; restartGame does not touch it, and save
     * persists it.
     */
    public static int playerMaxHeigh = 0;

    /**
     * Persisted by save and load. paintStatusBar rebuilds its text only when the value differs
     * from changeCoinString.
     */
    public static int collectCoin = 0; //pocet zbieranych minci

    public static boolean restartGame = false;
    public static boolean saveJumpActive = false;
    /**
     * checkLevel returns the next of these thresholds above playerHeigh.
     */
    public static final int LEVEL0 = 500,
            LEVEL1 = 1000,
            LEVEL2 = 1500,
            LEVEL3 = 2000,
            LEVEL4 = 2500,
            LEVEL5 = 3000,
            LEVEL6 = 3500,
            LEVEL7 = 4000,
            LEVEL8 = 4500,
            LEVEL9 = 50000,
            LEVEL10 = 55000;
    /**
     * The coin, jump, crash, break, bonus and throw groups share boundary numbers: each *_ALL
     * value equals the first value of the next group, for example COIN_ALL and JUMP_EASY are both
     * 15.
     */
    public static final int COIN_MEDIUM = 1,
            COIN_JUMP_EASY = 3,
            COIN_JUMP_MEDIUM = 4,
            COIN_JUMP_HARD = 5,
            COIN_CRASH_EASY = 6,
            COIN_CRASH_MEDIUM = 7,
            COIN_CRASH_HARD = 8,
            COIN_BREAK_EASY = 9,
            COIN_BREAK_MEDIUM = 10,
            COIN_BREAK_HARD = 11,
            COIN_EASY_MOVE = 12,
            COIN_MEDIUM_MOVE = 13,
            COIN_HARD = 2,
            COIN_EASY = 0,
            COIN_HARD_MOVE = 14,
            COIN_ALL = 15,
            DIAMOND_COIN_BONUS = 100,
            COIN_VALUE = 20;
    public static final int JUMP_EASY = 15,
            JUMP_MEDIUM = 16,
            JUMP_HARD = 17,
            JUMP_CRASH_EASY = 18,
            JUMP_CRASH_MEDIUM = 19,
            JUMP_CRASH_HARD = 20,
            JUMP_BREAK_EASY = 21,
            JUMP_BREAK_MEDIUM = 22,
            JUMP_BREAK_HARD = 23,
            JUMP_EASY_MOVE = 24,
            JUMP_MEDIUM_MOVE = 25,
            JUMP_HARD_MOVE = 26,
            JUMP_ALL = 27;
    public static final int CRASH_EASY = 27,
            CRASH_MEDIUM = 28,
            CRASH_HARD = 29,
            CRASH_BREAK_EASY = 30,
            CRASH_BREAK_MEDIUM = 31,
            CRASH_BREAK_HARD = 32,
            CRASH_ALL = 33,
            BREAK_EASY = 33,
            BREAK_MEDIUM = 34,
            BREAK_HARD = 35,
            BREAK_ALL = 36,
            BONUS_EASY = 36,
            BONUS_MEDIUM = 37,
            BONUS_HARD = 38,
            BONUS_ALL = 39,
            THROW_EASY = 39,
            THROW_EASY_MOVE = 40,
            THROW_ALL = 41,
            JUMP_MOVE = 41,
            TEST = 42;
    public static final int BASIC_COIN_AREA = 1000;
    public static final int BASIC_JUMP_AREA = 3000;
    public static boolean startJump = false;
    private static boolean startMove = false;
    public static int playerPixelHeight = 0;
    /**
     * Both values are recomputed in restartGame from image heights. These are the initial values,
     * and FACES_PRINT is computed from the initial value of EDGE_LAY_REPEAT.
     */
    public int BACK_LAY_REPEAT = 60;
    public int EDGE_LAY_REPEAT = 90;
    /**
     * Screen positions computed in initStatusBar. paintStartArrow changes yStartArrow while it
     * draws and restores it afterwards.
     */
    public int xStart,  yStart,  xStartArrow,  yStartArrow,  xStatus,  yStatus, xStatusView,  yStatusView;

    public int yHome;
    public int yEnd;
    public int yCrossBow;

    int shift;
    public int yClouds;
    public static boolean stars = true;
    String height;
    String coin;
    String maxHeigh;
    int xActualHeight,  yHeight,  xMaxHeight,  xCoin,  yCoin,  xVavrin,  yVavrin,  xNumSave,  yNumSave,  xLuck,  yLuck;
    String saveCount;
    /**
     * Ten scores in descending order, where zero marks an empty slot. Its length fixes how many
     * ints load and save read and write.
     */
    public int[] scoreTable = new int[10];
    private boolean printFaces = false;

    /**
     * These are built from the resources present when the object is created, and reInitPictures
     * replaces them with fresh arrays. useImages indexes backStart, backEdges and backEnd;
     * useBackImages indexes backBack, and some code reads useBackImages + 1.
     */
    public Image[] backStart = {
        Resources.resImgs[Resources.IMG_BACK_START_1],
        Resources.resImgs[Resources.IMG_BACK_START_2],
        Resources.resImgs[Resources.IMG_BACK_START_3]
    };
    public Image[] backEdges = {
        Resources.resImgs[Resources.IMG_BACK_EDGE_1],
        Resources.resImgs[Resources.IMG_BACK_EDGE_2]
    };
    public Image[] backBack = {
        Resources.resImgs[Resources.IMG_BACK_BACK_1],
        Resources.resImgs[Resources.IMG_BACK_BACK_2],
        Resources.resImgs[Resources.IMG_BACK_BACK_3]
    };
    public Image[] backEnd = {
        Resources.resImgs[Resources.IMG_BACK_END_1],
        Resources.resImgs[Resources.IMG_BACK_END_2],
        Resources.resImgs[Resources.IMG_BACK_END_3]
    };
    public Sprite sprStatusBar;
    private Sprite sprBurn;
    private Sprite sprStart;
    private Sprite sprStartArrow;

    public GFont fontHeight;
    public GFont fontCoin;
    public GFont fontNumSave;
    public final int BACK_AREA = 5;
    /**
     * These are five vertical slots, index 0 at the bottom and 4 at the top. yEdges and yBack hold
     * the top y of each slot, and bEdges and bBack hold what each slot draws. The rotate methods
     * shift the contents down one index when slot 0 scrolls far enough below the screen.
     */
    public int yEdges[] = new int[BACK_AREA];
    public int bEdges[] = new int[BACK_AREA];
    public int yBack[] = new int[BACK_AREA];
    public int bBack[] = new int[BACK_AREA];
    /**
     * NON, START, EDGE, END and FACE are values for bEdges. BACK_1 and BACK_2 are values for
     * bBack, and bBack also uses the plain value 3 for the slot where one back set ends in ground.
     */
    public final int NON = 0,
            START = 1,
            EDGE = 2,
            END = 3,
            FACE = 4,
            BACK_1 = 0,
            BACK_2 = 1,
            BACK_3 = 2;
    public int useImages = 0;
    public int useBackImages = 0;
    /**
     * startEnd is only read here. When it is true, START slots draw the start image of the
     * previous set, useImages − 1.
     */
    public boolean start = true;
    public boolean startEnd = false;
    /**
     * stopBackImageRotate switches paintback and shiftBack from the layered backdrop to clouds.
     * lastImage stops any further back rotation once the final back set has been marked.
     */
    public boolean stopBackImageRotate;
    public boolean lastImage;

    public int[] animBurnFrame = {
        0, 1, 2
    };
    public Animation animBurn = new Animation(animBurnFrame, 0);
    public PaintArea animBurnPaint = new PaintArea();

    public SpriteExt sprTild;
    /**
     * The frame order rises from 0 to 4 and falls back, so a looping animation plays back and
     * forth without a jump.
     */
    public int[] animTildFrame = {
        0, 1, 2, 3, 4, 3, 2, 1
    };
    public Animation animTild = new Animation(animTildFrame, 0);
    public PaintArea animTildPaint = new PaintArea();

    public int[] animStartFrame = {
        0, 1
    };
    public Animation animStart = new Animation(animStartFrame, 10);
    public PaintArea animStartPaint = new PaintArea();
    public int[] animStartArrowFrame = {
        0, 1, 2, 3, 4
    };
    public Animation animStartArrow = new Animation(animStartArrowFrame, 3);
    public PaintArea animStartArrowPaint = new PaintArea();

    /**
     * The star screen that follows the clouds uses these. printClouds fills xStars and yStars with
     * random pixel positions, startBeaverStars centres beaverStarsObj.recArea, and printClouds
     * then moves it with the scroll.
     */
    PaintArea beaverStarsObj = new PaintArea();
    Animation beaverStars;
    long showBeaverTime;
    long timerShowBeaverStart;
    int[] xStars;
    int[] yStars;

    SpriteExt beaverStarsSprite;
    private Area myArea;

    /**
     * Only the star animation, the face interval and the Area are set up here. The images and
     * fonts arrive through reInitPictures, which runs from restartGame.
     */
    public Game() {
        beaverStars = new Animation(new int[]{
            0, 1, 2,
        }, 2);
        showBeaverTime = 3000;
        this.FACES_PRINT = RandomNum.getRandomUInt(EDGE_LAY_REPEAT >> 2) + 10;
        //myArea initialization
        this.myArea = new Area();
    }

    /**
     * Resets both movement flags, so jump does nothing until setStartJump is called again.
     */
    public void restartGame() {
        MainCanvas.trace("restartGame()");
        startJump = false;
        startMove = false;
        paintStars = false;
        // Must come before startBackground and initStatusBar, which read the arrays and fonts that
        // this reloads.
        reInitPictures();
        myArea.restart();
        this.startBackground();
        this.initStatusBar();
        // Resets the current height but keeps playerMaxHeigh, so the best height survives a
        // restart.
        playerHeigh = 0;
        playerPixelHeight = 0;
        // Sets how many back-layer recycles happen before the ground of the next set is placed.
        // For example, with MAIN_OBJ_H 20 and a 200-pixel back image the value is 20 × 1500 / 200
        // = 150. The fallback is 10 when the image is missing.
        if(Resources.resImgs[Resources.IMG_BACK_BACK_1] != null){
        	BACK_LAY_REPEAT = (MAIN_OBJ_H * 1500) / Resources.resImgs[Resources.IMG_BACK_BACK_1].getHeight();
        } else{
        	BACK_LAY_REPEAT = 10;
        }
        if(Resources.resImgs[Resources.IMG_BACK_EDGE_1] != null){
        	EDGE_LAY_REPEAT = (MAIN_OBJ_H * 1500) / Resources.resImgs[Resources.IMG_BACK_EDGE_1].getHeight();
        } else{
        	EDGE_LAY_REPEAT = 10;
        }
    }

    /**
     * Nulls every image slot and drawable reference and finalizes the Area. reInitPictures builds
     * new arrays, so the object can be filled again afterwards.
     */
    public void finalize() {
    	myArea.finalize();
        int i;
        for (i = 0; i < backStart.length; i++) {
        	backStart[i] = null;
        }
        for (i = 0; i < backEdges.length; i++) {
        	backEdges[i] = null;
        }
        for (i = 0; i < backBack.length; i++) {
        	backBack[i] = null;
        }
        for (i = 0; i < backEnd.length; i++) {
        	backEnd[i] = null;
        }
        sprStatusBar = null;
        sprBurn = null;
        sprStart = null;
        sprStartArrow = null;
        fontHeight = null;
        fontCoin = null;
        fontNumSave = null;
    }

    /**
     * Fetches every image, sprite and font again from Resources and then reloads the Area's
     * pictures. The arrays are recreated rather than refilled, so arrays that finalize has emptied
     * are replaced.
     */
    public void reInitPictures() {
        MainCanvas.trace("Game reInitPictures()");
        backStart = new Image[]{
            Resources.resImgs[Resources.IMG_BACK_START_1],
            Resources.resImgs[Resources.IMG_BACK_START_2],
            Resources.resImgs[Resources.IMG_BACK_START_3]
        };
        backEdges = new Image[]{
            Resources.resImgs[Resources.IMG_BACK_EDGE_1],
            Resources.resImgs[Resources.IMG_BACK_EDGE_2]
        };
        backBack = new Image[]{
            Resources.resImgs[Resources.IMG_BACK_BACK_1],
            Resources.resImgs[Resources.IMG_BACK_BACK_2],
            Resources.resImgs[Resources.IMG_BACK_BACK_3]
        };
        backEnd = new Image[]{
            Resources.resImgs[Resources.IMG_BACK_END_1],
            Resources.resImgs[Resources.IMG_BACK_END_2],
            Resources.resImgs[Resources.IMG_BACK_END_3]
        };
        sprStatusBar = Resources.resSprs[Resources.SPR_STATUS_BNS_BAR];
        sprBurn = Resources.resSprs[Resources.SPR_STATUS_BAR_BURN];
        sprStart = Resources.resSprs[Resources.SPR_PRESS5];
        sprStartArrow = Resources.resSprs[Resources.SPR_START_ARROW];
        fontHeight = Resources.resGFonts[Resources.GFONT_NUMS];
        fontCoin = Resources.resGFonts[Resources.GFONT_NUMS_COINS];
        fontNumSave = Resources.resGFonts[Resources.GFONT_NUMS_SAVE];
        // beaverStarsSprite stays null when the resource is missing. startClouds and the star
        // painting check for null before using it.
        if(Resources.resSprs[Resources.SPR_BEAVER_STARS] != null){
        beaverStarsSprite = new SpriteExt(Resources.resSprs[Resources.SPR_BEAVER_STARS]);
        } else{
        	beaverStarsSprite = null;
        }
        sprTild = new SpriteExt(Resources.resSprs[Resources.SPR_TILD]);
        //reinit area
        myArea.reInitPictures();
    }

    /**
     * Below LEVEL0 it returns LEVEL0. Otherwise it returns the first threshold strictly above the
     * height, and anything at or past LEVEL9 gives LEVEL10. For example, 1200 falls in [LEVEL1,
     * LEVEL2) and returns 1500, and 4600 returns LEVEL9.
     */
    public static int checkLevel() {
        return
                (playerHeigh >= LEVEL0) ? ((playerHeigh >= LEVEL0 && playerHeigh < LEVEL1) ? LEVEL1 : (playerHeigh >= LEVEL1 && playerHeigh < LEVEL2) ? LEVEL2 : (playerHeigh >= LEVEL2 && playerHeigh < LEVEL3) ? LEVEL3 : (playerHeigh >= LEVEL3 && playerHeigh < LEVEL4) ? LEVEL4 : (playerHeigh >= LEVEL4 && playerHeigh < LEVEL5) ? LEVEL5 : (playerHeigh >= LEVEL5 && playerHeigh < LEVEL6) ? LEVEL6 : (playerHeigh >= LEVEL6 && playerHeigh < LEVEL7) ? LEVEL7 : (playerHeigh >= LEVEL7 && playerHeigh < LEVEL8) ? LEVEL8 : (playerHeigh >= LEVEL8 && playerHeigh < LEVEL9) ? LEVEL9 : (playerHeigh >= LEVEL9 && playerHeigh < LEVEL10) ? LEVEL10 : LEVEL10) : LEVEL0;
    }

    /**
     * Sets the starting shop levels for a new player, with zero start items, three saves and luck
     * level 4, and clears coins and the maximum height.
     */
    public void initFirstPlay() {
        playerMaxHeigh = 0;
        playerPixelHeight = 0;
        Shop.dataItems[Shop.START].level = 0;
        Shop.dataItems[Shop.SAVE].level = 3;
        Shop.dataItems[Shop.LUCK].level = 4;
        collectCoin = 0;
    }

    /*
     *status bar initialization
     */
    public void initStatusBar() {
        MainCanvas.trace("initStatusBar");
        // The layout is computed only when every listed resource is present. Otherwise the
        // positions keep their earlier values and only a trace is logged.
        if ((Resources.resSprs[Resources.SPR_PRESS5] != null) && (Resources.resImgs[Resources.IMG_STATUS_BAR] != null) && (Resources.resImgs[Resources.IMG_VAVRIN] != null) && (Resources.resImgs[Resources.IMG_LUCK] != null)
                && (Resources.resSprs[Resources.SPR_STATUS_BNS_BAR] != null) && (fontNumSave != null) && (fontHeight != null) && (fontCoin != null) && (Resources.resImgs[Resources.IMG_STATUS_BAR] != null)) {
                this.yHome = MainCanvas.HEIGHT - Resources.resImgs[Resources.IMG_BACKGROUND_HOME].getHeight();
                this.yCrossBow = MainCanvas.HEIGHT - Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW].getHeight();
                // The press-start sprite sits directly on top of the crossbow picture, and the
                // arrows start at the same y.
                this.yStart = yCrossBow - Resources.resSprs[Resources.SPR_PRESS5].getHeight();
                this.yStartArrow = yStart;
                // Subtraction binds tighter than the shift, so this is (WIDTH − width) / 2, which
                // centres the arrow horizontally. xLuck and yNumSave rely on the same precedence.
                this.xStartArrow = MainCanvas.WIDTH - Resources.resSprs[Resources.SPR_START_ARROW].getWidth() >> 1;
                this.xStart = (MainCanvas.WIDTH >> 1) - (Resources.resSprs[Resources.SPR_PRESS5].getWidth() / 4);
                this.xStatus = (MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_STATUS_BAR].getWidth()) >> 1;
                this.yStatus = 0;
                // The status sprite sits in the right part of the bar, vertically centred in the
                // bar's top half. For example, a 40-pixel bar and a 10-pixel sprite give
                // yStatusView = (20 − 10) / 2 = 5.
                this.xStatusView = (MainCanvas.WIDTH >> 1) + (Resources.resImgs[Resources.IMG_STATUS_BAR].getWidth() / 8);
                this.yStatusView = ((Resources.resImgs[Resources.IMG_STATUS_BAR].getHeight() >> 1) - Resources.resSprs[Resources.SPR_STATUS_BNS_BAR].getHeight()) >> 1;
                animBurn.startAnimation(animBurnPaint, 0, true, 0);
                animStart.startAnimation(animStartPaint, 0, true, 0);
                animStartArrow.startAnimation(animStartArrowPaint, 0, true, 0);
                // The tilde help animation only starts on the first start of the game screen, so
                // paintTildHelp otherwise shows a fixed frame.
                if (ScreenGame.firstStart == true) {
                    animTild.startAnimation(animTildPaint, 0, true, 0);
                }
                //texts
                this.xActualHeight = (MainCanvas.WIDTH >> 1) - (Resources.resImgs[Resources.IMG_STATUS_BAR].getWidth() / 5) - 5;
                this.xMaxHeight = (MainCanvas.WIDTH >> 1) + (Resources.resImgs[Resources.IMG_STATUS_BAR].getWidth() / 16);
                this.yHeight = yStatusView + 1;
                this.xCoin = xActualHeight;
                // The coin count goes in the lower half of the bar, one line below the heights,
                // and is right-aligned to the same x as the current height.
                this.yCoin = yHeight + (Resources.resImgs[Resources.IMG_STATUS_BAR].getHeight() >> 1) + 1;
                this.xVavrin = 10;
                this.yVavrin = MainCanvas.HEIGHT - Resources.resImgs[Resources.IMG_VAVRIN].getHeight() - 10;
                // The luck icon is centred horizontally over the laurel image and placed directly
                // above it.
                this.xLuck = xVavrin + (Resources.resImgs[Resources.IMG_VAVRIN].getWidth() - Resources.resImgs[Resources.IMG_LUCK].getWidth() >> 1);
                this.yLuck = yVavrin - Resources.resImgs[Resources.IMG_LUCK].getHeight();
                this.yNumSave = yVavrin + (Resources.resImgs[Resources.IMG_VAVRIN].getHeight() - fontNumSave.getHeight() >> 1);
                // The max-height text is built only here and is not refreshed while painting, so
                // it shows the value it had when the status bar was set up.
                maxHeigh = Integer.toString(playerMaxHeigh);
                height = Integer.toString(playerHeigh);
                coin = Integer.toString(collectCoin);
                // Computes the save-count text and its x position, which depend on fontNumSave,
                // now known to be non-null.
                reInitSaves();
                MainCanvas.trace("initStatusBar out");
        } else {
            MainCanvas.trace("null pointer to status bar screeen");
        }
    }
    /**
     * Must be called whenever the SAVE shop level changes, as saveJump does, because
     * paintStatusBar draws the cached saveCount and xNumSave. With zero saves, a "*" is centred
     * under the laurel, shifted one pixel right.
     */
    public void reInitSaves(){
    	MainCanvas.trace("reInitSaves()");
        this.saveCount = Integer.toString(Shop.dataItems[Shop.SAVE].level);
        if (Shop.dataItems[Shop.SAVE].level > 0) {
            xNumSave = xVavrin + (Resources.resImgs[Resources.IMG_VAVRIN].getWidth() - fontNumSave.stringWidth(saveCount) >> 1);
        } else {
            xNumSave = xVavrin + (Resources.resImgs[Resources.IMG_VAVRIN].getWidth() - fontNumSave.stringWidth("*") >> 1) + 1;
        }
    }

    /**
     * Text is right-aligned by subtracting each string's width from its anchor x. The current
     * height is converted to text every frame, and the coin text only when the count changes.
     */
    public void paintStatusBar(Graphics g) {
        //image
        if (Resources.resImgs[Resources.IMG_STATUS_BAR] != null) {
            g.drawImage(Resources.resImgs[Resources.IMG_STATUS_BAR], xStatus, yStatus, Graphics.TOP | Graphics.LEFT);
        }
        //fonts
        height = Integer.toString(playerHeigh);
        // changeCoinString caches the count that coin was built from, which avoids creating a new
        // string every frame.
        if (this.changeCoinString != collectCoin) {
            coin = Integer.toString(collectCoin);
            this.changeCoinString = collectCoin;
        }
        if (fontHeight != null) {
            fontHeight.drawString(g, height, xActualHeight - fontHeight.stringWidth(height), yHeight, Graphics.TOP | Graphics.LEFT);
            fontHeight.drawString(g, maxHeigh, xMaxHeight - fontHeight.stringWidth(maxHeigh), yHeight, Graphics.TOP | Graphics.LEFT);
        }
        if (fontCoin != null) {
            fontCoin.drawString(g, coin, xCoin - fontCoin.stringWidth(coin), yCoin, Graphics.TOP | Graphics.LEFT);
        }
        // Frame 1 draws the full bar background. During a bonus, frame 0 is drawn over it, clipped
        // to the remaining time.
        if (sprStatusBar != null) {
            sprStatusBar.setFrame(1);
            sprStatusBar.setPosition(xStatusView, yStatusView);
            sprStatusBar.paint(g);
        }

        // Bonus.tmpTime holds the start time of an active bonus, and zero means there is none.
        if (Bonus.tmpTime != 0) {
            long actualValue = System.currentTimeMillis() - Bonus.tmpTime;
            // Fixed-point arithmetic in 1/256 steps turns elapsed milliseconds into used-up
            // pixels. For example, a 10000 ms bonus on a 50-pixel bar gives (10000 << 8) / 50 =
            // 51200 per pixel; 4000 ms elapsed gives (4000 << 8) / 51200 = 20, so 30 pixels stay
            // lit.
            int clipW = (((int) actualValue << 8) / ((myArea.getActiveBonusTime() << 8) / sprStatusBar.getWidth()));
            // The clip shrinks from the right as time passes. It is reset to the full screen
            // afterwards so later drawing is not cut off.
            g.setClip(xStatusView, yStatusView, sprStatusBar.getWidth() - clipW, sprStatusBar.getHeight());
            if (sprStatusBar != null) {
                sprStatusBar.setFrame(0);
                sprStatusBar.setPosition(xStatusView, yStatusView);
                sprStatusBar.paint(g);
            }
            //restore clipes
            g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            //animation of burning
            animBurn.animation();
            // The burning sprite marks the moving right end of the remaining bar.
            if (sprBurn != null) {
                sprBurn.setFrame(animBurnPaint.spriteFrame);
                sprBurn.setPosition(xStatusView + sprStatusBar.getWidth() - clipW, yStatusView);
                sprBurn.paint(g);
            }
        }
        //printAnimation of button start
        animStart.animation();
        //printAnimation of arrow
        animStartArrow.animation();
        if (Resources.resImgs[Resources.IMG_VAVRIN] != null) {
            g.drawImage(Resources.resImgs[Resources.IMG_VAVRIN], xVavrin, yVavrin, Graphics.TOP | Graphics.LEFT);
        }

        // Shows the cached save count, or "*" when no saves are left. The positions come from
        // reInitSaves.
        if (Shop.dataItems[Shop.SAVE].level > 0) {
            if (fontNumSave != null) {
                fontNumSave.drawString(g, saveCount, xNumSave, yNumSave, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            if (fontNumSave != null) {
                fontNumSave.drawString(g, "*", xNumSave, yNumSave, Graphics.TOP | Graphics.LEFT);
            }
        }

        // The luck icon appears only while the LUCK shop level is above zero.
        if (Shop.dataItems[Shop.LUCK].level > 0) {
            if (Resources.resImgs[Resources.IMG_LUCK] != null) {
                g.drawImage(Resources.resImgs[Resources.IMG_LUCK], xLuck, yLuck, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Starts at 0 while initStatusBar builds the coin text from collectCoin, so the text is
     * rebuilt on the first frame only if the count already differs from 0.
     */
    private int changeCoinString = 0;
    private boolean paintStars = false;

    /**
     * Used once the back rotation has stopped. A stack of clouds scrolls past over the sky image,
     * and when the last cloud reaches the bottom the screen turns into black sky with random stars
     * and the beaver animation.
     */
    public void printClouds(Graphics g) {
        int i;

        // While this holds, clouds are still being added. After the counter passes clouds, only
        // the star screen is drawn.
        if (this.cloudsCounter <= clouds) {
            // yClouds grows as the player climbs. Once it passes newCloud, it restarts one cloud
            // height above the top and one more cloud joins the stack.
            if (yClouds > newCloud) {
                yClouds = -Resources.resImgs[Resources.IMG_CLOUDS].getHeight();
                cloudsCounter++;
                // One cloud before the last, the star positions are generated, with up to 50 of
                // them, and the beaver animation and its sound start. This way the star screen is
                // ready when the last cloud arrives.
                if (clouds == (cloudsCounter + 1)) {

                    int count = RandomNum.getRandomUInt(50);
                    xStars = new int[count];
                    yStars = new int[count];
                    for (i = 0; i < count; i++) {
                        xStars[i] = RandomNum.getRandomUInt(MainCanvas.WIDTH);
                        yStars[i] = RandomNum.getRandomUInt(MainCanvas.HEIGHT);
                    }
                    this.beaverStars.startAnimation(beaverStarsObj, 0, true, 0);
                    if (MainCanvas.soundManager.IsSoundOn()) {
                        SoundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_BEAVER_HELP], 0);
                    }
                }
            }
            //print last image stesrs
            if (yClouds + (Resources.resImgs[Resources.IMG_CLOUDS].getHeight() >> 1) >= MainCanvas.HEIGHT && this.cloudsCounter == this.clouds) {
                // This runs when the last cloud's middle reaches the bottom edge. From then on,
                // paintStars keeps the sky image from being drawn again.
                g.setColor(0);
                g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
                g.setColor(~0);
                for (i = 0; i < xStars.length; i++) {
                    g.fillRect(xStars[i], yStars[i], 1, 1);
                }
                if (beaverStarsSprite != null) {
                    beaverStarsSprite.paint(g, beaverStarsObj.spriteFrame, beaverStarsObj.recArea);
                }

                this.paintStars = true;
                MainCanvas.trace("print stars one");
            } else {
                // The sky is the next back set's image, useBackImages + 1, drawn at the top of the
                // screen until the stars take over.
                if (backBack[this.useBackImages + 1] != null && !this.paintStars) {
                    MainCanvas.trace("print sky");
                    g.drawImage(backBack[this.useBackImages + 1], 0, 0, Graphics.TOP | Graphics.LEFT);
                }
                if (this.paintStars == true) {
                    this.timerShowBeaverStart = System.currentTimeMillis();
                }
            }
            // The clouds are drawn as a vertical stack, with cloud i drawn shift pixels above
            // cloud i − 1.
            for (i = 0; i < this.cloudsCounter; i++) {
                if (Resources.resImgs[Resources.IMG_CLOUDS] != null) {
                    g.drawImage(Resources.resImgs[Resources.IMG_CLOUDS], 0, (this.yClouds - (this.shift * i)), Graphics.TOP | Graphics.LEFT);
                }
            }
        } else {
            // This is the final state. The star screen is drawn every frame, and the beaver moves
            // with a quarter of the area shift, the same rate that shiftClouds uses for the
            // clouds.
            g.setColor(0);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            g.setColor(~0);
            for (i = 0; i < xStars.length; i++) {
                g.fillRect(xStars[i], yStars[i], 1, 1);
            }
            this.beaverStarsObj.recArea.y -= (Area.shiftAreaValue >> 2);

            if (beaverStarsSprite != null) {
                beaverStarsSprite.paint(g, beaverStarsObj.spriteFrame, beaverStarsObj.recArea);
            }
            MainCanvas.trace("print stars");
        }
        // Advances the beaver frame even before the stars show, so the looping animation keeps
        // running.
        this.beaverStars.animation();
    }

    /**
     * Back layers are drawn before edges so the edges overlap them. After the switch to clouds,
     * the cloud view replaces both.
     */
    public void paintback(Graphics g) {
        if (stopBackImageRotate == false) {
            int i;
            for (i = 0; i < this.BACK_AREA; i++) {
                printBackrounds(g, i);
            }
            for (i = 0; i < this.BACK_AREA; i++) {
                printEdges(g, i);
            }
        } else {
            printClouds(g);
        }
        // Home and crossbow are drawn only while the height in pixels, playerHeigh × MAIN_OBJ_H,
        // is still under one screen height. shiftBack moves them with the scroll.
        if ((playerHeigh * MAIN_OBJ_H) < MainCanvas.HEIGHT) {
            if (Resources.resImgs[Resources.IMG_BACKGROUND_HOME] != null) {
                g.drawImage(Resources.resImgs[Resources.IMG_BACKGROUND_HOME], (MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_BACKGROUND_HOME].getWidth()) >> 1, yHome, Graphics.TOP | Graphics.LEFT);
            }
            if (Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW] != null) {
                g.drawImage(Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW], (MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW].getWidth()) >> 1, yCrossBow, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Frame selection comes from animStartPaint, which paintStatusBar advances by calling
     * animStart.animation().
     */
    public void paintStart(Graphics g) {
        if (sprStart != null) {
            this.sprStart.setFrame(animStartPaint.spriteFrame);
            this.sprStart.setPosition(xStart, yStart);
            this.sprStart.paint(g);
        }
    }

    /**
     * Draws one arrow for each frame of the arrow animation, stacked upward, with frame 1 on the
     * arrow whose index equals the current animation frame and frame 0 on the others.
     */
    public void paintStartArrow(Graphics g) {
        if (sprStartArrow != null) {
            int i;
            // yStartArrow is used as a running position while the loop draws, so its base value is
            // saved here and written back at the end.
            int tmp = this.yStartArrow;
            for (i = 0; i < animStartArrowFrame.length; i++) {
                if (i == this.animStartArrowPaint.spriteFrame) {
                    sprStartArrow.setFrame(1);
                } else {
                    sprStartArrow.setFrame(0);
                }
                sprStartArrow.setPosition(this.xStartArrow, this.yStartArrow);
                sprStartArrow.paint(g);
                // Each step up is the arrow sprite's height plus 5 pixels.
                this.yStartArrow = tmp - (sprStartArrow.getHeight() + 5) * i;
            }
            this.yStartArrow = tmp;
        }
    }

    /**
     * The clouds need the cloud image, because its height is read here without a null check.
     * printBackrounds calls this when the final ground slot has scrolled two screens down.
     */
    public void startClouds() {
        // This is enough clouds to cover the screen plus two. For example, a 320-pixel screen with
        // 100-pixel clouds gives 3 + 2 = 5.
        this.clouds = MainCanvas.HEIGHT / Resources.resImgs[Resources.IMG_CLOUDS].getHeight() + 2;
        this.cloudsCounter = 0;

        // Clouds overlap vertically. Each one sits two thirds of a cloud height above the previous
        // one, so a 100-pixel cloud gives a shift of 66.
        this.shift = (Resources.resImgs[Resources.IMG_CLOUDS].getHeight() << 1) / 3;


        // The threshold lies past the screen and the whole stack, plus a random extra of up to two
        // screen heights. With the numbers above it is 320 + 330 + 0 to 639.
        this.newCloud = MainCanvas.HEIGHT + (this.clouds * this.shift) + RandomNum.getRandomUInt(MainCanvas.HEIGHT << 1);

        if (beaverStarsSprite != null) {
            startBeaverStars();
        }
    }

    /**
     * The sprite must be non-null, because its size is read directly. startClouds checks for null
     * before calling this.
     */
    public void startBeaverStars() {
        beaverStarsObj.recArea.x = (MainCanvas.WIDTH - beaverStarsSprite.getWidth()) >> 1;
        beaverStarsObj.recArea.y = (MainCanvas.HEIGHT - beaverStarsSprite.getHeight()) >> 1;

        beaverStarsObj.recArea.width = beaverStarsSprite.getWidth();
        beaverStarsObj.recArea.height = beaverStarsSprite.getHeight();
    }

    /**
     * Puts all counters and image indexes back to the first set and stacks the slots up from the
     * bottom of the screen, as the diagram below shows. Slot 0 of the edges sits on the start
     * image's height, and each higher slot is one edge height above it.
     */
    public void startBackground() {
        this.useImages = 0;
        this.stopBackImageRotate = false;
        this.useBackImages = 0;

        this.actualBackRotate = 0;
        this.actualEdgeRotate = 0;

        this.lastImage = false;

        /*
         *canvas heigh  L4   L3  L2 L1 L0
         *			  B4,B3,B2,B1,B0
         */
        if (backStart[this.useImages] != null) {
            // The slots are filled only when the images exist, so with missing images the
            // positions and kinds keep their previous values.
            if (backEdges[0] != null) {
                yEdges[0] = MainCanvas.HEIGHT - backStart[this.useImages].getHeight();
                yEdges[1] = yEdges[0] - backEdges[this.useImages].getHeight();
                yEdges[2] = yEdges[1] - backEdges[this.useImages].getHeight();
                yEdges[3] = yEdges[2] - backEdges[this.useImages].getHeight();
                yEdges[4] = yEdges[3] - backEdges[this.useImages].getHeight();
                if (backBack[0] != null) {
                    yBack[0] = MainCanvas.HEIGHT - backBack[this.useImages].getHeight();
                    yBack[1] = yBack[0] - backBack[this.useImages].getHeight();
                    yBack[2] = yBack[1] - backBack[this.useImages].getHeight();
                    yBack[3] = yBack[2] - backBack[this.useImages].getHeight();
                    yBack[4] = yBack[3] - backBack[this.useImages].getHeight();
                    // The edges begin with the START ground at the bottom and plain edges above
                    // it. Every back slot starts as the current set, BACK_1.
                    for (int i = 0; i < this.BACK_AREA; i++) {
                        this.bEdges[i] = EDGE;
                        this.bBack[i] = BACK_1;
                    }
                    this.bEdges[0] = START;
                }
            }
        }
    }

    /**
     * A slot marked NON matches no case and draws nothing. This leaves the space above a finished
     * edge set empty.
     */
    public void printEdges(Graphics g, int index) {
        switch (this.bEdges[index]) {
            case START:
                if (this.startEnd == false) {
                    if (backStart[this.useImages] != null) {
                        g.drawImage(backStart[this.useImages], (MainCanvas.WIDTH - backStart[this.useImages].getWidth()) >> 1, this.yEdges[index], Graphics.TOP | Graphics.LEFT);
                    }
                } else {
                    // With startEnd set, this reads the previous set's start image, so useImages
                    // must be at least 1.
                    if (backStart[this.useImages - 1] != null) {
                        g.drawImage(backStart[this.useImages - 1], (MainCanvas.WIDTH - backStart[this.useImages - 1].getWidth()) >> 1, this.yEdges[index], Graphics.TOP | Graphics.LEFT);
                    }
                }
                break;
            case EDGE:
                if (backEdges[this.useImages] != null) {
                    g.drawImage(backEdges[this.useImages], (MainCanvas.WIDTH - backEdges[this.useImages].getWidth()) >> 1, this.yEdges[index], Graphics.TOP | Graphics.LEFT);
                }
                break;
            case END:
                // The END image is bottom-aligned within the edge slot by adding the difference
                // between the edge height and the end height.
                if (backEnd[this.useImages] != null && backEdges[this.useImages] != null) {
                    g.drawImage(backEnd[this.useImages],
                            (MainCanvas.WIDTH - backEnd[this.useImages].getWidth()) >> 1,
                            this.yEdges[index] + (backEdges[this.useImages].getHeight() - backEnd[this.useImages].getHeight()),
                            Graphics.TOP | Graphics.LEFT);
                }
                break;
            case FACE:
                if (backEdges[this.useImages] != null) {
                    g.drawImage(backEdges[this.useImages], (MainCanvas.WIDTH - backEdges[this.useImages].getWidth()) >> 1, this.yEdges[index], Graphics.TOP | Graphics.LEFT);
                }
                // The faces overlay is drawn only for the first image set, on top of a normal
                // edge.
                if (Resources.resImgs[Resources.IMG_BACK_FACES] != null && this.useImages == 0) {
                    g.drawImage(Resources.resImgs[Resources.IMG_BACK_FACES], (MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_BACK_FACES].getWidth()) >> 1, this.yEdges[index], Graphics.TOP | Graphics.LEFT);
                }
                break;
        }
    }

    /**
     * Slot 0 drops out and every slot moves down one index. The top slot gets a new position one
     * edge height above slot 3, and its kind is chosen from what it held before.
     */
    public void rotateEdges() {
        MainCanvas.trace("rotateEdges() - in");
        for (int i = 0; i < this.BACK_AREA; i++) {
            if (i == 4) {
                yEdges[i] = this.yEdges[i - 1] - backEdges[this.useImages].getHeight();
            } else {
                yEdges[i] = this.yEdges[i + 1];
                bEdges[i] = this.bEdges[i + 1];
            }
        }
        // The loop never copies into bEdges[4], so it still holds its old kind. After END or NON,
        // the top stays empty, and otherwise it becomes a plain edge. shiftAndRotateBasicBG may
        // then override it with FACE or END.
        if (bEdges[4] == END || bEdges[4] == NON) {
            this.bEdges[4] = NON;
        } else {
            this.bEdges[4] = EDGE;
        }
        MainCanvas.trace("rotateEdges() - out");
    }

    /**
     * BACK_1 draws the current back set and BACK_2 the next one. Case 3 is the slot where one set
     * ends in ground and the next begins, and it also triggers the switch to clouds.
     */
    public void printBackrounds(Graphics g, int index) {
        switch (this.bBack[index]) {
            case BACK_1:
                if (backBack[this.useBackImages] != null) {
                    g.drawImage(backBack[this.useBackImages],
                            (MainCanvas.WIDTH - backBack[this.useBackImages].getWidth()) >> 1,
                            this.yBack[index], Graphics.TOP | Graphics.LEFT);
                }
                break;
            case BACK_2:
                if (backBack[this.useBackImages + 1] != null) {
                    g.drawImage(backBack[this.useBackImages + 1],
                            (MainCanvas.WIDTH - backBack[this.useBackImages + 1].getWidth()) >> 1,
                            this.yBack[index], Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 3:
                // okraj sa stal zemou
                if (this.useBackImages == 1) {
                    // In the second set, while the transition slot is at or above the top, the
                    // next back image is raised by the height difference between the third back
                    // image and the third end image. Once the slot moves below the top, the sky is
                    // pinned at y = 0.
                    if (this.yBack[index] <= 0) {
                        if (backBack[this.useBackImages + 1] != null) {
                            if (Resources.resImgs[Resources.IMG_BACK_BACK_3] != null) {
                                g.drawImage(backBack[this.useBackImages + 1],
                                        (MainCanvas.WIDTH - backBack[this.useBackImages + 1].getWidth()) >> 1,
                                        this.yBack[index] - (Resources.resImgs[Resources.IMG_BACK_BACK_3].getHeight() - Resources.resImgs[Resources.IMG_BACK_END_3].getHeight()),
                                        Graphics.TOP | Graphics.LEFT);
                            }
                        }
                    } else {
                        if (backBack[this.useBackImages + 1] != null) {
                            MainCanvas.trace("print skyes");
                            g.drawImage(backBack[this.useBackImages + 1],
                                    (MainCanvas.WIDTH - backBack[this.useBackImages + 1].getWidth()) >> 1,
                                    0, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                } else {
                    if (backBack[this.useBackImages + 1] != null) {
                        g.drawImage(backBack[this.useBackImages + 1],
                                (MainCanvas.WIDTH - backBack[this.useBackImages + 1].getWidth()) >> 1,
                                this.yBack[index], Graphics.TOP | Graphics.LEFT);
                    }
                }
                //pekne nastavenie zeme
                if (this.useBackImages == 0) {
                    // Over the first transition, the second start image is drawn as ground.
                    if (backStart[this.useBackImages + 1] != null) {
                        g.drawImage(backStart[this.useBackImages + 1],
                                (MainCanvas.WIDTH - backStart[this.useBackImages + 1].getWidth()) >> 1,
                                this.yBack[index],
                                Graphics.TOP | Graphics.LEFT);
                    }
                } else if (this.useBackImages == 1) {
                    if (Resources.resImgs[Resources.IMG_BACK_END_3] != null) {
                        g.drawImage(Resources.resImgs[Resources.IMG_BACK_END_3],
                                (MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_BACK_END_3].getWidth()) >> 1,
                                this.yBack[index],
                                Graphics.TOP | Graphics.LEFT);
                    }
                    // In the last transition, the current back image is also drawn at the slot
                    // with the next lower index.
                    if (backBack[this.useBackImages] != null) {
                        g.drawImage(backBack[this.useBackImages],
                                (MainCanvas.WIDTH - backBack[this.useBackImages].getWidth()) >> 1,
                                this.yBack[index - 1],
                                Graphics.TOP | Graphics.LEFT);
                    }
                    // When this last ground slot has scrolled two screen heights down, the layered
                    // backdrop stops and the cloud sequence begins.
                    if (this.yBack[index] > (MainCanvas.HEIGHT << 1)) {
                        this.stopBackImageRotate = true;
                        startClouds();
                    }
                }
                break;
        }
    }

    /**
     * Like rotateEdges, this shifts all back slots down one index and refills the top. When the
     * top slot held a transition (3), the next slot above it switches to the next image set,
     * BACK_2.
     */
    public void rotateBack() {
        for (int i = 0; i < this.BACK_AREA; i++) {
            if (i == 4) {
                // The new top slot sits above the transition by the height of the transition's
                // ground image: the second start image for set 0, or the third end image for set
                // 1.
                if (this.bBack[i] == 3) {
                    if (this.useBackImages == 0) {
                        yBack[i] = yBack[i - 1] - backStart[this.useBackImages + 1].getHeight();
                    }
                    else if (this.useBackImages == 1) {
                        yBack[i] = yBack[i - 1] - Resources.resImgs[Resources.IMG_BACK_END_3].getHeight();
                    }
                    this.bBack[i] = BACK_2;
                    //otocia sa back layerov
                    if (useImages < 1) {
                        // The first transition also moves the edges to the next image set,
                        // restarts their rotation count and starts a plain edge slot level with
                        // the back slot.
                        useImages++;
                        actualEdgeRotate = 0;
                        this.bEdges[4] = EDGE;
                        this.yEdges[4] = this.yBack[i];
                    }

                } else {
                    // Otherwise the top slot repeats the kind of slot 3 and sits one back image
                    // height above it. This height comes from backBack indexed by useImages.
                    yBack[i] = yBack[i - 1] - backBack[this.useImages].getHeight();
                    this.bBack[i] = this.bBack[i - 1];
                }
            } else {
                yBack[i] = this.yBack[i + 1];
                this.bBack[i] = this.bBack[i + 1];
            }
        }
        // Counting starts at 1, so the condition holds once four of the five slots show the next
        // set. The whole window then switches: useBackImages advances, and every slot reverts to
        // BACK_1, which now draws that same image.
        int checkArea = 1;
        for (int i = 0; i < this.BACK_AREA; i++) {
            if (this.bBack[i] == BACK_2) {
                checkArea++;
            }
        }
        if (checkArea == this.BACK_AREA) {
            if (this.lastImage == false) {
                useBackImages++;
            }
            MainCanvas.trace("useBackImages:" + useBackImages);
            for (int i = 0; i < this.BACK_AREA; i++) {
                this.bBack[i] = BACK_1;
            }
        }
    }

    /**
     * Does nothing unless the Area reports it is moving. Area.shiftAreaValue is the step for this
     * frame.
     */
    public void shiftBack() {
        int value = 0;
        if (Area.getAreaMoving()) {
            value = Area.shiftAreaValue;

            // Home and crossbow scroll only while playerHeigh is below the screen height.
            if (playerHeigh < MainCanvas.HEIGHT) {
                yHome -= value;
                yCrossBow -= value;
            }
            if (stopBackImageRotate == true) {
                shiftClouds(value);
            } else {
                shiftAndRotateBasicBG(value);
            }
        }
    }

    /**
     * Clouds move at a quarter of the area step, which gives a slower, far-away parallax.
     */
    public void shiftClouds(int value) {
        this.yClouds -= (value >> 2);
    }

    /**
     * Edges move by the full step and back layers by half of it for parallax. After moving, at
     * most one back rotation and one edge rotation happen in each call.
     */
    public void shiftAndRotateBasicBG(int value) {
        boolean endOfEdge = false;

        // A step larger than 10 that would lift the bottom edge slot above its resting line,
        // HEIGHT − edge height, is ignored. This freezes both layers for this call.
        if (value > 10) {
            if (this.yEdges[0] - value < MainCanvas.HEIGHT - backEdges[this.useImages].getHeight()) {
                endOfEdge = true;
            }
        }
        for (int i = 0; i < this.BACK_AREA; i++) {
            if (endOfEdge == false) {
                yBack[i] -= value >> 1;
                this.yEdges[i] -= value;
            }
        }
        // Back slots are recycled once slot 0 is two screens below the top. After BACK_LAY_REPEAT
        // recycles, the top slot becomes the transition (3). In the second set, lastImage then
        // stops all further back rotation.
        if (this.yBack[0] > (MainCanvas.HEIGHT << 1) && this.lastImage == false) {
            if (actualBackRotate < BACK_LAY_REPEAT) {
                rotateBack();
                actualBackRotate++;
            } else {
                this.bBack[4] = 3;
                actualBackRotate = 0;
                if (this.useBackImages == 1) {
                    this.lastImage = true;
                }
            }
        }
        if (backEdges[this.useImages] != null) {
            // After EDGE_LAY_REPEAT recycles, the top edge slot is marked END. Before that, every
            // FACES_PRINT-th recycle (for example 17, 34, and so on for a value of 17) places a
            // face.
            if (this.yEdges[0] > (MainCanvas.HEIGHT << 1)) {
                if (actualEdgeRotate < EDGE_LAY_REPEAT) {
                    rotateEdges();
                    actualEdgeRotate++;
                    if (actualEdgeRotate % FACES_PRINT == 0) {
                        this.bEdges[4] = FACE;
                    }
                } else {
                    this.bEdges[4] = END;
                }
            }
        }
    }

    /**
     * Static, so it is called with the per-frame vertical delta. An upward move has a negative i
     * and raises the pixel height. For example, with MAIN_OBJ_H 20 a pixel height of 450 gives a
     * height of 22 units.
     */
    public static void setHeight(int i) {
        if (Area.getAreaMoving()) {
            playerPixelHeight += -i;
        }
        // Height units update only once the pixel height exceeds the height of the Coins.spr
        // sprite.
        if (playerPixelHeight > Coins.spr.getHeight()) {
            playerHeigh = playerPixelHeight / MAIN_OBJ_H;
        }
    }

    public void paintArea(final Graphics g) {
        myArea.paintValues(g);
    }

    public PaintArea[] getBack() {
        return myArea.getBack();
    }

    public void paintStartArea(Graphics g) {
        myArea.paintStartArea(g);
    }

    public Bonus getBonus() {
        return myArea.getBonus();
    }

    public Player getPlayer() {
        return myArea.getPlayer();
    }

    public void paintPlayer(Graphics g) {
        myArea.paintPlayer(g);
    }

    /**
     * These methods pass their calls on to the Area. saveJump also refreshes the save-count text,
     * because the SAVE level can change.
     */
    public boolean showSave() {
        return myArea.showSave();
    }

    public void saveJump() {
        myArea.saveJump();
        reInitSaves();
    }

    public void stopFallDownAnimation() {
        myArea.stopFallDown();
    }

    /**
     * setStartJump and then setStartMove move jump from its launch phase into its moving phase.
     * restartGame clears both flags.
     */
    public static void setStartMove() {
        startMove = true;
    }

    public static void setStartJump() {
        startJump = true;
    }

    public static boolean getStartJump() {
        return startJump;
    }

    /**
     * Nothing happens until startJump is set. Before startMove is set, each call goes to
     * myArea.startJump, and afterwards to myArea.move, followed by the backdrop scroll.
     */
    public void jump() {
        if (startJump == true) {
            if (startMove == true) {
                myArea.move();
                shiftBack();
            } else {
                myArea.startJump();
            }
        }
    }

    public void moveLeft() {
        if (startMove == true) {
            myArea.playerMoveLeft();
        }
    }

    public void moveLeftAcc(float iAcc) {
        if (startMove == true) {
            myArea.playerMoveLeftAcc(iAcc);
        }
    }

    /**
     * Vertical steering is gated by the Area's moveJump flag, not by startMove.
     */
    public void moveUp() {
        if (myArea.moveJump == true) {
            MainCanvas.trace("move up");
            myArea.moveUp();
        }
    }

    public void moveDown() {
        if (myArea.moveJump == true) {
            MainCanvas.trace("move down");
            myArea.moveDown();
        }
    }

    public void moveRight() {
        if (startMove == true) {
            myArea.playerMoveRight();
        }
    }

    public void moveRightAcc(float iAcc) {
        if (startMove == true) {
            myArea.playerMoveRightAcc(iAcc);
        }
    }

    public void moveFinish() {
        if (startMove == true) {
            myArea.playerMoveFinish();
        }
    }

    /**
     * The number of start items the player owns is stored as the START shop level.
     */
    public static int getStartConsum() {
        return Shop.dataItems[Shop.START].level;
    }

    public boolean isGameCompleted() {
        return myArea.isGameCompleted();
    }

    public void printScore() {
        for (int i = 0; i < scoreTable.length; i++) {
        }
    }

    /*we calculate actual shifting array value
     */
    public void shiftTableValues(int startPostion) {
        // Moves the entries from startPostion to the second-last index down by one, working from
        // the bottom up so that no entry is overwritten before it is copied. The last entry falls
        // off. Zero entries count as empty and are not copied.
        for (int i = (scoreTable.length - 2); i >= startPostion; i--) {
            if (scoreTable[i] > 0) {
                scoreTable[i + 1] = scoreTable[i];
            }
        }
    }

    /*we can insert actual score
     */
    public void insertScore(int score) {
        // Inserts at the first slot whose score is less than or equal to the new one, so an equal
        // score goes ahead of the existing one. For example, [50, 30, 0, …] with 40 becomes [50,
        // 40, 30, 0, …]. A score below all ten entries is dropped.
        for (int j = 0; j < scoreTable.length; j++) {
            if (score >= scoreTable[j]) {//insert actual score into table
                shiftTableValues(j); //shift values in table
                scoreTable[j] = score;
                printScore();
                break;
            }
        }
    }

    /**
     * The frame comes from animTildPaint, which only plays when initStatusBar started the
     * animation on a first start.
     */
    public void paintTildHelp(Graphics g, Rectangle where) {
        if (sprTild != null) {
            sprTild.paint(g, this.animTildPaint.spriteFrame, where);
        }
    }

    /**
     * Reads in the same order save writes: coins, maximum height, one level per shop item, then
     * the ten scores. Any change to one method must be matched in the other.
     */
    public void load(DataInputStream dis, String rmsName) throws IOException {
    	MainCanvas.trace("load file start");
    	collectCoin = dis.readInt();
    	playerMaxHeigh = dis.readInt();
    	if(Shop.dataItems == null){
    		MainCanvas.trace("null data item");
    	}
    	  for (int i=0;i<Shop.dataItems.length;i++){

    		  // A missing shop item ends loading early, leaving the rest of the stream unread and
    		  // the score table unchanged.
    		  if(Shop.dataItems[i] == null){
    			  MainCanvas.trace("null data items");
    			  return;
    		  }
              Shop.dataItems[i].level = dis.readInt();
              
              // For the first ALL_NONCONSUM items, a level of 0, 1 or 2 also sets the price from
              // BONUS_VALUES at that index. Higher levels keep their current price.
              if(i < Shop.ALL_NONCONSUM){
              if(Shop.dataItems[i].level <= 2){
            	  Shop.dataItems[i].price = Shop.BONUS_VALUES[Shop.dataItems[i].level];
              }
              }
          }
          for (int i=0;i<scoreTable.length;i++) {
              scoreTable[i] = dis.readInt();
          }
    	MainCanvas.trace("load file end");
    }

    /**
     * Writes one int for every shop item and every score slot, so the record length depends on
     * Shop.dataItems.length and scoreTable.length.
     */
    public void save(DataOutputStream dos, String rmsName) throws IOException {
    	dos.writeInt(collectCoin);
        dos.writeInt(playerMaxHeigh);
        for(int i = 0; i < Shop.dataItems.length; i++){
            dos.writeInt(Shop.dataItems[i].level);
    }
        for (int i=0;i<scoreTable.length;i++) {
            dos.writeInt(scoreTable[i]);
        }
        MainCanvas.trace("save data end");
    }

    /**
     * Writes nothing, so a default record has no data for load to read.
     */
    public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
    }
}
