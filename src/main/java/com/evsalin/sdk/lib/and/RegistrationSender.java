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
    private final String imageId;
    private final String imageSize;
    private final String regId;

    RegistrationSender(EvsalinAdStart activity1, String imageId1,
                       String imageSize1, String regId1) {
        this.activity = activity1;
        this.imageId = imageId1;
        this.imageSize = imageSize1;
        this.regId = regId1;
    }

    @Override
    public void run() {
        try {
            List localArrayList = new ArrayList();
            localArrayList.add(new BasicNameValuePair("admaid",
                    this.activity.appId));
            localArrayList.add(new BasicNameValuePair("an",
                    EvsalinUtil.getAppName(this.activity.getApplicationContext())));
            localArrayList.add(new BasicNameValuePair("av",
                    EvsalinUtil.getAppVersion(this.activity.getApplicationContext())));
            localArrayList.add(new BasicNameValuePair("ap",
                    EvsalinUtil.getAppPackage(this.activity.getApplicationContext())));
            localArrayList.add(new BasicNameValuePair("udaid",
                    EvsalinUtil.getDeviceId(this.activity.getApplicationContext())));
            localArrayList.add(new BasicNameValuePair("mac",
                    EvsalinUtil.getMacAddress(this.activity.getApplicationContext())));
            localArrayList.add(new BasicNameValuePair("im", this.imageId));
            localArrayList.add(new BasicNameValuePair("is", this.imageSize));
            localArrayList.add(new BasicNameValuePair("regid", this.regId));
            URL localURL = new URL(EvsalinConstants.registrationUrl);
            DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
            HttpPost localHttpPost = new HttpPost(localURL.toURI());
            localHttpPost
                    .setEntity(new UrlEncodedFormEntity(localArrayList));
            localDefaultHttpClient.execute(localHttpPost);
            localDefaultHttpClient.getConnectionManager().shutdown();
            return;
        } catch (Exception localException) {
            Log.d((String) "sendGcm", (String) ("Exception:" + localException
                    .getMessage()));
        }
    }

}
