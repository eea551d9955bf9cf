package sk.minotra.gigajump.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.minotra.gigajump.screen.Hand.DOWN;
import static sk.minotra.gigajump.screen.Hand.FIRE;
import static sk.minotra.gigajump.screen.Hand.LEFT;
import static sk.minotra.gigajump.screen.Hand.RIGHT;
import static sk.minotra.gigajump.screen.Hand.SOFT_LEFT;
import static sk.minotra.gigajump.screen.Hand.SOFT_RIGHT;
import static sk.minotra.gigajump.screen.Hand.UP;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import inlogic.android.app.MidpTestRunner;
import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.RMSObjects;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.fx.SoundManager;
import sk.minotra.gigajump.game.Area;
import sk.minotra.gigajump.game.Bonus;
import sk.minotra.gigajump.game.Game;
import sk.minotra.gigajump.game.PaintArea;
import sk.minotra.gigajump.game.Shop;

// The game's screens and runs, played through the host activity from the app's start.
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePlayTest {
	private final Hand h = new Hand();

	@After
	public void end() {
		Hand.end();
	}

	private static boolean music() {
		return MainCanvas.soundManager.isPlaying(Sounds.SOUND_MENU);
	}

	// first play: no game.conf, so Play goes straight into a run
	private ScreenGame firstRun() {
		h.menu();
		h.key(FIRE);
		return h.until(ScreenGame.class);
	}

	@Test
	public void languageByKeysAndTaps() {
		h.until(ScreenLanguage.class);
		h.key(DOWN, DOWN, DOWN, RIGHT, LEFT, FIRE);
		h.until(ScreenSplash.class);
		assertTrue(Resources.sysFont);
		assertEquals("МАГАЗИН", Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_SHOP_NAME));
		h.start();
		h.tap(h.until(ScreenLanguage.class).rectItems[1]);
		h.until(ScreenSplash.class);
		assertFalse(Resources.sysFont);
		assertEquals("WIRKLICH BEENDEN?", Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_REALY_QUIT));
	}

	@Test
	public void splashThenMenuWithMusic() {
		h.until(ScreenLanguage.class);
		h.key(FIRE);
		h.until(ScreenSplash.class);
		long shown = System.currentTimeMillis();
		h.until(ScreenMenu.class);
		assertTrue(System.currentTimeMillis() - shown > 2500);
		assertTrue(music());
	}

	@Test
	public void mainMenuItemsSoundAndQuit() {
		h.menu();
		h.key(LEFT, FIRE);
		h.until(ScreenInstructions.class);
		h.key(SOFT_LEFT);
		h.until(ScreenMenu.class);
		h.key(RIGHT, FIRE);
		h.until(ScreenAbout.class);
		h.key(SOFT_LEFT);
		h.tap(h.until(ScreenMenu.class).rectItems[1]);
		h.until(ScreenScore.class);
		h.key(SOFT_LEFT);
		h.tap(h.until(ScreenMenu.class).rectItems[4]);
		assertFalse(MainCanvas.soundManager.IsSoundOn() || music());
		h.key(SOFT_LEFT);
		assertTrue(MainCanvas.soundManager.IsSoundOn() && music());
		h.key(SOFT_RIGHT);
		h.until(ScreenRealyQuit.class);
	}

	@Test
	public void instructionsScrollByKeysAndDrag() {
		h.menu(DOWN, DOWN, DOWN);
		h.key(LEFT, FIRE);
		ScreenInstructions info = h.until(ScreenInstructions.class);
		h.key(DOWN, DOWN);
		int down = (Integer) Hand.field(info, ScreenInstructions.class, "textOffsetY");
		assertTrue(down > 0);
		h.key(UP);
		assertTrue((Integer) Hand.field(info, ScreenInstructions.class, "textOffsetY") < down);
		sk.minotra.gigajump.util.Rectangle text = info.rectItems[3];
		h.drag(text.getCenterX(), text.getBottom() - 2, text.getCenterX(), text.y + 2);
		assertTrue(info.tableMove < 0);
		h.key(SOFT_LEFT);
		h.until(ScreenMenu.class);
	}

	@Test
	public void localTopScores() {
		h.menu();
		RMSObjects.game.insertScore(120);
		RMSObjects.game.insertScore(300);
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].save();
		Arrays.fill(RMSObjects.game.scoreTable, 0);
		h.key(UP, FIRE);
		h.until(ScreenScore.class);
		assertEquals("1. 300\n2. 120", ScreenScore.prepareScoreList(0));
		h.key(SOFT_LEFT);
		h.until(ScreenMenu.class);
	}

	@Test
	public void aboutScreen() {
		h.menu();
		h.key(RIGHT, FIRE);
		h.until(ScreenAbout.class);
		assertTrue(Resources.resImgs[Resources.IMG_INLOGIC_LOGO] != null);
		h.key(SOFT_LEFT);
		h.until(ScreenMenu.class);
	}

	@Test
	public void quitNoThenYes() {
		h.menu();
		h.key(SOFT_RIGHT);
		h.until(ScreenRealyQuit.class);
		h.key(SOFT_RIGHT);
		h.until(ScreenMenu.class);
		assertFalse(h.app.get().isFinishing());
		h.key(SOFT_RIGHT, SOFT_LEFT);
		assertTrue(h.app.get().isFinishing());
	}

	@Test
	public void firstPlayStartsARun() {
		ScreenGame game = firstRun();
		assertEquals(0, game.mode);
		assertFalse(RMSObjects.rmsConnects[RMSObjects.RMS_GAME].isExist());
		assertEquals(0, Game.collectCoin);
		assertEquals(3, Shop.dataItems[Shop.SAVE].level);
		assertEquals(4, Shop.dataItems[Shop.LUCK].level);
		assertEquals(0, Shop.dataItems[Shop.START].level);
	}

	@Test
	public void shopBrowseBuyHintPlayAndMenu() throws Exception {
		h.menu();
		Game.collectCoin = 30000;
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].save();
		h.key(FIRE);
		ScreenGameShop shop = h.until(ScreenGameShop.class);
		assertEquals(Shop.SUPER_POWER, Shop.step);
		h.until("beaver hint", () -> shop.shop.startAnimBobor);
		h.tap(shop.rectItems[3]);
		assertEquals(Shop.BIGGER, Shop.step);
		h.key(LEFT, LEFT, FIRE, FIRE);
		assertEquals(Shop.ROCKET, Shop.step);
		assertEquals(2, Shop.dataItems[Shop.ROCKET].level);
		assertEquals(5000, Game.collectCoin);
		h.key(FIRE);
		assertEquals(5000, Game.collectCoin);
		h.key(SOFT_RIGHT);
		h.until(ScreenMenu.class);
		assertEquals(5000, Hand.record()[0]);
		assertEquals(2, Hand.record()[2 + Shop.ROCKET]);
		h.key(FIRE);
		h.until(ScreenGameShop.class);
		h.key(SOFT_LEFT);
		h.until(ScreenGame.class);
		assertEquals(2, Bonus.bonusShoping[Shop.ROCKET]);
	}

	@Test
	public void runLaunchTiltClimbCoinsSounds() {
		ScreenGame game = firstRun();
		h.key(FIRE);
		assertTrue(Game.getStartJump());
		assertEquals(1, ((int[]) Hand.field(null, SoundManager.class, "ibPlayed"))[Sounds.SOUND_START]);
		int x = RMSObjects.game.getPlayer().getX();
		h.tilt(-6);
		h.until("steered right", () -> RMSObjects.game.getPlayer().getX() > x + 20);
		h.tilt(6);
		h.until("steered left", () -> RMSObjects.game.getPlayer().getX() < x - 20);
		h.until("climbed and took coins", () -> {
			if (Area.showSave)
				h.key(FIRE);
			return Game.playerHeigh > 20 && Game.collectCoin > 0;
		});
		assertEquals(0, game.mode);
	}

	// the effects list loaded again, or an effect whose file is missing: effects still play and stop
	@Test
	public void effectsAfterTheListIsLoadedAgainOrAFileIsMissing() {
		h.menu();
		SoundManager.LoadSfxList(Sounds.GAME_WAV_FILES);
		SoundManager.stopSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROTOR]);
		SoundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_ROCKET], -1);
		SoundManager.playSfx("missing.wav", 0);
		SoundManager.stopSfx("missing.wav");
		assertTrue(((int[]) Hand.field(null, SoundManager.class, "ibPlayed"))[Sounds.GAME_WAV_FILES.length + Sounds.SOUND_ROCKET] > 0);
	}

	@Test
	public void saveJump() {
		firstRun();
		h.key(FIRE);
		h.until("save offered", () -> Area.showSave);
		h.key(FIRE);
		assertEquals(2, Shop.dataItems[Shop.SAVE].level);
		assertFalse(Area.showSave);
	}

	@Test
	public void pauseContinueRestartMenuByTaps() throws Exception {
		h.tap(h.until(ScreenLanguage.class).rectItems[0]);
		h.until(ScreenSplash.class);
		h.drag(5, 5, 5, 5);
		h.tap(h.until(ScreenMenu.class).rectItems[3]);
		ScreenGame game = h.until(ScreenGame.class);
		h.tap(game.rectItems[5]);
		assertTrue(Game.getStartJump());
		h.tap(game.rectItems[0]);
		assertEquals(1, game.mode);
		h.tap(game.rectItems[1]);
		assertEquals(0, game.mode);
		h.tap(game.rectItems[0]);
		h.tap(game.rectItems[2]);
		ScreenGameShop shop = h.until(ScreenGameShop.class);
		assertEquals(3, Hand.record()[2 + Shop.LUCK]);
		h.tap(shop.rectItems[0]);
		game = h.until(ScreenGame.class);
		h.tap(game.rectItems[0]);
		h.tap(game.rectItems[3]);
		h.until(ScreenMenu.class);
		assertEquals(2, Hand.record()[2 + Shop.LUCK]);
	}

	// a finger that leaves the pause menu's Restart before it lifts does not restart
	@Test
	public void dragOffAPauseButtonCancelsIt() throws Exception {
		ScreenGame game = firstRun();
		h.key(FIRE, SOFT_RIGHT);
		sk.minotra.gigajump.util.Rectangle restart = game.rectItems[2];
		h.drag(restart.getCenterX(), restart.getCenterY(), restart.getCenterX(), 20);
		assertEquals(1, game.mode);
		assertTrue(h.screen() == game);
		assertEquals(4, Shop.dataItems[Shop.LUCK].level);
	}

	@Test
	public void gameOverRecordTopTenSaved() throws Exception {
		ScreenGame game = firstRun();
		h.key(FIRE);
		h.until("game over", () -> game.mode == 2);
		assertTrue(game.newRecord);
		assertEquals(Game.playerHeigh, Game.playerMaxHeigh);
		int height = Game.playerHeigh;
		h.key(SOFT_LEFT);
		h.until(ScreenGameShop.class);
		int[] saved = Hand.record();
		assertEquals(Game.collectCoin, saved[0]);
		assertEquals(height, saved[1]);
		assertEquals(height, saved[13]);
	}

	@Test
	public void interruptionPausesSavesAndKeepsTheBonusTimer() throws Exception {
		ScreenGame game = firstRun();
		h.key(FIRE);
		PaintArea shield = new PaintArea();
		shield.spriteFrame = Bonus.SHIELD;
		RMSObjects.game.getBonus().startBonusActivity(shield, RMSObjects.game.getPlayer());
		h.app.pause();
		assertEquals(1, game.mode);
		assertEquals(4, Hand.record()[2 + Shop.LUCK]);
		Thread.sleep(1500);
		h.app.resume();
		assertTrue(MainCanvas.soundManager.isPlaying(Sounds.SOUND_GAME));
		h.key(FIRE);
		assertEquals(0, game.mode);
		long running = System.currentTimeMillis() - Bonus.tmpTime;
		assertTrue(running + " ms", running >= 0 && running < 1000);
	}

	@Test
	public void gameConfSurvivesARestart() throws Exception {
		firstRun();
		h.key(FIRE);
		h.until("climbing", () -> Game.playerHeigh > 10);
		h.key(SOFT_RIGHT, RIGHT, FIRE);
		h.until(ScreenMenu.class);
		int[] before = Hand.record();
		h.app.pause().stop().destroy();
		h.start();
		h.menu();
		h.key(FIRE);
		h.until(ScreenGameShop.class);
		assertEquals(before[0], Game.collectCoin);
		assertEquals(3, Shop.dataItems[Shop.LUCK].level);
		assertEquals(3, Shop.dataItems[Shop.SAVE].level);
		assertArrayEquals(before, Hand.record());
	}
}
