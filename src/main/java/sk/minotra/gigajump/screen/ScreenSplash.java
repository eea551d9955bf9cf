/*
 * Preloads the game's text, images and sprites, shows a timed full-screen picture and then hands
 * control to the menu screen. The canvas drives it through beforeShow, repeated update and paint
 * calls, and key or pointer events. The shared mode field selects what paint draws, how input is
 * read and which transition nextMode makes. modeDelay holds the milliseconds left in a timed mode.
 * Pointer events are turned into key events on the canvas, so touch and keys both end up in the
 * same keyReleased logic.
 */
package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Settings;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.util.Keys;

public class ScreenSplash implements IScreen{

	public static boolean bStartTql = false;

	/**
	 * Milliseconds still left in the current timed mode; update subtracts each frame length from
	 * it.
	 */
	private long modeDelay;

	/**
	 * Holds one of the three MODE_ constants below.
	 */
	private int mode;
	/**
	 * Display time of each timed mode, in milliseconds.
	 */
	private static final int MODE_TIME = 3000;

	private static final int MODE_ENABLE_MUSIC_QUESTION = 0;
	private static final int MODE_COMPANY_LOGO = 1;
	private static final int MODE_SPLASH = 2;

	private MainCanvas mainCanvas;

	public ScreenSplash(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}
	
	/**
	 * Loads the main text bundle, the image list and the sprite list, then starts the splash mode
	 * with a full timer.
	 */
	public void beforeShow() {
		Resources.loadText(Resources.TEXT_MAIN);
		
		int[] imagesIDs = new int[]{
				Resources.IMG_SPLASH, Resources.IMG_BACK_EDGE_1, Resources.IMG_BACK_BACK_1, Resources.IMG_TABLE_TOP,
				Resources.IMG_PLAY, Resources.IMG_TITLE, Resources.IMG_MI_SELECTOR, Resources.IMG_SHOP_COIN,
				Resources.IMG_CONSUM_BUY, Resources.IMG_CONSUM_USE, Resources.IMG_BACK_EDGE_1, Resources.IMG_BACK_BACK_1,
				Resources.IMG_BACK_START_1, Resources.IMG_STATUS_BAR, Resources.IMG_BACK_START_2,
				Resources.IMG_BACK_EDGE_2, Resources.IMG_BACK_BACK_2, Resources.IMG_BACK_END_2,
				Resources.IMG_BACK_START_3, Resources.IMG_BACK_END_3, Resources.IMG_BACK_FACES, Resources.IMG_BACK_END_1,
				Resources.IMG_BACKGROUND_CROSSBOW, Resources.IMG_BACKGROUND_HOME, Resources.IMG_DIAMOND,
				Resources.IMG_SUPERPOWER, Resources.IMG_MAGNET, Resources.IMG_LONGEST_JUMP, Resources.IMG_SHIELD,
				Resources.IMG_ROCKET, Resources.IMG_HEAVY, Resources.IMG_PARACHUTE, Resources.IMG_BLINK,
				Resources.IMG_CONTROL, Resources.IMG_VULCANO, Resources.IMG_VULCANO_PART, Resources.IMG_HIDE_BONUS,
				Resources.IMG_SMALLER, Resources.IMG_BIGGEST, Resources.IMG_HELICOP, Resources.IMG_VULCANO_PLAYER,
				Resources.IMG_CRASH, Resources.IMG_REVERSE, Resources.IMG_VAVRIN, Resources.IMG_LUCK,
				Resources.IMG_PAUSE_GAME, Resources.IMG_JUMP, Resources.IMG_JUMP_MOVE
		};
		Resources.loadImages(imagesIDs);

		int[] spritesIds = {
				Resources.SPR_ICONS_TABLE, Resources.SPR_ICONS_SYMBOLS, Resources.SPR_MENU_ICONS,
				Resources.SPR_SHOP_ICONS, Resources.SPR_MENU_WOOD, Resources.SPR_MENU_LIST, Resources.SPR_BUTTON_BROWN,
				Resources.SPR_UPDOWN, Resources.SPR_KEYS05, Resources.SPR_RACK, Resources.SPR_BOBOR_SHOP_MAIN,
				Resources.SPR_SHOP_STARS_BROWN, Resources.SPR_PLAYER_FALL, Resources.SPR_PLAYER_MOVE,
				Resources.SPR_BACK_CROSSBOW_BOWL, Resources.SPR_PRESS5, Resources.SPR_START_BOWL_POS1,
				Resources.SPR_START_BOWL_POS2, Resources.SPR_START_BOWL_POS3, Resources.SPR_COIN,
				Resources.SPR_BREAK_AREA, Resources.SPR_JUMP, Resources.SPR_FIREBALL, Resources.SPR_ROCKET,
				Resources.SPR_SUPER_POWER, Resources.SPR_BIGGEST, Resources.SPR_SMALLER, Resources.SPR_HEAVY,
				Resources.SPR_PARACHUTE, Resources.SPR_HELICOP, Resources.SPR_VULCANO_PLAYER, Resources.SPR_COAT_MOVE,
				Resources.SPR_COAT_FALL, Resources.SPR_SHIELD_CHAR, Resources.SPR_STATUS_BNS_BAR,
				Resources.SPR_STATUS_BAR_BURN, Resources.SPR_START_ARROW, Resources.SPR_STAR_WHITE,
				Resources.SPR_STAR_YELLOW, Resources.SPR_MOVE_JUMP_HELP_2, Resources.SPR_MOVE_JUMP_HELP_8
		};

		Resources.loadSprites(spritesIds);
		
		// Timer and mode are set last, so each showing of the screen starts a fresh 3000 ms
		// splash.
		modeDelay = MODE_TIME;
		mode = MODE_SPLASH;
	}

	/**
	 * Only the splash picture is released here; the other resources from beforeShow are not freed
	 * by this class.
	 */
	public void afterHide() {
		Resources.freeImage(Resources.IMG_SPLASH);
	}

	public void beforeInteruption() {
	}

	public void afterInteruption() {
	}
	
	/**
	 * Timed modes count down by the last frame length and advance once the counter is no longer
	 * positive. For example, with 50 ms frames a 3000 ms delay reaches 0 after 60 updates, and the
	 * 61st update calls nextMode. Any other mode repaints on every tick.
	 */
	public void update(long lastRunLenght) {
		switch(mode){
		case MODE_SPLASH:
		case MODE_COMPANY_LOGO:
			// Decrementing and then breaking skips the repaint, so the static picture is not
			// redrawn while waiting.
			if (modeDelay > 0){
				modeDelay -= lastRunLenght;
				break;
			} else {
				nextMode();
			}
			// after a mode change, fall through to repaint
		default:
			mainCanvas.repaint();
			mainCanvas.serviceRepaints();
			break;
		}
	}

	/**
	 * Advances the state machine: splash goes to the menu, logo goes to splash, and the music
	 * question goes to the logo or straight to the splash.
	 */
	private void nextMode() {
		switch(mode){
		case MODE_SPLASH:
			// Menu music starts only if the sound manager reports sound as on.
			if (MainCanvas.soundManager.IsSoundOn())
				MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);			
			// Switches the canvas to a new menu screen and forces an immediate repaint.
			mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
			mainCanvas.repaint();
			mainCanvas.serviceRepaints();
			break;
		case MODE_COMPANY_LOGO:
			// The logo is freed before the splash is loaded, so the two images are never held
			// together here.
			Resources.freeImage(Resources.IMG_INLOGIC_LOGO);
			Resources.loadImage(Resources.IMG_SPLASH);
			modeDelay = MODE_TIME;
			mode = MODE_SPLASH;
			mainCanvas.repaint();
			mainCanvas.serviceRepaints();
			break;
		case MODE_ENABLE_MUSIC_QUESTION:
			modeDelay = MODE_TIME;
			// If the logo image was not loaded, the logo step is skipped and the splash shows
			// directly with a fresh timer.
			if (Resources.resImgs[Resources.IMG_INLOGIC_LOGO] == null){
				Resources.loadImage(Resources.IMG_SPLASH);
				modeDelay = MODE_TIME;
				mode = MODE_SPLASH;
			} else {
				mode = MODE_COMPANY_LOGO;
			}
			mainCanvas.repaint();
			mainCanvas.serviceRepaints();
			break;
		}
	}

	public void keyPressed(int keyCode) {}

	/**
	 * All actions happen on key release; keyPressed ignores input.
	 */
	public void keyReleased(int keyCode) {
		switch(mode){
		case MODE_SPLASH:
		case MODE_COMPANY_LOGO:
			// The fire action skips the rest of a timed mode.
			if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)){
				nextMode();
			}
			break;
		case MODE_ENABLE_MUSIC_QUESTION:
			// The left soft key answers yes and the right soft key answers no. Both store the
			// choice in Settings and in the sound manager before moving on; other keys are
			// ignored.
			if (Keys.isFKLeftCode(keyCode)){
				Settings.musicOn = true;
				MainCanvas.soundManager.SetSoundOn(true);
				nextMode();
			} else if (Keys.isFKRightCode(keyCode)){
				Settings.musicOn = false;
				MainCanvas.soundManager.SetSoundOn(false);
				nextMode();
			}
			break;
		}
	}

	/**
	 * Each mode fills the whole screen first, so nothing from the previous mode stays visible.
	 */
	public void paint(Graphics g) {
		switch(mode){
		case MODE_ENABLE_MUSIC_QUESTION:
			g.setColor(0x000000);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0xffffff);
			g.setFont(Font.getDefaultFont());
			g.drawString(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_ENABLE_MUSIC), MainCanvas.WIDTH/2, MainCanvas.HEIGHT/2, 80);
			g.drawString(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_YES), 0, MainCanvas.HEIGHT, 6);
			g.drawString(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_NO), MainCanvas.WIDTH, MainCanvas.HEIGHT, 10);
			break;
		case MODE_COMPANY_LOGO:
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			
			g.setColor(0xFFbb55);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			
			// If the image is missing, only the filled background is shown and the screen keeps
			// working.
			if(Resources.resImgs[Resources.IMG_INLOGIC_LOGO] != null){
				g.drawImage(Resources.resImgs[Resources.IMG_INLOGIC_LOGO], MainCanvas.WIDTH / 2, MainCanvas.HEIGHT/2, 96);
			}
			break;

		case MODE_SPLASH:

			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0x000);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			
			if (Resources.resImgs[Resources.IMG_SPLASH] != null){
				g.drawImage(Resources.resImgs[Resources.IMG_SPLASH], 0, 0, Graphics.TOP | Graphics.LEFT);
			}
			break;
		}
	}
	
	/**
	 * Touch is mapped to keys. Any tap in a timed mode acts as key 5. In the music question, the
	 * left half of the screen means yes and the right half means no; for example, with width 240 a
	 * tap at x 100 counts as the left soft key.
	 */
	public void pointerPressed(int x, int y) {
		switch (mode) {
		case MODE_SPLASH:
		case MODE_COMPANY_LOGO:
			mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
			break;
		case MODE_ENABLE_MUSIC_QUESTION:
			if (x < MainCanvas.WIDTH / 2) {
				mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
			} else {
				mainCanvas.keyPressed(Keys.FK_RIGHT_CODE);
			}
			break;
		}
	}

	public void pointerDragged(int x, int y) {}

	public void pointerReleased(int x, int y) {
		switch (mode) {
		case MODE_SPLASH:
		case MODE_COMPANY_LOGO:
			// The release is sent only if Keys still reports key 5 as pressed, which pairs it with
			// a press forwarded by pointerPressed.
			if (Keys.isKeyPressed(Keys.KEY_NUM5_CODE)) {
				mainCanvas.keyReleased(Keys.KEY_NUM5_CODE);
			}
			break;
		case MODE_ENABLE_MUSIC_QUESTION:
			// Uses the same half-screen split as pointerPressed, so press and release reach the
			// same soft key.
			if (x < MainCanvas.WIDTH / 2) {
				mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
			} else {
				mainCanvas.keyReleased(Keys.FK_RIGHT_CODE);
			}
			break;
		}
	}

}
