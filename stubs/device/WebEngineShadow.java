// Stand-in for the phone's web engine: a page that a WebView is given starts and finishes loading at once (nothing is drawn).
package device;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class WebEngineShadow extends ShadowWebView {
	@RealObject
	private WebView web;

	@Override
	@Implementation
	protected void loadUrl(String url) {
		super.loadUrl(url);
		load(url);
	}

	@Override
	@Implementation
	protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
		load(baseUrl);
	}

	// a page posted to (the web payment's) loads as one given by loadUrl
	@Implementation
	protected void postUrl(String url, byte[] postData) {
		loadUrl(url);
	}

	// on the main thread, as the engine reports; the page's view may be shown only once it has loaded
	private void load(String url) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (getWebViewClient() != null) {
				getWebViewClient().onPageStarted(web, url, null);
				getWebViewClient().onPageFinished(web, url);
			}
		});
	}
}
