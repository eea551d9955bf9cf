package inlogic.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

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
}
