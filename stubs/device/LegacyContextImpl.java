// Stand-in for the platform's rule on implicit service intents: Robolectric refuses them always, Android only for apps that target SDK 21 or later.
// Each activity has a context of its own, as on a device (robolectric.createActivityContexts in pom.xml); the phone's services stay one set.
package device;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/** ContextImpl as Android runs an app that targets an older SDK (this one targets 16): bindService takes an implicit intent. */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class LegacyContextImpl extends ShadowContextImpl {
	@RealObject
	private Context context;

	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP)
			super.validateServiceIntent(service);
	}

	// an activity's context reads the phone's services (its SIM, its sensors), which Robolectric keeps per context
	@Override
	protected Object getSystemService(String name) {
		Application app = RuntimeEnvironment.getApplication();
		return context != app.getBaseContext() ? app.getSystemService(name) : super.getSystemService(name);
	}
}
