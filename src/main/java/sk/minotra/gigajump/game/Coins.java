/*
 * Builds coin layouts for a vertically scrolling game and runs two small sprite animations.
 * getNewArea picks a layout key, either the given one or a random one, and runs a generator that
 * places Rectangle objects from the coin sprite size and the MainCanvas dimensions. Many
 * generators pass through makeSet for stacked and mirrored copies, and the result is wrapped into
 * PaintArea coins by copyToPaintArea. A separate burst of coins is started by createCoinsForThrow,
 * moved each frame by throwCoins through dda, collected by check and released by allOut once every
 * coin is out of space. Star sparkles live in a static pool of triples: starsAnimation starts
 * them, checkStarTimers expires them and paintAnimation draws them. reInitPictures must run before
 * any star code, because the star sprites are loaded only there.
 */
package sk.minotra.gigajump.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.util.RandomNum;
import sk.minotra.gigajump.util.Rectangle;

/**
 * 
 * @purpose class responsible for getting empty
 *          areas for coins and also animation of coins, it creates array of
 *          Recteangle or PaintAreas for coins
 */
public class Coins {
	/**
	 * Indices into sprStars, so the color argument of starsAnimation selects which loaded star
	 * sprite is painted.
	 */
	public static final int WHITE = 0;
	public static final int YELLOW = 1;
	/**
	 * Passing NO_AREA to getNewArea makes it choose a random layout key instead of a fixed one.
	 */
	public static final int NO_AREA = -1;
	/**
	 * Layout keys dispatched by the switch in getNewArea, from 0 to 20; MAX_AREA is the exclusive
	 * upper bound for a random pick.
	 */
	public static final int BASIC = 0;
	public static final int RANDOM = 1;
	public static final int RANDOM_HARD = 2;
	public static final int RAND_WAVE = 3;
	public static final int FULL_WIDTH = 4;
	public static final int LINE = 5;
	public static final int RECT = 6;
	public static final int CIRCLE = 7;
	public static final int STEPS = 8;
	public static final int WAVE = 9;
	public static final int VERT_LINE = 10;
	public static final int DIAG_LINE = 11;
	public static final int TUNNEL = 12;
	public static final int VERT_FLOP = 13;
	public static final int DOUBLE_LINE = 14;
	public static final int ARROW = 15;
	public static final int STEP_CROSS = 16;
	public static final int RAND_WAVE_MEDIUM = 17;
	public static final int BASIC_START = 18;
	public static final int TEXT = 19;
	public static final int PICTURE = 20;
	public static final int MAX_AREA = 21;

	/**
	 * Each sparkle uses STARS consecutive pool slots, so the pool holds 3 * 10 = 30 stars, or ten
	 * sparkles that can run at once.
	 */
	private static final int STARS = 3;
	private static final int STARS_COUNT = 10;
	/**
	 * SHOW_TIME is how many milliseconds a star stays visible; START_SHOW_STAR is the delay after
	 * its start time before paintAnimation first draws it.
	 */
	private static final long SHOW_TIME = 500;
	private static final long START_SHOW_STAR = 10;

	/**
	 * Coin sprite shared by every instance and every generator; reInitPictures reloads it and
	 * finalize clears it to null.
	 */
	public static Sprite spr = Resources.resSprs[Resources.SPR_COIN];

	/**
	 * Slots i, i+1 and i+2 form one sparkle; starTimers runs in parallel, holding each star's
	 * start time in milliseconds, with 0 meaning the star is idle.
	 */
	private static PaintArea stars[] = new PaintArea[STARS * STARS_COUNT];
	private static Sprite sprStars[];
	private static long starTimers[] = new long[STARS * STARS_COUNT];

	private static boolean painting = false;

	/**
	 * Gap in pixels between neighbouring coins and from the screen edges. NUMB_OF_COINS is
	 * overwritten by createCoinsForThrow and serves as the loop bound in throwCoins and as the
	 * target count in allOut.
	 */
	public static int OFFSET_BETWEEN_TWO_OBJ = 10;
	public static int NUMB_OF_COINS = 3;

	/**
	 * State of the current coin burst. coin, destX and destY are parallel arrays with one entry
	 * per thrown coin. throwing stays true from createCoinsForThrow until allOut releases the
	 * arrays.
	 */
	private static boolean throwing = false;
	private static PaintArea coin[];
	private static int destX[];
	private static int destY[];

	/**
	 * Working point for dda: throwCoins loads a coin's position here, dda advances it one step,
	 * and throwCoins writes it back.
	 */
	public int startX, startY;
	/**
	 * Number of thrown coins that Area.shiftOutOfSpace reported on the last allOut pass.
	 */
	private int outOfSpace;

	/**
	 * Layout keys grouped by difficulty, all drawn from the constants above.
	 */
	public int coinEasy[] = new int[] { BASIC, RANDOM, RANDOM_HARD, RAND_WAVE, FULL_WIDTH,
			ARROW, };
	public int coinMedium[] = new int[] { LINE, RECT, CIRCLE, WAVE, DIAG_LINE, TUNNEL,
			DOUBLE_LINE, STEP_CROSS, RAND_WAVE_MEDIUM, TEXT, };
	public int coinHard[] = new int[] { STEPS, 
			                            VERT_FLOP,
			                            PICTURE, };
	public int TYPE = 2;

	/**
	 * speed is passed to dda as its shift exponent, time is the throw start checked by checkTime,
	 * and allVisible stops checkTime from running again once it has fired.
	 */
	private int speed = 1;
	private long time = 0;
	private boolean allVisible = false;

	/**
	 * Maps a coin's spriteFrame index 0..5 to a sprite frame, so the animation plays 0,1,2,3 and
	 * back down to 1 before repeating.
	 */
	public static int coinAnimation[] = { 0, 1, 2, 3, 2, 1 };
	/**
	 * delayCount is shared by all thrown coins and counts per coin visited in throwCoins. With
	 * delay 6, every seventh visit advances the frame of the coin being visited at that moment.
	 */
	public int delay = 6;
	public int delayCount = 0;

	/**
	 * Package-private, so only classes in the game package create instances.
	 */
	Coins() {
	}

	/**
	 * Reloads the shared coin sprite and builds sprStars in WHITE, YELLOW order; initStarsRect and
	 * starsAnimation index sprStars, so this must run first.
	 */
	public void reInitPictures() {
		MainCanvas.trace("Coins reInitPictures()");
		spr = Resources.resSprs[Resources.SPR_COIN];
		sprStars = new Sprite[] {
				Resources.resSprs[Resources.SPR_STAR_WHITE],
				Resources.resSprs[Resources.SPR_STAR_YELLOW] };
	}

	/**
	 * Clears static sprites, which affects every instance, not just the one being finalized.
	 */
	public void finalize() {
		spr = null;
		sprStars = null;
	}

	/**
	 * 
	 * @return sprite of coin
	 */
	public static Sprite getSprite() {
		// Returns null after finalize, until reInitPictures runs.
		return spr;
	}

	/**
	 * Star slots are sized from the white star sprite, whatever color they are later given.
	 */
	private static PaintArea initStarsRect() {
		PaintArea ret = new PaintArea();
		ret.recArea.width = sprStars[0].getWidth();
		ret.recArea.height = sprStars[0].getHeight();
		return ret;
	}

	/**
	 * make animation of stars around Rect which is sent as parameter
	 * 
	 * @param obj
	 *            destination
	 * @param color
	 *            color of star defined by WHITE or YELLOW
	 */
	public static void starsAnimation(PaintArea obj, int color) {
		// Delegates to the Rectangle overload using the area's rectangle.
		starsAnimation(obj.recArea, color);
	}

	/**
	 * make animation of stars around Rect which is sent as parameter
	 * 
	 * @param obj
	 *            destination
	 * @param color
	 *            color of star defined by WHITE or YELLOW
	 */
	public static void starsAnimation(Rectangle obj, int color) {
		// Only the first star of each triple is tested for being free. The first free triple is
		// filled and the method returns; if all ten are busy, nothing starts and the closing trace
		// runs.
		MainCanvas.trace("starsAnimation in");
		 if (Game.stars) {
		Rectangle tmp = obj;
		int i = 0;
		// Steps through the pool by STARS so that i always points at the first slot of a triple.
		for (i = 0; i < STARS * STARS_COUNT; i += STARS) {
			if (stars[i] == null || !(stars[i].recArea.getVisibility())) {
				starTimers[i] = System.currentTimeMillis();
				if (stars[i] == null) {
					stars[i] = initStarsRect();
				}
				// Places the first star up-left of the target centre. For example, with centre
				// (50,80) and an 8x8 star, the three stars land at (42,72), (58,88) and (50,112).
				stars[i].recArea.x = tmp.getCenterX() - stars[i].recArea.width;
				stars[i].recArea.y = tmp.getCenterY() - stars[i].recArea.height;
				stars[i].recArea.setVisible();
				stars[i].spriteFrame = 0;
				stars[i].spr = sprStars[color];
				// The second and third stars get start times 100 and 200 ms in the future.
				// paintAnimation skips them until their time has passed, so the sparkle appears in
				// sequence.
				starTimers[i + 1] = starTimers[i] + 100;
				if (stars[i + 1] == null) {
					stars[i + 1] = initStarsRect();
				}
				stars[i + 1].recArea.x = tmp.getCenterX()
						+ stars[i + 1].recArea.width;
				stars[i + 1].recArea.y = tmp.getCenterY()
						+ stars[i].recArea.height;
				stars[i + 1].recArea.setVisible();
				stars[i + 1].spriteFrame = 0;
				stars[i + 1].spr = sprStars[color];

				starTimers[i + 2] = starTimers[i + 1] + 100;
				if (stars[i + 2] == null) {
					stars[i + 2] = initStarsRect();
				}
				stars[i + 2].recArea.x = tmp.getCenterX();
				// The third star sits four star heights below the centre, because the left shift
				// by 2 multiplies by 4.
				stars[i + 2].recArea.y = tmp.getCenterY()
						+ (stars[i].recArea.height << 2);
				stars[i + 2].recArea.setVisible();
				stars[i + 2].spriteFrame = 0;
				stars[i + 2].spr = sprStars[color];

				// On a coin flip, the first two stars swap horizontal sides, so the sparkle leans
				// either way.
				if (RandomNum.getRandomUInt(2) % 2 == 1) {
					stars[i].recArea.x = tmp.getCenterX()
							+ stars[i].recArea.width;
					stars[i + 1].recArea.x = tmp.getCenterX()
							- stars[i + 1].recArea.width;
				}
				return;
			}
		}
		MainCanvas.trace("starsAnimation out");
}
	}

	/**
	 * shift stars animation to other y parameter of area
	 * 
	 * @param value
	 */
	public void shiftStars(int value) {
		// Expires old stars first, then moves each visible star up by value so the sparkles follow
		// the scrolling scene.
		MainCanvas.trace("shiftStars in");
		 if (Game.stars) {
		checkStarTimers();
		for (int i = 0; i < STARS * STARS_COUNT; i++) {
			if (stars[i] != null && (stars[i].recArea.getVisibility())) {
				stars[i].recArea.y -= value;
			}
		}
		MainCanvas.trace("shiftStars out");
}
	}

	/**
	 * Hides each star whose own start time is more than 500 ms old and resets its timer to 0. A
	 * star whose start time is still in the future gives a negative age and is left alone.
	 */
	public void checkStarTimers() {
		long current = System.currentTimeMillis();
		for (int i = 0; i < STARS * STARS_COUNT; i++) {
			if (starTimers[i] != 0
					&& current - starTimers[i] > SHOW_TIME) {
				starTimers[i] = 0;
				stars[i].recArea.setInvisible();
			}
		}
	}

	/**
	 * animation of star
	 * 
	 * @param g
	 */
	public static void paintAnimation(Graphics g) {
		// Draws each visible star with a sprite once START_SHOW_STAR ms have passed since its
		// timer. The sprite frame is set from the slot, and the sprite is positioned, right before
		// each paint, because the sprite object is shared.
		if (Game.stars) {
		long current = System.currentTimeMillis();
		for (int i = 0; i < STARS * STARS_COUNT; i++) {
			if (stars[i] != null && stars[i].spr != null
					&& stars[i].recArea.getVisibility()) {
				if (current - starTimers[i] > START_SHOW_STAR) {
					stars[i].spr.setFrame(stars[i].spriteFrame);
					stars[i].spr.setPosition(stars[i].recArea.x,
							stars[i].recArea.y);
					stars[i].spr.paint(g);
				}
			}
		}
		}
	}

	/**
	 * init all object with base width height from coins
	 * 
	 * @param rect
	 */
	public static void initRectArea(Rectangle rect[]) {
		// Every slot receives a new Rectangle sized to the coin sprite; callers then set only the
		// positions.
		MainCanvas.trace("initRectArea");
		for (int i = 0; i < rect.length; i++) {
			rect[i] = new Rectangle();
			rect[i].width = spr.getWidth();
			rect[i].height = spr.getHeight();
		}
		MainCanvas.trace("initRectArea out");
	}

	/**
	 * initialization of circle coins
	 * 
	 */
	public Rectangle[] circle() {
		// Seven coins trace an arc down the left half of the screen. Example: WIDTH 240, HEIGHT
		// 320 and a 16-pixel coin give r 110 and off 11; coin 0 is at (60,10) and coin 3 at
		// (10,144).
		Rectangle ret[] = new Rectangle[7];
		initRectArea(ret);
		int r = (MainCanvas.WIDTH >> 1) - OFFSET_BETWEEN_TWO_OBJ;
		int off = r / 10;

		ret[0].x = MainCanvas.WIDTH >> 2;
		ret[0].y = OFFSET_BETWEEN_TWO_OBJ;

		ret[3].x = OFFSET_BETWEEN_TWO_OBJ;
		ret[3].y = (MainCanvas.HEIGHT >> 1) - spr.getHeight();

		// The right shift applies to the whole difference, because subtraction binds tighter than
		// the shift operator in Java.
		ret[1].x = ret[0].x - ret[2].x >> 1;
		ret[1].y = ret[0].y + off;

		ret[2].x = ret[3].x + off;
		// Example continued: (144 - 10) >> 1 gives 67, so coin 4 lands at y 211. Coins 5 and 6
		// land at 283 and 310.
		ret[2].y = ret[3].y - ret[0].y >> 1;

		ret[4].x = ret[2].x;
		ret[4].y = ret[3].y + ret[2].y;

		ret[5].x = ret[1].x;
		ret[5].y = MainCanvas.HEIGHT - OFFSET_BETWEEN_TWO_OBJ - off
				- spr.getHeight();

		ret[6].x = ret[0].x;
		ret[6].y = MainCanvas.HEIGHT - OFFSET_BETWEEN_TWO_OBJ;
		// After the shape is built, the whole arc moves 20 pixels right, away from the left edge.
		for (int i = 0; i < ret.length; i++) {
			ret[i].x += 20;
		}
		if (RandomNum.getRandomUInt(2) % 2 == 1) {
			Jump.mirror(ret, spr);
		}
		return Area.sortObjects(ret);
	}

	/**
	 * creation recteangle of coins like [line][column]
	 * 
	 * @param line
	 * @param column
	 * @return
	 */
	public Rectangle[] rect(int line, int column) {
		// Returns null when no coin sprite is loaded. Otherwise it builds a line-by-column grid
		// starting two thirds down the screen. Example: HEIGHT 320 and a 16x16 coin put row 0 at y
		// 213 and row 1 at y 239, with column j at x 10 + 26j.
		int totalCount = 0;
		if (spr != null) {
			totalCount = line * column;
			Rectangle tmp[] = new Rectangle[totalCount];
			int counter = 0;
			for (int i = 0; i < line; i++) {
				int yMov = (MainCanvas.HEIGHT << 1) / 3
						+ (spr.getHeight() + OFFSET_BETWEEN_TWO_OBJ) * i;
				for (int j = 0; j < column; j++) {
					tmp[counter] = new Rectangle(
							OFFSET_BETWEEN_TWO_OBJ
									+ (spr.getWidth() + OFFSET_BETWEEN_TWO_OBJ)
									* j, yMov, spr.getWidth(), spr.getHeight());
					counter++;
				}
			}
			if (RandomNum.getRandomUInt(2) % 2 == 1) {
				Jump.mirror(tmp, spr);
			}
			MainCanvas.trace("rect end");
			return Area.sortObjects(tmp);
		}
		MainCanvas.trace("no image for create object");
		return null;
	}

	/**
	 * creation of count randomly placed coins, parameter width means the part
	 * of screen where the coins will be randomly generated
	 * 
	 * @param count
	 * @param width
	 * @return
	 */
	public Rectangle[] randomize(int count, int width) {
		// Divides the upper half of the screen into count horizontal bands with one random coin
		// per band. count must be positive, or the band size is a division by zero. Example:
		// HEIGHT 320 and count 5 give bands 32 pixels tall, so coin i gets a y between 32i and 32i
		// + 32.
		if (spr != null) {
			Rectangle[] ret = new Rectangle[count];
			int part = (MainCanvas.HEIGHT >> 1) / count;
			int offsetX = width - spr.getWidth() - OFFSET_BETWEEN_TWO_OBJ;
			int i;
			for (i = 0; i < count; i++) {
				ret[i] = new Rectangle(RandomNum.getRandomUInt(offsetX), part
						* i + RandomNum.getRandomUInt(part), spr.getWidth(),
						spr.getHeight());
			}
			// On 0 the set is mirrored. On 1 with a quarter-screen width, every coin moves right
			// by offsetX; any other width stays unchanged.
			int tmp = RandomNum.getRandomUInt(2) % 2;
			if (tmp == 0) {
				Jump.mirror(ret, spr);
			} else if (tmp == 1
					&& width == MainCanvas.WIDTH >> 2) {
				for (i = 0; i < count; i++) {
					ret[i].x += offsetX;
				}
			}
			return Area.sortObjects(ret);
		}
		MainCanvas.trace("can't create area, no sprite ");
		return null;
	}

	/**
	 * Spreads count coins over twice the screen height, with x following a triangle that peaks in
	 * the middle. RAND_WAVE doubles the array so that slot i + count holds a partner coin one
	 * player width to the right. count must be at least 2, because count >> 1 is a divisor.
	 */
	public Rectangle[] randomWave(int count, int width, int difficult) {
		if (spr != null) {
			Rectangle[] ret;
			if (difficult == RAND_WAVE) {
				ret = new Rectangle[count << 1];
			} else {
				ret = new Rectangle[count];
			}
			int part = (MainCanvas.HEIGHT << 1) / count;
			int offsetX = MainCanvas.WIDTH - width;
			int xRand = width - spr.getWidth() - OFFSET_BETWEEN_TWO_OBJ;
			int i = 0;
			// Example: WIDTH 240, width 60 and count 10 give shift 36. Coin 3 and coin 7 both get
			// lastShift 108, and coin 5 peaks at 180.
			int shift = offsetX / (count >> 1);
			int lastShift = 0;
			for (i = 0; i < count; i++) {
				if (i > count >> 1) {
					lastShift = (count - i) * shift;
				} else {
					lastShift = i * shift;
				}
				ret[i] = new Rectangle(RandomNum.getRandomUInt(xRand)
						+ lastShift, part * i + RandomNum.getRandomUInt(part),
						spr.getWidth(), spr.getHeight());
				if (difficult == RAND_WAVE) {
					ret[i + count] = new Rectangle(ret[i].x + ret[i].width
							+ Player.getRect().width, ret[i].y
							+ RandomNum.getRandomUInt(part >> 1),
							spr.getWidth(), spr.getHeight());
				}
			}
			MainCanvas.trace("randomize wave ret");
			return Area.sortObjects(ret);
		}
		MainCanvas.trace("can't create area, no sprite ");
		return null;
	}

	/**
	 * Cycles coins through three columns (left margin, centre, right margin) and three heights (0,
	 * one jump height, two jump heights), so consecutive coins form steps a jump apart.
	 */
	public Rectangle[] steps(int count) {
		Rectangle[] ret = new Rectangle[count];
		int y[] = new int[3];
		y[0] = 0;
		y[1] = Area.getJumpHeight();
		y[2] = Area.getJumpHeight() << 1;
		// The centre column is (WIDTH - coin width) / 2, because subtraction runs before the
		// shift.
		int x[] = new int[] { OFFSET_BETWEEN_TWO_OBJ, MainCanvas.WIDTH
				- spr.getWidth() >> 1,
				MainCanvas.WIDTH - spr.getWidth() - OFFSET_BETWEEN_TWO_OBJ, };

		for (int j = 0; j < count; j++) {
			ret[j] = new Rectangle(x[j % 3], y[j % 3], spr.getWidth(), spr
					.getHeight());
		}
		if (RandomNum.getRandomUInt(2) % 2 == 1) {
			Jump.mirror(ret, spr);
		}
		return Area.sortObjects(ret);
	}

	/**
	 * creates two steps from left to right and again
	 * 
	 * @param count
	 * @return
	 */
	public Rectangle[] stepsCross(int count) {
		// Uses j directly as the index into x and y, so count must not exceed 3. The coins zigzag
		// between two inner columns. Example: WIDTH 240 and a 16-pixel coin give off 70 and x
		// values 70, 154, 70.
		Rectangle[] ret = new Rectangle[count];
		int y[] = new int[3];
		y[0] = 0;
		y[1] = Area.getJumpHeight();
		y[2] = Area.getJumpHeight() << 1;

		int off = OFFSET_BETWEEN_TWO_OBJ + (MainCanvas.WIDTH >> 2);
		int x[] = new int[] { off,
				MainCanvas.WIDTH - spr.getWidth() - off, off, };

		for (int j = 0; j < count; j++) {
			ret[j] = new Rectangle(x[j], y[j], spr.getWidth(), spr
					.getHeight());
		}
		if (RandomNum.getRandomUInt(2) % 2 == 1) {
			Jump.mirror(ret, spr);
		}
		Area.printXY(ret);
		return Area.sortObjects(ret);
	}

	/**
	 * creates wave of coins
	 * 
	 * @return
	 */
	public Rectangle[] wave() {
		// Eight coins: a diagonal of three through the top centre (coin 1 sits above y 0) and a
		// left-side chevron around a point a quarter of the screen above the bottom.
		Rectangle[] ret = new Rectangle[8];
		initRectArea(ret);
		int offX = spr.getWidth() + OFFSET_BETWEEN_TWO_OBJ;
		int offY = spr.getHeight() + OFFSET_BETWEEN_TWO_OBJ;

		ret[0].x = MainCanvas.WIDTH - spr.getWidth() >> 1;
		ret[0].y = 0;

		ret[1].x = ret[0].x + offX;
		ret[1].y = ret[0].y - offY;

		ret[2].x = ret[0].x - offX;
		ret[2].y = ret[0].y + offY;

		ret[3].x = OFFSET_BETWEEN_TWO_OBJ;
		ret[3].y = MainCanvas.HEIGHT - spr.getHeight() - (MainCanvas.HEIGHT >> 2);
	
		ret[4].x = ret[3].x;
		ret[4].y = ret[3].y - offY;

		ret[5].x = ret[3].x;
		ret[5].y = ret[3].y + offY;

		ret[6].x = ret[4].x + offX;
		ret[6].y = ret[4].y - offY;

		ret[7].x = ret[5].x + offX;
		ret[7].y = ret[5].y + offY;
		if (RandomNum.getRandomUInt(2) % 2 == 1) {
			Jump.mirror(ret, spr);
		}
		return Area.sortObjects(ret);
	}

	/**
	 * creates vertical line of coins
	 * 
	 * @param count
	 * @return
	 */
	public Rectangle[] verticalLine(int count) {
		// Counts below 6 are raised to 6. Coins share one random column spaced 2 * (height + 10)
		// apart, for example 52 pixels with a 16-pixel coin.
		if (count < 6) {
			count = 6;
		}
		Rectangle[] ret = new Rectangle[count];
		int x = RandomNum.getRandomUInt(MainCanvas.WIDTH - spr.getWidth());
		int offY = spr.getHeight() + OFFSET_BETWEEN_TWO_OBJ << 1;
		for (int j = 0; j < count; j++) {
			int y = 0 + j * offY;
			ret[j] = new Rectangle(x, y, spr.getWidth(), spr.getHeight());
		}
		return Area.sortObjects(ret);
	}

	/**
	 * Builds two random columns of paired coins. count is first raised to at least 6 and then
	 * doubled, so at least 12 coins result.
	 */
	public Rectangle[] doubleLine(int count) {
		MainCanvas.trace("doubleLine in");
		if (count < 6) {
			count = 6;
		}
		count <<= 1;
		Rectangle[] ret = new Rectangle[count];
		int x = RandomNum.getRandomUInt(MainCanvas.WIDTH - spr.getWidth());
		int x1 = RandomNum.getRandomUInt(MainCanvas.WIDTH - spr.getWidth());
		// If the columns would overlap, the second moves one coin width left of the first when the
		// first is away from both edges, and otherwise to the rightmost position.
		if (Math.abs(x - x1) < spr.getWidth()) {
			if (x > spr.getWidth() && x < MainCanvas.WIDTH - spr.getWidth()) {
				x1 = x - spr.getWidth();
			} else {
				x1 = MainCanvas.WIDTH - spr.getWidth();
			}
		}
		int offY = spr.getHeight() + OFFSET_BETWEEN_TWO_OBJ << 1;
		for (int j = 0; j < count; j += 2) {
			// j advances by 2 and is multiplied by offY, so each pair is 2 * offY below the
			// previous one.
			int y = 0 + j * offY;
			ret[j] = new Rectangle(x, y, spr.getWidth(), spr.getHeight());
			ret[j + 1] = new Rectangle(x1, y, spr.getWidth(), spr.getHeight());
		}
		return Area.sortObjects(ret);
	}

	/**
	 * creates diagonal line of coins
	 * 
	 * @return
	 */
	public Rectangle[] diagonalLine() {
		// Four coins step right by a quarter of the width and down by three coin pitches, with an
		// optional mirror.
		Rectangle[] ret = new Rectangle[4];

		int offY = (spr.getHeight() + OFFSET_BETWEEN_TWO_OBJ) * 3;
		int i = spr.getWidth() + OFFSET_BETWEEN_TWO_OBJ << 1;
		int offX = MainCanvas.WIDTH >> 2;

		for (int j = 0; j < 4; j++) {
			int y = 0 + j * offY;
			int x = 0 + j * offX;
			ret[j] = new Rectangle(x, y, spr.getWidth(), spr.getHeight());
		}
		if (RandomNum.getRandomUInt(2) % 2 == 1) {
			Jump.mirror(ret, spr);
		}
		return Area.sortObjects(ret);
	}

	/**
	 * creates full lines of coins
	 * 
	 * @param lineNumb
	 * @return
	 */
	public Rectangle[] fullRectangle(int lineNumb) {
		MainCanvas.trace("fullRectangle in");
		int offX = spr.getWidth() + OFFSET_BETWEEN_TWO_OBJ;
		// Fits as many coins as the width allows and centres the leftover space. Example: WIDTH
		// 240 and a 16-pixel coin give 9 coins per row, and the 6 leftover pixels put the first
		// coin at x 3.
		int count = MainCanvas.WIDTH / offX;
		int counter = 0;
		Rectangle[] ret = new Rectangle[count * lineNumb];
		int tmpX = MainCanvas.WIDTH - count * offX >> 1;
		int offY = spr.getHeight() + OFFSET_BETWEEN_TWO_OBJ;
		for (int i = 0; i < lineNumb; i++) {
			int y = i * offY + (MainCanvas.HEIGHT >> 1);
			for (int j = 0; j < count; j++) {
				int x = tmpX + j * offX;
				ret[counter] = new Rectangle(x, y, spr.getWidth(), spr
						.getHeight());
				counter++;
			}
		}
		MainCanvas.trace("fullRectangle out");
		return Area.sortObjects(ret);
	}

	/**
	 * creates coins for easier jump
	 * 
	 * @param count
	 * @return
	 */
	public Rectangle[] tunnel(int count) {
		// Rows of three coins, at left, centre and right, start at a random depth below two thirds
		// of the height. A count of 0 becomes one row. Each row increments y before placing, so
		// the first row is one pitch below the random base.
		MainCanvas.trace("tunnel in");
		if (count == 0)
			count++;
		int allCount = count * 3;
		Rectangle[] ret = new Rectangle[allCount];
		int x[] = new int[] { OFFSET_BETWEEN_TWO_OBJ, MainCanvas.WIDTH
				- spr.getWidth() >> 1,
				MainCanvas.WIDTH - spr.getWidth() - OFFSET_BETWEEN_TWO_OBJ, };
		int offY = spr.getHeight() + OFFSET_BETWEEN_TWO_OBJ;
		int y = (MainCanvas.HEIGHT << 1) / 3
				+ RandomNum.getRandomUInt(MainCanvas.HEIGHT >> 1);
		for (int j = 0; j < allCount; j++) {
			if (j % 3 == 0)
				y += offY;
			ret[j] = new Rectangle(x[j % 3], y, spr.getWidth(), spr.getHeight());
		}
		MainCanvas.trace("tunnel out");
		return Area.sortObjects(ret);
	}

	/**
	 * creates vertical flop of coins
	 * 
	 * @return
	 */
	public Rectangle[] verticFlop() {
		// The first five coins form a column at x = 2 * offX that moves one column left from the
		// fifth coin on, and are then mirrored. The last five start at the left margin, a quarter
		// of the screen lower, and only the first of them advances x.
		MainCanvas.trace("verticFlop in");
		Rectangle ret[] = null;
		{
			int start = 0;
			int count = 10;
			ret = new Rectangle[count];
			int offY = spr.getHeight() + OFFSET_BETWEEN_TWO_OBJ << 1;
			int offX = spr.getWidth() + OFFSET_BETWEEN_TWO_OBJ;
			int x = offX << 1;
			for (int j = start; j < (count >> 1) + start; j++) {
				int y = 0 + j * offY;
				if (j > 3) {
					x -= offX;
				}
				ret[j] = new Rectangle(x, y, spr.getWidth(), spr.getHeight());
			}

			Jump.mirror(ret, spr);
			int shift = MainCanvas.HEIGHT >> 2;
			x = OFFSET_BETWEEN_TWO_OBJ;
			for (int j = start + (count >> 1); j < start + count; j++) {
				int y = 0 + j * offY + shift;
				ret[j] = new Rectangle(x, y, spr.getWidth(), spr.getHeight());
				if (j < start + (count >> 1) + 1) {
					x += offX;
				}
			}
			if (RandomNum.getRandomUInt(2) % 2 == 1) {
				Jump.mirror(ret, spr);
			}
		}
		MainCanvas.trace("verticFlop out");
		return Area.sortObjects(ret);
	}

	/**
	 * creates coins in form of arrow
	 * 
	 * @return
	 */
	public static Rectangle[] arrow() {
		// Eleven coins: a tip at top centre, a pair below it, a five-coin crossbar on the third
		// row, and a three-coin shaft under the centre. All rows are 2 * (height + 10) apart.
		MainCanvas.trace("arrow in");
		int count = 11;
		Rectangle[] ret = new Rectangle[count];
		int offY = spr.getHeight() + OFFSET_BETWEEN_TWO_OBJ << 1;
		int offX = spr.getWidth() + OFFSET_BETWEEN_TWO_OBJ;
		initRectArea(ret);
		ret[0].x = MainCanvas.WIDTH - spr.getWidth() >> 1;
		ret[0].y = 0;

		ret[1].x = ret[0].x - offX;
		ret[1].y = ret[0].y + offY;

		ret[2].x = ret[0].x + offX;
		ret[2].y = ret[1].y;

		ret[3].x = ret[0].x;
		ret[3].y = ret[2].y + offY;

		ret[4].x = ret[1].x - offX;
		ret[4].y = ret[3].y;

		ret[5].x = ret[2].x + offX;
		ret[5].y = ret[3].y;

		ret[6].x = offX;
		ret[6].y = ret[3].y;

		ret[7].x = MainCanvas.WIDTH - spr.getWidth() - offX;
		ret[7].y = ret[3].y;
		
		ret[8].x = ret[0].x;
		ret[8].y = ret[3].y + offY;
		
		ret[9].x = ret[0].x;
		ret[9].y = ret[8].y + offY;

		ret[10].x = ret[0].x;
		ret[10].y = ret[9].y + offY;

		MainCanvas.trace("arrow out");
		return Area.sortObjects(ret);
	}

	/**
	 * Each character gets a 4-column by 5-row grid of 20 coins, and characters stack half a screen
	 * apart. Slot j sits in column j % 4 and row j / 4; for example, j = 6 is column 2, row 1.
	 * Cells outside the glyph are made invisible, and unlisted characters keep all 20 coins.
	 */
	public Rectangle[] text(String text) {
		MainCanvas.trace("text in");
		int oneLetterCoin = 20;
		int count = text.length() * oneLetterCoin;
		int width = (MainCanvas.WIDTH - getSprite().getWidth() * 4) / 5;
		// Vertical gap so that five rows fill half the screen. Example: HEIGHT 320 and a 16-pixel
		// coin give a gap of (160 - 80) / 6 = 13, so rows sit at y 0, 29, 58, 87 and 116 within
		// each letter.
		int height = ((MainCanvas.HEIGHT >> 1) - getSprite().getHeight() * 5) / 6;
		int letterShift = MainCanvas.HEIGHT >> 1;
		Rectangle ret[] = new Rectangle[count];
		int iter = 0;
		for (int i = 0; i < text.length(); i++) {
			for (int j = 0; j < oneLetterCoin; j++) {
				ret[iter] = new Rectangle(j % 4 * (getSprite().getWidth() + width)
						+ width, j / 4
						* (getSprite().getHeight() + height) + i * letterShift,
						getSprite().getWidth(), getSprite().getHeight());
				switch (text.charAt(i)) {
				case 'H':
					// For H, the middle two cells of rows 0, 1, 3 and 4 are hidden, leaving both
					// outer columns and the full centre row.
					if (j == 1 || j == 2) {
						ret[iter].setInvisible();
					}
					if (j == 5 || j == 6) {
						ret[iter].setInvisible();
					}
					if (j ==  13 || j == 14) {
						ret[iter].setInvisible();
					}
					if (j == 17 || j == 18) {
						ret[iter].setInvisible();
					}
					break;
				case 'O':
					if (j == 0 || j == 3) {
						ret[iter].setInvisible();
					}
					if (j == 5 || j == 6) {
						ret[iter].setInvisible();
					}
					if (j == 9 || j == 10) {
						ret[iter].setInvisible();
					}
					if (j == 13 || j == 14) {
						ret[iter].setInvisible();
					}
					if (j == 16 || j == 19) {
						ret[iter].setInvisible();
					}
					break;
				case 'L':
					// For L, only column 0 and the bottom row (slots 16 to 19) stay visible.
					if (j % 4 == 0) {
						ret[iter].setVisible();
					} else if (j < 16) {
						ret[iter].setInvisible();
					} else {
						ret[iter].setVisible();
					}
					break;
				case 'I':
					if (j % 4 == 0) {
						ret[iter].setInvisible();
					}
					if (j == 3) {
						ret[iter].setInvisible();
					}
					if (j == 7) {
						ret[iter].setInvisible();
					}
					if (j == 11) {
						ret[iter].setInvisible();
					}
					if (j == 15) {
						ret[iter].setInvisible();
					}
					if (j == 19) {
						ret[iter].setInvisible();
					}
					break;
				// For X, only four cells remain: column 3 of row 0, column 2 of row 1, column 1 of
				// row 3 and column 0 of row 4.
				case 'X':
					if (j == 3 || j == 6 || j == 13 || j == 16) {
						ret[iter].setVisible();
					} else {
						ret[iter].setInvisible();
					}
					break;
				case 'E':
					if (j == 5 || j == 6 || j == 7 || j == 11 || j == 13 || j == 14 || j == 15) {
						ret[iter].setInvisible();
					}
					break;
				default:
					break;
				}
				iter++;
			}
		}
		MainCanvas.trace("text out");
		return Area.sortObjects(ret);
	}

	public Rectangle[] picture(int pic) {
		MainCanvas.trace("picture in");
		// The grid holds as many coins as fit in each direction, with equal gaps. Example: WIDTH
		// 240, HEIGHT 320 and a 16-pixel coin give 9 by 12 cells and a horizontal gap of (240 -
		// 144) / 10 = 9.
		int wCount = MainCanvas.WIDTH
				/ (getSprite().getWidth() + OFFSET_BETWEEN_TWO_OBJ);
		int hCount = MainCanvas.HEIGHT
				/ (getSprite().getHeight() + OFFSET_BETWEEN_TWO_OBJ);
		int width = (MainCanvas.WIDTH - getSprite().getWidth() * wCount)
				/ (wCount + 1);
		int height = (MainCanvas.HEIGHT - getSprite().getHeight() * hCount)
				/ (hCount + 1);
		int wShift = width + getSprite().getWidth();
		int hShift = height + getSprite().getHeight();
		pic = 7;
		int count = wCount * hCount;
		Rectangle tmp[] = new Rectangle[count];
		int iter = 0;
		for (int j = 0; j < hCount; j++) {
			for (int i = 0; i < wCount; i++) {
				// Each case keeps only the grid cells its condition selects. iter counts the kept
				// coins, so tmp fills from the front.
				switch (pic) {
				case 1: {// diagonal
					if (i == j) {
						tmp[iter] = new Rectangle(i * wShift + width, j
								* hShift, getSprite().getWidth(), getSprite()
								.getHeight());
						iter++;
					}
					break;
				}
				case 2: {// other diagonal
					if ((i + j) == (hCount)) {
						tmp[iter] = new Rectangle(i * wShift + width, j
								* hShift, getSprite().getWidth(), getSprite()
								.getHeight());
						iter++;
					}
					break;
				}
				case 3: {// circle
					if (((i - 5) * (i - 5) + (j - 5) * (j - 5)) == (wCount - 3)
							* (wCount - 3)) {
						tmp[iter] = new Rectangle(i * wShift + width, j
								* hShift, getSprite().getWidth(), getSprite()
								.getHeight());
						iter++;
					}
					break;
				}
				case 4: {// \ line
					if ((i > j && i < j + 3)) {
						tmp[iter] = new Rectangle(i * wShift + width, j
								* hShift, getSprite().getWidth(), getSprite()
								.getHeight());
						iter++;
					}
					break;
				}
				case 5: {// horizontal line
					if (hCount >> 1 == j) {
						tmp[iter] = new Rectangle(i * wShift + width, j
								* hShift, getSprite().getWidth(), getSprite()
								.getHeight());
						iter++;
					}
					break;
				}
				case 6: {// both diagonal
					if ((i - j == (wCount >> 1)) || (j - i == (wCount >> 1))) {
						tmp[iter] = new Rectangle(i * wShift + width, j
								* hShift, getSprite().getWidth(), getSprite()
								.getHeight());
						iter++;
					}
					break;
				}
				case 8: {// frame
					if ((wCount >> 1 == i && (j == 0 || j == hCount - 1))
							|| (hCount >> 1 == j && (i == 0 || i == wCount - 1))) {
						tmp[iter] = new Rectangle(i * wShift + width, j
								* hShift, getSprite().getWidth(), getSprite()
								.getHeight());
						iter++;
					}
					break;
				}
				// Keeps the midpoints of the four edges plus four quarter points. Example: on a
				// 9-by-12 grid, these are columns 2 and 6 crossed with rows 3 and 9.
				case 7: {// frame plus lines
					if ((wCount >> 1 == i && (j == 0 || j == hCount - 1))
							|| (hCount >> 1 == j && (i == 0 || i == wCount - 1))
							|| (wCount >> 2 == i && hCount >> 2 == j)
							|| ((wCount >> 2) * 3 == i && hCount >> 2 == j)
							|| (wCount >> 2 == i && ((hCount >> 2) * 3 == j))
							|| ((wCount >> 2) * 3 == i && ((hCount >> 2) * 3 == j))) {
						tmp[iter] = new Rectangle(i * wShift + width, j
								* hShift, getSprite().getWidth(), getSprite()
								.getHeight());
						iter++;
					}
					break;
				}
				default: {// stick
					if (wCount >> 1 == i) {
						tmp[iter] = new Rectangle(i * wShift + width, j
								* hShift, getSprite().getWidth(), getSprite()
								.getHeight());
						iter++;
					}
					break;
				}
				}
			}
		}
		// Copies only the iter filled entries, so the result has no null slots.
		Rectangle ret[] = new Rectangle[iter];
		for (int i = 0; i < iter; i++) {
			ret[i] = new Rectangle();
			ret[i].copyFrom(tmp[i]);
		}
		tmp = null;
		MainCanvas.trace("picture out");
		return Area.sortObjects(ret);
	}

	/**
	 * make set of input Rect, gap is shift of 2nd,3rd and next rect in Y
	 * sitting parameter height tells you how height will be gap between two
	 * sets, every odd set is mirrored
	 * 
	 * @param setNumbers
	 * @param height
	 * @param inputData
	 * @return
	 */
	public Rectangle[] makeSet(int setNumbers, int height, Rectangle inputData[]) {
		// Repeats inputData setNumbers times, each copy height pixels higher than the previous
		// one. Odd copies are mirrored with x' = WIDTH - x - width; for example, x 10 with width
		// 16 on a 240-pixel screen becomes 214. A count of 0 becomes 1, null input returns null,
		// and the result is left unsorted.
		MainCanvas.trace("makeSet in");
		if (inputData == null) {
			MainCanvas.trace("no input data for making set");
			return null;
		}
		if (setNumbers == (0)) {
			setNumbers++;
			MainCanvas.trace("increase setNumbers");
		}
		int totalCount = inputData.length * setNumbers;
		Rectangle ret[] = new Rectangle[totalCount];
		int iter = 0;
		for (int i = 0; i < setNumbers; i++) {
			for (int j = 0; j < inputData.length; j++) {
				ret[iter] = new Rectangle();
				if (i % 2 == 1) {
					ret[iter].x = MainCanvas.WIDTH - inputData[j].x
							- inputData[j].width;
				} else {
					ret[iter].x = inputData[j].x;
				}
				ret[iter].y = inputData[j].y - (i * height);
				ret[iter].height = inputData[j].height;
				ret[iter].width = inputData[j].width;
				iter++;
			}
		}
		MainCanvas.trace("makeSet out");
		return ret;
	}

	/**
	 * asking for array of coins you have to implicit knowing struct of
	 * PaintArea class
	 * 
	 * @param area
	 *            - area type that you want, NO_AREA picks a random one
	 *            (only 0-3 while the player is low)
	 * @param move
	 *            parameter set of coins check vertical movement
	 * @return
	 */
	public PaintArea[] getNewArea(int area, boolean move) {
		// Returns null without a coin sprite. While Game.playerMaxHeigh is below 1000, a random
		// pick draws only from the first four keys.
		MainCanvas.trace("getNewArea() coin in");
		if (spr == null) {
			return null;
		}
		Rectangle[] ret;
		int key = NO_AREA;

		if (area == NO_AREA) {
			if (Game.playerMaxHeigh < 1000) {
				key = (RandomNum.getRandomUInt(4));
			} else {
				key = (RandomNum.getRandomUInt(MAX_AREA));
			}
		} else {
			key = area;
		}
		switch (key) {
		case BASIC:
			ret = randomize(5, MainCanvas.WIDTH);
			break;
		case RANDOM:
			ret = randomize(RandomNum.getRandomUInt(10) + 3,
					MainCanvas.WIDTH >> 1);
			break;
		case RANDOM_HARD:
			ret = randomize(RandomNum.getRandomUInt(5) + 1,
					MainCanvas.WIDTH >> 2);
			break;
		case RAND_WAVE:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT << 1,
					randomWave(10, MainCanvas.WIDTH >> 2, RAND_WAVE));
			break;
		case RAND_WAVE_MEDIUM:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT << 1,
					randomWave(10, MainCanvas.WIDTH >> 1, RAND_WAVE_MEDIUM));
			break;
		case FULL_WIDTH:
			ret = fullRectangle(3);
			break;
		case LINE:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT >> 1, rect(1, 3));
			break;
		case ARROW:
			ret = arrow();
			break;
		case RECT:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT >> 1, rect(2, 2));
			break;
		case CIRCLE:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT + (OFFSET_BETWEEN_TWO_OBJ << 3), circle());
			break;
		case STEPS:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT + (MainCanvas.HEIGHT >> 2), steps(3));
			break;
		case STEP_CROSS:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT, stepsCross(3));
			break;
		case WAVE:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT + (MainCanvas.HEIGHT >> 1), wave());
			break;
		case VERT_LINE:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT, verticalLine(6));
			break;
		case DIAG_LINE:
			ret = makeSet(RandomNum.getRandomUInt(3),
					MainCanvas.HEIGHT, diagonalLine());
			break;
		case TUNNEL:
			ret = tunnel(RandomNum.getRandomUInt(3));
			break;
		case VERT_FLOP:
			ret = verticFlop();
			break;
		case DOUBLE_LINE:
			ret = doubleLine(RandomNum.getRandomUInt(10));
			break;
		case BASIC_START:
			ret = makeSet(3, MainCanvas.HEIGHT >> 1, randomize(3, MainCanvas.WIDTH));
			break;
		case TEXT:
			ret = text("HELLO");
			break;
		case PICTURE:
			ret = picture(RandomNum
					.getRandomUInt(8)
					+ 1);
			break;
		// Keys outside the listed constants, such as an explicit out-of-range area, fall back to
		// 15 random coins over the full width.
		default:
			ret = makeSet(1, MainCanvas.HEIGHT, randomize(15, MainCanvas.WIDTH));
			break;
		}
		MainCanvas.trace("getNewArea() out");
		return copyToPaintArea(ret, move);
	}

	/**
	 * this is internal function which creates PaintArea only from Rect
	 * 
	 * @param rec
	 * @return
	 */
	private PaintArea[] copyToPaintArea(Rectangle rec[], boolean move) {
		// One random direction is chosen for the whole area, so all its coins share moveRight. The
		// rectangles themselves become the PaintArea areas, and the caller's array slots are
		// cleared. Null input, for example from a generator with no sprite, returns null.
		PaintArea areaOut[] = null;
		boolean movRight = true;
		if (rec != null) {
			if ((RandomNum.getRandomUInt(10) % 2) == 1) {
				movRight = true;
			} else {
				movRight = false;
			}
			areaOut = new PaintArea[rec.length];
			for (int i = 0; i < rec.length; i++) {
				areaOut[i] = new PaintArea();
				areaOut[i].recArea = rec[i];
				areaOut[i].spr = null;
				areaOut[i].type = PaintArea.TYPE_COINS;
				areaOut[i].move = move;
				areaOut[i].moveRight = movRight;
				areaOut[i].spr = spr;
				areaOut[i].spriteFrame = 0;
				rec[i] = null;
			}
			rec = null;
			return areaOut;
		}
		MainCanvas.trace("copyToPaintArea return null");
		return areaOut;
	}

	/**
	 * allows get to array of coins
	 * 
	 * @return
	 */
	public static PaintArea[] getCoins() {
		// Null when no burst is running.
		return coin;
	}

	/**
	 * painting of thrown coins
	 * 
	 * @param g
	 */
	public static void paintThrowedCoins(Graphics g) {
		// Coins tagged TYPE_COINS go through the coinAnimation table; any other type uses
		// spriteFrame directly as the frame.
		if (getThrowing()) {
			for (int i = 0; i < coin.length; i++) {
				if (coin[i] != null && coin[i].recArea.getVisibility()
						&& coin[i].spr != null) {
					if (coin[i].type == PaintArea.TYPE_COINS) {
						coin[i].spr.setFrame(coinAnimation[coin[i].spriteFrame]);
					} else {
						coin[i].spr.setFrame(coin[i].spriteFrame);
					}
					coin[i].spr.setPosition(coin[i].recArea.x,
							coin[i].recArea.y);
					coin[i].spr.paint(g);
				}
			}
		}
	}

	/**
	 * creating informatin for coins to be throw parameter obj contains informaton
	 * where it start, coinNumb means numbers of coins
	 * 
	 * @param obj
	 * @param coinNumb
	 * @param coinsSpeed
	 * @param down
	 *            - means that coins will be falling down from start position
	 */
	public void createCoinsForThrow(Rectangle obj, int coinNumb,
			int coinsSpeed, boolean down) {
		// Starts a new burst, replacing any running one. A coinNumb of 0 returns early and leaves
		// the previous state untouched. Every coin starts invisible at the centre of obj and gets
		// a random destination, one per band of the upper half height; for example, 4 coins on a
		// 320-pixel screen get bands 40 pixels tall.
		MainCanvas.trace("createCoinsForThrow in");
		if (coinNumb == 0)
			return;
		startX = obj.getCenterX();
		startY = obj.getCenterY();
		NUMB_OF_COINS = coinNumb;
		destX = new int[NUMB_OF_COINS];
		destY = new int[NUMB_OF_COINS];
		coin = new PaintArea[NUMB_OF_COINS];
		int part = (MainCanvas.HEIGHT >> 1) / NUMB_OF_COINS;
		for (int i = 0; i < NUMB_OF_COINS; i++) {
			destX[i] = RandomNum.getRandomUInt(MainCanvas.WIDTH
					- getSprite().getWidth());
			destY[i] = RandomNum.getRandomUInt(
					part) + i * part;
			if (down) {
				destY[i] += obj.y; // offset by the y of the start object
			}
			if (coin[i] == null) {
				coin[i] = new PaintArea();
			}
			PaintArea.clean(coin[i]);
			coin[i].recArea.x = startX;
			coin[i].recArea.y = startY;
			coin[i].recArea.width = getSprite().getWidth();
			coin[i].recArea.height = getSprite().getHeight();
			coin[i].spr = getSprite();
			coin[i].type = PaintArea.TYPE_COINS;
			coin[i].recArea.setInvisible();
			coin[i].spriteFrame = 0;
		}
		outOfSpace = 0;
		speed = coinsSpeed;
		time = System.currentTimeMillis();
		allVisible = false;
		throwing = true;
		MainCanvas.trace("createCoinsForThrow out");
	}

	/**
	 * Once more than 100 ms have passed since the throw started, all coins become visible
	 * together.
	 */
	public void checkTime() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - time > 100L) {
			for (int i = 0; i < coin.length; i++) {
				coin[i].recArea.setVisible();
			}
			allVisible = true;
			MainCanvas.trace("all visible");
		}
	}

	/**
	 * moves coins created by createCoinsForThrow() towards their destinations
	 * 
	 * @param shift
	 *            value subtracted from y of coins which did not move
	 */
	public void throwCoins(int shift) {
		// Requires a running burst, because coin is dereferenced; callers should check getThrowing
		// first.
		MainCanvas.trace("throwCoins in shift");
		if (!allVisible) {
			checkTime(); // coins become visible after a short delay
		}
		for (int i = 0; i < NUMB_OF_COINS; i++) {
			startX = coin[i].recArea.x;
			startY = coin[i].recArea.y;
			dda(destX[i], destY[i], speed);
			// If dda left y unchanged (both axes must differ for dda to move), the coin scrolls
			// with the scene by shift. Otherwise it takes the stepped y.
			if (startY == coin[i].recArea.y) {
				coin[i].recArea.y -= shift;
			} else {
				coin[i].recArea.y = startY;
			}
			coin[i].recArea.x = startX;
			if (delayCount < delay) {
				delayCount++;
			} else {
				if (coin[i].spriteFrame < coinAnimation.length - 1) {
					coin[i].spriteFrame++;
				} else {
					coin[i].spriteFrame = 0;
				}
				delayCount = 0;
			}
			Area.shiftOutOfSpace(coin[i].recArea);
		}
		MainCanvas.trace("throwCoins out");
	}

	/**
	 * checker of coins, if player catched coin coin become invisible and increase
	 * points
	 * 
	 * @param obj
	 *            - collision rect
	 * @return true - means that collistion was detect
	 */
	public boolean check(Rectangle obj) {
		// Every visible coin that overlaps obj is collected in the same call, so one check can
		// score several coins. Each collected coin also plays the coin sound when sound is on and
		// starts a white sparkle. allOut may end the burst and null coin afterwards.
		MainCanvas.trace("check in");
		boolean ret = false;
		for (int i = 0; i < coin.length; i++) {
			if (coin[i].recArea.intersects(obj)
					&& coin[i].recArea.getVisibility()) {
				MainCanvas.trace("colision with coin");
				coin[i].recArea.setInvisible();
				Game.collectCoin += Game.COIN_VALUE;
				 if(MainCanvas.soundManager.IsSoundOn())
                	MainCanvas.soundManager.playSfx( Sounds.GAME_WAV_FILES[Sounds.SOUND_COIN], 0 );
				starsAnimation(coin[i], WHITE);
				ret = true;
			}
		}
		allOut();
		MainCanvas.trace("check out");
		return ret;
	}

	/**
	 * The burst ends only when every coin is out of space; NUMB_OF_COINS and coin.length are set
	 * together in createCoinsForThrow.
	 */
	public void allOut() {
		outOfSpace = 0;
		int i;
		for (i = 0; i < coin.length; i++) {
			if (Area.shiftOutOfSpace(coin[i].recArea)) {
				outOfSpace++;
			}
		}
		if (outOfSpace == NUMB_OF_COINS) {
			MainCanvas.trace("throwing false");
			for (i = 0; i < coin.length; i++) {
				coin[i] = null;
			}
			destX = null;
			destY = null;
			coin = null;
			throwing = false;
		}
	}

	/**
	 * line stepping used for counting shift of coins
	 * 
	 * @param x
	 * @param y
	 * @param shift
	 */
	public void dda(int x, int y, int shift) {
		// destination coordinates
		int dX = (x), dY = (y);

		// step (number of iterations)
		int step;

		// Differential amount for each iteration
		int xDiff, yDiff;

		// Calculate distance of line's endpoints for each axis
		dX -= this.startX;
		// dX and dY now hold the remaining distance from the working point to the destination.
		dY -= this.startY;

		// Get the number of steps (pixels or iterations to perform)
		// then calculate differential (using fixed point) that will be added
		// to the initial coordinate of each iteration.
		xDiff = yDiff = 0; // useless initialization to prevent compiler warnings
		// step is the longer axis of the remaining distance.
		step = Math.abs(dX) > Math.abs(dY) ? Math.abs(dX) : Math.abs(dY);
		if (this.startX != x && this.startY != y) {
			// This works out to dX * 2^shift / step, so the longer axis moves about 2^shift pixels
			// per call. Example: with shift 2, dX 100 and dY -40, step is 100, giving xDiff 4 and
			// yDiff -1 (Java integer division truncates toward zero).
			xDiff = (dX << shift << shift) / (step << shift);
			yDiff = (dY << shift << shift) / (step << shift);
		}

		// Update components with minimal drawing coordinates
		this.startX += xDiff;
		this.startY += yDiff;

		// Snap to the destination when the step overshoots it
		if (Math.abs(dX) < Math.abs(xDiff) && Math.abs(dY) < Math.abs(yDiff)) {
			// The snap needs both axes to be overshot; overshooting only one axis still applies
			// the plain step.
			this.startX = x;
			this.startY = y;
		}
	}

	public static boolean getThrowing() {
		return throwing;
	}

	public static boolean getPainting() {
		return painting;
	}
}
