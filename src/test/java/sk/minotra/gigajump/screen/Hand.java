package sk.minotra.gigajump.screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import inlogic.android.app.InlogicMidletActivity;
import sk.minotra.gigajump.Accelerometer;
import sk.minotra.gigajump.GigaJumpMidlet;
import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.RMSObjects;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.fx.SoundManager;
import sk.minotra.gigajump.game.Game;
import sk.minotra.gigajump.game.Shop;

// A player's hand on the game: starts the host activity as a new process would, sends keys and taps to the
// activity and tilt to its sensor manager, and waits (bounded) for what the screen shows.
public class Hand {
	public static final int FIRE = KeyEvent.KEYCODE_DPAD_CENTER, UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, SOFT_LEFT = KeyEvent.KEYCODE_MENU,
			SOFT_RIGHT = KeyEvent.KEYCODE_BACK;

	public ActivityController<InlogicMidletActivity> app;
	// what a thread of this run, the game's among them, ended on
	private static Throwable died;

	public Hand() {
		start();
	}

	// the statics a new process starts with; the phone's music plays and it has an accelerometer
	public void start() {
		GigaJumpMidlet.mainCanvas = null;
		Arrays.fill(Resources.resImgs, null);
		Arrays.fill(Resources.resSprs, null);
		Arrays.fill(Resources.resGFonts, null);
		set(SoundManager.class, "pSoundPool", new SoundPool(10, AudioManager.STREAM_MUSIC, 0));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		died = null;
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			died = e;
			e.printStackTrace();
		});
		app = Robolectric.buildActivity(InlogicMidletActivity.class).setup();
		MainCanvas.touchActivated = MainCanvas.imageLoaded = false;
		SoundManager.bSoundsOn = true;
		Shop.dataItems = new Shop.ItemData[11];
		Game.collectCoin = Game.playerMaxHeigh = 0;
		ScreenGameShop.setBeaverShowFirst(false);
		shadowOf((SensorManager) app.get().getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		MainCanvas.pAccelerometer = new Accelerometer();
		until("the game running", () -> GigaJumpMidlet.mainCanvas.lLastRun > 0);
	}

	// the game's thread stops (it runs while it is MainCanvas's thread), and the next activity makes a new canvas
	public static void end() {
		set(MainCanvas.class, "mainThread", null);
		GigaJumpMidlet.mainCanvas = null;
	}

	// the language (English, or the flag the keys move to), the splash skipped, and no top scores in memory
	public ScreenMenu menu(int... toFlag) {
		until(ScreenLanguage.class);
		key(toFlag);
		key(FIRE);
		until(ScreenSplash.class);
		key(FIRE);
		ScreenMenu menu = until(ScreenMenu.class);
		Arrays.fill(RMSObjects.game.scoreTable, 0);
		return menu;
	}

	public IScreen screen() {
		List<?> screens = (List<?>) field(GigaJumpMidlet.mainCanvas, MainCanvas.class, "activeScreens");
		return screens.isEmpty() ? null : (IScreen) screens.get(screens.size() - 1);
	}

	public static Object field(Object o, Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void set(Class<?> c, String name, Object value) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	// game.conf as the ints it holds
	public static int[] record() throws Exception {
		RecordStore store = RecordStore.openRecordStore("game.conf", false);
		byte[] b = store.getRecord(store.enumerateRecords(null, null, false).nextRecordId());
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
		int[] ints = new int[b.length / 4];
		for (int i = 0; i < ints.length; i++)
			ints[i] = in.readInt();
		return ints;
	}

	// lets the game thread run a little, then draws the view as the screen would
	public void frame() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
		View v = view();
		if (v.getWidth() > 0)
			v.draw(new android.graphics.Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	// a failure tells whether the game's thread still ran, what a thread ended on and what the run had come to
	public void until(String what, BooleanSupplier done) {
		long t0 = System.currentTimeMillis();
		while (!done.getAsBoolean() && System.currentTimeMillis() - t0 < 60000)
			frame();
		Thread game = (Thread) field(null, MainCanvas.class, "mainThread");
		assertTrue(what + " (game thread alive: " + (game != null && game.isAlive()) + ", started: " + Game.getStartJump() + ", height: "
				+ Game.playerHeigh + ", died of: " + died + (died == null ? "" : " at " + Arrays.toString(died.getStackTrace())) + ")",
				done.getAsBoolean());
	}

	@SuppressWarnings("unchecked")
	public <T extends IScreen> T until(Class<T> screen) {
		until(screen.getSimpleName(), () -> screen.isInstance(screen()));
		return (T) screen();
	}

	public void key(int... codes) {
		for (int code : codes) {
			app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			frame();
		}
	}

	private View view() {
		return ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	// canvas x, y to the activity's window, as the host scales the canvas to the view
	private MotionEvent touch(int action, int x, int y) {
		View v = view();
		float scale = Math.min((float) v.getWidth() / MainCanvas.WIDTH, (float) v.getHeight() / MainCanvas.HEIGHT);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return MotionEvent.obtain(0, 0, action, at[0] + (v.getWidth() - MainCanvas.WIDTH * scale) / 2 + (x + 0.5f) * scale,
				at[1] + (v.getHeight() - MainCanvas.HEIGHT * scale) / 2 + (y + 0.5f) * scale, 0);
	}

	public void tap(sk.minotra.gigajump.util.Rectangle r) {
		drag(r.getCenterX(), r.getCenterY(), r.getCenterX(), r.getCenterY());
	}

	public void drag(int x1, int y1, int x2, int y2) {
		app.get().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x1, y1));
		for (int i = 1; i <= 4 && (x1 != x2 || y1 != y2); i++) {
			app.get().dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4));
			frame();
		}
		app.get().dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x2, y2));
		frame();
	}

	public void tilt(float x) {
		SensorManager sm = (SensorManager) app.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, 0, 9.81f}).build());
	}
}
