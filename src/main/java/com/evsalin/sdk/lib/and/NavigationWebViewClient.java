/*
 * Drives the browser pages of EvsalinActivity. After each page finishes, the forward button is
 * enabled only when the history allows going forward. Each page start fetches the forward icon
 * again on a new thread and applies it on the UI thread. A load error shows a short toast with its
 * description. Each link is either handed to another app through a VIEW intent or loaded in this
 * view.
 */
package com.evsalin.sdk.lib.and;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

class NavigationWebViewClient extends WebViewClient {

    final EvsalinActivity activity;

    NavigationWebViewClient(EvsalinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view.canGoForward()) {
            this.activity.forwardButton.setEnabled(true);
        } else {
            this.activity.forwardButton.setEnabled(false);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        new Thread(() -> {
            try (InputStream in = (InputStream) new URL(
                    EvsalinConstants.resourceUrl + "adm_forward.png").getContent()) {
                Bitmap icon = BitmapFactory.decodeStream(in);
                BitmapDrawable btnDrawable = new BitmapDrawable(icon);
                this.activity.runOnUiThread(() -> this.activity.forwardButton.setBackgroundDrawable(btnDrawable));
            } catch (Exception e) {
            }
        }).start();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Casts the WebView's context, so this view must have been created with an Activity.
        Activity localActivity = (Activity) view.getContext();
        Toast.makeText(localActivity, "Error:" + description,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                            String url) {
        if ((!url.startsWith("http"))
                || (url.startsWith("https://market."))
                || (url.startsWith("https://play."))
                || (url.startsWith("market"))) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                this.activity.finish();
            } catch (ActivityNotFoundException e) {
                // When no app can handle the link, it is loaded in the WebView instead.
                view.loadUrl(url);
            }
        } else {
            view.loadUrl(url);
        }
        // Returning true stops the WebView from loading on its own; the loadUrl calls above do the
        // loading.
        return true;
    }
}
