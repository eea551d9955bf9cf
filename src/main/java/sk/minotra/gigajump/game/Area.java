/*
 * Runs the vertical scrolling play field of a jump game: a fixed pool of PaintArea slots holds
 * coins, jumps, crash and break obstacles, chests and bonuses, and is refilled with randomly
 * chosen patterns from the current level's list of pattern types. move() is the per-frame step. It
 * first tests the player against the slots, and each hit picks a new speed through areaStartMove
 * or start. It then advances mySpeed, scales the step to the screen size, shifts every slot by it
 * and moves the player according to the active bonus. Before play, a launch sequence animates
 * backGround[0], either the plain crossbow or a bought start. Much of the state is static and read
 * by other classes, and restart() must run before move() so the pool, level list and speeds are
 * set.
 */
package sk.minotra.gigajump.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.RMSObjects;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.util.RandomNum;
import sk.minotra.gigajump.util.Rectangle;

public class Area {
	// skript

	public final static int BUY_START_NULL = 0;
	public final static int BUY_START_ONE = 1;
	/**
	 * Index into backSprites of the plain launcher sprite, used when no start was bought.
	 */
	public final static int CROSSBOW_BOWL = 0;
	/**
	 * Size of backGround; the code here only ever uses slot 0, the launcher.
	 */
	private final static int MAX_BACKGROUND_OBJ = 1;
	// areas
	public final static int NULL_VALUE = -999999;
	/**
	 * Capacity of myAreaOut; copyToEndOfArea drops a pattern that would reach this index even
	 * after compacting.
	 */
	private final static int MAX_OBJECT = 200;
	/**
	 * Filled-slot count, set to the end index in copyToEndOfArea and lowered by the number of
	 * removed slots in shiftSpace.
	 */
	private static int actValuesInArea = 0;
	/**
	 * shiftArea appends a new pattern only while at most this many slots are filled, and compacts
	 * otherwise; connectNewArea applies a looser bound of OBJECT_IN_AREA + 33, that is 133.
	 */
	private final static int OBJECT_IN_AREA = 100;
	public static Bonus myBonus;
	public static PaintArea animJumpHelp2;
	public static PaintArea animJumpHelp8;
	public static Speed mySpeed;
	/**
	 * Passed to the Speed constructor, while MAX_SPEED and INC configure mySpeed in restart.
	 */
	private static int RATIO = 2;
	private static int MAX_SPEED = 50;
	private static int INC = 2;
	/**
	 * Negative distance summed by setInitialValues from a simulated climb at SPEED_NORMAL and
	 * scaled to the screen; getJumpHeight reports its absolute value.
	 */
	private static int setJumpHeight = 0;

	// area speed values
	public static int SPEED_NORMAL = -40;
	public static int SPEED_START_NORMAL = -80;
	public static int SPEED_SAVE = -80;
	public static int SPEED_DIAMOND_BONUS = -55;
	/**
	 * These copy SPEED_NORMAL once, when the class is initialised, so later changes to
	 * SPEED_NORMAL do not reach them.
	 */
	public static int SPEED_CRASH = SPEED_NORMAL;
	public static int SPEED_BREAK_FIRST = SPEED_NORMAL;
	public static int SPEED_BREAK_SECOND = SPEED_NORMAL;
	public static int SPEED_JUMP = SPEED_NORMAL;
	public static int SPEED_REVERSE = SPEED_NORMAL;
	// end skript

	private static PaintArea[] myAreaOut = new PaintArea[MAX_OBJECT];

	/**
	 * Slot 0 holds the launcher sprite that is drawn and animated during the start sequence.
	 */
	private static PaintArea[] backGround = new PaintArea[MAX_BACKGROUND_OBJ];
	public static boolean showSave = false;
	public static boolean finishGame = false;
	/**
	 * y of the first element of the pattern being appended; subtracting it rebases the whole
	 * pattern so that its first element sits just above the existing objects.
	 */
	public int realShift;
	/**
	 * While true, the move-jump help arrows are shown and moved; checkJumpArea clears it once the
	 * first move-jump is finished.
	 */
	public static boolean firstMoveJump = true;
	/**
	 * Set during a save jump and during launch; while set, crash obstacles and the fight check are
	 * skipped. move clears it at the first non-negative step.
	 */
	private boolean saveJump;

	private static boolean areaMoving = true;
	/**
	 * Number of slots that fell below the screen in the last shiftObjects pass; cleanArea passes
	 * it to shiftSpace as the number of leading slots to drop.
	 */
	public int outOfSpace = 0;
	/**
	 * Index of the last filled slot after shiftObjects, one less than the filled count, and -1
	 * when the pool is empty.
	 */
	public int allObjectsInArea = 0;
	/**
	 * Scaled step of the last move, kept static so other classes can read it.
	 */
	public static int shiftAreaValue = 0;
	public int areaCounter = 0;
	/**
	 * Rational scale factors: a raw speed step times speedOptimizer divided by speedOptimizerDiv
	 * gives pixels for the current screen height. The Width pair is the same idea, chosen by
	 * screen width.
	 */
	public static int speedOptimizer = 1;
	public static int speedOptimizerDiv = 1;
	public static int speedOptimizerWidth = 1;
	public static int speedOptimizerDivWidth = 1;

	/**
	 * Vertical gap between two appended patterns, a quarter of the screen height: 80 on a
	 * 320-pixel screen.
	 */
	public int OFFSET_BETWEEN_SET = MainCanvas.HEIGHT >> 2;

	private int buyedStart = 0;
	/**
	 * Frame divider for the launch sprite: with crossBowSpeed 1 the counter rises to 1 on one call
	 * and the launcher advances on the next, so it advances every second call.
	 */
	public int crossBowCounter = 0;
	public int crossBowSpeed = 1;
	/**
	 * When true, key movement is ignored; playerStartAnimation clears it at the end of a bought
	 * start.
	 */
	private boolean stopUsingKeys = false;
	/**
	 * Target start distance computed by getStartSpeed, also used to detect the end of a super
	 * start.
	 */
	private int startHeight;

	// move jump
	private boolean startMoveJump = false;
	private boolean startAnimMoveJump = false;
	private int animMoveJumpFrame[] = { 0, 1, 2 };
	private Animation animMoveJump = new Animation(animMoveJumpFrame, 2);
	private Animation animMoveJump8 = new Animation(animMoveJumpFrame, 2);

	/**
	 * Frame sequence played on a jump object when the player lands on it.
	 */
	private int jumpAnimSet[] = { 2, 2, 1, 0 };
	private Animation jump = new Animation(jumpAnimSet, 2);
	private int animStartFrame[] = { 0, 1, 2 };
	private Animation animStart = new Animation(animStartFrame, 2);
	boolean areaFree = true;
	public boolean moveJump = false;
	private static boolean finishSuperBonus = false;
	private Sprite backSprites[] = { Resources.resSprs[Resources.SPR_BACK_CROSSBOW_BOWL],
			Resources.resSprs[Resources.SPR_START_BOWL_POS1],
			Resources.resSprs[Resources.SPR_START_BOWL_POS2],
			Resources.resSprs[Resources.SPR_START_BOWL_POS3]
	};
	/**
	 * jumpAppear and jumpRand are public counters kept for other classes; jumpRand starts as a
	 * random value below JUMP_MAX_APPEAR.
	 */
	public final int JUMP_MAX_APPEAR = 5;
	public int jumpAppear = 0;
	public int jumpRand = RandomNum.getRandomUInt(JUMP_MAX_APPEAR);
	/**
	 * Last level number seen by connectNewArea; a change triggers designLevel so the new level's
	 * pattern types are added.
	 */
	int actLevel = 0;
	boolean design = false;
	/**
	 * setBonus creates a bonus on the call where bonusCounter equals bonusWhen, so one bonus comes
	 * every bonusWhen + 1 appended patterns; setInitialValues lowers the interval to 2 when the
	 * LUCK item is owned.
	 */
	public int bonusWhen = 5;
	public int bonusCounter = 0;
	/**
	 * Coin rotation divider: with delay 3 the coin frame advances on one call in four.
	 */
	public int delay = 3;
	public int delayCount = 0;
	/**
	 * Pixels a steerable move-jump moves per moveUp or moveDown call.
	 */
	private final int MOVE_JUMP_SHIFT = 5;

	public int iHeight = 0;

	/**
	 * Suppresses bonus pickup during launch; cleared once the step reaches -10 or above, or when
	 * the plain launcher is hidden.
	 */
	private boolean noColision = false;
	boolean superStartActive = false;
	/**
	 * SUPER_START_SPEED is forced every frame while a super start is active; a super start is
	 * chosen when the start distance exceeds SUPER_START_MAX_HEIGHT.
	 */
	private final int SUPER_START_SPEED = -150;
	private final int SUPER_START_MAX_HEIGHT = 4000;
	/**
	 * Next index into backSprites for the bought-start sequence; fillStartAreaScreen resets it to
	 * 1.
	 */
	public int useSprite = 1;
	/**
	 * Fall-sound throttle: playEndSound allows the sound, onFail records that it played, and wait
	 * counts calls up to waitoperation before the sound is allowed again.
	 */
	private boolean playEndSound=true;
	private int wait=0;
	private int waitoperation=12;
	private boolean onFail=false;
	private Coins myCoinArea;
	private Jump myJumps;
	private Player myPlayer;
	private Fight myFight;

	public boolean bFinish=false;

	/**
	 * Slot the player can steer with moveUp and moveDown. movingJumpUp and movingJumpDown hold its
	 * net travel in each direction and always change by opposite amounts, and MAX_MOVE_JUMP bounds
	 * both.
	 */
	private PaintArea movingJump;
	private int moveJumpColision = 0;
	public int movingJumpUp = 0;
	public int movingJumpDown = 0;
	public int MAX_MOVE_JUMP = MainCanvas.HEIGHT / 3;
	
	/**
	 * Pattern type ids that setLevelValues picks from at random. designLevel appends without
	 * removing duplicates, so a repeated id is picked more often.
	 */
	int level[] = new int[0];

	/**
	 * Order matters: the speed ratios are set first, the pattern sources are built before restart
	 * can use them, and every slot is allocated so the scans never meet a null entry.
	 */
	Area() {
		MainCanvas.trace("Area()");
		
		initSpeedValues(); 

		myBonus = new Bonus();
		myCoinArea = new Coins();
		myJumps = new Jump();
        movingJump=new PaintArea(); 
		myPlayer = new Player();
		myFight = new Fight();
		mySpeed = new Speed(RATIO, 0);
		allocateArea(myAreaOut, MAX_OBJECT);
		allocateArea(backGround, MAX_BACKGROUND_OBJ);
	}

    /**
     * Chooses the first height band the screen fits into, with 320 as the 1:1 reference. For
     * example, a height of 240 gives 13/16, so a step of -40 scales to -520/16 = -32 with integer
     * division. Screens taller than 1024, or wider than 480, keep whatever values the static
     * fields already hold.
     */
    public void initSpeedValues()
    {  

		if (MainCanvas.HEIGHT <= 128) {
            speedOptimizer = 2;
            speedOptimizerDiv = 5;
		} else if (MainCanvas.HEIGHT <= 160) {
            speedOptimizer = 1;
            speedOptimizerDiv = 2;
		} else if (MainCanvas.HEIGHT <= 220) {
            speedOptimizer = 11;
            speedOptimizerDiv = 16;
		} else if (MainCanvas.HEIGHT <= 260) {
            speedOptimizer = 13;
            speedOptimizerDiv = 16;
		} else if (MainCanvas.HEIGHT <= 300) {
    		speedOptimizer = 15;
            speedOptimizerDiv = 16;
		} else if (MainCanvas.HEIGHT <= 320) {
            MainCanvas.trace("init speed for 320");
            speedOptimizer = 1;
            speedOptimizerDiv = 1;
		} else if (MainCanvas.HEIGHT <= 348) {
            MainCanvas.trace("init speed for 348");
            speedOptimizer = 87;
            speedOptimizerDiv = 80;
		} else if (MainCanvas.HEIGHT <= 400) {
            MainCanvas.trace("init speed for 348");
            speedOptimizer = 5;
            speedOptimizerDiv = 4;
		} else if (MainCanvas.HEIGHT <= 432) {
            MainCanvas.trace("init speed for 348");
            speedOptimizer = 27;
            speedOptimizerDiv = 25;
		} else if (MainCanvas.HEIGHT <= 480) {
            speedOptimizer = 3;
            speedOptimizerDiv = 2;
		} else if (MainCanvas.HEIGHT <= 640) {
            speedOptimizer = 2;
            speedOptimizerDiv = 1;
		} else if (MainCanvas.HEIGHT <= 800) {
            speedOptimizer = 5;
            speedOptimizerDiv = 2;
		} else if (MainCanvas.HEIGHT <= 960) {
            speedOptimizer = 3;
            speedOptimizerDiv = 1;
        } else if (MainCanvas.HEIGHT <= 1024) {
           speedOptimizer = 16;
           speedOptimizerDiv = 5;
		} 
        
        // Same banding by width, with 240 as the 1:1 reference; a 176-wide screen gets 11/15.
        if (MainCanvas.WIDTH <= 128) {
            speedOptimizerWidth = 8;
            speedOptimizerDivWidth = 15;
		} else if (MainCanvas.WIDTH <= 176) {
            speedOptimizerWidth = 11;
            speedOptimizerDivWidth = 15;
        } else if (MainCanvas.WIDTH <= 240) {
            speedOptimizerWidth = 1;
            speedOptimizerDivWidth = 1;
		} else if (MainCanvas.WIDTH <= 360) {
            speedOptimizerWidth = 3;
            speedOptimizerDivWidth = 2;
		} else if (MainCanvas.WIDTH <= 480) {
            speedOptimizerWidth = 2;
            speedOptimizerDivWidth = 1;
		}
    }
    
    
	/**
	 * Rebuilds the launcher sprite table from Resources and asks each sub-object to refetch its
	 * pictures, for use after the resource images are reloaded.
	 */
	public void reInitPictures() {
		MainCanvas.trace("Area reInitPictures()");
		backSprites = new Sprite[] { Resources.resSprs[Resources.SPR_BACK_CROSSBOW_BOWL],
				Resources.resSprs[Resources.SPR_START_BOWL_POS1],
				Resources.resSprs[Resources.SPR_START_BOWL_POS2],
				Resources.resSprs[Resources.SPR_START_BOWL_POS3]
		};
		myBonus.reInitPictures();
		myPlayer.reInitPictures();
		myJumps.reInitPictures();
		myCoinArea.reInitPictures();
		myFight.reInitPictures();
	}

	/**
	 * Drops the launcher sprite references and passes the call on to the bonus, coin, player and
	 * jump objects.
	 */
	public void finalize() {
		int i;
		for (i = 0; i < backSprites.length; i++) {
			backSprites[i] = null;
		}
		myBonus.finalize();
		myCoinArea.finalize();
		myPlayer.finalize();
		myJumps.finalize();
	}

	public int getActiveBonusTime() {
		return myBonus.getActiveBonusTime();

	}

	public static boolean getAreaMoving() {
		return areaMoving;
	}

	public static int getJumpHeight() {
		return Math.abs(setJumpHeight);
	}

	/**
	 * Gives every index a fresh, cleaned PaintArea so that it reads as a free slot.
	 */
	public void allocateArea(PaintArea obj[], int length) {
		for (int i = 0; i < (length); i++) {
			obj[i] = new PaintArea();
			obj[i].clean(obj[i]);
		}
	}
	
	/**
	 * Maps a pattern type id to a layout picked at random from the matching table in Coins or
	 * Jump; the _MOVE variants pass true as the last argument. An unknown id returns null, which
	 * copyToEndOfArea traces and ignores.
	 */
	public PaintArea[] createArea(int areaType) {
        PaintArea pa[];
		switch (areaType) {
		case Game.COIN_EASY:
			pa = (myCoinArea.getNewArea(myCoinArea.coinEasy[RandomNum.getRandomUInt(myCoinArea.coinEasy.length)], false));
				break;
        case Game.COIN_MEDIUM:
        pa = (myCoinArea.getNewArea(myCoinArea.coinMedium[RandomNum.getRandomUInt(myCoinArea.coinMedium.length)], false));
			break;
		case Game.COIN_HARD:
		pa = (myCoinArea.getNewArea(myCoinArea.coinHard[RandomNum.getRandomUInt(myCoinArea.coinHard.length)], false));
			break;
		case Game.COIN_JUMP_EASY:
		pa = (myJumps.getNewArea(10,
						myJumps.comboJumpCoinEasy[RandomNum
								.getRandomUInt(myJumps.comboJumpCoinEasy.length)], false));
				break;
		case Game.COIN_JUMP_MEDIUM:
		pa = (myJumps.getNewArea(10,
						myJumps.comboJumpCoinMedium[RandomNum
								.getRandomUInt(myJumps.comboJumpCoinMedium.length)], false));
				break;
		case Game.COIN_JUMP_HARD:
		pa = (myJumps.getNewArea(10,
						myJumps.comboJumpCoinHard[RandomNum
								.getRandomUInt(myJumps.comboJumpCoinHard.length)], false));
				break;
		case Game.COIN_CRASH_EASY:
		pa = (myJumps.getNewArea(10,
						myJumps.comboCrashCoinEasy[RandomNum
								.getRandomUInt(myJumps.comboCrashCoinEasy.length)], false));
				break;
		case Game.COIN_CRASH_MEDIUM:
		pa = (myJumps.getNewArea(10,
						myJumps.comboCrashCoinMedium[RandomNum
								.getRandomUInt(myJumps.comboCrashCoinMedium.length)], false));
				break;
		case Game.COIN_CRASH_HARD:
		pa = (myJumps.getNewArea(10,
						myJumps.comboCrashCoinHard[RandomNum
								.getRandomUInt(myJumps.comboCrashCoinHard.length)], false));
				break;
			case Game.COIN_EASY_MOVE:
			pa = (myCoinArea.getNewArea(myCoinArea.coinEasy[RandomNum.getRandomUInt(myCoinArea.coinEasy.length)], true));
				break;
		case Game.COIN_MEDIUM_MOVE:
		pa = (myCoinArea.getNewArea(myCoinArea.coinMedium[RandomNum.getRandomUInt(myCoinArea.coinMedium.length)], true));
				break;
		case Game.COIN_HARD_MOVE:
		pa =  (myCoinArea.getNewArea(myCoinArea.coinHard[RandomNum.getRandomUInt(myCoinArea.coinHard.length)], true));
				break;
			case Game.JUMP_EASY:
			pa = (myJumps.getNewArea(3, myJumps.jumpEasy[RandomNum.getRandomUInt(myJumps.jumpEasy.length)], false));
				break;
		case Game.JUMP_MEDIUM:
		pa = (myJumps.getNewArea(3, myJumps.jumpMedium[RandomNum.getRandomUInt(myJumps.jumpMedium.length)], false));
				break;
		case Game.JUMP_HARD:
        pa = (myJumps.getNewArea(3, myJumps.jumpHard[RandomNum.getRandomUInt(myJumps.jumpHard.length)], false));
				break;
		case Game.JUMP_CRASH_EASY:
		pa =  (myJumps.getNewArea(10,
						myJumps.comboCrashJumpEasy[RandomNum
								.getRandomUInt(myJumps.comboCrashJumpEasy.length)], false));
				break;
		case Game.JUMP_CRASH_MEDIUM:
		pa = (myJumps.getNewArea(10,
						myJumps.comboCrashJumpMedium[RandomNum
								.getRandomUInt(myJumps.comboCrashJumpMedium.length)], false));
				break;
		case Game.JUMP_CRASH_HARD:
		pa =  (myJumps.getNewArea(10,
						myJumps.comboCrashJumpHard[RandomNum
								.getRandomUInt(myJumps.comboCrashJumpHard.length)], false));
				break;
		case Game.JUMP_BREAK_EASY:
		pa =  (myJumps.getNewArea(10,
						myJumps.comboBreakJumpEasy[RandomNum
								.getRandomUInt(myJumps.comboBreakJumpEasy.length)], false));
			break;
			case Game.JUMP_EASY_MOVE:
			pa = (myJumps.getNewArea(3,
						myJumps.comboJumpCoinEasy[RandomNum
								.getRandomUInt(myJumps.comboJumpCoinEasy.length)], true));
				break;
		case Game.JUMP_MEDIUM_MOVE:
		pa = (myJumps.getNewArea(3, myJumps.jumpMedium[RandomNum.getRandomUInt(myJumps.jumpMedium.length)], true));
				break;
		case Game.JUMP_HARD_MOVE:
		pa = (myJumps.getNewArea(3, myJumps.jumpHard[RandomNum.getRandomUInt(myJumps.jumpHard.length)], true));
				break;
			case Game.CRASH_EASY:
			pa = (myJumps.getNewArea(4,
						myJumps.crashEasy[RandomNum.getRandomUInt(myJumps.crashEasy.length)], false));
				break;
		case Game.CRASH_MEDIUM:
		pa = (myJumps.getNewArea(4,
						myJumps.crashMedium[RandomNum.getRandomUInt(myJumps.crashMedium.length)], false));
				break;
		case Game.CRASH_HARD:
        pa = (myJumps.getNewArea(4,
						myJumps.crashHard[RandomNum.getRandomUInt(myJumps.crashHard.length)], false));
				break;
		case Game.BREAK_EASY:
		pa = (myJumps.getNewArea(5,
						myJumps.breakEasy[RandomNum.getRandomUInt(myJumps.breakEasy.length)], false));
				break;
		case Game.BREAK_MEDIUM:
		pa = (myJumps.getNewArea(5,
						myJumps.breakMedium[RandomNum.getRandomUInt(myJumps.breakMedium.length)], false));
				break;
		case Game.BREAK_HARD:
		pa = (myJumps.getNewArea(5,
						myJumps.breakHard[RandomNum.getRandomUInt(myJumps.breakHard.length)], false));
				break;
			case Game.THROW_EASY:
			pa = (myJumps.getNewArea(6,
						myJumps.throwEasy[RandomNum.getRandomUInt(myJumps.throwEasy.length)], false));
				break;
			case Game.THROW_EASY_MOVE:
			pa = (myJumps.getNewArea(6,
						myJumps.throwEasy[RandomNum.getRandomUInt(myJumps.throwEasy.length)], true));
				break;
			case Game.JUMP_MOVE:
		pa =  myJumps.getNewArea(9, 0, false);
				break;
		default:
        pa = null;
			break;
		}
		return pa;
	}
	
    
    /**
     * Simulates a climb from SPEED_NORMAL, summing every step after the first until a step is no
     * longer negative, then removes that last step. If the calls returned -6, -4, -2, 0, the sum
     * is -4 - 2 + 0 = -6, and subtracting 0 leaves -6 before scaling. The simulation overwrites
     * the actual speed, so it is set to SPEED_START_NORMAL at the end.
     */
    public void setInitialValues() {

		mySpeed.setActualSpeed(SPEED_NORMAL);
		int tmp = mySpeed.incrementActualSpeed();
		setJumpHeight = 0;
		while (tmp < 0) {
			tmp = mySpeed.incrementActualSpeed();
			setJumpHeight += tmp;
		}
 
		setJumpHeight -= tmp;
		setJumpHeight = setJumpHeight * speedOptimizer;
		setJumpHeight = setJumpHeight / speedOptimizerDiv;
		if (Shop.dataItems[Shop.LUCK].level > 0)
			{ bonusWhen = 2;}
		else
			{ bonusWhen = 5; }
		
		mySpeed.setActualSpeed(SPEED_START_NORMAL);

	}

	/**
	 * Same simulation as setInitialValues starting from -ivalue, but it keeps the final step and
	 * does no screen scaling. For -6, -4, -2, 0 the sum is -6 and the method returns 6.
	 */
	public int getBonusesValues(int ivalue) {
		mySpeed.setActualSpeed(-ivalue);
		int tmp = mySpeed.incrementActualSpeed();
		int ret = 0;
		while (tmp < 0) {
			tmp = mySpeed.incrementActualSpeed();
			ret += tmp;
		}
		return -ret;
	}

	/**
	 * Resets for a new run. It configures mySpeed, frees every slot, empties the level list so
	 * designLevel rebuilds it, seeds the pool with the basic coin pattern and places the launcher.
	 * setInitialValues runs last among the speed settings, so the run starts at
	 * SPEED_START_NORMAL.
	 */
	public void restart() {
		mySpeed.setMaxSpeed(MAX_SPEED);
		mySpeed.setActualSpeed(-MAX_SPEED);
		mySpeed.setIncrement(INC);
		areaMoving = true;
        finishGame = false;
		shiftAreaValue = 0;
		showSave = false;
		int i;
		for (i = 0; i < myAreaOut.length; i++) {
            PaintArea.clean(myAreaOut[i]);
		}
        
        actLevel = 0;
        level = new int[0];
		
		myFight.restartFight();
		
		copyToEndOfArea(myCoinArea.getNewArea(Coins.BASIC, false));
		fillStartAreaScreen();
		// The help arrows are only built for key control; moveUp, moveDown and startMoveJump
		// dereference them, so a steerable jump needs this to have run.
		if(!MainCanvas.touchActivated)
		{setAnimJumpMove();}
		setInitialValues();
		myPlayer.restartPlayer();
	}

	/**
	 * Builds the two arrow sprites shown beside a steerable jump, sized from their sprites;
	 * checkJumpArea sets their positions.
	 */
	public void setAnimJumpMove() {
		animJumpHelp2 = new PaintArea();
		animJumpHelp2.spr = Resources.resSprs[Resources.SPR_MOVE_JUMP_HELP_2];
		animJumpHelp2.spriteFrame = 0;
		animJumpHelp2.recArea.height = animJumpHelp2.spr.getHeight();
		animJumpHelp2.recArea.width = animJumpHelp2.spr.getWidth();
		animJumpHelp8 = new PaintArea();
		animJumpHelp8.spr = Resources.resSprs[Resources.SPR_MOVE_JUMP_HELP_8];
		animJumpHelp8.spriteFrame = 0;
		animJumpHelp8.recArea.height = animJumpHelp8.spr.getHeight();
		animJumpHelp8.recArea.width = animJumpHelp8.spr.getWidth();
	}

	/**
	 * Called when the plain crossbow reaches its last frame: it shows the player, resets the speed
	 * to 0 and launches at SPEED_START_NORMAL, keeping bonus pickup off until the climb slows.
	 */
	public void startGame() {
		MainCanvas.trace("startGame()");
		myPlayer.setActualSpeed(Player.START_SPEED);
		Player.getRect().setVisible();
		Player.getRectF().setVisible();
		mySpeed.setActualSpeed(0);
		areaStartMove(SPEED_START_NORMAL);
		Game.setStartMove();
		noColision = true;
	}

	/**
	 * Bought-start launch: the speed comes from getStartSpeed, which may switch super start on,
	 * and the launcher animation is restarted on backGround[0].
	 */
	public void startBetterGame() {
		MainCanvas.trace("startBetterGame()");
		myPlayer.setActualSpeed(Player.START_SPEED);
		areaStartMove(getStartSpeed());
		Game.setStartMove();
		noColision = true;
        animStart.startAnimation(backGround[0], 2, true, 0L);
	}

	/**
	 * Chooses the launcher sprite by whether a start was bought; if that sprite is missing it
	 * returns without changing backGround[0]. The launcher is centred horizontally and
	 * bottom-aligned: on a 240-wide screen a 60-wide sprite gets x = 90.
	 */
	public void fillStartAreaScreen() {
		MainCanvas.trace("fillStartAreaScreen()");
		superStartActive = false;
		if (Game.getStartConsum() > 0) {
			buyedStart = BUY_START_ONE;
			useSprite = 1;
			MainCanvas.trace("buyedStart = BUY_START_ONE");
		} else {
			buyedStart = BUY_START_NULL;
			MainCanvas.trace("buyedStart = BUY_START_NULL");
		}
        
		if (buyedStart == BUY_START_ONE) {
			if (backSprites[1] == null) {
                MainCanvas.trace("fillStartAreaScreen() - no pointer to sprite 2");
				return;
			}
			backGround[0].spr = backSprites[1];
			animStart.startAnimation(backGround[0], 0, false, 0L);

            MainCanvas.trace("start animation");
		} else {
			if (backSprites[CROSSBOW_BOWL] == null) {
                MainCanvas.trace("fillStartAreaScreen() - no pointer to sprite 0");
				return;
			}
			backGround[0].spr = backSprites[CROSSBOW_BOWL];
		}
		backGround[0].spriteFrame = 0;
		backGround[0].recArea.width = backGround[0].spr.getWidth();
		backGround[0].recArea.height = backGround[0].spr.getHeight();
		backGround[0].recArea.x = (MainCanvas.WIDTH - backGround[0].recArea.width) >> 1;
		backGround[0].recArea.y = MainCanvas.HEIGHT - backGround[0].recArea.height;
		backGround[0].recArea.setVisible();
	}

	/**
	 * Moves the launcher with the area, using the same sign as shiftObjects.
	 */
	public void shiftBackScreen(int shift) {
		backGround[0].recArea.y -= shift;

	}

	/**
	 * Linear scan for the first slot whose x is NULL_VALUE; returns MAX_OBJECT when every slot is
	 * filled.
	 */
	public int findFirstNull() {
        MainCanvas.trace("findFirstNull in");
		int ret = 0;
		while (ret < MAX_OBJECT && myAreaOut[ret].recArea.x != NULL_VALUE) {
			ret++;
		}
		return ret;
	}

	/**
	 * Appends one random pattern from the current level list, which must not be empty.
	 */
	public void setLevelValues() {
		MainCanvas.trace("setLevelValues()");
		PaintArea tmp[] = createArea(level[RandomNum.getRandomUInt(level.length)]);
		copyToEndOfArea(tmp);
	}

	/**
	 * When the counter hits bonusWhen, picks a bonus pool by height: easy up to 2000 (and only
	 * once playerHeigh × MAIN_OBJ_H exceeds twice the screen height), medium above 2000 up to
	 * 3500, and hard above 3500. The counter resets even when no bonus was created.
	 */
	public void setBonus() {
		MainCanvas.trace("setBonus() - in");
        int type;
        
		if (bonusCounter == bonusWhen) {
			if (Game.playerHeigh <= 2000 && Game.playerHeigh * Game.MAIN_OBJ_H > (MainCanvas.HEIGHT << 1)) {
				type = Bonus.bonusEasy[RandomNum.getRandomUInt(Bonus.bonusEasy.length)];
                MainCanvas.trace("bonus type:"+type);
				if (myBonus.createBonus(type, true)) {
                    
                    MainCanvas.trace("copy to end");
					copyToEndOfArea(myBonus.get());
				}
			} else if (Game.playerHeigh <= 3500 && Game.playerHeigh > 2000) {
				if (myBonus.createBonus(myBonus.bonusMedium[RandomNum.getRandomUInt(myBonus.bonusMedium.length)],
						true)) {
                    MainCanvas.trace("bonus created");
					copyToEndOfArea(myBonus.get());
				}
			} else if (Game.playerHeigh > 3500) {
				if (myBonus.createBonus(myBonus.bonusHard[RandomNum.getRandomUInt(myBonus.bonusHard.length)], true)) {
                    MainCanvas.trace("bonus created");
					copyToEndOfArea(myBonus.get());
				}
			}
			bonusCounter = 0;
		} else {
			bonusCounter++;
		}
        MainCanvas.trace("setBonus() - out");
	}
	
	/**
	 * Per-refill step: adds the new level's pattern types when the level changes, appends a
	 * pattern while fewer than 133 slots are in use, maybe adds a bonus, and starts the bird once
	 * the height passes 4000 and no bird is flying.
	 */
	public void connectNewArea() {
		if (actLevel != Game.checkLevel()) {
			designLevel();
			actLevel = Game.checkLevel();
		}
  
		if (allObjectsInArea < OBJECT_IN_AREA + 33) {
			setLevelValues();
		}

		setBonus(); 
        if (Game.playerHeigh > 4000 && !myFight.getBirdStatus()) {
          MainCanvas.trace("start Bird");
			myFight.startBirdFlight();
        }
	}

	/**
	 * Returns the same array when the item is already present, otherwise a copy with the item
	 * appended: [3,5] plus 5 gives [3,5]; [3,5] plus 7 gives [3,5,7].
	 */
	public int[] addItemToArray(int array[], int item) {
        MainCanvas.trace("addItemToArray in");
		int[] tmp = new int[array.length + 1];
		for (int i = 0; i < array.length; i++) {
			if (array[i] == item) {
                MainCanvas.trace("addItemToArray item already in array");
				tmp = array;
				return tmp;
			} else {
				tmp[i] = array[i];
			}
		}
		tmp[array.length] = item;
		array = null;
        MainCanvas.trace("addItemToArray out");
		return tmp;

	}

	/**
	 * Concatenates without removing duplicates: [1,2] and [2,3] give [1,2,2,3].
	 */
	public int[] addArrayToArray(int array[], int item[]) {
        MainCanvas.trace("addItemToArray in");
		int[] tmp = new int[array.length + item.length];
		int i;
		for (i = 0; i < tmp.length; i++) {

			if (i < array.length) {
				tmp[i] = array[i];
			} else {
				tmp[i] = item[i - array.length];
			}
		}
		array = null;
		item = null;
        MainCanvas.trace("addItemToArray out");
		return tmp;

	}

	/**
	 * Each level appends its pattern types to the accumulated list, so earlier types stay eligible
	 * as the game goes on.
	 */
	public void designLevel() {
		MainCanvas.trace("designLevel()");
		int tmp[];
		switch (Game.checkLevel()) {
		case Game.LEVEL0:
			MainCanvas.trace("LEVEL0");
			tmp = new int[] { Game.COIN_EASY };
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL1:
			MainCanvas.trace("LEVEL1");
			tmp = new int[] { Game.JUMP_MEDIUM, Game.COIN_EASY_MOVE, Game.COIN_JUMP_EASY, Game.COIN_MEDIUM, Game.JUMP_EASY };
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL2:
			MainCanvas.trace("LEVEL2");
			tmp = new int[] { Game.BREAK_EASY, Game.JUMP_BREAK_EASY, Game.COIN_MEDIUM_MOVE, Game.COIN_JUMP_HARD, Game.JUMP_EASY_MOVE };
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL3:
			MainCanvas.trace("LEVEL3");
			tmp = new int[] { Game.COIN_CRASH_EASY, Game.BREAK_MEDIUM, Game.JUMP_CRASH_EASY };
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL4:
			MainCanvas.trace("LEVEL4");
			// With touch control, JUMP_MOVE is left out, since steering needs moveUp and moveDown
			// and the help arrows built only for keys.
			if(MainCanvas.touchActivated){ 
				tmp = new int[]{Game.COIN_HARD_MOVE, Game.CRASH_EASY};
			}else{
			tmp = new int[] { Game.JUMP_MOVE, Game.COIN_HARD_MOVE, Game.CRASH_EASY };
		}
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL5:
			MainCanvas.trace("LEVEL5");
			tmp = new int[] { Game.BREAK_HARD, Game.COIN_HARD, Game.THROW_EASY };
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL6:
			MainCanvas.trace("LEVEL6");
			tmp = new int[] { Game.COIN_CRASH_MEDIUM, Game.THROW_EASY_MOVE };
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL7:
			MainCanvas.trace("LEVEL7");
			tmp = new int[] { Game.JUMP_MEDIUM_MOVE, Game.JUMP_HARD, Game.JUMP_CRASH_MEDIUM };
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL8:
			MainCanvas.trace("LEVEL8");
			tmp = new int[] { Game.CRASH_MEDIUM, Game.COIN_CRASH_HARD, Game.COIN_JUMP_MEDIUM };
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL9:
			MainCanvas.trace("LEVEL9");
			tmp = new int[] { Game.JUMP_HARD_MOVE, Game.JUMP_CRASH_HARD };
			level = addArrayToArray(level, tmp);
			break;
		case Game.LEVEL10:
			MainCanvas.trace("LEVEL10");
			tmp = new int[] { Game.JUMP_CRASH_HARD };
			level = addArrayToArray(level, tmp);
			break;
		default:
			MainCanvas.trace("LEVEL default");
			tmp = new int[] { Game.COIN_MEDIUM };
			level = addArrayToArray(level, tmp);
		}
	}

	public void copyToEndOfArea(PaintArea obj) {
		PaintArea newArea[] = { obj };
		copyToEndOfArea(newArea);
        MainCanvas.trace("copyToArea obj out");
	}

	public void copyToVisibleArea(PaintArea obj) {
        MainCanvas.trace("copyToVisibleArea in");
		if (obj != null) {
			int i = 0;
			while (myAreaOut[i].recArea.y > 0) {
				i++;
			}
            MainCanvas.trace("copyToVisibleArea out");
			return;
            
		} 
        MainCanvas.trace("new area null");
	}

	public static void printPainAreaValues(PaintArea obj) {
	}

	/**
	 * Appends a pattern after the last filled slot. If it does not fit, the pool is compacted
	 * once, and if it still does not fit the pattern is dropped. When the pool is not empty every
	 * element is rebased; a bonus element keeps its rectangle reference. The source array entries
	 * are nulled, so the caller's array is used up.
	 */
	public void copyToEndOfArea(PaintArea newArea[]) {
		if (newArea != null) {
			int index = findFirstNull();
            if ((index+newArea.length)>=MAX_OBJECT){
                MainCanvas.trace("clean area");
                cleanArea(); 
        
                index = findFirstNull();
                if((index+newArea.length)>=MAX_OBJECT){
                    return;
                }
            }           
	        int i;
			for (i = 0; i < newArea.length; i++) {
				if (index > 0) {
                
					// realShift is taken from the first element before it is shifted. For example,
					// with the last slot at y 100, a gap of 80 and pattern ys 0 and -30, the
					// elements land at 20 and -10.
					if(i==0){realShift = newArea[i].recArea.y; }	    
					shiftObjectYtoEndOfArea(newArea[i], index);
                
                }
				PaintArea.copyFromTo(newArea[i], myAreaOut[i
						+ index]);
				
				if(newArea[i].type != PaintArea.TYPE_BONUS){
					newArea[i].recArea = null;
				}
				newArea[i] = null; 
			}
			areaCounter++;
			printXY(myAreaOut);
            actValuesInArea = (i + index);
		} else {
			MainCanvas.trace("new area null");
		}
	} 
    
	/**
	 * Picks a random filled slot whose y is at or above the top edge; it retries until it finds
	 * one, so at least one such slot must exist.
	 */
	public int getRandomAreaIndex() {
        MainCanvas.trace("getRandomAreaIndex() in");
		int ret;
		do {
			ret = RandomNum.getRandomUInt(findFirstNull());
		} while (myAreaOut[ret].recArea.y > 0);
		return ret;
	}
	/**
	 * Copies the object into a fresh PaintArea before inserting it, then hands it to the array
	 * version.
	 */
	public void copyToAreaWithIndex(PaintArea newObj, int index) { 
       PaintArea newArea[] = {new PaintArea()}; 
		PaintArea.copyFromTo(newObj, newArea[0]);
		 
		copyToAreaWithIndex(newArea, index);
		MainCanvas.trace("copyToAreaWithIndex out");
	}
	/**
	 * Inserts at index. It first moves slots index through the last filled slot up by
	 * newObj.length, walking from the end so none are overwritten, then treats each inserted y as
	 * an offset from the slot before it. For example, with slot 4 at y -100 and an inserted y of
	 * 40 at index 5, the new y is -60. index must be at least 1.
	 */
	public void copyToAreaWithIndex(PaintArea newObj[], int index) {
		int lastObject = findFirstNull();
		int i = lastObject;
		while (i != index) { 
			PaintArea.copyFromTo(myAreaOut[i - 1], myAreaOut[newObj.length
					+ i - 1]);
			PaintArea.clean(myAreaOut[i - 1]);
			i--;
		}

		for (i = 0; i < newObj.length; i++) {
			PaintArea.copyFromTo(newObj[i], myAreaOut[index + i]);

			myAreaOut[index + i].recArea.y += (myAreaOut[index - 1 + i].recArea.y);
		}
		MainCanvas.trace("copyToAreaWithIndex out");
	}

	/**
	 * Puts the element at its own offset from the pattern's first element, measured from
	 * OFFSET_BETWEEN_SET above the last filled slot before the pattern.
	 */
	public void shiftObjectYtoEndOfArea(PaintArea obj, int firstNullObj) {
		int lastFullObj = firstNullObj - 1;
		obj.recArea.y -= realShift;
		obj.recArea.y += (myAreaOut[lastFullObj].recArea.y - OFFSET_BETWEEN_SET);
	}

	public static void printXY(PaintArea obj[]) {
		int i = 0;
		while (i < obj.length) {
			if (obj[i].recArea.x == NULL_VALUE) {
				break;
			}
			i++;
		}

	}

	public static void printXY(Rectangle obj[]) {
		int i = 0;
		while (i < obj.length) {
			if (obj[i].x == NULL_VALUE) {
				break;
			}
			i++;
		}
		MainCanvas.trace("end");
	}

	/**
	 * Draws slots from index 0 until one is 50 or more pixels above the top edge, or is a free
	 * slot. Coin frames cycle 0 to 5 through Coins.coinAnimation and advance on one call in four.
	 */
	public void paintValues(Graphics g) {
		int i = 0;
        
		boolean rotation;
		if (delayCount < delay) {
			delayCount++;
			rotation = false;
		} else {
			rotation = true;
			delayCount = 0;
		}
        
		// Relies on the pool order: once a slot is far enough above the screen, later slots are
		// higher still and are not drawn.
		while (myAreaOut[i].recArea.y > -50) { 
			if (myAreaOut[i].recArea.getVisibility()) {
				if (myAreaOut[i].useImage()) {
					g.drawImage(myAreaOut[i].img, myAreaOut[i].recArea.x,
							myAreaOut[i].recArea.y, Graphics.TOP
									| Graphics.LEFT); 
				} else if (myAreaOut[i].useSprite()) {
					if (myAreaOut[i].type == PaintArea.TYPE_COINS) {
						if (rotation) {
							if (myAreaOut[i].spriteFrame < 5) {
								myAreaOut[i].spriteFrame++;
							} else {
								myAreaOut[i].spriteFrame = 0;
							}
                        
						}
						myAreaOut[i].spr
								.setFrame(Coins.coinAnimation[myAreaOut[i].spriteFrame]);
				
							} else {
						myAreaOut[i].spr
								.setFrame(myAreaOut[i].spriteFrame);

							}
					myAreaOut[i].spr
							.setPosition(myAreaOut[i].recArea.x, myAreaOut[i].recArea.y);

					myAreaOut[i].spr.paint(g);
				}
			}
			i++;
		}
	}

	/**
	 * Returns the live pool, not a copy, so callers see and change the same slots.
	 */
	public static PaintArea[] getArea() {
		return myAreaOut;
	}

	public PaintArea[] getBack() {
		return backGround;
	}

	/**
	 * Draws two lines, each 2 pixels thick, from the crossbow image's inner eighth points to the
	 * launcher's quarter points. For example, a 160-wide image on a 240-wide screen gives x 60 and
	 * 180. The background slots are drawn over the lines.
	 */
	public void paintStartArea(Graphics g) {
       
		int yLineCrossbow =RMSObjects.game.yCrossBow
				+ (Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW].getHeight() >> 2);
		int xLeftCrossbow = ((MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW].getWidth()) >> 1)
				+ (Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW].getWidth() >> 3);
		int xRightCrossbow = ((MainCanvas.WIDTH + Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW].getWidth()) >> 1)
				- (Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW].getWidth() >> 3);

		int yLineBeaver = backGround[0].recArea.getCenterY() + (backGround[0].recArea.height >> 2);
		int xRightBeaver = backGround[0].recArea.getRight() - (backGround[0].recArea.width >> 2);
		int xLeftBeaver = backGround[0].recArea.x + (backGround[0].recArea.width >> 2);
		
		g.setColor(0xFFCC33);
        
		g.drawLine(xLeftCrossbow, yLineCrossbow, xLeftBeaver, yLineBeaver);
        
		g.drawLine(xLeftCrossbow, yLineCrossbow - 1, xLeftBeaver,
				yLineBeaver - 1);

      
		g.drawLine(xRightCrossbow, yLineCrossbow, xRightBeaver, yLineBeaver);
        
		g.drawLine(xRightCrossbow, yLineCrossbow - 1, xRightBeaver, yLineBeaver - 1);
		
		for (int i = 0; i < backGround.length; i++) {
			if (backGround[i].useImage()) {
				g
						.drawImage(backGround[i].img, backGround[i].recArea.x,
								backGround[i].recArea.y, Graphics.TOP
										| Graphics.LEFT);
			}
			if (backGround[i].useSprite() && backGround[i].recArea.getVisibility()) {
				backGround[i].spr.setFrame(backGround[i].spriteFrame);
				backGround[i].spr.setPosition(backGround[i].recArea.x,
						backGround[i].recArea.y);
				backGround[i].spr.paint(g);
			}
		}
	}

	/**
	 * Copies the object as it is into the first free slot, without the y rebasing that
	 * copyToEndOfArea does.
	 */
	public void addToEndArea(PaintArea obj) {
		MainCanvas.trace("addToEndArea");
		int index = findFirstNull();
		if (obj == null) {
			MainCanvas.trace("null obj");
		} else {
			PaintArea.copyFromTo(obj, myAreaOut[index]);
		}
	}

	/**
	 * Advances coin frames on the same counter that paintValues uses, so each call also moves that
	 * shared divider.
	 */
	public void animationCoins(PaintArea obj[]) {
		if (delayCount >= delay) {
			int i = 0;
			while (obj[i].recArea.y > 0) {
				if (obj[i].type == PaintArea.TYPE_COINS) {
					if (obj[i].spriteFrame < 5) {
						obj[i].spriteFrame++;
					} else {
						obj[i].spriteFrame = 0;
					}
				}
				i++;
			}
			delayCount = 0;
		} else {
			delayCount++;
		}

	}

	/**
	 * When the save prompt is showing, consumes one SAVE item, ends bonuses and the volcano state,
	 * and relaunches at SPEED_SAVE with saveJump set, so crashes are skipped on the way up. The
	 * area always resumes moving and the prompt is cleared.
	 */
	public void saveJump() {
		if (showSave) {  
			myBonus.stopBonusActivity(myPlayer); 
			saveJump = true;
			Player.vulcanoActive = false;
			Shop.dataItems[Shop.SAVE].level--;
			myPlayer.stopAnimationFallDown();
			if(MainCanvas.soundManager.IsSoundOn()){MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_SAVE], 0);} 
			areaStartMove(SPEED_SAVE);
			MainCanvas.trace("save jump in");
		} 
		areaMoving = true;
		showSave = false;
	}
	
	public void stopFallDown(){ 
    myPlayer.stopAnimationFallDown();
	}
	
	/**
	 * Moves the steerable jump and its arrows up by 5 pixels while upward travel is below the
	 * limit. On a 320 screen the limit is 106, so up to 22 steps (110 pixels) are allowed.
	 */
	public void moveUp(){ 
         if(movingJumpUp < MAX_MOVE_JUMP ){
            movingJump.recArea.y -=MOVE_JUMP_SHIFT;  
            animJumpHelp2.recArea.y -=MOVE_JUMP_SHIFT;
            animJumpHelp8.recArea.y -=MOVE_JUMP_SHIFT;
            movingJumpUp+=MOVE_JUMP_SHIFT;
            movingJumpDown-=MOVE_JUMP_SHIFT;
        }     
	}
    
    /**
     * Mirror of moveUp; since each step adds to one counter and subtracts from the other, their
     * sum stays 0.
     */
    public void moveDown(){  
         if(movingJumpDown < MAX_MOVE_JUMP){
            movingJump.recArea.y +=MOVE_JUMP_SHIFT; 
            animJumpHelp2.recArea.y +=MOVE_JUMP_SHIFT;
            animJumpHelp8.recArea.y +=MOVE_JUMP_SHIFT;
            movingJumpDown+=MOVE_JUMP_SHIFT;
            movingJumpUp-=MOVE_JUMP_SHIFT;
        } 
	} 

	/**
	 * Scrolls every filled slot by the step. A moving object sways sideways only once it is within
	 * a quarter screen above the top edge, and a moving fight object is pinned to y 0. Slots that
	 * have dropped past the bottom threshold are counted in outOfSpace for compaction.
	 */
	public void shiftObjects(int shiftValue) {
		int i = 0;
		outOfSpace = 0;
		allObjectsInArea = 0;
		while (myAreaOut[i].recArea.y != NULL_VALUE) {
		 
			myAreaOut[i].recArea.y -= shiftValue;
			 
			if (myAreaOut[i].move
					&& myAreaOut[i].recArea.y > -(MainCanvas.HEIGHT >> 2)) {
				
					rightLeftShift(myAreaOut[i]);
					
            }
			if(myAreaOut[i].type==PaintArea.TYPE_FIGHT){if(myAreaOut[i].move){myAreaOut[i].recArea.y=0;}}
			if (shiftOutOfSpace(myAreaOut[i].recArea)) {
				if (!myAreaOut[i].recArea.getVisibility()) {
					outOfSpace++;
                }
            }
			i++;
		}
		// The loop leaves i at the number of filled slots, so this stores the last filled index.
		allObjectsInArea = (i - 1);
	}

	/**
	 * Bounces an object between the screen edges. The step is the integer ratio speedOptimizer /
	 * speedOptimizerDiv, raised to 1 when it is 0: 13/16 gives 1, 3/2 gives 1, and 2/1 gives 2.
	 */
	public static void rightLeftShift(PaintArea obj) {
        if(obj.recArea.x<=0){ obj.moveRight=true;}
        if(obj.recArea.getRight() >= MainCanvas.WIDTH){  obj.moveRight=false;}
        int shift = (speedOptimizer/speedOptimizerDiv); 
        if(shift<=0){shift=1;}
        obj.recArea.x = (obj.moveRight) ? (obj.recArea.x + shift) : (obj.recArea.x - shift);
	}

	/**
	 * Hides a rectangle once its top is at or below 1.25 screen heights, which is 400 on a
	 * 320-pixel screen.
	 */
	public static boolean shiftOutOfSpace(Rectangle obj) {
		boolean ret = false;
		if (obj.y >= MainCanvas.HEIGHT + (MainCanvas.HEIGHT >> 2)) {
			obj.setInvisible();
			ret = true;
		}
		return ret;
	}

	/**
	 * Compacts only when more than 10 leading slots are gone. It moves the rest down to index 0
	 * and cleans every vacated slot. For example, with space 12 and 15 filled slots, slots 12 to
	 * 14 move to 0 to 2 and slots 3 to 11 are cleaned.
	 */
	public void shiftSpace(int space) {
		int indexEnd = 0; 
		int i = 0;
		if (space > 10) {
			while (myAreaOut[i + space].recArea.x != NULL_VALUE) {
            
				PaintArea.copyFromTo(myAreaOut[i + space], myAreaOut[indexEnd]);
				PaintArea.clean(myAreaOut[i + space]); 
				indexEnd++;
				i++;
			}  
			for (; indexEnd < space; indexEnd++)
				PaintArea.clean(myAreaOut[indexEnd]);
			actValuesInArea -= space;
            
		}

	}

	public void cleanArea() {
		shiftSpace(outOfSpace);
	}

	public Bonus getBonus() {
		return myBonus;
	}

	/**
	 * Per-frame scroll; each frame either grows the pool or compacts it, depending on the count
	 * shiftObjects just measured.
	 */
	public void shiftArea(int value) {
		shiftObjects(value);
		if (allObjectsInArea <= OBJECT_IN_AREA) {
			connectNewArea();
		} else {
			cleanArea();
		}

	}

	/**
	 * Sets the start distance to 20% of the best height times MAIN_OBJ_H. Up to 4000, it tries
	 * speeds from SPEED_START_NORMAL in steps of -5 until a simulated climb covers it. Because
	 * speed is lowered after each trial, the result is 5 beyond the first speed that sufficed: if
	 * -80 is enough, -85 is returned. The trials also change mySpeed's actual speed.
	 */
	public int getStartSpeed() {
		int actHeight = 0;

		startHeight = ((Game.playerMaxHeigh << 1) / 10);
		startHeight *= Game.MAIN_OBJ_H;
		int speed = SPEED_START_NORMAL;
		if (startHeight <= SUPER_START_MAX_HEIGHT) {

			while ((-actHeight) < startHeight) {
				actHeight = 0;
				mySpeed.setActualSpeed(speed);
				int tmp = mySpeed.incrementActualSpeed();

				while (tmp < 0) {

					tmp = mySpeed.incrementActualSpeed();
					actHeight += tmp;

				}
				speed -= 5;
			}
			return speed;
		} else {
			superStartActive = true;
			return SUPER_START_SPEED;
		}
	}

	/**
	 * Each advance moves to the next launcher frame and lifts the sprite by its height, with an
	 * extra quarter height at frame 2. Reaching frame 3 starts the game instead of resetting the
	 * divider.
	 */
	public void startWithCrossbow() {

		if (crossBowCounter < crossBowSpeed) {
			crossBowCounter++;
		} else {
			backGround[0].spriteFrame++;
			backGround[0].recArea.y -= (backGround[0].spr.getHeight());
			if (backGround[0].spriteFrame == 2) {
				backGround[0].recArea.y -= (backGround[0].spr.getHeight() >> 2);
			}
			if (backGround[0].spriteFrame == 3) {
				startGame();
			} else {
				crossBowCounter = 0;
			}
		}

	}

	/**
	 * Steps through backSprites from useSprite. Since fillStartAreaScreen sets useSprite to 1, the
	 * first advance selects backSprites[1], which matches the test, so the bought start launches
	 * on that first advance.
	 */
	public void startWithBetterCrossbow() {
        MainCanvas.trace("startWithBetterCrossbow()");
		if (crossBowCounter < crossBowSpeed) {
			crossBowCounter++;
		} else {
            
			backGround[0].spr = backSprites[useSprite++];
			backGround[0].recArea.y -= (backGround[0].spr.getHeight());
			if (backGround[0].spr == backSprites[1]) {
				backGround[0].recArea.y -= (backGround[0].spr.getHeight() >> 2);
			}
			if (backGround[0].spr == backSprites[1]) {
				startBetterGame();
				myPlayer.startBetter(backGround[0]);
            
			} else {
				crossBowCounter = 0;
			}
		}

	}

	public void animationStart() {
		switch (buyedStart) {
		case BUY_START_NULL:
            MainCanvas.trace("animationStart BUY_START_NULL");
			startWithCrossbow();
			break;
		case BUY_START_ONE: 
            MainCanvas.trace("animationStart BUY_START_ONE");
			startWithBetterCrossbow();
			break;

		}
	}

	/**
	 * Sets saveJump so crash obstacles are ignored while the launch begins.
	 */
	public void startJump() {
		animationStart();
		saveJump = true;
	}

	/**
	 * Converts the scaled step back to raw units. For a plain start the launcher scrolls away and
	 * is hidden once the step turns positive. For a bought start the launcher animates and
	 * switches to its final sprite inside a step window, or for a super start inside a 10-unit
	 * height band. Normal start state returns only on a step of exactly -10.
	 */
	public void playerStartAnimation(int iValue) {
		if (backGround[0].recArea.getVisibility()) {
			int i = iValue * speedOptimizerDiv / speedOptimizer;
			if (buyedStart == BUY_START_NULL) {
				shiftBackScreen(i);
				if (i > 0) {
					backGround[0].recArea.setInvisible();
					noColision = false;
                }
            } else {
				animStart.animation();

				if (i >= 0) {
					Player.getRect().setVisible();
					backGround[0].recArea.setInvisible();
				}
				if (superStartActive) {
					if ((Game.playerHeigh > ((startHeight - SUPER_START_MAX_HEIGHT) / Game.MAIN_OBJ_H) && Game.playerHeigh < ((startHeight - SUPER_START_MAX_HEIGHT + 10) / Game.MAIN_OBJ_H))) {
						animStart.stopAnimation();
						backGround[0].spr = backSprites[3];
						animStart.startAnimation(backGround[0], 0, false, 0L);
					}
				} else {
					if (i <= -20 && i >= -30) {
						animStart.stopAnimation();
						backGround[0].spr = backSprites[3];
                        animStart.startAnimation(backGround[0], 0, false, 0L);
					}
				}
				if ((backGround[0].spriteFrame == 2)
						&& backGround[0].spr == backSprites[3]) {
					Player.getRect().setVisible(); 
					Player.getRectF().setVisible();
					backGround[0].recArea.y -=  i;
				}
				if (i == -10) {
					noColision = false;
					stopUsingKeys = false;
					buyedStart = BUY_START_NULL;
				}
			}
		}
	}

	/**
	 * Collisions run first (skipped while the volcano is active), so a hit can change the speed
	 * used this frame. The raw step is then altered by active bonuses, scaled to the screen, and
	 * applied to the area, the player and the fight.
	 */
	public void move() {

		int iValue;
	       
		if (!Player.vulcanoActive) {
			MainCanvas.trace("check area");
           checkAreaAndInitMove();
			

		}
		if (superStartActive) {
			mySpeed.setActualSpeed(SUPER_START_SPEED);
			if (((Game.playerHeigh * Game.MAIN_OBJ_H) > (startHeight - SUPER_START_MAX_HEIGHT))) {
				superStartActive = false;
			}
        }

		iValue = mySpeed.incrementActualSpeed();

		if (myBonus.parachute && iValue > Bonus.PARACHUTE_SLOW) {
			iValue = Bonus.PARACHUTE_SLOW;    
			myPlayer.parachuteAnimation();
		}
		// Heavy makes each step one unit more downward, plus 8 more when falling: 3 becomes 12,
		// and -5 becomes -4.
		if (myBonus.heavy) {
			myPlayer.heavyAnimation();
			iValue++;
			if (iValue > 0)
				iValue += 8;
		}
		if (myBonus.biggest) {
			if (iValue >= Bonus.BIGGEST_MOVE)
				iValue = Bonus.BIGGEST_MOVE;
			myPlayer.biggestAnimation();
		}
		if (myBonus.smaller) {
			myPlayer.smallerAnimation();

		}
		if (myBonus.shield) {
			myPlayer.shieldAnimation();
		}
		iValue = iValue * speedOptimizer;
		iValue = iValue / speedOptimizerDiv;
		shiftAreaValue = iValue;
		if (areaMoving) { 
            
		
			MainCanvas.trace("area moving");
			shiftArea(iValue); 
			myCoinArea.shiftStars(iValue);
			playerStartAnimation(iValue); 
			if (Coins.getThrowing()) {
				myCoinArea.throwCoins(iValue);
			}
			Particles.updateParticles();
			startMoveJump(iValue); 
			
		} else if (Player.vulcanoActive) {
			Particles.updateParticles();
		}
		// The save or launch protection lasts only until the climb's apex, and it also removes the
		// shield.
		if (saveJump) {
			if (iValue >= 0) {
				saveJump = false;
				myBonus.shield = false;
			}
        }
		if (Particles.active()) {
			if (Particles.check(Player.getRect())) {
	
				if (Player.vulcanoActive) {
					areaMoving = false;
				} else {
					areaMoving = true;
					areaStartMove(SPEED_NORMAL);
				}
			}
		}
		  
		if (Player.vulcanoActive) {
			if (Player.vulcanoAnimation()) {
				areaMoving = true;
			}
        }
		
		myBonus.run(myAreaOut, myPlayer);
		myFight.run(iValue); 
		movePlayer(iValue);
            
		jump.animation();
	}  
	/**
	 * Works in raw speed units, converting back from the scaled step, and lets the active bonus
	 * decide how the player moves.
	 */
	public void movePlayer(int iValue) { 
		int i = iValue * speedOptimizerDiv / speedOptimizer;
		Game.setHeight(i); 
      
		switch (myBonus.getType()) {

		case Bonus.DIAMOND:  
			bonusDiamondPlayerMoving(i);
			 MainCanvas.trace("bonusDiamondPlayerMoving");
			break; 
		case Bonus.ROCKET: 
			bonusRocketPlayerMoving(i);
            MainCanvas.trace("bonusRocketPlayerMoving");
            break;
         case Bonus.HELICOPT: 
			bonusHelicopPlayerMoving(i);
            MainCanvas.trace("bonusHelicopPlayerMoving");
			break;
		case Bonus.SUPER_POWER:  
			bonusSuperPowerPlayerMoving(i);
            MainCanvas.trace("bonusSuperPowerPlayerMoving");
            break;
		default:
			normalPlayerMoving(i);
            MainCanvas.trace("normalPlayerMoving");
			break;
		}
        MainCanvas.trace("Bonus type move player out");
	}

       /**
        * The diamond ride ends once the climb slows to -10 or above.
        */
       public void bonusDiamondPlayerMoving(int value) { 
		if (value >= -10) {
			areaStopMove();
            myBonus.stopDiamondActivity(); 
           
		} else {
        
			myPlayer.moveUp(false);
		}
	}

       public void bonusRocketPlayerMoving(int value) {
		if (value >= -10) {
            myPlayer.resetRocketSprite();
			areaStopMove();
			myBonus.stopRocketActivity(); 
		} else {
			{
				myPlayer.moveUp(false);
				myPlayer.RocketAnimation();
			} 
		}
	} 
    
    public void bonusHelicopPlayerMoving(int value) {
		if (value >= -10) {
            myPlayer.resetHelicopt();
			areaStopMove();
			myBonus.stopHelicopActivity(); 
		} else {
			{
				myPlayer.moveUp(false);
				myPlayer.helicopAnimation();
			} 
		}
	} 

	/**
	 * From -20 up, the player drops back and the super power stops; at 0 or more the activity is
	 * also ended. More negative steps keep the player rising with its animation.
	 */
	public void bonusSuperPowerPlayerMoving(int value) {
		if (value >= 0) { 
			myBonus.endSuperPowerActivity();
		}
		if (value > -20) {
			MainCanvas.trace("myBonus.stopSuperPowerActivity();");
			myPlayer.moveSuperPowerDown();
			myBonus.stopSuperPowerActivity();
			myPlayer.resetSuperPowerAnimation();
		} else { 
			myPlayer.moveSuperPowerUp();
			myPlayer.superPowerAnimation(value);
		}
	} 

	/**
	 * On a zero step the player starts moving down. While falling, a run is lost when the lowest
	 * visible object is more than half a screen above the player: bonuses stop, the fall sound
	 * plays, a save is offered if one is owned, and the game finishes once the player reaches the
	 * bottom. Otherwise jump objects are checked.
	 */
	public void normalPlayerMoving(int value) {
		if (!myBonus.blink) {
			if (myPlayer.blinking) {
				myPlayer.resetBlinking();
			}
		} 
		if (value == 0) {
			areaStopMove();
           
        }  
		if (value > 0) { 
            
			if (checkLastVisibleObject(Player.getRect())) { 
				if (myBonus.getType() != Bonus.NO_BONUS) {
					myBonus.stopBonusActivity(myPlayer);
            }
				 
            
				myPlayer.playerMoveOut(value);
				// The sound plays once, then 13 more falling calls (wait 0 to 12) must pass before
				// it can play again.
				if(playEndSound){ 

				if(MainCanvas.soundManager.IsSoundOn()){
                    MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_FALL_1], 0);
                    onFail=true;
				}
				 playEndSound=false;
				} else if(MainCanvas.soundManager.IsSoundOn() && onFail){

					if(wait <waitoperation){
						wait++;
					} else{
						playEndSound=true;
						onFail=false;
					wait=0;
					}
                
				}
				if (Shop.dataItems[Shop.SAVE].level > 0) {
					showSave = true; 
            }
			
			if(Player.getRect().getBottom() >= MainCanvas.HEIGHT){
                MainCanvas.trace("finish game");				
				showSave = false;
				finishGame=true;
				Player.getPlayer().recFArea.setInvisible();
				
			}
              
				areaMoving = false;
			} else if (!myBonus.smaller && !myBonus.parachute && !myBonus.heavy) {
				if (!Player.vulcanoActive) {
					myPlayer.moveUp(true);
                    checkJumpArea(Player.getRect());
                   
					showSave = false;
				}
            } else if(!Player.vulcanoActive) {
				myPlayer.moveUp(false);
				checkJumpArea(Player.getRect());
				showSave = false;
			}

		}
        if(value >= -10) { 
			noColision = false;
        }
        if (value < 0) {  
			myPlayer.moveDown();
		}
	}
 
	public void areaStopMove() {
		myPlayer.startMoveDown();
		 		 
	}

	/**
	 * During a bought start, coins touching the launcher are collected instead of those touching
	 * the player. A collected coin lifts a slower speed to SPEED_NORMAL: -10 becomes -40, while
	 * -60 is kept.
	 */
	private boolean playerAndCoinAreaCollision(Rectangle player, PaintArea obj) {
		if (buyedStart == BUY_START_ONE
				&& backGround[0].spriteFrame < 3) {
			if (obj.recArea.intersects(backGround[0].recArea)) {
				obj.recArea.setInvisible();
				Coins.starsAnimation(obj, Coins.WHITE);
				if (mySpeed.getActualSpeed() > SPEED_NORMAL) {
					areaStartMove(SPEED_NORMAL);
                }
				return true;
            }
		} else {
			if (obj.recArea.intersects(player)) {
				if (obj.recArea.getVisibility()) {
					MainCanvas.trace("set invisible");
					obj.recArea.setInvisible();
					Coins.starsAnimation(obj, Coins.WHITE);
					if (mySpeed.getActualSpeed() > SPEED_NORMAL) {
						saveJump = false;
						areaStartMove(SPEED_NORMAL);
                    }
					return true;
                }
			}
		}
		return false;
	}

	/**
	 * While a super power, helicopter or rocket is active, only a bonus of the same type
	 * relaunches the player; other bonuses just vanish. Picking up a diamond also adds coins.
	 */
	private boolean playerAndBonusAreaCollision(Rectangle player, PaintArea obj) {
        MainCanvas.trace("playerAndBonusAreaCollision in");
		if (obj.recArea.intersects(player) && obj.recArea.getVisibility() && !noColision) {
            MainCanvas.trace("playerAndBonusAreaCollision collision");

			obj.recArea.setInvisible(); 
			boolean hideBonus = false;  
			int tmp = myBonus.getType();
			if (myBonus.superPower || tmp == Bonus.HELICOPT || tmp == Bonus.ROCKET) {
				if (myBonus.getActiveBonusType(obj) == tmp) {
					areaStartBonusMove();
				}
			} else {
				hideBonus = myBonus.startBonusActivity(obj, myPlayer);
                myBonus.setPlayer(player);
				myPlayer.resetAllBonuses();
				areaStartBonusMove();
			}
			if (myBonus.getType() == Bonus.DIAMOND) {
				Game.collectCoin += Game.DIAMOND_COIN_BONUS;
			}
			if (hideBonus) {
				Coins.starsAnimation(obj, Coins.YELLOW);
            }
			return true;
		}
		return false;
	}

	/**
	 * Landing on top bounces the player at SPEED_CRASH. A side or bottom hit without shield,
	 * rocket or super power ends bonuses, pushes the player out, and reverses and halves the
	 * speed: -40 becomes 20, a downward step.
	 */
	private boolean playerAndCrashAreaCollision(Rectangle player, PaintArea obj) {
		Rectangle objRec = obj.recArea;
		if (objRec.intersects(player) && objRec.getVisibility()) {
			objRec.setInvisible();
			if (checkObjForJump(player, objRec)) {
				areaStartMove(SPEED_CRASH);
			} else if (!myBonus.shield && !myBonus.rocket && !myBonus.superPower) { 
				myBonus.stopBonusActivity(myPlayer);
				MainCanvas.trace("crash collistion - crash");
				playerShiftOutOfColissionArea(player, objRec);
				obj.recArea.setInvisible();
				myPlayer.crash();
				mySpeed.setActualSpeed((-mySpeed.getActualSpeed()) >> 1);
            }
			return true;
		}
		return false;
	}

	/**
	 * The first landing cracks the object (frame 1); the second hides it and reveals a bonus
	 * stored 15 pixels lower.
	 */
	private boolean playerAndBreakAreaCollision(Rectangle player, PaintArea obj) {
		Rectangle objRec = obj.recArea;
		if (objRec.intersects(player)) {
			if (checkObjForJump(player, objRec)) {
				if (objRec.getVisibility()) {
				if (obj.spriteFrame == 0) { 
						if(MainCanvas.soundManager.IsSoundOn()){
                        MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_JUMP_BREAK_1], 0); }
					obj.spriteFrame = 1;
					areaStartMove(SPEED_BREAK_FIRST);
                } else {
					if(MainCanvas.soundManager.IsSoundOn()){
						MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_JUMP_BREAK_2], 0);}
					obj.recArea.setInvisible();
					areaStartMove(SPEED_BREAK_SECOND);
					findBonusSetVisible(obj);
					}
				return true;
                }
                }
		}
		return false;
	}

	private boolean playerAndJumpAreaCollision(Rectangle player, PaintArea obj) {
		Rectangle recObj = obj.recArea;
		if (recObj.intersects(player)) {
			if (checkObjForJump(player, recObj)) {
				if (recObj.getVisibility()) { 
                    MainCanvas.trace("jump.startAnimation");
				if(MainCanvas.soundManager.IsSoundOn()){
					MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_JUMP], 0);
					} 
					jump.startAnimation(obj, 0, false, 0L);
					areaStartMove(SPEED_JUMP);
					return true;

						}
						}
		}
		return false;
	}

	private boolean playerAndMoveJumpAreaCollision(Rectangle player, PaintArea obj) {
		Rectangle recObj = obj.recArea;
		if (recObj.intersects(player)) {
			if (checkObjForJump(player, recObj)) {
				if (recObj.getVisibility()) { 
                    MainCanvas.trace("move jump true");
					areaStartMove(SPEED_JUMP);
					return true;

				}
			}
		}
		return false;
	}

	/**
	 * Only bonus slots with y exactly 15 greater than the broken object's y are shown, matching
	 * how break patterns store their hidden bonus.
	 */
	public void findBonusSetVisible(PaintArea obj) {
		int j = 0;
		while (myAreaOut[j].recArea.y > 0) {
			if (myAreaOut[j].type == PaintArea.TYPE_BONUS) {
				if (myAreaOut[j].recArea.y == obj.recArea.y + 15) {
					myAreaOut[j].recArea.setVisible();
				}
			}
			j++;
		}
	}

	/**
	 * Landing on a chest throws coins from its rectangle, hides it and launches at SPEED_REVERSE.
	 */
	private boolean playerAndChestAreaCollision(Rectangle player, PaintArea obj) {
		Rectangle objRec = obj.recArea;
		if (objRec.intersects(player)) { 
			MainCanvas.trace("intersect");
			if (checkObjForJump(player, objRec)) { 
				if (objRec.getVisibility()) {
                        
					if(MainCanvas.soundManager.IsSoundOn()){
                        MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_JUMP_CHEST], 0); }
					myCoinArea.createCoinsForThrow(objRec, 3, 5, false);
					obj.recArea.setInvisible();
					areaStartMove(SPEED_REVERSE);
					Coins.starsAnimation(obj, Coins.YELLOW);

					return true;
            }
        }           
		}
		return false;
	}

	/**
	 * When the vertical offset is larger, every slot moves up by the gap between the obstacle's
	 * bottom and the player's top; an obstacle stored in the slots ends with its bottom on the
	 * player's top. Otherwise the player is placed one pixel beside the obstacle, on the side its
	 * x already lies.
	 */
	public void playerShiftOutOfColissionArea(Rectangle obj1, Rectangle obj2) {
		if ((obj2 != null) && (obj1 != null)) {
			int rx1 = obj1.getCenterX();
			int ry1 = obj1.getCenterY();
			int rx2 = obj2.getCenterX();
			int ry2 = obj2.getCenterY();
			int dx = Math.abs(rx2 - rx1);
			int dy = Math.abs(ry2 - ry1);
			if (dy >= dx) {
				shiftObjects(obj2.getBottom() - obj1.y);
			}
			if (dy < dx) {
				if (obj1.x > rx2) {
					obj1.x = obj2.getRight() + 1;
				} else {
					obj1.x = obj2.x - Player.sprVert.getWidth() - 1;
				}

			}
            MainCanvas.trace("playerShiftOutOfColissionArea out");
		}

	}

	/**
	 * True when the first rectangle's centre is at or above the second's and the vertical distance
	 * is larger than the horizontal one. Centres (50,100) and (60,120) give dy 20 > dx 10, so
	 * true.
	 */
	public boolean checkObjForJump(Rectangle obj1, Rectangle obj2) {

		int rx1 = obj1.getCenterX();
		int ry1 = obj1.getCenterY();
		int rx2 = obj2.getCenterX();
		int ry2 = obj2.getCenterY();
		int dx = Math.abs(rx2 - rx1);
		int dy = Math.abs(ry2 - ry1);

		if (ry1 - ry2 <= 0) {
			if (dy > dx) {

				return true;
			}
		}
		return false;
	}

	/**
	 * Static so the canvas can draw the arrows; they appear only before the first move-jump and
	 * only with key control.
	 */
	public static void paintHelp(Graphics g) {
		if (firstMoveJump && !MainCanvas.touchActivated) {
			if (animJumpHelp2.spr != null) {
				animJumpHelp2.spr
						.setFrame(animJumpHelp2.spriteFrame);
				animJumpHelp2.spr.setPosition(
						animJumpHelp2.recArea.x,
						animJumpHelp2.recArea.y);
				animJumpHelp2.spr.paint(g);
				animJumpHelp8.spr
				.setFrame(animJumpHelp8.spriteFrame);
		animJumpHelp8.spr.setPosition(
				animJumpHelp8.recArea.x ,
				animJumpHelp8.recArea.y);
		animJumpHelp8.spr.paint(g);
			}
		}
	}

	/**
	 * Scrolls the arrows with the area; the first call starts both arrow animations and later
	 * calls advance them.
	 */
	public void startMoveJump(int value) { 
		if (startMoveJump && firstMoveJump ) {
			animJumpHelp2.recArea.y -= value;
            animJumpHelp8.recArea.y -= value;
			if (!startAnimMoveJump) {
				MainCanvas.trace("animMoveJump.startAnimation"); 
				animMoveJump.startAnimation(animJumpHelp2, 0, false, 0L);
                animMoveJump8.startAnimation(animJumpHelp8, 0, false, 0L);
				startAnimMoveJump = true;
			} else {
                MainCanvas.trace("animMoveJump.animation"); 
				animMoveJump.animation();
                animMoveJump8.animation();
			}
		}
	}

	/**
	 * Finds the lowest thrown coin by its bottom edge and reports true when even that coin is
	 * above the player's top. The coin array must not be empty.
	 */
	public boolean checkThrowedCoinsVisibleObject() { 
        PaintArea tmp[] = Coins.getCoins();
		PaintArea max=tmp[0];
		for (int j = 0; j < tmp.length; j++) {
			if (tmp[j].recArea.getBottom() > max.recArea.getBottom()) {
				max = tmp[j];
			}
		}
		if (max.recArea.getBottom() < Player.getRect().y) {
			return true;
		}
		return false;

	}

	/**
	 * The first visible slot is the lowest visible object. Falling is fatal when it is more than
	 * half a screen above the player, unless thrown coins are still below the player's top. At
	 * least one visible slot must exist.
	 */
	public boolean checkLastVisibleObject(Rectangle player) {
		boolean ret = false;
		int i = 0;
		while (!myAreaOut[i].recArea.getVisibility()) {
			i++;
		}
		if (myAreaOut[i].recArea.y < (player.y - (MainCanvas.HEIGHT >> 1))) {
			ret = true;
			if (Coins.getThrowing()) {
				ret = checkThrowedCoinsVisibleObject();
			}
		}
		return ret;
	}
	/**
	 * Caught thrown coins launch at SPEED_REVERSE. An unprotected hit by the fight object crashes
	 * the player with speed 0; given the outer test, the inner else runs only while a rocket is
	 * active. Otherwise the normal collision scan runs.
	 */
	public void checkAreaAndInitMove() { 
         if (Coins.getThrowing()) {
            if(myCoinArea.check(Player.getRect())){
                areaStartMove(SPEED_REVERSE);
            }
        } 
		if (!myBonus.superPower && myFight.check(Player.getRect()) && !myBonus.blink
				&& !myBonus.shield && !saveJump) {
			if (!myBonus.shield && !myBonus.rocket && !myBonus.superPower) {
				myBonus.stopBonusActivity(myPlayer);
			} else {
				myFight.getObject().setInvisible();
			}
			playerShiftOutOfColissionArea(Player.getRect(), myFight
					.getObject());
			myFight.getObject().setInvisible();
			myPlayer.crash();
			mySpeed.setActualSpeed(0);
		} else {
			checkColisionAndInitMove(Player.getRect());
		}
	}

	/**
	 * Scans the on-screen slots. A bonus pickup or a crash ends the scan, while coins do not, so
	 * several can be collected in one frame. Crash obstacles are skipped while saveJump is set.
	 */
	public void checkColisionAndInitMove(Rectangle obj) {
        MainCanvas.trace("checkBasicArea in");
		int i = 0;
		while (myAreaOut[i].recArea.y > 0) {
			switch (myAreaOut[i].type) {

			case PaintArea.TYPE_BONUS:

				if (playerAndBonusAreaCollision(obj, myAreaOut[i])) {
                    return;
				}
				break;
			case PaintArea.TYPE_CRASH:
				if (!saveJump) { 
					if (playerAndCrashAreaCollision(obj, myAreaOut[i])) {
						if(MainCanvas.soundManager.IsSoundOn()){
                        MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_CRASH], 0); }    
                        return;
                    }
				}   
				break;

			case PaintArea.TYPE_COINS:
				if (playerAndCoinAreaCollision(obj, myAreaOut[i])) {
					Game.collectCoin += Game.COIN_VALUE; 
					if(MainCanvas.soundManager.IsSoundOn()){
                        MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_COIN], 0);}
				}
				break;
			}
			i++;
		}
	}

	/**
	 * Called only while falling, so landing tests apply on the way down. A move-jump hit whose
	 * next slot is also a move-jump makes that next slot steerable and places the arrows beside
	 * it. The tutorial ends on landing on the steerable jump itself or after two different ones.
	 */
	public void checkJumpArea(Rectangle obj) {
        MainCanvas.trace("checkJumpArea in");
		int i = 0;
		while (myAreaOut[i].recArea.y > 0) {
			switch (myAreaOut[i].type) {
			case PaintArea.TYPE_JUMPS:
				if (playerAndJumpAreaCollision(obj, myAreaOut[i])) {
					return;
				}

				break;
			case PaintArea.TYPE_MOVE_JUMP:

				if (playerAndMoveJumpAreaCollision(obj, myAreaOut[i])) {
				if(myAreaOut[i+1].type==PaintArea.TYPE_MOVE_JUMP){
					if((movingJump!=myAreaOut[i+1])&& firstMoveJump){ 
							moveJumpColision++;
					}if(movingJump!=myAreaOut[i+1]){
                       movingJumpUp = 0;
            	       movingJumpDown = 0;
                    }
							movingJump=myAreaOut[i+1];
							startMoveJump = true;
							moveJump = true; 
							
									animJumpHelp2.recArea.x= myAreaOut[i+1].recArea.x
									- animJumpHelp2.recArea.width;
									animJumpHelp2.recArea.y = movingJump.recArea.y
									- animJumpHelp2.recArea.width
									+ (movingJump.recArea.height >> 1);
									animJumpHelp8.recArea.x = myAreaOut[i+1].recArea.getRight();
									animJumpHelp8.recArea.y = movingJump.recArea.y
										+ (movingJump.recArea.height >> 1);
        
                                animMoveJump.startAnimation(animJumpHelp2, 0, false, 0L);
                                animMoveJump8.startAnimation(animJumpHelp8, 0, false, 0L);    
                         }   
				if (playerAndMoveJumpAreaCollision(obj, movingJump)  || moveJumpColision==2) {
                    	MainCanvas.trace("playerAndMoveJumpAreaCollision");
						firstMoveJump = false;
						startMoveJump = false;   
						startAnimMoveJump = false;
						animMoveJump.stopAnimation();
                        animMoveJump8.stopAnimation();  
				} 
				return;
				}
                break;

			case PaintArea.TYPE_CHEST:
				if (playerAndChestAreaCollision(obj, myAreaOut[i])) {
					return;
				}

				break;
			case PaintArea.TYPE_BREAK:

				if (playerAndBreakAreaCollision(obj, myAreaOut[i])) {

					i = myAreaOut[i].spriteFrame;
					return;
				}
				break;

			}
			i++;
		}

	}

	/**
	 * In-place bubble sort by descending y over length - 1 passes; the same array is returned.
	 */
	public static Rectangle[] sortObjects(Rectangle[] obj) {
		int sortTheNumbers = obj.length - 1;
		for (int pass = 0; pass < sortTheNumbers; pass++) {

			for (int index = 0; index < sortTheNumbers; index++) {
				if (obj[index].y < obj[index + 1].y) {

					Rectangle temp = obj[index];
					obj[index] = obj[index + 1];
					obj[index + 1] = temp;

				}

			}
		}
		return obj;
	}

	public static PaintArea[] sortObjects(PaintArea[] obj) {
		int sortTheNumbers = obj.length - 1;
		for (int pass = 0; pass < sortTheNumbers; pass++) {

			for (int index = 0; index < sortTheNumbers; index++) {
				if (obj[index].recArea.y < obj[index + 1].recArea.y) {

					PaintArea temp = obj[index];
					obj[index] = obj[index + 1];
					obj[index + 1] = temp;

				}

			}
		}
		return obj;
	}

	public Player getPlayer() {
		return myPlayer;
	}

	public void paintPlayer(Graphics g) {
		myPlayer.paint(g);
	}

	/**
	 * Bonuses that control the player's rise make it start moving up with false, and all others
	 * with true.
	 */
	public void areaStartMove(int speed) {
        MainCanvas.trace("areaStartMove() in");
		if (myBonus.rocket || myBonus.superPower || myBonus.shield
				|| myBonus.biggest || myBonus.smaller || myBonus.heavy || myBonus.helicop) {
			MainCanvas.trace("startMoveUp false");
			myPlayer.startMoveUp(false);
		} else {
			MainCanvas.trace("startMoveUp true");
				myPlayer.startMoveUp(true);
			}
		// the longest bonus adds to an upward speed
		start(myBonus.longest && speed < 0 ? speed - Bonus.LONGEST_INCREMENT : speed);
		}

	/**
	 * Speed bonuses only raise a slower speed to their own; for example, a rocket sets
	 * -ROCKET_SPEED only when the current speed is above it. Looping sounds use -1, and the loops
	 * of other ride bonuses are stopped first. Other bonuses reset the speed to SPEED_NORMAL.
	 */
	public void areaStartBonusMove() { 
		switch (myBonus.getType()) {

		case Bonus.DIAMOND:
			MainCanvas.trace("start diamond move up");
			myPlayer.setAccForDiamond();
			if(MainCanvas.soundManager.IsSoundOn()){
                MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_DIAMAND], 0);
                }
			if (mySpeed.getActualSpeed() > -Bonus.DIAMOND_SPEED) {
				start(-Bonus.DIAMOND_SPEED);
			}
			break;
        case Bonus.PARACHUTE:
            MainCanvas.trace("start parachute move up");
			myPlayer.setParachute();
			start(SPEED_NORMAL);
			break;

		case Bonus.ROCKET:
			MainCanvas.trace("start rocket move up");
			myPlayer.setAccForRocket();
			if(MainCanvas.soundManager.IsSoundOn()){
                MainCanvas.soundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROTOR]);
                MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROCKET], -1);
                }
			if (mySpeed.getActualSpeed() > -Bonus.ROCKET_SPEED) {
				start(-Bonus.ROCKET_SPEED);
			}
			break;
        case Bonus.SHIELD:
                MainCanvas.trace("start shield move up");
			myPlayer.setShield();
			if(MainCanvas.soundManager.IsSoundOn()){
                MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_BONUS], 0);
                }
			start(SPEED_NORMAL);
			break;
		case Bonus.SUPER_POWER:
			MainCanvas.trace("start super power move up");
			myPlayer.setAccForSuperPower();
			if(MainCanvas.soundManager.IsSoundOn()){
                MainCanvas.soundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROCKET]);
				MainCanvas.soundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROTOR]);
				MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_SUPER_BONUS], -1);}
			if (mySpeed.getActualSpeed() > -Bonus.ROCKET_SUPERPOWER) {
				start(-Bonus.ROCKET_SUPERPOWER);
			}
			break;
        case Bonus.HELICOPT:
			MainCanvas.trace("start helicop move up");
			myPlayer.setHelicopt();
			if(MainCanvas.soundManager.IsSoundOn()){
                MainCanvas.soundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROCKET]);
                MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROTOR], -1);
                }
			if (mySpeed.getActualSpeed() > -Bonus.HELICOP_SPEED) {
				start(-Bonus.HELICOP_SPEED);
			}
			break;
		case Bonus.SMALLER:
			MainCanvas.trace("start smaller move up");
			if(MainCanvas.soundManager.IsSoundOn()){
                MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_BONUS], 0);
                }
			myPlayer.setSmaller();
			start(SPEED_NORMAL);
			break;
		case Bonus.BIGGEST:
			MainCanvas.trace("start biggest move up");
			myPlayer.setBiggest();
			if(MainCanvas.soundManager.IsSoundOn()){
                MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_BIGGEST], 0);
                }
			start(SPEED_NORMAL);
			break;
		case Bonus.HEAVY:
			MainCanvas.trace("start heavy move up");
				if(MainCanvas.soundManager.IsSoundOn()){
                MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_BONUS], 0); 
				MainCanvas.soundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_HEAVY], -1);}
			myPlayer.setHeavy(); 
          
			start(SPEED_NORMAL);
			break;
		case Bonus.PLAYER_BLINK:
			MainCanvas.trace("player blinking");
			myPlayer.setBlinking();
			start(SPEED_NORMAL);
			break;

		default:
			myPlayer.startMoveUp(true);
			if (mySpeed.getActualSpeed() > SPEED_NORMAL) {
				start(SPEED_NORMAL);
			}
			break;
		}

	}
    
	/**
	 * Sets the speed directly, without the bonus handling of areaStartMove.
	 */
	public void start(int speed) {
		mySpeed.setActualSpeed(speed);
	}

	/**
	 * The playerControl bonus swaps left and right for both tilt and key input.
	 */
	public void playerMoveLeftAcc(float iAcc) {
		if (myBonus.playerControl) {
			myPlayer.moveRightAcc(iAcc);
		} else {
			myPlayer.moveLeftAcc(iAcc);
		}
	}

	public void playerMoveRightAcc(float iAcc) {
		if (myBonus.playerControl) {
			myPlayer.moveLeftAcc(iAcc);
		} else {
			myPlayer.moveRightAcc(iAcc);
		}
	}

	/**
	 * Key input is ignored while stopUsingKeys is set.
	 */
	public void playerMoveLeft() {
		if (!stopUsingKeys) {
			if (myBonus.playerControl) {
				myPlayer.moveRight();
			} else {
				myPlayer.moveLeft();
			}
		}
	}

	public void playerMoveRight() {
		if (!stopUsingKeys) {
			if (myBonus.playerControl) {
				myPlayer.moveLeft();
			} else {
				myPlayer.moveRight();
			}
		}
	}

	public void playerMoveFinish() {
		if (!stopUsingKeys) {
			myPlayer.moveFinish();
		}
	}

	/**
	 * Reports the static save-prompt flag set by normalPlayerMoving and cleared by saveJump.
	 */
	public boolean showSave() {
		return showSave;
	}

     

	/**
	 * True once a lost run has brought the player to the bottom of the screen.
	 */
	public boolean isGameCompleted(){
		return finishGame;
	}
}
