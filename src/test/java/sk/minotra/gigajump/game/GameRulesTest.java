package sk.minotra.gigajump.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import inlogic.android.app.MidpTestRunner;
import sk.minotra.gigajump.RMSObjects;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.graphics.Rendering2D;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.screen.Hand;
import sk.minotra.gigajump.util.Rectangle;
import sk.minotra.gigajump.util.RectangleFloat;

// The rules the shop, the runs and the saves rest on, with the game started up to its menu.
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {
	private final Hand h = new Hand();

	@Before
	public void started() {
		h.menu();
	}

	@After
	public void end() {
		Hand.end();
	}

	// game.conf: coins, max height, 11 shop levels, 10 top scores; a loaded item's price is that of its next star
	@Test
	public void recordLayoutAndPricesAfterLoad() throws Exception {
		int[] record = {15000, 900, 0, 1, 2, 3, 0, 0, 0, 0, 3, 4, 0, 900, 500, 0, 0, 0, 0, 0, 0, 0, 0};
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int i : record)
			out.writeInt(i);
		RecordStore.openRecordStore("game.conf", true).addRecord(bytes.toByteArray(), 0, bytes.size());
		RMSObjects.createRMSConnect(RMSObjects.RMS_GAME);
		assertTrue(RMSObjects.rmsConnects[RMSObjects.RMS_GAME].load());
		assertEquals(900, Game.playerMaxHeigh);
		assertEquals(500, RMSObjects.game.scoreTable[1]);
		assertArrayEquals(new int[] {10000, 15000, 20000}, new int[] {Shop.dataItems[0].price, Shop.dataItems[1].price, Shop.dataItems[2].price});
		Shop.step = 2;
		assertTrue(new Shop().buyItem());
		assertEquals(2, Shop.dataItems[2].level);
		assertEquals(15000, Game.collectCoin);
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].save();
		assertArrayEquals(record, Hand.record());
	}

	// a shop made while only saves are for sale prepares its items once InitShop has laid it out
	@Test
	public void shopForSavesOnlyIsMadeBeforeItsLayout() {
		Shop.onlyBuySaves = true;
		try {
			new Shop();
		} finally {
			Shop.onlyBuySaves = false;
		}
	}

	@Test
	public void topTenKeepsTheTenBestInOrder() {
		for (int score = 10; score <= 120; score += 10)
			RMSObjects.game.insertScore(score);
		RMSObjects.game.insertScore(55);
		assertArrayEquals(new int[] {120, 110, 100, 90, 80, 70, 60, 55, 50, 40}, RMSObjects.game.scoreTable);
	}

	// the third star of each timed bonus lasts longer than the second; the magnet's pulls harder
	@Test
	public void thirdStarsGiveMoreThanTheSecond() {
		Bonus bonus = new Bonus();
		Bonus.bonusShoping = new int[] {2, 2, 2, 2, 2, 2, 2, 2};
		bonus.updateBonusActivity();
		int[] second = ((int[]) Hand.field(bonus, Bonus.class, "bonusTime")).clone();
		assertEquals(bonus.MAGNET_MEDIUM, bonus.magnetPower);
		Bonus.bonusShoping = new int[] {3, 3, 3, 3, 3, 3, 3, 3};
		bonus.updateBonusActivity();
		int[] third = (int[]) Hand.field(bonus, Bonus.class, "bonusTime");
		assertEquals(bonus.MAGNET_FULL, bonus.magnetPower);
		for (int timed : new int[] {Bonus.LONGEST_JUMP, Bonus.SHIELD, Bonus.MAGNET, Bonus.BIGGEST, Bonus.PARACHUTE})
			assertTrue(timed + ": " + third[timed] + " > " + second[timed], third[timed] > second[timed]);
	}

	// a height at a level's threshold is in the next level's range
	@Test
	public void heightAtAThresholdTakesTheNextLevel() {
		Game.playerHeigh = Game.LEVEL0;
		assertEquals(Game.LEVEL1, Game.checkLevel());
		Game.playerHeigh = Game.LEVEL1;
		assertEquals(Game.LEVEL2, Game.checkLevel());
		Game.playerHeigh = 0;
	}

	// 12 objects below the screen and 2 above: the 2 move to the front and the rest is free
	@Test
	public void cleaningMoreObjectsThanRemainFreesTheirSlots() {
		Area area = new Area();
		PaintArea[] objects = (PaintArea[]) Hand.field(null, Area.class, "myAreaOut");
		for (int i = 0; i < 14; i++)
			objects[i].recArea = new Rectangle(i, 0, 1, 1);
		area.outOfSpace = 12;
		area.cleanArea();
		assertEquals(2, area.findFirstNull());
		assertEquals(13, objects[1].recArea.x);
	}

	@Test
	public void floatRectanglesOfEqualValuesAreEqual() {
		assertTrue(new RectangleFloat(1.5f, 2, 3, 4).equals(new RectangleFloat(1.5f, 2, 3, 4)));
	}

	// a sprite of 3 x rows frames that notes the frames it paints
	private static Sprite frames(List<Integer> painted, int rows) {
		Image img = Resources.resImgs[Resources.IMG_SHOP_COIN];
		return new Sprite(img, img.getWidth() / 3, img.getHeight() / rows) {
			private int frame;

			@Override
			public void setFrame(int frame) {
				this.frame = frame;
			}

			@Override
			public void paint(Graphics g) {
				painted.add(frame);
			}
		};
	}

	// an animation of a three-frame sprite, twice through in less time than it has frames, then over
	@Test
	public void animationRepeatsWithinItsFrames() {
		List<Integer> painted = new ArrayList<>();
		SpriteExt strip = new SpriteExt(frames(painted, 1));
		strip.initAnimation();
		for (int i = 0; i < 10; i++)
			strip.paintAnimation(null, 0, 0, 2, true, 2);
		assertEquals(Arrays.asList(0, 1, 2, 0, 1, 2), painted);
	}

	// skins three frames across, clipped to their first frame: the ends and corners are painted, not the middles;
	// a space in a font draws nothing
	@Test
	public void skinsClippedToAnEndPaintTheirEnds() {
		Graphics g = new Graphics(new android.graphics.Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		List<Integer> painted = new ArrayList<>();
		Sprite strip = frames(painted, 1), patch = frames(painted, 3);
		g.setClip(0, 0, patch.getWidth(), patch.getHeight());
		Rendering2D.paintImageFromSkin3H(g, strip, new Rectangle(0, 0, strip.getWidth() * 3, strip.getHeight()));
		Rendering2D.paintImageFromSkin3V(g, strip, new Rectangle(0, 0, strip.getWidth(), strip.getHeight() * 3));
		Rendering2D.paintImageFromSkin3HV(g, patch, new Rectangle(0, 0, patch.getWidth() * 3, patch.getHeight() * 3));
		assertEquals(Arrays.asList(0, 2, 0, 2, 0, 2, 6, 8), painted);
		Resources.resGFonts[Resources.GFONT_NUMS].drawChar(g, 0, 0, ' ');
	}
}
