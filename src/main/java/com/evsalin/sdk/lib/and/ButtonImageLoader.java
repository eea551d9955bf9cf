package com.evsalin.sdk.lib.and;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.net.URL;

class ButtonImageLoader implements Runnable {

    final EvsalinActivity activity;

    ButtonImageLoader(EvsalinActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = BitmapFactory
                    .decodeStream(((InputStream) new URL(
                            EvsalinConstants.resourceUrl + "adm_back.png")
                            .getContent()));
            BitmapDrawable btnDrawable = new BitmapDrawable(bitmap);
            this.activity.backButton.setBackgroundDrawable(btnDrawable);
        } catch (Exception e) {
        }
        try {
            Bitmap bitmap = BitmapFactory
                    .decodeStream(((InputStream) new URL(
                            EvsalinConstants.resourceUrl + "adm_forward.png")
                            .getContent()));
            BitmapDrawable btnDrawable = new BitmapDrawable(bitmap);
            this.activity.forwardButton.setBackgroundDrawable(btnDrawable);
        } catch (Exception e) {
        }
        try {
            Bitmap bitmap = BitmapFactory
                    .decodeStream(((InputStream) new URL(
                            EvsalinConstants.resourceUrl + "adm_refresh.png")
                            .getContent()));
            BitmapDrawable btnDrawable = new BitmapDrawable(bitmap);
            this.activity.refreshButton.setBackgroundDrawable(btnDrawable);
        } catch (Exception e) {
        }
        try {
            Bitmap bitmap = BitmapFactory
                    .decodeStream(((InputStream) new URL(
                            EvsalinConstants.resourceUrl + "adm_close.png")
                            .getContent()));
            BitmapDrawable btnDrawable = new BitmapDrawable(bitmap);
            this.activity.closeButton.setBackgroundDrawable(btnDrawable);
        } catch (Exception e) {
        }
    }

}
