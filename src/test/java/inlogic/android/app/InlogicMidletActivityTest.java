package inlogic.android.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.screen.Hand;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InlogicMidletActivityTest {
	// the game's thread, started with the activity, stops after the test
	@After
	public void end() {
		Hand.end();
	}

	// a 480x854 px screen gets the 480x800 canvas; the language screen takes the keys (Russian: down x3, fire)
	@Test
	@Config(qualifiers = "w480dp-h854dp-mdpi")
	public void showsTheLanguageScreenAtTheChosenResolution() {
		InlogicMidletActivity activity = Robolectric.buildActivity(InlogicMidletActivity.class).setup().get();
		View view = activity.findViewById(android.R.id.content);
		view.draw(new android.graphics.Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		assertEquals(480, MainCanvas.WIDTH);
		assertEquals(800, MainCanvas.HEIGHT);
		for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		assertTrue(Resources.sysFont);
	}

	@Test
	public void choosesTheLargestResolutionThatFitsElseTheSmallest() {
		InlogicMidletActivity.addSupportedResolution(480, 800);
		InlogicMidletActivity.addSupportedResolution(240, 320);
		assertArrayEquals(new int[] {480, 800}, InlogicMidletActivity.chooseResolution(500, 900));
		assertArrayEquals(new int[] {240, 320}, InlogicMidletActivity.chooseResolution(200, 200));
	}

	// the first clip is the whole canvas; a clip replaces the last one, and a negative width clips everything;
	// a string's TOP anchor puts the text below y; a tab has width (the score screen pads with tabs)
	@Test
	public void graphicsClipsAndAnchorsAsMidp() {
		Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		Graphics g = new Graphics(new android.graphics.Canvas(bitmap));
		assertEquals(240, g.getClipWidth());
		assertEquals(320, g.getClipHeight());
		g.setColor(0x1ff0000);
		g.setClip(1, 1, 2, 2);
		g.setClip(4, 4, 3, 3);
		g.fillRect(0, 0, 10, 10);
		g.setClip(9, 0, -5, 10);
		g.fillRect(0, 0, 10, 10);
		assertEquals(0, bitmap.getPixel(1, 1));
		assertEquals(0xffff0000, bitmap.getPixel(4, 4));
		assertEquals(0xffff0000, bitmap.getPixel(6, 6));
		assertEquals(0, bitmap.getPixel(7, 7));
		assertEquals(0, bitmap.getPixel(5, 0));
		g.setClip(0, 0, 240, 320);
		g.drawString("MM", 100, 100, Graphics.TOP | Graphics.LEFT);
		Bitmap blank = Bitmap.createBitmap(30, 16, Bitmap.Config.ARGB_8888);
		assertTrue(Bitmap.createBitmap(bitmap, 100, 84, 30, 16).sameAs(blank));
		assertFalse(Bitmap.createBitmap(bitmap, 100, 100, 30, 16).sameAs(blank));
		assertTrue(Font.getDefaultFont().stringWidth("\t\t") > Font.getDefaultFont().stringWidth("\t"));
	}

	@Test
	public void recordStoreKeepsRecordsAcrossReopen() throws Exception {
		InlogicMidletActivity.DEFAULT_ACTIVITY = Robolectric.buildActivity(InlogicMidletActivity.class).get();
		RecordStore store = RecordStore.openRecordStore("test", true);
		int id = store.addRecord(new byte[] {1, 2, 3}, 1, 2);
		store.closeRecordStore();
		store = RecordStore.openRecordStore("test", false);
		assertArrayEquals(new byte[] {2, 3}, store.getRecord(store.enumerateRecords(null, null, false).nextRecordId()));
		store.setRecord(id, new byte[] {4}, 0, 1);
		assertArrayEquals(new byte[] {4}, RecordStore.openRecordStore("test", false).getRecord(id));
		RecordStore.deleteRecordStore("test");
		assertThrows(RecordStoreNotFoundException.class, () -> RecordStore.openRecordStore("test", false));
	}
}
