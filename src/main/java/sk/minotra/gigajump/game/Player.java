/*
 * Keeps the player figure's position, size, sprite and frame in one static PaintArea, paired in a
 * two-slot array with an optional overlay (the super power item or the volcano) that paint draws
 * on top of it. Vertical motion comes from a Speed object read through move() in moveUp and
 * moveDown. Horizontal motion comes from a SpeedFloat or from tilt values, and x wraps around the
 * screen width. Bonus setters swap the sprite through setSpritePic and start an Animation, the
 * matching animation methods advance it once per call, and the reset methods return to the default
 * look through setBasicPlayer. Much of the state is static and shared by every instance and by
 * static callers, so the constructor and then restartPlayer, which calls initPlayer, must run
 * before anything reads myPlayer.
 */
package sk.minotra.gigajump.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.fx.SoundManager;
import sk.minotra.gigajump.util.Rectangle;
import sk.minotra.gigajump.util.RectangleFloat;

public class Player
{
	/**
	 * Half the canvas height, e.g. 160 on a 320-pixel canvas; the player's vertical limits in
	 * initPlayer are set relative to it.
	 */
	public static final int MIDDLE_SCREEN = (MainCanvas.HEIGHT>>1);
	private static final int RATIO = 2;
	/**
	 * Index of the overlay slot in myPlayerArea; slot 0 holds the player once initPlayer has run.
	 */
	private static final int SUPER_POWER_ITEM = 1;
	// ikona super power itemu na hlave
	private static final int PLAYER_OBJ = 2;
	// hodnota hraca ako objektu
	private static PaintArea[] myPlayerArea; // beriem ako pole aj kvoli
												// serazeniu
	private static PaintArea myPlayer;
	/**
	 * Overlay shown during the super power and volcano bonuses, rebuilt by setSuperPowerBonus;
	 * every horizontal move shifts it by the same amount as the player, so the two stay aligned.
	 */
	private static PaintArea superPowerObj; // co sa prida k hracovi(po sebran
											// superPowerItemu)
	private int moveLeft=0;
	/**
	 * Direction memory: moveLeft() and moveRight() count consecutive steps here, while the Acc
	 * variants store the truncated tilt; each of those four methods zeroes the other counter, and
	 * moveFinish coasts toward whichever one is nonzero.
	 */
	private int moveRight=0;
	
	/** pohyb do stran - hodnta speedu horizontal */
	private SpeedFloat speedHor;

	/**
	 * Its frames 0 to 6 follow horizontal movement: moveLeft steps toward 0 and moveRight toward
	 * 6, and 3 is the neutral frame that the setters use and that moveFinish returns to.
	 */
	private static Sprite sprHor=Resources.resSprs[Resources.SPR_PLAYER_MOVE]; // hrac

	/**
	 * Falling sprite; its height fixes PLAYER_H and the vertical limits in initPlayer.
	 */
	public static Sprite sprVert=Resources.resSprs[Resources.SPR_PLAYER_FALL]; // hrac

	private static Sprite rocket=Resources.resSprs[Resources.SPR_ROCKET]; // raketa

	private static int[] animRockSet = { 0,1,2,1 };

	/**
	 * Static, so rocket, helicopter and volcano animation state is shared by every Player
	 * instance.
	 */
	private static Animation animRocket = new Animation(animRockSet,2);

	private static Sprite helicop=Resources.resSprs[Resources.SPR_HELICOP]; // helikopter

	private static int[] animHelicopFrame = { 0, 1, 2, 3 };

	private static Animation animHelicop = new Animation(animHelicopFrame,0);
	

	private int[] animSuperPowerFrames = { 0, 1, 2, 3 };

	private Animation animSuperPower = new Animation(animSuperPowerFrames,2);

	private Sprite sprSuperPower=Resources.resSprs[Resources.SPR_SUPER_POWER]; // super power item na hrace

	private Sprite sprShield=Resources.resSprs[Resources.SPR_SHIELD_CHAR]; // super power item na hrace

	/**
	 * Lets startMoveUp restart the shield look only once per upward phase; startMoveDown clears it
	 * again.
	 */
	private boolean shieldFirstRun=false;

	private int[] animShieldFrame = { 0, 1 };

	private Animation animShield = new Animation(animShieldFrame,0);

	private boolean shieldActive=false;

	private static Sprite sprBiggest=Resources.resSprs[Resources.SPR_BIGGEST]; // super power item na hrace

	private int[] animBiggestFrame = { 1, 2, 3, 2, 1 };

	private Animation animBiggest = new Animation(animBiggestFrame,2);

	private Sprite sprSmaller=Resources.resSprs[Resources.SPR_SMALLER]; // super power item na hrace

	private boolean smallerActive=false;

	private int[] animSmallerFrame = { 1, 2, 3, 4, 3, 2 };

	private Animation animSmaller = new Animation(animSmallerFrame,2);

	private Sprite sprHeavy=Resources.resSprs[Resources.SPR_HEAVY]; // super power item na hrace

	private boolean heavyActive=false;

	private int[] animHeavyFrame = { 0, 1, 2, 3 };

	private Animation animHeavy = new Animation(animHeavyFrame,2);

	private Sprite sprParachute=Resources.resSprs[Resources.SPR_PARACHUTE]; // super power item na hrace

	private boolean parachuteActive=false;

	private int[] animParachuteFrame = { 0, 1 };

	private Animation animParachute = new Animation(animParachuteFrame,0);

	/**
	 * Re-reads every sprite and image field from Resources after those tables are reloaded, and
	 * undoes finalize. Areas already built keep the sprite objects they were given until
	 * setSpritePic, initPlayer or a bonus setter assigns new ones.
	 */
	public void reInitPictures()
	{
		MainCanvas.trace("Player reInitPictures()");
		sprHor=Resources.resSprs[Resources.SPR_PLAYER_MOVE]; // hrac
		sprVert=Resources.resSprs[Resources.SPR_PLAYER_FALL]; // hrac
		rocket=Resources.resSprs[Resources.SPR_ROCKET]; // raketa

		helicop=Resources.resSprs[Resources.SPR_HELICOP]; // helikopter

		sprSuperPower=Resources.resSprs[Resources.SPR_SUPER_POWER]; // super power item na hrace
		sprShield=Resources.resSprs[Resources.SPR_SHIELD_CHAR]; // super power item na hrace

		sprBiggest=Resources.resSprs[Resources.SPR_BIGGEST]; // super power item na hrace
		sprSmaller=Resources.resSprs[Resources.SPR_SMALLER]; // super power item na hrace
		sprHeavy=Resources.resSprs[Resources.SPR_HEAVY]; // super power item na hrace
		sprParachute=Resources.resSprs[Resources.SPR_PARACHUTE]; // super power item na hrace

		sprVulcano=Resources.resSprs[Resources.SPR_VULCANO_PLAYER]; // super power item na hrace
		imgVulcanoPlayer=Resources.resImgs[Resources.IMG_VULCANO_PLAYER]; // super power item na hrace
	}

	/**
	 * Drops the sprite and image references. Several of these fields are static, so this affects
	 * every Player: initPlayer then does nothing, and startVulcano skips both of its branches
	 * until reInitPictures reloads them.
	 */
	public void finalize()
	{
		sprHor=null;
		sprVert=null;
		rocket=null;
		helicop=null;
		sprSuperPower=null;
		sprShield=null;
		sprBiggest=null;
		sprSmaller=null;
		sprHeavy=null;
		sprParachute=null;
		sprVulcano=null;
		imgVulcanoPlayer=null;
	}

	/**
	 * Falling sprite height, set in initPlayer; e.g. 40 with a middle of 160 gives BASIC_PLAYER
	 * 200, MIDDLE_PLAYER 120 and SUPER_PLAYER 40.
	 */
	private static int PLAYER_H; // vyska hraca

	public static final int PLAYER_INCREMENT_VERTICAL = 5; // pohyb pri skakaní

	public static final int PLAYER_INCREMENT_HORIZONTAL = 5; // pohyb horizontalny

	public static final int START_SPEED = -30;

	/**
	 * Increment given to the vertical Speed in setSpeed.
	 */
	public static final int MAX_INC = 5;

	/**
	 * Line moveDown holds the player around: while y is less than this, negative steps push it
	 * down, and otherwise they push it back up.
	 */
	public static int BASIC_PLAYER;

	/**
	 * moveUp climbs only while y is greater than this, and moveSuperPowerDown stops here.
	 */
	public static int MIDDLE_PLAYER;

	/**
	 * Top limit for moveSuperPowerUp.
	 */
	private static int SUPER_PLAYER;

	/**
	 * Magnitude of the vertical speed; setSpeed and the move starters use -MAX_SPEED, while most
	 * bonus setters use +MAX_SPEED.
	 */
	private static final int MAX_SPEED = 10;
	/**
	 * Constructor arguments for speedHor.
	 */
	private static final int MAX_H_SPEED=14;
	private static final int INC_RAT_H =2;
	private static final int DEC_RAT_H =4;

	/**
	 * Area that, once startBetter sets it, follows the player's horizontal moves and wraps at the
	 * screen edges in the directional move methods.
	 */
	private PaintArea betterStart;

	/**
	 * Trail bookkeeping for superPowerAnimation: yGetSuperPower is where the overlay stood when
	 * the current trail step began, and yActSuperPower is that value minus the rates applied
	 * since.
	 */
	private int yActSuperPower;

	private int yGetSuperPower;

	private boolean betterStartBoolean;

	/**
	 * Public flag raised by setAccForDiamond and setBlinking and lowered by the other bonus
	 * setters.
	 */
	public boolean changeFrame=false;

	/**
	 * While set, startMoveUp and startMoveDown use the coat sprites in place of the plain ones.
	 */
	public boolean blinking=false;

	private int MAX_SUPER_ANIM=10;

	/**
	 * Trail of up to MAX_SUPER_ANIM past overlay positions, newest at index 0; paint skips an
	 * entry whose x is 0, and setSuperPowerBonus zeroes them all.
	 */
	private int[] superPowerAnimY=new int[MAX_SUPER_ANIM];

	private int[] superPowerAnimX=new int[MAX_SUPER_ANIM];

	/**
	 * Eased tilt value shared by moveRightAcc and moveLeftAcc, moved toward the requested value by
	 * a fifth of it per call.
	 */
	float actualAcc=0;
	private Animation fallDown = new Animation(new int[] {2,3,4,3},2);
	/**
	 * Counter that checkFrameChange raises toward changedFrame before it switches the falling
	 * sprite to frame 1; startMoveDown resets it.
	 */
	private int checkChangeFrame;
	private int changedFrame;

	/** pokial sa ma zobrazovat hrac spolu s raketou leti dese dolu */
	public static boolean movingDown;

	/** priznak pou;ity pri strate hraca;todiferencuje ci sa konci hra kvoli
	 * padu do dier alebo kvoli zasahu monstra*/
	public static boolean fallDownBoolean;

	/** sprite ako sa zmeni hrac ked ziska bonus vulkan */
	private static Sprite sprVulcano=Resources.resSprs[Resources.SPR_VULCANO_PLAYER]; // super power item na hrace

	/**
	 * Image the player becomes in startVulcano; startMoveUp, startMoveDown, setSpritePic and
	 * setBasicPlayer clear it from the player again.
	 */
	private static Image imgVulcanoPlayer=Resources.resImgs[Resources.IMG_VULCANO_PLAYER];

	private static int[] animVulcanoFrame = { 0, 1, 2, 3 };

	private static Animation animVulcano = new Animation(animVulcanoFrame,2);

	/**
	 * Set by startVulcano only when the image exists; cleared by restartPlayer and
	 * resetAllBonuses.
	 */
	public static boolean vulcanoActive=false;

	/**
	 * Creates the shared two-slot array and both speed objects; the player area itself is built
	 * later by initPlayer. Constructing another Player replaces the static array for every
	 * instance.
	 */
	Player()
	{
		MainCanvas.trace("Player()");
		myPlayerArea=new PaintArea[2];
		mySpeed = new Speed(PLAYER_OBJ, 0); // budem sortovat
		for (int i=0; i<myPlayerArea.length; i++)
		{
			myPlayerArea[i]=null;
		}
		speedHor=new SpeedFloat(MAX_H_SPEED, INC_RAT_H, DEC_RAT_H, 0);
	}

	public int getY()
	{
		// Truncates the float position toward zero, e.g. 37.8 gives 37; throws a
		// NullPointerException if initPlayer has not built myPlayer.
		return (int)myPlayer.recFArea.y;
	}
	public int getX()
	{
		return (int)myPlayer.recFArea.x;
	}

	public void setY(int i)
	{
		myPlayer.recFArea.y=i;
	}

	public static RectangleFloat getRectF()
	{
		// Returns the live float rectangle, so callers that change it move the player.
		return (myPlayer.recFArea!=null) ? myPlayer.recFArea:null;
	}

	public static Rectangle getRect()
	{
		// Copies the float rectangle, truncated, and its visibility into the player's int
		// rectangle and returns that same object, which later calls overwrite; returns null only
		// when the float rectangle is missing.
		if (myPlayer.recFArea!=null)
		{
			myPlayer.recArea.x=(int)myPlayer.recFArea.x;
			myPlayer.recArea.y=(int)myPlayer.recFArea.y;
			myPlayer.recArea.width=(int)myPlayer.recFArea.width;
			myPlayer.recArea.height=(int)myPlayer.recFArea.height;
			if (myPlayer.recFArea.getVisibility()==true) myPlayer.recArea.setVisible();
			else myPlayer.recArea.setInvisible();
			return myPlayer.recArea;
		}
		return null;
	}
	
	public boolean getVisible()
	{
		// In this class only initPlayer and getRect set this visibility, so paint follows the
		// state that getRect last copied.
		return myPlayer.recArea.getVisibility();
	}

	public static PaintArea getPlayer()
	{
		return myPlayer;
	}

	public static PaintArea[] getArea()
	{
		return myPlayerArea;
	}

	private Speed mySpeed;

	public void setActualSpeed(int act)
	{
		mySpeed.setActualSpeed(act);
	}

	public void paint(Graphics g)
	{
		// Nothing is drawn before initPlayer has run or while the int rectangle is invisible.
		if (myPlayer==null||getVisible()==false) return;
		int i;
		// Slot 0 is drawn before slot 1, so the overlay appears on top of the player.
		for (i=0; i<myPlayerArea.length; i++)
		{
			if (myPlayerArea[i]!=null)
			{
				MainCanvas.trace("player sprite frame:"+myPlayerArea[i].spriteFrame);
				if (myPlayerArea[i].useSprite())
				{
					// setFrame takes an index into the frame sequence, so an out-of-range frame
					// left behind by a sprite swap is skipped instead of throwing.
					if (myPlayerArea[i].spriteFrame<myPlayerArea[i].spr.getFrameSequenceLength())
					{
						myPlayerArea[i].spr.setFrame(myPlayerArea[i].spriteFrame);
						myPlayerArea[i].spr.setPosition((int)myPlayerArea[i].recFArea.x,(int)myPlayerArea[i].recFArea.y);
						myPlayerArea[i].spr.paint(g);
					}
					else
					{
						MainCanvas.trace("print bad player frame");
					}
				}
				if (myPlayerArea[i].useImage())
					g.drawImage(myPlayerArea[i].img,(int)myPlayerArea[i].recFArea.x,(int)myPlayerArea[i].recFArea.y,Graphics.TOP|Graphics.LEFT);
			}
		}
		// While the super power animation runs, the overlay slot must be filled. Its sprite is
		// drawn again half a width to the left, half a width to the right and one height below the
		// overlay, then at each used trail entry.
		if (animSuperPower.isRunning())
		{ // urobit pre semi objekt
			myPlayerArea[SUPER_POWER_ITEM].spr.setPosition((int)(myPlayerArea[SUPER_POWER_ITEM].recFArea.x
					-myPlayerArea[SUPER_POWER_ITEM].recFArea.width/2),(int)myPlayerArea[SUPER_POWER_ITEM].recFArea.y);
			myPlayerArea[SUPER_POWER_ITEM].spr.paint(g);
			myPlayerArea[SUPER_POWER_ITEM].spr.setPosition((int)(myPlayerArea[SUPER_POWER_ITEM].recFArea.x
					+myPlayerArea[SUPER_POWER_ITEM].recFArea.width/2),(int)myPlayerArea[SUPER_POWER_ITEM].recFArea.y);
			myPlayerArea[SUPER_POWER_ITEM].spr.paint(g);
			myPlayerArea[SUPER_POWER_ITEM].spr.setPosition((int)myPlayerArea[SUPER_POWER_ITEM].recFArea.x,
					(int)(myPlayerArea[SUPER_POWER_ITEM].recFArea.y+myPlayerArea[SUPER_POWER_ITEM].recFArea.height));
			myPlayerArea[SUPER_POWER_ITEM].spr.paint(g);
			for (i=0; i<MAX_SUPER_ANIM; i++)
				if (superPowerAnimX[i]!=0)
				{
					myPlayerArea[SUPER_POWER_ITEM].spr.setPosition(superPowerAnimX[i],superPowerAnimY[i]);
					myPlayerArea[SUPER_POWER_ITEM].spr.paint(g);
					myPlayerArea[SUPER_POWER_ITEM].spr.setPosition(superPowerAnimX[i],superPowerAnimY[i]);
					myPlayerArea[SUPER_POWER_ITEM].spr.paint(g);
				}
		}
	}

	/**
	 * initPlayer must come first because the later steps and callers rely on myPlayer; then the
	 * vertical speed is reset and a fresh overlay with an empty trail is built.
	 */
	public void restartPlayer()
	{
		initPlayer();
		setSpeed();
		setSuperPowerBonus();
		vulcanoActive=false;
		fallDownBoolean=false;
	}

	public void initPlayer()
	{
		// Without a loaded falling sprite nothing is rebuilt, and any earlier myPlayer stays.
		if (sprVert!=null)
		{
			PLAYER_H=sprVert.getHeight();
			BASIC_PLAYER=MIDDLE_SCREEN+PLAYER_H;
			MIDDLE_PLAYER=MIDDLE_SCREEN-PLAYER_H;
			SUPER_PLAYER=PLAYER_H;
			myPlayer=new PaintArea(true);
			myPlayer.type=PaintArea.TYPE_PLAYER;
			myPlayer.spr=sprVert;
			myPlayer.spriteFrame=0;
			// Centered horizontally and placed two sprite heights from the top: a 40x40 sprite on
			// a 240-wide canvas starts at (100, 80).
			myPlayer.recFArea.x=(MainCanvas.WIDTH-sprVert.getWidth())>>1;
			myPlayer.recFArea.y=sprVert.getHeight()<<1;
			myPlayer.recFArea.width=sprVert.getWidth();
			myPlayer.recFArea.height=sprVert.getHeight();
			// Both rectangles start invisible, so paint draws nothing until the visibility is set
			// and copied by getRect.
			myPlayer.recFArea.setInvisible();
			myPlayer.recArea.setInvisible();
			myPlayerArea[0]=myPlayer;
		}
	}

	public void setSuperPowerBonus()
	{
		MainCanvas.trace("setSuperPowerBonus()");
		// The new overlay is not put into myPlayerArea here; setAccForSuperPower and startVulcano
		// place it in the overlay slot.
		superPowerObj=new PaintArea(true);
		superPowerObj.type=PaintArea.TYPE_PLAYER; // priebezne aj obrazok sa ale
								// nastavuje
		superPowerObj.spr=sprSuperPower;
		superPowerObj.spriteFrame=0;
		superPowerObj.recFArea.width=sprSuperPower.getWidth();
		superPowerObj.recFArea.height=sprSuperPower.getHeight();
		superPowerObj.recFArea.setInvisible();
		for (int i=0; i<MAX_SUPER_ANIM; i++)
		{
			superPowerAnimX[i]=0;
			superPowerAnimY[i]=0;
		}
	}

	public void setSpeed()
	{
		MainCanvas.trace("setSpeed()");
		// The vertical speed starts at -MAX_SPEED and changes by MAX_INC per step; move() returns
		// each step's value.
		mySpeed.setMaxSpeed(MAX_SPEED);
		mySpeed.setActualSpeed(-MAX_SPEED);
		mySpeed.setIncrement(MAX_INC);
	}
	
	/** nastavit vulkan ako sprite do hraca */
	public static void startVulcano()
	{
		// The player switches to the image only when it is loaded; the sprite is dropped and the
		// size is taken from the image.
		if (imgVulcanoPlayer!=null)
		{ // pri hracovi
			vulcanoActive=true;
			myPlayer.img=imgVulcanoPlayer;
			myPlayer.recFArea.width=imgVulcanoPlayer.getWidth();
			myPlayer.recFArea.height=imgVulcanoPlayer.getHeight();
			myPlayer.spr=null;
		}
		// The overlay is reused and centered on the player: a 60-wide overlay around a 40-wide
		// player at x 100 lands at x 90, and the same is done vertically. It then goes into slot 1
		// so that paint draws it.
		if (superPowerObj!=null&&sprVulcano!=null)
		{ // pri superpower
			superPowerObj.type=PaintArea.TYPE_PLAYER; // priebezne aj obrazok sa
									// ale nastavuje
			superPowerObj.spr=sprVulcano;
			superPowerObj.spriteFrame=0;
			superPowerObj.recFArea.width=sprVulcano.getWidth();
			superPowerObj.recFArea.height=sprVulcano.getHeight();
			animVulcano.startAnimation(superPowerObj,0,false,0);
			superPowerObj.recFArea.x=myPlayer.recFArea.x
					-(superPowerObj.recFArea.width-myPlayer.recFArea.width)/2;
			superPowerObj.recFArea.y=myPlayer.recFArea.y
					-(superPowerObj.recFArea.height-myPlayer.recFArea.height)/2;
			myPlayerArea[SUPER_POWER_ITEM]=superPowerObj; // aby sa vykreslila
		}
		// Set even when neither resource is loaded.
		movingDown=true;
	}
	
	/** prestat zobrazovat vulkan ako sprite do hraca */
	public static void stopVulcano()
	{
		animVulcano.stopAnimation();
		// Empties slot 1 whatever it holds, including the super power overlay.
		myPlayerArea[SUPER_POWER_ITEM] = null; 
	}
	
	public static boolean vulcanoAnimation()
	{
		// When the animation reports true, the overlay is removed and true is passed back to the
		// caller.
		if (animVulcano.animation())
		{
			stopVulcano();
			return true;
		}
		return false;
	}

	public void startMoveUp(boolean changeOn)
	{
		myPlayer.img=null;
		// changeOn picks the horizontal sprite and also sets movingDown below, which decides
		// whether horizontal moves step the frame.
		if (changeOn)
		{
			MainCanvas.trace("set frame 3");
			myPlayer.spr=sprHor;
			myPlayer.recFArea.width=sprHor.getWidth();
			myPlayer.recFArea.height=sprHor.getHeight();
		}
		// The coat sprite replaces the sprite without resizing the rectangle.
		if (blinking==true) myPlayer.spr=Resources.resSprs[Resources.SPR_COAT_MOVE];
		// Checked after the coat, so the shield sprite wins; shieldFirstRun limits the restart to
		// the first upward phase after setShield or startMoveDown.
		if (shieldActive==true&&shieldFirstRun==false)
		{
			setSpritePic(sprShield,0);
			animShield.startAnimation(myPlayer,0,false,0);
			changeFrame=false;
			shieldFirstRun=true;
		}
		// The parachute closes on the way up, but parachuteActive stays set, so the next
		// startMoveDown opens it again.
		if (parachuteActive)
		{
			if (MainCanvas.soundManager.IsSoundOn()==true)
				SoundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_PARACHUTE]);
			animParachute.stopAnimation();
		}
		mySpeed.setActualSpeed(-MAX_SPEED);
		if (changeOn==false) movingDown=true;
		else movingDown=false;
	}

	public void startMoveDown()
	{
		myPlayer.img=null;
		// Smaller and heavy keep their own sprites while falling; otherwise frame 0 of the falling
		// sprite returns and the frame-change counter restarts. The rectangle size is left
		// unchanged.
		if (smallerActive==false&&heavyActive==false)
		{
			myPlayer.spr=sprVert;
			myPlayer.spriteFrame=0;
			checkChangeFrame=0;
		}
		// Stopping the shield and clearing shieldFirstRun lets the next startMoveUp restart it.
		if (shieldActive) // bloknut pohyb hore po ziskani skrytu
		{
			animShield.stopAnimation();
			shieldFirstRun=false;
		}
		if (blinking==true)
		{
			myPlayer.spr=Resources.resSprs[Resources.SPR_COAT_FALL];
			myPlayer.spriteFrame=0;
			checkChangeFrame=0;
		}
		// Handled last, so the parachute wins over the coat and falling sprites; its sound plays
		// only when sound is on.
		if (parachuteActive)
		{
			MainCanvas.trace("startMoveDown() - parachute active");
			setSpritePic(sprParachute,0);
			if (MainCanvas.soundManager.IsSoundOn()==true)
				SoundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_PARACHUTE],0);
			animParachute.startAnimation(myPlayer,0,false,0);
			changeFrame=false;
		}
		mySpeed.setActualSpeed(-MAX_SPEED);
		movingDown=true;
	}
	
	public void moveDownChangeFrame()
	{
		MainCanvas.trace("moveDownChangeFrame()");
		myPlayer.spriteFrame=1;
	}

	public void stopMoving()
	{
		mySpeed.resetActualSpeed();
	}

	public void crash()
	{
		// Bounces horizontally at half speed in the opposite direction: 6 becomes -3.
		speedHor.setActualSpeed(-speedHor.getActualSpeed()/2);
		myPlayer.spr=sprVert;
		myPlayer.spriteFrame=0;
	}

	/**
	 * Only flags are cleared; sprites, animations and the overlay stay until the matching reset
	 * methods or setters run.
	 */
	public void resetAllBonuses() // po narazu
	{
		blinking=false;
		shieldActive=false;
		smallerActive=false;
		heavyActive=false;
		parachuteActive=false;
		vulcanoActive=false;
	}

	public void setBlinking()
	{
		MainCanvas.trace("setBlnking()");
		// Coat sprite at frame 3, the same neutral frame used for sprHor.
		setSpritePic(Resources.resSprs[Resources.SPR_COAT_MOVE],3);
		mySpeed.setActualSpeed(MAX_SPEED);
		blinking=true;
		movingDown=false;
		changeFrame=true;
	}

	public void resetBlinking()
	{
		MainCanvas.trace(" resetBlinking()");
		blinking=false;
		setBasicPlayer();
	}

	/**
	 * Only the size changes; x and y stay, so a larger sprite grows right and down from the old
	 * top-left corner. Throws if spr is null.
	 */
	public void setSpritePic(Sprite spr,int frame)
	{
		MainCanvas.trace("setSpritePic");
		myPlayer.img=null;
		myPlayer.spr=spr;
		myPlayer.spriteFrame=frame;
		myPlayer.recFArea.width=spr.getWidth();
		myPlayer.recFArea.height=spr.getHeight();
	}

	public void setAccForDiamond()
	{
		MainCanvas.trace("setAccForDiamond()");
		setSpritePic(sprHor,3);
		mySpeed.setActualSpeed(MAX_SPEED);
		// movingDown false lets horizontal moves step the sprite frame during this bonus.
		movingDown=false;
		changeFrame=true;
	}

	public void setAccForRocket()
	{
		MainCanvas.trace("setAccForRocket()");
		setSpritePic(rocket,0);
		animRocket.startAnimation(myPlayer,0,true,0);
		mySpeed.setActualSpeed(MAX_SPEED);
		movingDown=true;
		changeFrame=false;
	}

	public void setAccForSuperPower()
	{
		MainCanvas.trace("setAccForSuperPower()");
		setSpritePic(sprHor,3);
		setSuperPowerBonus();
		animSuperPower.startAnimation(superPowerObj,0,true,0);
		// Centers the overlay under the player: a 40-wide player at x 100 with a 20-wide overlay
		// gives x 110, with y at the player's bottom. Both trail markers start at that y.
		superPowerObj.recFArea.x=myPlayer.recFArea.x
				+(myPlayer.recFArea.getRight()-myPlayer.recFArea.x-superPowerObj.recFArea.width)/2;
		superPowerObj.recFArea.y=myPlayer.recFArea.getBottom();
		yGetSuperPower=(int)superPowerObj.recFArea.y;
		yActSuperPower=yGetSuperPower;
        // Placed in slot 1 so that paint draws it and its copies.
        myPlayerArea[SUPER_POWER_ITEM] = superPowerObj;
		mySpeed.setActualSpeed(MAX_SPEED);
		movingDown=true;
		changeFrame = false;
	}

	public void setHelicopt()
	{
		MainCanvas.trace("setHelicopt()");
		setSpritePic(helicop,0);
		animHelicop.startAnimation(myPlayer,0,true,0);
		mySpeed.setActualSpeed(MAX_SPEED);
		movingDown=true;
		changeFrame=false;
	}

	public void resetHelicopt()
	{
		MainCanvas.trace(" resetHelicopt()");
		animHelicop.stopAnimation();
		setBasicPlayer();
	}

	public void resetRocketSprite()
	{
		animRocket.stopAnimation();
	}

	public void RocketAnimation()
	{
		animRocket.animation();
	}

	public void helicopAnimation()
	{
		animHelicop.animation();
	}

	public void superPowerAnimation(int rate)
	{
		MainCanvas.trace("super power animation in");
		animSuperPower.animation();
		// rate is subtracted, so the gap checked below grows only when rate is negative.
		yActSuperPower-=rate;
		MainCanvas.trace("yGetSuperPower:"+yGetSuperPower+" yActSuperPower:"+yActSuperPower);
		// A trail step is taken once the gap reaches the sprite height: with a 16-pixel sprite and
		// rate -4, the fourth call goes on.
		if (yActSuperPower-yGetSuperPower<sprSuperPower.getHeight()) return;
		// Entries shift one place older, from the end backward so that none is overwritten before
		// it is copied. Each moved y gains the gap just measured, and the entry in the last slot
		// is dropped.
		for (int i=MAX_SUPER_ANIM-1; i>0; i--)
		{
			if (superPowerAnimY[i-1]!=0)
			{
				superPowerAnimY[i]=superPowerAnimY[i-1];
				superPowerAnimY[i]+=yActSuperPower-yGetSuperPower;
				superPowerAnimX[i]=superPowerAnimX[i-1];
			}
		}
		// The newest entry is where the overlay stood when the step began; then both markers
		// restart from the overlay's current y.
		superPowerAnimY[0]=yGetSuperPower;
		superPowerAnimX[0]=(int)superPowerObj.recFArea.x;
		yGetSuperPower=(int)superPowerObj.recFArea.y;
		yActSuperPower=yGetSuperPower;
	}

	public void resetSuperPowerAnimation()
	{
		MainCanvas.trace("resetAccForSuperPower()");
		myPlayerArea[SUPER_POWER_ITEM]=null;
		// The trail arrays keep their values until setSuperPowerBonus clears them; paint draws
		// them only while this animation runs.
		animSuperPower.stopAnimation();
	}

	public void setShield()
	{
		MainCanvas.trace("setShield()");
		setSpritePic(sprShield,0);
		animShield.startAnimation(myPlayer,0,false,0);
		// While this is set, startMoveUp and startMoveDown restart and stop the shield look.
		shieldActive=true;
		movingDown=true;
		changeFrame=false;
	}

	public void resetShield() // nastavi defaultny pohlad po skonceni animacie
	{
		MainCanvas.trace("resetShield()");
		shieldActive=false;
		setBasicPlayer();
	}

	public void setBiggest()
	{
		MainCanvas.trace("setBiggest()");
		setSpritePic(sprBiggest,0);
		animBiggest.startAnimation(myPlayer,0,false,3000);
		mySpeed.setActualSpeed(MAX_SPEED);
		movingDown=true;
		changeFrame=false;
	}

	/**
	 * Unlike the other resets, this always restores the falling sprite at frame 0, without
	 * consulting Area.shiftAreaValue and without clearing an image.
	 */
	public void resetBiggest()
	{
		MainCanvas.trace("resetBiggest in");
		animBiggest.stopAnimation();
		myPlayer.spr=sprVert;
		myPlayer.spriteFrame=0;
		myPlayer.recFArea.width=sprVert.getWidth();
		myPlayer.recFArea.height=sprVert.getHeight();
	}

	public void setHeavy()
	{
		MainCanvas.trace("setHeavy()");
		heavyActive=true;
		setSpritePic(sprHeavy,0);
		animHeavy.startAnimation(myPlayer,0,true,0);
		mySpeed.setActualSpeed(MAX_SPEED);
		movingDown=true;
		changeFrame=false;
	}

	/**
	 * Default look for the reset methods: the falling sprite at frame 0 when Area.shiftAreaValue
	 * is zero or more, otherwise the horizontal sprite at frame 3, with the rectangle resized to
	 * match.
	 */
	private void setBasicPlayer()
	{
		myPlayer.img=null;
		if (Area.shiftAreaValue>=0)
		{
			myPlayer.spr=sprVert;
			myPlayer.spriteFrame=0;
			myPlayer.recFArea.width=sprVert.getWidth();
			myPlayer.recFArea.height=sprVert.getHeight();
		}
		else
		{
			myPlayer.spr=sprHor;
			myPlayer.spriteFrame=3;
			myPlayer.recFArea.width=sprHor.getWidth();
			myPlayer.recFArea.height=sprHor.getHeight();
		}
	}

	public void resetHeavy()
	{
		MainCanvas.trace("resetheavy in");
		// Stops the heavy sound only when sound is on, as is done for the parachute sound.
		if (MainCanvas.soundManager.IsSoundOn()==true) SoundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_HEAVY]);
		heavyActive=false;
		animHeavy.stopAnimation();
		setBasicPlayer();
	}

	/**
	 * Only arms the parachute: its sprite, animation and sound start at the next startMoveDown,
	 * and startMoveUp closes it again.
	 */
	public void setParachute()
	{
		MainCanvas.trace("setParachute()");
		parachuteActive=true;
		setSpritePic(sprHor,3);
		movingDown=false;
		changeFrame=false;
	}

	public void resetParachute()
	{
		MainCanvas.trace("resetParachute in");
		parachuteActive=false;
		if (MainCanvas.soundManager.IsSoundOn()==true)
			SoundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_PARACHUTE]);
		animParachute.stopAnimation();
		setBasicPlayer();
	}

	public void parachuteAnimation()
	{
		animParachute.animation();
	}

	public void shieldAnimation()
	{
		animShield.animation();
	}

	public void biggestAnimation()
	{
		animBiggest.animation();
	}

	public void smallerAnimation()
	{
		animSmaller.animation();
	}

	public void heavyAnimation()
	{
		animHeavy.animation();
	}

	public void setSmaller()
	{
		MainCanvas.trace("setSmaller()");
		smallerActive=true;
		setSpritePic(sprSmaller,0);
		animSmaller.startAnimation(myPlayer,0,true,0);
		mySpeed.setActualSpeed(MAX_SPEED);
		movingDown=true;
		changeFrame=false;
	}

	public void resetSmaller()
	{
		MainCanvas.trace("resetSmaller in");
		smallerActive=false;
		animSmaller.stopAnimation();
		setBasicPlayer();
	}

	/**
	 * Advances the vertical speed by one step and returns the new value; moveUp and moveDown act
	 * on its sign.
	 */
	public int move()
	{
		return mySpeed.incrementActualSpeed();
	}

	/**
	 * From now on, the given area's x follows every horizontal move of the player.
	 */
	public void startBetter(PaintArea pa)
	{
		betterStartBoolean=true;
		betterStart=pa;
	}

	public void moveLeft()
	{
		MainCanvas.trace("moveLeft  - start");
		speedHor.setIncrement((float)PLAYER_INCREMENT_HORIZONTAL);
		// The first step of a new leftward run starts from rest, so turning from the right does
		// not carry the old speed over.
		if (moveLeft==0) 
			speedHor.resetActualSpeed();
		float inc= speedHor.incrementActualSpeed();
		// The step is scaled by Area's width ratio, e.g. a step of 4 with ratio 3/2 gives 6.
		inc*=Area.speedOptimizerWidth;
		inc/=Area.speedOptimizerDivWidth;
		myPlayer.recFArea.x-=inc;
		if (superPowerObj!=null) superPowerObj.recFArea.x-=inc;
		// The frame steps down to 0 only while movingDown is false.
		if (movingDown==false&&myPlayer.spriteFrame!=0)
			myPlayer.spriteFrame--;
		if (betterStartBoolean==true)
		{
			betterStart.recArea.x-=inc;
			if (betterStart.recArea.x<=0)
				betterStart.recArea.x+=MainCanvas.WIDTH;
		}
		// Wraps to the right side: x -3 on a 240-wide canvas becomes 237, and the overlay moves
		// with it.
		if (myPlayer.recFArea.x<=0)
		{ //posunutie z lava do prava
			myPlayer.recFArea.x+=MainCanvas.WIDTH;
			if (superPowerObj!=null) superPowerObj.recFArea.x+=MainCanvas.WIDTH;
		}
		// Counts consecutive left steps; moveRightAcc seeds actualAcc from this count.
		moveLeft++;
		moveRight=0;
		MainCanvas.trace("moveLeft  - stop");
	}
	
	public void moveRightAcc(float acc)
	{
		MainCanvas.trace("moveRight  - start");
		// On the first call after moving left, actualAcc starts at minus half of the left value in
		// integer division, e.g. 5 gives -2, so the figure first slows down.
		if (moveRight==0)
			actualAcc=-moveLeft/2;
		// Steps a fifth of acc toward acc on each call: with acc 5, starting from -2, it goes -1,
		// 0, 1 up to 5 and then alternates between 4 and 5.
		if (actualAcc<acc)
			actualAcc+=acc/5.0;
		else
			actualAcc-=acc/5.0;
		float rate=actualAcc*PLAYER_INCREMENT_HORIZONTAL;
		rate*=Area.speedOptimizerWidth;
		rate/=Area.speedOptimizerDivWidth;
		myPlayer.recFArea.x+=rate;
		if (superPowerObj!=null) superPowerObj.recFArea.x+=rate;
		// Frame 4, 3 or 2 shows the sign of actualAcc when movingDown is false.
		if (movingDown==false)
		{
			if (actualAcc>0)
				myPlayer.spriteFrame=4;
			else if (actualAcc==0)
				myPlayer.spriteFrame=3;
			else
				myPlayer.spriteFrame=2;
		}
		if (betterStartBoolean==true)
		{
			betterStart.recArea.x+=rate;
			if (betterStart.recArea.x+betterStart.recArea.width>=MainCanvas.WIDTH)
				betterStart.recArea.x-=MainCanvas.WIDTH;
		}
		// Wraps to the left side once the right edge reaches the screen width.
		if (myPlayer.recFArea.x+myPlayer.recFArea.width>=MainCanvas.WIDTH)
		{ //posunutie z prava do lava
			myPlayer.recFArea.x-=MainCanvas.WIDTH;
			if (superPowerObj!=null) superPowerObj.recFArea.x-=MainCanvas.WIDTH;
		}
		// Stores the truncated tilt, so an acc below 1 leaves moveRight at 0 and movingRight()
		// false.
		moveRight=(int)acc;
		moveLeft=0;
		MainCanvas.trace("moveRight  - stop");
	}
	
	public void moveLeftAcc(float acc)
	{
		MainCanvas.trace("moveLeft  - start");
		// Mirror of moveRightAcc, seeded from moveRight, with frames 2 and 4 swapped.
		if (moveLeft==0)
			actualAcc=-moveRight/2;
		if (actualAcc<acc)
			actualAcc+=acc/5.0;
		else
			actualAcc-=acc/5.0;
		float rate=actualAcc*PLAYER_INCREMENT_HORIZONTAL;
		rate*=Area.speedOptimizerWidth;
		rate/=Area.speedOptimizerDivWidth;
		myPlayer.recFArea.x-=rate;
		if (superPowerObj!=null) superPowerObj.recFArea.x-=rate;
		if (movingDown==false)
		{
			if (actualAcc>0)
				myPlayer.spriteFrame=2;
			else if (actualAcc==0)
				myPlayer.spriteFrame=3;
			else
				myPlayer.spriteFrame=4;
		}
		if (betterStartBoolean==true)
		{
			betterStart.recArea.x-=rate;
			if (betterStart.recArea.x<=0)
				betterStart.recArea.x+=MainCanvas.WIDTH;
		}
		if (myPlayer.recFArea.x<=0)
		{ //posunutie z lava do prava
			myPlayer.recFArea.x+=MainCanvas.WIDTH;
			if (superPowerObj!=null) superPowerObj.recFArea.x+=MainCanvas.WIDTH;
		}
		moveLeft=(int)acc;
		moveRight=0;
		MainCanvas.trace("moveLeft  - stop");
	}
	
	public void moveAcc(float acc)
	{
		MainCanvas.trace("moveLeft  - start");
		MainCanvas.trace("move acc x:"+acc);
		float inc;
		// The truncated magnitude of acc becomes speedHor's increment.
		if (acc<0)
			speedHor.setIncrement((int)(-acc));
		else
			speedHor.setIncrement((int)acc);
		inc=speedHor.incrementActualSpeed();
		// Scaled by Area's general speed ratio rather than the width ratio, then negated for
		// negative acc, so positive acc moves left and negative acc moves right. The direction
		// counters are not touched.
		inc*=Area.speedOptimizer;
		inc/=Area.speedOptimizerDiv;
		if (acc<0)
			inc=-inc;
		myPlayer.recFArea.x-=inc;
		if (superPowerObj!=null) superPowerObj.recFArea.x-=inc;
		if (movingDown==false&&myPlayer.spriteFrame!=0)
			myPlayer.spriteFrame--;
		if (betterStartBoolean==true)
		{
			betterStart.recArea.x-=inc;
			if (betterStart.recArea.x<=0)
				betterStart.recArea.x+=MainCanvas.WIDTH;
		}
		if (myPlayer.recFArea.x<=0)
		{ //posunutie z lava do prava
			myPlayer.recFArea.x+=MainCanvas.WIDTH;
			if (superPowerObj!=null) superPowerObj.recFArea.x+=MainCanvas.WIDTH;
		}
	}
	
	/** reset animacie v pripade kolizie s prekazkou */
	public void stopAnimationFallDown()
	{
		// Back to the horizontal sprite's neutral frame, with the size to match.
		fallDown.stopAnimation();
		myPlayer.spr=sprHor;
		myPlayer.spriteFrame=3;
		myPlayer.recFArea.width=sprHor.getWidth();
		myPlayer.recFArea.height=sprHor.getHeight();
	}
	
	/** vysunutie hraca z obrazovky pri kolizii s prekazkou; vracia vzdy false */
	public boolean playerMoveOut(int rate)
	{
		MainCanvas.trace("playerMoveOut()");
		// restartPlayer clears this flag again.
		if (fallDownBoolean==false) fallDownBoolean=true;
		fallDown.animation();
		// Moves down by 1/128 of the canvas height on each call, e.g. 2 pixels on a 320-pixel
		// canvas, because the shift truncates.
		myPlayer.recFArea.y+=MainCanvas.HEIGHT>>7;
		fallDown.startAnimation(myPlayer,2,true,0);
		return false;
	}
	
	public boolean movingRight()
	{
		return (moveRight!=0) ? true:false;
	}
	
	public boolean movingLeft()
	{
		return (moveLeft!=0) ? true:false;
	}

	public void moveRight()
	{
		MainCanvas.trace("moveRight  - start");
		speedHor.setIncrement((float)PLAYER_INCREMENT_HORIZONTAL);
		if (moveRight==0) 
			speedHor.resetActualSpeed();
		float inc= speedHor.incrementActualSpeed();
		inc*=Area.speedOptimizerWidth;
		inc/=Area.speedOptimizerDivWidth;
		myPlayer.recFArea.x+=inc;
		if (superPowerObj!=null) superPowerObj.recFArea.x+=inc;
		// The frame steps up to 6 only while movingDown is false.
		if (movingDown==false&&myPlayer.spriteFrame!=6)
			myPlayer.spriteFrame++;
		if (betterStartBoolean==true)
		{
			betterStart.recArea.x+=inc;
			if (betterStart.recArea.x+betterStart.recArea.width>=MainCanvas.WIDTH)
				betterStart.recArea.x-=MainCanvas.WIDTH;
		}
		if (myPlayer.recFArea.x+myPlayer.recFArea.width>=MainCanvas.WIDTH)
		{ //posunutie z prava do lava
			myPlayer.recFArea.x-=MainCanvas.WIDTH;
			if (superPowerObj!=null) superPowerObj.recFArea.x-=MainCanvas.WIDTH;
		}
		// Counts consecutive right steps; moveLeftAcc seeds actualAcc from this value.
		moveRight++;
		moveLeft=0;
		MainCanvas.trace("moveRight  - stop");
	}

	public void moveFinish()
	{
		// Coasts after input stops: the horizontal speed drops by 1 per call, and the player keeps
		// drifting in the last direction, with moveLeft checked first, while the frame eases back
		// to 3.
		speedHor.setIncrement(1);
		float inc=speedHor.decrementActualSpeed();
		inc*=Area.speedOptimizerWidth;
		inc/=Area.speedOptimizerDivWidth;
		if (moveLeft!=0)//moveLeft
		{
			myPlayer.recFArea.x-=inc;
			if (superPowerObj!=null) superPowerObj.recFArea.x-=inc;
			if (movingDown==false&&myPlayer.spriteFrame<3)
				myPlayer.spriteFrame++;
			if (betterStartBoolean==true)
				betterStart.recArea.x-=inc;
		}
		else if (moveRight!=0)
		{ //moveRight
			myPlayer.recFArea.x+=inc;
			if (superPowerObj!=null) superPowerObj.recFArea.x+=inc;
			if (movingDown==false&&myPlayer.spriteFrame>3)
				myPlayer.spriteFrame--;
			if (betterStartBoolean==true)
			{
				betterStart.recArea.x+=inc;
			}
		}
	}

	public void moveSuperPowerUp()
	{
		// Rises 5 pixels per call until y reaches SUPER_PLAYER: with PLAYER_H 40, y 43 becomes 38,
		// and the next call does nothing. The overlay stays attached under the player.
		if (getY()<=SUPER_PLAYER) return;
		myPlayer.recFArea.y-=5;
		if (superPowerObj!=null) superPowerObj.recFArea.y=myPlayer.recFArea.getBottom();
	}

	public boolean moveSuperPowerDown()
	{
		MainCanvas.trace("moveSuperPowerDown()");
		// Descends 5 pixels per call while above MIDDLE_PLAYER and returns true; once there, it
		// restores the default look and returns false so the caller can stop.
		if (getY()<MIDDLE_PLAYER)
		{
			MainCanvas.trace("moveSuperPowerDown() - shifting");
			myPlayer.recFArea.y+=5;
			if (superPowerObj!=null) superPowerObj.recFArea.y=myPlayer.recFArea.getBottom();
			return true;
		}
		setBasicPlayer();
		return false;
	}

	public void moveUp(boolean moveThis)
	{
		MainCanvas.trace("moveUp in");
		// move() is called only while y is greater than MIDDLE_PLAYER, so the speed stops
		// advancing once that height is reached; only positive steps raise the player.
		if (getY()>MIDDLE_PLAYER)
		{
			int tmp=move();
			if (tmp>0) setY(getY()-tmp);
		}
		if (moveThis) checkFrameChange();
	}

	private void checkFrameChange()
	{
		MainCanvas.trace("checkFrameChange()");
		// Waits changedFrame calls after startMoveDown resets the counter, then shows frame 1 on
		// every later call.
		if (checkChangeFrame<changedFrame)
			checkChangeFrame++;
		else
			moveDownChangeFrame();
	}

	public void moveDown()
	{
		// With Bonus.biggest set, the player only creeps down 1 pixel per call until its top is
		// one big-sprite height above the screen middle, and the speed does not advance.
		if (Bonus.biggest)
		{
			if (getY()<MIDDLE_SCREEN-(sprBiggest.getHeight()))
			{
				MainCanvas.trace("biggest down");
				setY(getY()+1);
			}
		}
		else
			if (getY()<BASIC_PLAYER)
			{
				// Only negative steps count: while y is less than BASIC_PLAYER, the player moves
				// down by their size, e.g. y 190 with a step of -4 becomes 194.
				int tmp=move();
				if (tmp<0) setY(getY()-tmp);
			}
			else
			{
				// Past BASIC_PLAYER the same step moves it back up, e.g. y 202 becomes 198, so the
				// player settles around that line.
				int tmp=move();
				if (tmp<0) setY(getY()+tmp);
			}
	}
}
