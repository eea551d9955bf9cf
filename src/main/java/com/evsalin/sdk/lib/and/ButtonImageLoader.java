/*
 * Downloads four toolbar icons (back, forward, refresh, close) from EvsalinConstants.resourceUrl
 * and sets each one as the background of the matching EvsalinActivity button. The downloads are
 * blocking network reads, so run must be called off the UI thread. Each drawable is applied
 * through runOnUiThread because views may only be changed on the UI thread. Each icon has its own
 * try, so one failed download leaves only that button unchanged while the others still load.
 */
package com.evsalin.sdk.lib.and;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.net.URL;

class ButtonImageLoader implements Runnable {

    final EvsalinActivity activity;

    ButtonImageLoader(EvsalinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Try-with-resources closes the stream even when decoding or the cast fails, and the empty
        // catch then skips this icon.
        try (InputStream in = (InputStream) new URL(
                EvsalinConstants.resourceUrl + "adm_back.png").getContent()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            BitmapDrawable btnDrawable = new BitmapDrawable(bitmap);
            this.activity.runOnUiThread(() -> this.activity.backButton.setBackgroundDrawable(btnDrawable));
        } catch (Exception e) {
        }
        try (InputStream in = (InputStream) new URL(
                EvsalinConstants.resourceUrl + "adm_forward.png").getContent()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            BitmapDrawable btnDrawable = new BitmapDrawable(bitmap);
            this.activity.runOnUiThread(() -> this.activity.forwardButton.setBackgroundDrawable(btnDrawable));
        } catch (Exception e) {
        }
        try (InputStream in = (InputStream) new URL(
                EvsalinConstants.resourceUrl + "adm_refresh.png").getContent()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            BitmapDrawable btnDrawable = new BitmapDrawable(bitmap);
            this.activity.runOnUiThread(() -> this.activity.refreshButton.setBackgroundDrawable(btnDrawable));
        } catch (Exception e) {
        }
        try (InputStream in = (InputStream) new URL(
                EvsalinConstants.resourceUrl + "adm_close.png").getContent()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            BitmapDrawable btnDrawable = new BitmapDrawable(bitmap);
            this.activity.runOnUiThread(() -> this.activity.closeButton.setBackgroundDrawable(btnDrawable));
        } catch (Exception e) {
        }
    }

}
