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

    NavigationWebViewClient(EvsalinActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        if (paramWebView.canGoForward()) {
            this.activity.forwardButton.setEnabled(true);
        } else {
            this.activity.forwardButton.setEnabled(false);
        }
    }

    @Override
    public void onPageStarted(WebView paramWebView, String paramString,
                              Bitmap paramFavicon) {
        super.onPageStarted(paramWebView, paramString, paramFavicon);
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
    public void onReceivedError(WebView paramWebView, int paramInt,
                                String paramString1, String paramString2) {
        Activity localActivity = (Activity) paramWebView.getContext();
        Toast.makeText(localActivity, "Error:" + paramString1,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView,
                                            String paramString) {
        if ((!paramString.startsWith("http"))
                || (paramString.startsWith("https://market."))
                || (paramString.startsWith("https://play."))
                || (paramString.startsWith("market"))) {
            try {
                Intent localIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse(paramString));
                localIntent.addFlags(268435456);
                this.activity.startActivity(localIntent);
                this.activity.finish();
            } catch (ActivityNotFoundException localActivityNotFoundException) {
                paramWebView.loadUrl(paramString);
            }
        } else {
            paramWebView.loadUrl(paramString);
        }
        return true;
    }
}
