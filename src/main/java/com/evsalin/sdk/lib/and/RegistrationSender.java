/*
 * Sends a URL-encoded POST to EvsalinConstants.registrationUrl containing the app id, the app
 * name, version and package, the device id, the MAC address, and the IMEI, IMSI and registration
 * id passed in. The request is a blocking network call, so run must be called off the UI thread.
 * The response is not read. Any exception is logged under the tag "sendGcm" and then dropped, with
 * no retry.
 */
package com.evsalin.sdk.lib.and;

import android.util.Log;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class RegistrationSender implements Runnable {

    final EvsalinAdStart activity;
    private final String imei;
    private final String imsi;
    private final String regId;

    RegistrationSender(EvsalinAdStart activity, String imei,
                       String imsi, String regId) {
        this.activity = activity;
        this.imei = imei;
        this.imsi = imsi;
        this.regId = regId;
    }

    @Override
    public void run() {
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("admaid",
                    this.activity.appId));
            params.add(new BasicNameValuePair("an",
                    EvsalinUtil.getAppName(this.activity.getApplicationContext())));
            params.add(new BasicNameValuePair("av",
                    EvsalinUtil.getAppVersion(this.activity.getApplicationContext())));
            params.add(new BasicNameValuePair("ap",
                    EvsalinUtil.getAppPackage(this.activity.getApplicationContext())));
            params.add(new BasicNameValuePair("udaid",
                    EvsalinUtil.getDeviceId(this.activity.getApplicationContext())));
            params.add(new BasicNameValuePair("mac",
                    EvsalinUtil.getMacAddress(this.activity.getApplicationContext())));
            params.add(new BasicNameValuePair("im", this.imei));
            params.add(new BasicNameValuePair("is", this.imsi));
            params.add(new BasicNameValuePair("regid", this.regId));
            // A malformed URL makes the URL constructor or toURI throw, and the catch below logs
            // it.
            URL url = new URL(EvsalinConstants.registrationUrl);
            DefaultHttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url.toURI());
            // With no charset given, UrlEncodedFormEntity encodes the pairs as
            // application/x-www-form-urlencoded in ISO-8859-1.
            post.setEntity(new UrlEncodedFormEntity(params));
            client.execute(post);
            // Releases the client's connections; when execute throws, control goes to the catch
            // and this line is not reached.
            client.getConnectionManager().shutdown();
        } catch (Exception e) {
            Log.d("sendGcm", "Exception:" + e.getMessage());
        }
    }

}
