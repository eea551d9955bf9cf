// Stand-in for Inlogic's MIDlet host on Android: runs the MIDlet named in the manifest and shows its Canvas.
package inlogic.android.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class InlogicMidletActivity extends Activity {
	public static InlogicMidletActivity DEFAULT_ACTIVITY;

	private static final ArrayList<int[]> resolutions = new ArrayList<int[]>();

	private MIDlet midlet;
	private View view;
	private Bitmap screen;
	private final RectF shown = new RectF();
	private final AtomicBoolean repaintPosted = new AtomicBoolean();

	public static void addSupportedResolution(int width, int height) {
		resolutions.add(new int[] {width, height});
	}

	// the largest registered size that fits in width x height, else the smallest
	static int[] chooseResolution(int width, int height) {
		int[] fit = null, smallest = null;
		for (int[] r : resolutions) {
			if (r[0] <= width && r[1] <= height && (fit == null || r[0] * r[1] > fit[0] * fit[1])) {
				fit = r;
			}
			if (smallest == null || r[0] * r[1] < smallest[0] * smallest[1]) {
				smallest = r;
			}
		}
		return fit != null ? fit : smallest;
	}

	// the manifest's meta-data MIDlet-1 is "name,icon,class"
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DEFAULT_ACTIVITY = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = new CanvasView();
		setContentView(view);
		try {
			String entry = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData.getString("MIDlet-1");
			midlet = (MIDlet) Class.forName(entry.substring(entry.lastIndexOf(',') + 1).trim()).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			midlet.start();
			current().showNotify();
		} catch (MIDletStateChangeException e) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		current().hideNotify();
		midlet.pause();
	}

	// Canvas.repaint, from any thread: one redraw waits at a time
	public void repaint() {
		if (!repaintPosted.getAndSet(true)) {
			view.postInvalidate();
		}
	}

	private Canvas current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	// Android's key codes go to the canvas as they are, but BACK is the right soft key and MENU the left one
	private static int midpKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_BACK ? -7 : keyCode == KeyEvent.KEYCODE_MENU ? -6 : keyCode;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		current().keyPressed(midpKey(keyCode));
		return midpKey(keyCode) != keyCode || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		current().keyReleased(midpKey(keyCode));
		return midpKey(keyCode) != keyCode || super.onKeyUp(keyCode, event);
	}

	// shows the canvas at the chosen resolution, scaled to fit the view and centred
	private class CanvasView extends View {
		private final Paint scaled = new Paint(Paint.FILTER_BITMAP_FLAG);

		CanvasView() {
			super(InlogicMidletActivity.this);
			setBackgroundColor(0xff000000);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			if (screen == null) {
				int[] r = chooseResolution(w, h);
				screen = Bitmap.createBitmap(r[0], r[1], Bitmap.Config.ARGB_8888);
			}
			float scale = Math.min((float) w / screen.getWidth(), (float) h / screen.getHeight());
			float dw = screen.getWidth() * scale, dh = screen.getHeight() * scale;
			shown.set((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
		}

		@Override
		protected void onDraw(android.graphics.Canvas canvas) {
			repaintPosted.set(false);
			if (screen != null && current() != null) {
				current().paint(new Graphics(new android.graphics.Canvas(screen)));
				canvas.drawBitmap(screen, null, shown, scaled);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int x = (int) ((event.getX() - shown.left) * screen.getWidth() / shown.width());
			int y = (int) ((event.getY() - shown.top) * screen.getHeight() / shown.height());
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				current().pointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				current().pointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
				current().pointerReleased(x, y);
				break;
			}
			return true;
		}
	}
}
