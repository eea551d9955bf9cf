/*
 * Runnable that reports a GCM registration id to the SDK server. It takes the SDK's common
 * parameter list, adds regid and the page name gcmreg, and posts them form-encoded over HTTP to
 * the SDK's address. The response is ignored and any failure is only logged under the tag sendGcm.
 * It does network work, so it must run off the main thread.
 */
package com.welritro.mtrussliband.core;

import android.util.Log;

import java.net.URL;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class GcmRegistrationSender implements Runnable {

    private final String regId;
    final MTrussSDKHandler owner;

    GcmRegistrationSender(MTrussSDKHandler owner, String regId) {
        this.owner = owner;
        this.regId = regId;
    }

    @Override
    public void run() {
        try {
            List nameValuePairs = owner.sdk.getParams();
            // The list returned by getParams is appended to in place, so it must be mutable.
            nameValuePairs.add(new BasicNameValuePair("regid", regId));
            nameValuePairs.add(new BasicNameValuePair("mtpg", "gcmreg"));
            URL url = new URL("http://" + owner.sdk.sURL);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url.toURI());
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpclient.execute(httppost);
            return;
        } catch (Exception e) {
            Log.d("sendGcm", "Exception:" + e.getMessage());
        }
    }
}
