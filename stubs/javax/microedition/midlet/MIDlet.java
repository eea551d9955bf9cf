// Stand-in for MIDP's javax.microedition.midlet.MIDlet on Android: run by InlogicMidletActivity.
package javax.microedition.midlet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import inlogic.android.app.InlogicMidletActivity;

public abstract class MIDlet {
	public static MIDlet DEFAULT_MIDLET;

	private final Activity activity = InlogicMidletActivity.DEFAULT_ACTIVITY;

	protected MIDlet() {
		DEFAULT_MIDLET = this;
	}

	protected abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	// the host's calls into the life cycle, which MIDP keeps protected
	public final void start() throws MIDletStateChangeException {
		startApp();
	}

	public final void pause() {
		pauseApp();
	}

	public Activity getActivity() {
		return activity;
	}

	public final void notifyDestroyed() {
		activity.finish();
	}

	public final boolean platformRequest(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return false;
	}
}
