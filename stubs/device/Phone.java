// Stand-in for a phone: runs the app on Robolectric from a script of user steps.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.Toast;
import com.android.internal.telephony.GsmAlphabet;
import com.welritro.mtrussliband.core.MTrussSDK;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.evsalin.sdk.lib.and.EvsalinConstants;
import inlogic.android.app.MidpTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import server.AdServer;
import server.MTrussServer;

/**
 * Starts the manifest's launcher activity and runs the script named by the system property device.script
 * (default stubs/device/default.txt), one step a line:
 * wait MS | key CODE | tap X Y | drag X1 Y1 X2 Y2 | tilt X [Y Z] | click TEXT | back | home | launch | shot NAME | # comment,
 * for the payment SDK: options PAGE FILE | sms FROM TEXT | start CLASS | set CLASS.FIELD VALUE, and for its banner: ad TYPE [FILE] [cache].
 * Writes target/device/NAME.png and target/device/log.txt.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-mdpi", shadows = WebEngineShadow.class)
public class Phone {
	private static final File OUT = new File("target/device"), LOG = new File(OUT, "log.txt");
	private static final long SLICE = 50, SETTLE = 150;

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private final List<String> events = new ArrayList<>();
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private Application app;
	private Bitmap screen;
	private float[] tilt;
	private int toasts;
	private long clock;
	private Intent home;
	private boolean away; // the user left the app for the home screen
	private AdServer ads;
	private Map<String, Integer> adCalls = new HashMap<>();

	@Test
	public void runScript() throws Exception {
		String script = System.getProperty("device.script", "stubs/device/default.txt");
		app = RuntimeEnvironment.getApplication();
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0)); // any sound plays an hour (Robolectric floods the looper on each loop)
		ads = new AdServer(0); // the menu's banner comes from the ad server stand-in on this machine
		ads.setAd("image", "", false);
		EvsalinConstants.adRequestUrl = ads.url("/ad");
		EvsalinConstants.registrationUrl = ads.url("/reg");
		EvsalinConstants.resourceUrl = ads.url("/res/");
		OUT.mkdirs();
		LOG.delete();
		startMTruss(script);
		home = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (home == null)
			throw new AssertionError("no launcher activity in the manifest of " + app.getPackageName());
		clock = System.currentTimeMillis();
		launch(home);
		pass(SETTLE);
		screen("start");
		int n = 0;
		for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
			n++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			if (stack.isEmpty() && !line.equals("launch"))
				continue; // the app has ended: only its icon starts it again
			try {
				step(line);
			} catch (RuntimeException e) {
				throw new AssertionError(script + ":" + n + ": " + line + ": " + e.getMessage(), e);
			}
			screen(line);
		}
	}

	private void step(String line) throws Exception {
		String[] a = line.split("\\s+");
		String arg = line.substring(a[0].length()).trim();
		switch (a[0]) {
		case "wait":
			pass(Long.parseLong(a[1]));
			return;
		case "key":
			int code = a[1].matches("\\d+") ? Integer.parseInt(a[1])
					: KeyEvent.class.getField("KEYCODE_" + a[1].toUpperCase().replaceFirst("^KEYCODE_", "")).getInt(null);
			key(code);
			break;
		case "back":
			key(KeyEvent.KEYCODE_BACK);
			break;
		case "home":
			away = true;
			stack.peek().pause().stop();
			stopped.add(stack.peek());
			break;
		case "launch": // the app's icon: starts the app, or brings it back from the home screen
			if (stack.isEmpty())
				launch(new Intent(home));
			away = false;
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, f(a[1]), f(a[2]));
			touch(MotionEvent.ACTION_UP, f(a[1]), f(a[2]));
			break;
		case "drag":
			float x1 = f(a[1]), y1 = f(a[2]), x2 = f(a[3]), y2 = f(a[4]);
			touch(MotionEvent.ACTION_DOWN, x1, y1);
			for (int i = 1; i <= 10; i++) {
				pass(20);
				if (stack.isEmpty())
					return;
				touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			}
			touch(MotionEvent.ACTION_UP, x2, y2);
			break;
		case "tilt":
			tilt = new float[] { f(a[1]), a.length > 2 ? f(a[2]) : 0, a.length > 3 ? f(a[3]) : SensorManager.GRAVITY_EARTH };
			sendTilt();
			break;
		case "click":
			click(arg);
			break;
		case "shot":
			refresh();
			try (OutputStream out = new FileOutputStream(new File(OUT, arg + ".png"))) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			events.add("shot: target/device/" + arg + ".png");
			break;
		default:
			if (!sdkStep(a))
				throw new IllegalArgumentException("unknown step (wait, key, tap, drag, tilt, click, back, home, launch, shot, options, sms, start, set, ad)");
		}
		pass(SETTLE);
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	/** Lets real time pass in slices, idling the main looper by the same time, as the phone runs on. */
	private void pass(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			Thread.sleep(Math.max(0, Math.min(SLICE, end - System.currentTimeMillis())));
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
			clock = now;
			track();
			if (stack.isEmpty())
				return;
			sendTilt();
			refresh();
		} while (System.currentTimeMillis() < end);
	}

	/** Follows the activities and services the app starts and finishes, and the SMS it sends. */
	private void track() {
		for (ActivityController<? extends Activity> c : new ArrayList<>(stack))
			if (c.get().isFinishing()) {
				stack.remove(c);
				stopped.remove(c);
				close(c);
				events.add("finished: " + c.get().getClass().getName());
			}
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;)
			launch(i);
		if (!away && stopped.remove(stack.peek()))
			stack.peek().restart().resume();
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			events.add("started service: " + describe(i));
			ResolveInfo r = app.getPackageManager().resolveService(i, 0);
			String name = i.getComponent() != null ? i.getComponent().getClassName() : r != null ? r.serviceInfo.name : null;
			if (name == null)
				continue;
			ServiceController<? extends Service> s = services.get(name);
			if (s == null)
				services.put(name, s = Robolectric.buildService(load(name, Service.class), i).create());
			s.withIntent(i).startCommand(0, 0);
		}
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams p = sms.getLastSentTextMessageParams();
		if (p != null) {
			sms.clearLastSentTextMessageParams();
			events.add("sms to " + p.getDestinationAddress() + ": " + p.getText());
			radio(p.getSentIntent());
			radio(p.getDeliveryIntent());
		}
		trackMTruss();
		Map<String, Integer> calls = ads.calls();
		if (!calls.equals(adCalls))
			events.add("to the ad server: " + calls);
		adCalls = calls;
		if (stack.isEmpty())
			events.add("the app has ended: no activity is left");
	}

	/**
	 * Destroys a finished activity as the platform does: the windows that it leaves (dialogs not dismissed) and the
	 * receivers that it registered go with it (Robolectric keeps both).
	 */
	public static void close(ActivityController<? extends Activity> c) {
		Activity a = c.get();
		c.close();
		WindowManagerGlobal.getInstance().closeAll(a.getWindow().getAttributes().token, null, null);
		for (ShadowApplication.Wrapper r : shadowOf(a.getApplication()).getRegisteredReceivers())
			if (r.context == a.getBaseContext())
				a.getApplication().unregisterReceiver(r.broadcastReceiver);
	}

	/** The radio reports an SMS sent and delivered. */
	private static void radio(PendingIntent pi) {
		try {
			if (pi != null)
				pi.send(Activity.RESULT_OK);
		} catch (PendingIntent.CanceledException e) {
			// the app cancelled it
		}
	}

	private void launch(Intent i) {
		events.add("started activity: " + describe(i));
		String name = i.getComponent() != null ? i.getComponent().getClassName() : null;
		ResolveInfo r = app.getPackageManager().resolveActivity(i, 0);
		if (name == null && r != null && app.getPackageName().equals(r.activityInfo.packageName))
			name = r.activityInfo.name;
		if (name == null)
			return; // another app's activity (browser, dialer...): the app stays on screen
		ActivityController<? extends Activity> below = stack.peek();
		if (below != null && !stopped.contains(below)) {
			below.pause().stop();
			stopped.add(below);
		}
		stack.push(Robolectric.buildActivity(load(name, Activity.class), i).setup());
	}

	private static <T> Class<? extends T> load(String name, Class<T> type) {
		try {
			return Class.forName(name).asSubclass(type);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("the app starts a missing class: " + name, e);
		}
	}

	private static String describe(Intent i) {
		return (i.getAction() != null ? "action=" + i.getAction() + " " : "")
				+ (i.getData() != null ? "data=" + i.getData() + " " : "")
				+ (i.getComponent() != null ? "component=" + i.getComponent().getClassName() : "");
	}

	private Activity top() {
		return stack.peek().get();
	}

	/** The windows on the screen, bottom to top: the top activity's and those shown over it (dialogs, overlays). */
	private List<View> windows() {
		List<View> all = WindowManagerGlobal.getInstance().getWindowViews(), out = new ArrayList<>(), system = new ArrayList<>();
		int from = all.indexOf(top().getWindow().getDecorView());
		for (int i = 0; i < all.size(); i++)
			if (all.get(i).getVisibility() == View.VISIBLE)
				if (params(all.get(i)).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW)
					system.add(all.get(i));
				else if (i >= from)
					out.add(all.get(i));
		out.addAll(system);
		return out;
	}

	private static WindowManager.LayoutParams params(View window) {
		return (WindowManager.LayoutParams) window.getLayoutParams();
	}

	/** Where the window manager puts a window on the screen. */
	private Rect frame(View window) {
		WindowManager.LayoutParams lp = params(window);
		Rect r = new Rect();
		Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(),
				new Rect(0, 0, screen.getWidth(), screen.getHeight()), lp.x, lp.y, r);
		return r;
	}

	/** Key down and up to the top window that takes keys; true if the app handled either. */
	private boolean key(int code) {
		List<View> ws = windows();
		View w = ws.get(0);
		for (View v : ws)
			if ((params(v).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0)
				w = v;
		long t = SystemClock.uptimeMillis();
		boolean down = w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
		return w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0)) || down;
	}

	private long downTime;
	private View touched;

	/** A touch at screen pixels, to the top window under it (or a modal one over it), as the window manager does. */
	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = t;
			List<View> ws = windows();
			for (int i = ws.size() - 1; i >= 0; i--) {
				touched = ws.get(i);
				int flags = params(touched).flags;
				if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (frame(touched).contains((int) x, (int) y)
						|| (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0))
					break;
			}
		}
		Rect r = frame(touched);
		MotionEvent e = MotionEvent.obtain(downTime, t, action, x - r.left, y - r.top, 0);
		touched.dispatchTouchEvent(e);
		e.recycle();
	}

	private void sendTilt() {
		if (tilt != null)
			shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(tilt.clone())
							.setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), accelerometer);
	}

	/** Clicks a view by its text in the top window that has it, not looking under a modal one. */
	private void click(String text) {
		List<View> ws = windows();
		View v = null;
		for (int i = ws.size() - 1; i >= 0 && v == null; i--) {
			v = find(ws.get(i), text);
			if ((params(ws.get(i)).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0)
				break;
		}
		if (v == null)
			throw new IllegalArgumentException("no visible view with the text \"" + text + "\"");
		View item = v;
		while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView) && !item.isClickable())
			item = (View) item.getParent();
		if (item.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) item.getParent();
			int pos = list.getPositionForView(item);
			list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
		} else
			item.performClick();
	}

	/** The shown view whose text is the text, else the first whose text holds it. */
	private static View find(View root, String text) {
		List<TextView> views = new ArrayList<>();
		texts(root, views);
		for (TextView v : views)
			if (v.getText().toString().equals(text))
				return v;
		for (TextView v : views)
			if (v.getText().toString().contains(text))
				return v;
		return null;
	}

	private static void texts(View v, List<TextView> out) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}

	/** Draws the screen as a display does: the windows bottom to top, each at its place, dimming behind dialogs. */
	private void refresh() {
		if (stack.isEmpty())
			return;
		Canvas c = new Canvas(screen);
		c.drawColor(Color.BLACK);
		for (View w : windows()) {
			WindowManager.LayoutParams lp = params(w);
			if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
				c.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
			Rect r = frame(w);
			c.save();
			c.translate(r.left, r.top);
			w.draw(c);
			c.restore();
		}
	}

	/** Logs a step and what the screen shows after it. */
	private void screen(String step) throws IOException {
		StringBuilder s = new StringBuilder("> ").append(step).append('\n');
		for (String e : events)
			s.append("  ").append(e).append('\n');
		events.clear();
		if (!stack.isEmpty()) {
			s.append("  activity: ").append(top().getClass().getName()).append('\n');
			for (View w : windows())
				s.append(params(w).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "  texts:"
						: params(w).type == WindowManager.LayoutParams.TYPE_APPLICATION ? "  dialog:" : "  window:")
						.append(quote(w)).append('\n');
		}
		List<Toast> shown = shadowOf(app).getShownToasts();
		for (; toasts < shown.size(); toasts++)
			s.append("  toast: ").append((Object) ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text")).append('\n');
		System.out.print(s);
		Files.write(LOG.toPath(), s.toString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	private static String quote(View root) {
		List<TextView> views = new ArrayList<>();
		texts(root, views);
		StringBuilder s = new StringBuilder();
		for (TextView v : views)
			s.append(" \"").append(v.getText()).append('"');
		notDrawn(root, s);
		return s.toString();
	}

	// a shown WebView's page (its URL, or an HTML page's text) or VideoView's video is not drawn here: it is named
	private static void notDrawn(View v, StringBuilder s) {
		if (v instanceof WebView && v.isShown()) {
			ShadowWebView web = shadowOf((WebView) v);
			String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data.replaceAll("(?s)<style.*?</style>|<[^>]*>", " ") : "";
			s.append(" [web page ").append(web.getLastLoadedUrl() != null ? web.getLastLoadedUrl() : ("(HTML) " + html).replaceAll("\\s+", " ").trim()).append(']');
		} else if (v instanceof VideoView && v.isShown())
			s.append(" [video ").append(shadowOf((VideoView) v).getVideoPath()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
		else if (v instanceof ViewGroup && v.isShown())
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				notDrawn(((ViewGroup) v).getChildAt(i), s);
	}

	// The payment SDK's part of the phone: its server (the MTruss stand-in on loopback) and the steps that reach the SDK
	private MTrussServer mtruss;
	private int served;

	/** Starts the server, then makes the settings (options, set, ad) that open the script before the app starts. */
	private void startMTruss(String script) throws Exception {
		mtruss = new MTrussServer(0);
		MTrussSDK.sConnector = mtruss.connector();
		ShadowTelephonyManager sim = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		sim.setDeviceId("356000000000001"); // the phone's IMEI and its SIM (operator 404-10)
		sim.setSimOperator("40410");
		sim.setSubscriberId("404100000000001");
		for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8))
			if (!line.trim().isEmpty() && !line.trim().startsWith("#")
					&& !(line.trim().matches("(options|set|ad)\\s.*") && sdkStep(line.trim().split("\\s+"))))
				break;
	}

	/** Logs what the server received: each request's own parameters, after the 15 that MTrussSDK.getParams gives all. */
	private void trackMTruss() {
		for (List<Map<String, String>> got = mtruss.received(); served < got.size(); served++) {
			List<String> sent = new ArrayList<>();
			got.get(served).forEach((k, v) -> sent.add(k + "=" + v));
			events.add("to the MTruss server: " + String.join(" ", sent.subList(Math.min(15, sent.size()), sent.size())));
		}
	}

	@After
	public void stopMTruss() {
		mtruss.stop();
	}

	/** options PAGE FILE | sms FROM TEXT | start CLASS | set CLASS.FIELD VALUE | ad TYPE [FILE] [cache]; false for another step. */
	private boolean sdkStep(String[] a) throws Exception {
		if (a[0].matches("start|set") && !a[1].startsWith("com.welritro.mtrussliband."))
			throw new IllegalArgumentException("only the payment SDK's classes: the game starts behind its licence");
		switch (a[0]) {
		case "options": // the server serves the file's lines for the page (MTrussOp: start-up options, MTrussIAP: in-app items)
			mtruss.setOptions(a[1], String.join("\n", Files.readAllLines(Paths.get(a[2]), StandardCharsets.UTF_8)));
			return true;
		case "sms": // an SMS arrives from the number FROM, as the radio hands it to the apps (a GSM SMS-DELIVER PDU)
			String text = String.join(" ", Arrays.copyOfRange(a, 2, a.length));
			ByteArrayOutputStream pdu = new ByteArrayOutputStream();
			pdu.write(new byte[] { 0, 4, (byte) a[1].length() }); // no service centre, SMS-DELIVER, the sender's digits
			pdu.write(PhoneNumberUtils.networkPortionToCalledPartyBCD(a[1]));
			pdu.write(new byte[] { 0, 0, 0x52, 0x10, 0x10, 0, 0, 0, 0 }); // GSM 7-bit, sent 2025-01-01
			pdu.write(GsmAlphabet.stringToGsm7BitPacked(text));
			events.add("sms from " + a[1] + ": " + text);
			app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() }), null);
			return true;
		case "start": // one of the SDK's activities is started, as the app's own code would (its sample game ClientGame)
			launch(new Intent().setClassName(app, a[1]));
			return true;
		case "set": // a setting of the SDK that leaves its licence check as it is: time-outs, start-up mode, debug mode, confirmation SMS
			if (!(a[1] + " " + a[2]).matches("com\\.welritro\\.mtrussliband\\.(core\\.ConfigManager\\.(short|medium|long)Timeout \\d+"
					+ "|core\\.MTrussSDKHandler\\.(mode [23]|debugMode \\w+)|ui\\.Styles\\.MTRUSS_SEND_PAYMENT_CONFIRM_BY_SMS \\w+)"))
				throw new IllegalArgumentException("not a setting that a script may make");
			int dot = a[1].lastIndexOf('.');
			Field f = Class.forName(a[1].substring(0, dot)).getField(a[1].substring(dot + 1));
			f.set(null, f.getType() == boolean.class ? (Object) Boolean.parseBoolean(a[2]) : f.getType() == int.class ? (Object) Integer.parseInt(a[2]) : a[2]);
			return true;
		case "ad": // the menu's banner: the ad server serves TYPE (image, html, vastvideo, NA: none), the file's text as its markup
			String markup = a.length > 2 && !a[2].equals("cache") ? String.join("\n", Files.readAllLines(Paths.get(a[2]), StandardCharsets.UTF_8)) : "";
			ads.setAd(a[1], markup, a[a.length - 1].equals("cache"));
			return true;
		default:
			return false;
		}
	}
}
