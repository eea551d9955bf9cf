/*
 * A WebView that shows one AdData. The constructor loads one of two pages: the ad's markup behind
 * a fixed viewport meta tag, or a page with the ad's image centered and each render notify URL
 * appended as a 1x1 image, so loading the page fires the impressions. Only the image page carries
 * these pixels. On a touch-down it starts click tracking on a new thread; for image ads it also
 * opens the action URL and consumes the event. Page completion is reported through
 * AdWebViewClient, and the end of an animation through the ready listener.
 */
package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;

class AdWebView extends WebView implements AdEventListener {

    public AdWebView(Context context, int width, int height,
                     AdData adData, Handler handler,
                     AdReadyListener readyListener, EvsalinView view) {
        super(context);
        this.animationListener = readyListener;
        this.ad = adData;
        this.view = view;
        this.handler = handler;
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

        // In display mode 1 the width comes from the ad and the height wraps the content.
        if (EvsalinView.getDisplayMode() == 1)
            setLayoutParams(new ViewGroup.LayoutParams(adData.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setPluginsEnabled(true);
        // -16777216 is 0xFF000000, opaque black.
        setBackgroundColor(-16777216);
        if (EvsalinView.getDisplayMode() == 1) {
            // Scale 1, together with a wide viewport and overview mode, starts the page zoomed out
            // to fit its width, and the user can zoom in.
            setInitialScale(1);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        setWebViewClient(new AdWebViewClient(this));
        // In the markup branch the tracking pixels go only to standard output, not into the loaded
        // page.
        if (adData.hasMarkup()) {
            System.out.println("markup = " + ad.getImageUrl()
                    + buildTrackingPixels());
            loadDataWithBaseURL(
                    null,
                    "<meta name=\"viewport\" content=\"initial-scale=1.0, width=device-width, height=device-height, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\" />"
                            + adData.getMarkup(), "text/html", "UTF-8",
                    null);
        } else {
            loadDataWithBaseURL(null, "<html><head><style>* {margin:0;padding:0;}</style></head><body>"
                            + "<img src=\""
                            + this.ad.getImageUrl()
                            + "\" width='100%' style=\"position: absolute;  margin: auto; top: 0; left: 0; right: 0; bottom: 0;\"/>"
                            + buildTrackingPixels() + "</body></html>",
                    "text/html", "UTF-8", null);
        }
    }

    /**
     * The bridge's close and open post their work back onto this view.
     */
    Object jsBridge = new JsBridge(this);
    private AdReadyListener animationListener;
    AdData ad;
    Handler handler;
    EvsalinView view;

    /**
     * The tracking request runs on its own thread because it does network I/O. A failure to start
     * that thread is ignored.
     */
    private void trackClick() {
        try {
            new Thread(new ClickTrackRunnable(this)).start();
        } catch (Exception e) {
        }
    }

    /**
     * Gives one 1x1 img tag per URL, e.g. two URLs give two tags, and "" when there is no ad or no
     * URL.
     */
    private String buildTrackingPixels() {
        String str = "";

        if ((this.ad == null) || (this.ad.getRenderNotifyUrls().size() == 0))
            return str;

        ArrayList urls = this.ad.getRenderNotifyUrls();
        for (int nCount = 0; nCount < urls.size(); ++nCount)
            str += "<img src=\"" + urls.get(nCount)
                    + "\" width='1px' height='1px'/>";
        return str;
    }

    @Override
    public void onEvent() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is counted, so each gesture is tracked once, while move and up events
        // pass straight through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            trackClick();
            // For image ads the down event is consumed here, so the WebView never receives it.
            if (!this.ad.hasMarkup()) {
                this.ad.performAction();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        if (this.animationListener != null)
            this.animationListener.onReady();
    }

}
