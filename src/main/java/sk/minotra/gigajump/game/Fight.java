/*
 * Runs a falling-fireball hazard held in three shared PaintArea slots. restartFight rebuilds the
 * slots, startBirdFlight drops slot 2 from a random x at the top, run moves it down until it
 * passes twice the screen height, and check tests the player against it while it is visible. Slot
 * 1 is a platform that moveHorizontal lowers and resets. The array is static, so every instance
 * and the static paintValues and getValues share it, and restartFight must run before anything
 * reads a slot.
 */
package sk.minotra.gigajump.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.fx.SoundManager;
import sk.minotra.gigajump.util.RandomNum;
import sk.minotra.gigajump.util.Rectangle;

public class Fight {

	private static final int MAX_FIGHT_OBJECTS = 3;

	private static final int ROUND = 2;
	private static final int FIGHT_OBJ = 3;

	private boolean horizActive = false;

	private boolean startBird = false;

	/**
	 * Shared by all instances; the entries stay null until initHorizontal fills them, and slot 0
	 * is created but never set up here.
	 */
	private static PaintArea myFight[] = new PaintArea[MAX_FIGHT_OBJECTS];

	public int actualActive = 0;

	private int whenActive;

	private int activeCounter;

	private int[] animSmallBird = { 0, 1, 2, 1 };

	private Animation smallBird = new Animation(animSmallBird, 2);

	public int TYPE = PaintArea.TYPE_FIGHT;

	public static final int BASIC = 0;

	public static final int ALL_TYPES = 1;

	/**
	 * Last rectangle that check found in collision; it stays null until the first hit and is never
	 * cleared afterwards.
	 */
	private Rectangle objInColision = null;

	private Sprite spr ;

	private int numObj = -1;

	Fight() {
		spr = Resources.resSprs[Resources.SPR_FIREBALL];
	}

	public void restartFight() {
		MainCanvas.trace("restartFight()");
		initHorizontal();
		setCounter();
	}

	/**
	 * Only the field is refreshed; slot 2 keeps its old sprite until restartFight runs
	 * initHorizontal again.
	 */
	public void reInitPictures() {
		MainCanvas.trace("fight reInitPictures()");
		spr = Resources.resSprs[Resources.SPR_FIREBALL];

	}

	public boolean getBirdStatus() {
		return startBird;
	}

	public void setCounter() {

		whenActive = RandomNum.getRandomUInt(500);
		activeCounter = 0;
	}

	/**
	 * Replaces all three slots with new objects, so a reference taken earlier through getValues
	 * points to an area that is no longer used.
	 */
	private void initHorizontal() {
		MainCanvas.trace("init Horizontal");

		for (int i = 0; i < myFight.length; i++) {
			myFight[i] = new PaintArea();
		}

		myFight[1].type = PaintArea.TYPE_FIGHT;

		myFight[1].move = true;
		myFight[1].moveRight = false;

		myFight[2].spr = spr;
		myFight[2].spriteFrame = 0;
		myFight[2].recArea.width = spr.getWidth();
		myFight[2].recArea.height = spr.getHeight();
		myFight[2].type = PaintArea.TYPE_FIGHT;

		myFight[2].move = true;

		myFight[2].moveRight = false;

		setInitHorizonValues();
	}

	// nastavi inicializacne hodnoty containera horizontalnej platformy
	private void setInitHorizonValues() {

		// nastavenie platformy

		myFight[1].recArea.x = MainCanvas.WIDTH + myFight[1].recArea.width;
		myFight[1].recArea.y = -myFight[1].recArea.height;
		myFight[1].recArea.setInvisible();

		// nastavenie letiaceho objektu

		myFight[2].recArea.x = 0;
		myFight[2].recArea.y = -myFight[2].recArea.height;
		myFight[2].recArea.setInvisible();

	}

	private boolean out = false;

	/**
	 * Lowers the platform two pixels per call; once y reaches HEIGHT << 1 (640 for a height of
	 * 320), it is put back above the screen and a new wait is drawn.
	 */
	public void moveHorizontal() {

		myFight[1].recArea.y += 2;
		if (myFight[1].recArea.y >= (MainCanvas.HEIGHT << 1)) {
			out = false;
			horizActive = false;
			setCounter();
			setInitHorizonValues();
		}

	}

	/**
	 * The x range leaves room for the whole sprite width, and visibility is switched on so check
	 * and paintValues start using the fireball.
	 */
	public void startBirdFlight() {
		bird.startAnimation(myFight[2], 0, true, 0L);
		startBird = true;
		myFight[2].recArea.x = RandomNum
				.getRandomUInt(MainCanvas.WIDTH - myFight[2].recArea.width);
		myFight[2].recArea.y = 0;
		myFight[2].recArea.setVisible();

	}

	// ********** GET NEW AREA SECTION START************//

	// @return pole oblasti podla zvoleneho typu
	public PaintArea[] getNewArea() {
		MainCanvas.trace("getNewArea() in");

		int typ = RandomNum.getRandomUInt(ALL_TYPES);
		typ = BASIC;
		Rectangle[] rect;

		switch (typ) {
		case BASIC:
			rect = basic();
			break;
		default:
			rect = basic();
			break;
		}

		return copyToPaintArea(rect);
	}

	// @return pole obdlznikov jednoducho nastavenych rovno na prekazku
	public Rectangle[] basic() {

		Rectangle[] rect = new Rectangle[1];
		rect[0] = new Rectangle(MainCanvas.WIDTH - spr.getWidth(), 0, spr.getWidth(),
				spr.getHeight());

		return rect;

	}

	private PaintArea[] copyToPaintArea(Rectangle[] rec) {
		PaintArea[] areaOut = new PaintArea[rec.length];

		for (int i = 0; i < rec.length; i++) {
			areaOut[i] = new PaintArea();
			areaOut[i].recArea.copyFrom(rec[i]);
			areaOut[i].type = TYPE;
			areaOut[i].spr = spr;

			// The caller's array entries are nulled after copying, so that array can't be read
			// again.
			rec[i] = null;

		}
		rec = null;

		return areaOut;

	}

	// kontrola vstupneho objektu [hrac] ci sa nenachadza v aktivnej oblasti
	public boolean check(Rectangle obj) {
		boolean collided = false;
		// Both overlap and visibility are required, so a hidden fireball parked above the screen
		// never counts as a hit.
		if (obj.intersects(myFight[2].recArea)
				&& myFight[2].recArea.getVisibility()) {
			objInColision = myFight[2].recArea;
			if (MainCanvas.soundManager.IsSoundOn()) {
				SoundManager.playSfx(
						Sounds.GAME_WAV_FILES[Sounds.SOUND_CRASH], 0);
			}
			collided = true;
		}

		return collided;

	}

	// @return objekt v kolizii
	public Rectangle getObject() {
		return objInColision;
	}

	private int[] animFrames = { 0, 1, 2, 3 };
	private Animation bird = new Animation(animFrames, 2);

	/**
	 * A negative shift drops the fireball 15 pixels per call, otherwise 10; from y 0, three calls
	 * with shift 0 reach y 30. Past twice the screen height it is hidden, parked above the top and
	 * the flight ends.
	 */
	private void moveBird(int shift) {

		if (myFight[2].recArea.y < (MainCanvas.HEIGHT << 1)) {
			if (shift < 0) {
				myFight[2].recArea.y += 15;
			} else {
				myFight[2].recArea.y += 10;
			}

		} else {
			myFight[2].recArea.setInvisible();
			myFight[2].recArea.y = -myFight[2].recArea.height;
			startBird = false;
			bird.stopAnimation();
		}
	}

	public void run(int value) {
		if (startBird) {
			MainCanvas.trace("moving bird");
			moveBird(value);
		}
		bird.animation();
		smallBird.animation();

	}

	public static void paintValues(Graphics g) {
		if (myFight[2].recArea.getVisibility()) {

			if (myFight[2].spr != null) {
				if (myFight[2].useSprite()) {

					myFight[2].spr.setFrame(myFight[2].spriteFrame);
					myFight[2].spr.setPosition(myFight[2].recArea.x,
							myFight[2].recArea.y);
					myFight[2].spr.paint(g);
				}
			}
		}

	}

	public static PaintArea getValues() {
		return myFight[2];
	}

}
