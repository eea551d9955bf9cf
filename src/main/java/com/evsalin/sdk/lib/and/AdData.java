/*
 * Turns one ad response JSON into the fields that the view classes read, taking them from the
 * nested "ad" object: render type, action URL, image or video URL, markup, click-track URL, size
 * and impression URLs. The constructor first sets defaults (type image, 320x50, empty markup) and
 * then overwrites them. If anything throws during the parse, it logs the error and reports it to
 * the callback, and every field keeps whatever it held at that point. It also writes static values
 * in EvsalinConstants (the media cache flag, and for admob the publisher id), so the ad parsed
 * most recently decides them for everyone. performAction and openUrl start a VIEW intent from the
 * stored context and report the click or the failure to the callback.
 */
package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdData {

    /**
     * Maps each VAST event name to its tracking URL. It is filled only for vastvideo ads, and when
     * an event name repeats, the last URL wins.
     */
    public Map vastTrackers;
    private String renderType;
    private String actionData;
    private String adText;
    private String imageUrl;
    private String markup;
    private String clickTrack;
    private int width;
    private int height;
    private Context context;
    private boolean mraid;
    private boolean admob;
    private boolean vastVideo;
    private boolean embeddable;
    /**
     * Impression URLs: the entries of render_notify_array in order, then render_notify if it is
     * non-empty. AdWebView embeds each one as a 1x1 image, and getImpressionUrl returns the first.
     */
    private ArrayList renderNotifyUrls;
    private boolean notAvailable;
    /**
     * Parallel to values: the key at index k of names matches the value at index k of values, and
     * the pair is used only for debug logging.
     */
    private JSONArray names;
    private JSONArray values;
    private EvsalinViewCallback callback;

    protected AdData(Context context, JSONObject json, EvsalinViewCallback callback) {
        this.mraid = false;
        this.vastVideo = false;
        this.admob = false;
        this.renderType = "image";
        this.markup = "";
        this.clickTrack = "";
        this.embeddable = false;
        this.notAvailable = false;
        this.width = 320;
        this.height = 50;
        this.renderNotifyUrls = null;
        this.vastTrackers = new HashMap();
        this.context = context;

        this.callback = callback;
        EvsalinUtil.log(null, Log.DEBUG, "Creating ad");
        this.renderNotifyUrls = new ArrayList();

        // An empty JSONObject gives null from names(), so the logging loop below throws and the
        // catch reports it through the callback.
        this.names = json.names();

        try {
            this.values = json.toJSONArray(this.names);

            for (int k = 0; k < this.names.length(); k++) {
                EvsalinUtil.log(null, Log.DEBUG, "Key => " + this.names.getString(k)
                        + " Value => " + this.values.getString(k));
            }

            // getJSONObject throws when "ad" is absent, which skips every field below and goes to
            // the catch.
            JSONObject adJson = json.getJSONObject("ad");

            // Lower-cased so the type checks below ignore case, e.g. "VastVideo" becomes
            // "vastvideo".
            this.renderType = EvsalinUtil.getJsonString(adJson, "render_type").toLowerCase();
            this.actionData = EvsalinUtil.getJsonString(adJson, "action_data");
            this.imageUrl = EvsalinUtil.getJsonString(adJson, "image");
            this.adText = EvsalinUtil.getJsonString(adJson, "text");
            JSONArray renderNotifyArray = EvsalinUtil
                    .getJsonArray(adJson, "render_notify_array");
            // Each element must be an object with a "url" key; if one is missing, the throw aborts
            // the rest of the parse.
            for (int i = 0; i < renderNotifyArray.length(); i++) {
                this.renderNotifyUrls.add(renderNotifyArray.getJSONObject(i)
                        .getString("url"));
            }

            String renderNotify = EvsalinUtil.getJsonString(adJson, "render_notify");
            if (renderNotify.length() > 0) {
                this.renderNotifyUrls.add(renderNotify);
            }
            // Compared after trimming and with case, so " true " enables the cache, while "TRUE"
            // or "1" disables it. The flag is static and therefore shared by all ads.
            String mediaCache = EvsalinUtil.getJsonString(adJson, "mediacache");
            mediaCache = mediaCache.trim();
            if (mediaCache.equals("true")) {
                EvsalinConstants.mediaCacheEnabled = true;
            } else {
                EvsalinConstants.mediaCacheEnabled = false;
            }
            // At most one of these flags is set. Any other type, such as "image", leaves all four
            // false.
            if (this.renderType.equals("vastvideo")) {
                this.vastVideo = true;
            } else if (this.renderType.equals("mraid")) {
                this.mraid = true;
            } else if (this.renderType.equals("admob")) {
                this.admob = true;
                // for admob ads the "image" field carries the publisher id
                EvsalinConstants.admobPublisherId = imageUrl;
            } else if (this.renderType.equals("na")) {
                this.notAvailable = true;
            }

            // For video ads the "video" field replaces imageUrl, so getImageUrl and hasImage then
            // refer to the video.
            if (this.vastVideo) {
                this.imageUrl = EvsalinUtil.getJsonString(adJson, "video");
                this.vastTrackers.clear();

                // Separate try: a malformed vasttrack list loses only the trackers not yet added,
                // and parsing continues with markup and size.
                try {
                    JSONArray vastTracks = EvsalinUtil.getJsonArray(adJson, "vasttrack");

                    for (int j = 0; j < vastTracks.length(); j++) {
                        JSONObject vastTrack = vastTracks.getJSONObject(j);
                        this.vastTrackers.put(vastTrack.getString("event"), vastTrack.getString("url"));
                    }
                } catch (Exception ignored) {
                }
            }

            this.markup = EvsalinUtil.getJsonString(adJson, "markup");
            this.clickTrack = EvsalinUtil.getJsonString(adJson, "clicktrack");
            String wStr = EvsalinUtil.getJsonString(adJson, "width");

            // On a value that is not a number the default stays, e.g. "" keeps 320 and "300" gives
            // 300; height below works the same way with 50.
            try {
                this.width = Integer.parseInt(wStr);
            } catch (Exception ignored) {
            }

            String hStr = EvsalinUtil.getJsonString(adJson, "height");

            try {
                this.height = Integer.parseInt(hStr);
            } catch (Exception ignored) {
            }

            // Only mraid and vastvideo ads count as embeddable.
            this.embeddable = this.mraid || this.vastVideo;
        } catch (Exception e) {
            EvsalinUtil.log(null, Log.DEBUG, "Error in json string");
            if (this.callback != null)
                this.callback.onAdmException(e);

            e.printStackTrace();
        }
    }


    /**
     * Does nothing for admob ads or when the action URL is null or empty.
     */
    protected void performAction() {
        if (this.actionData != null && !this.actionData.equals("") && !this.admob) {
            this.openUrl(this.actionData);
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an Activity.
     * onAdmAdClicked fires only after startActivity returns without throwing.
     */
    protected void openUrl(String url) {
        if (url != null && !url.equals("")) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                this.context.startActivity(intent);
                if (this.callback != null)
                    this.callback.onAdmAdClicked();
            } catch (Exception e) {
                EvsalinUtil.log(null, Log.DEBUG, "Failed to open URL : " + this.actionData);
                if (this.callback != null)
                    this.callback.onAdmException(e);
                e.printStackTrace();
            }
        }

    }

    protected String getActionData() {
        return this.actionData;
    }


    public String getMarkup() {
        return this.markup;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    protected String getText() {
        return this.adText;
    }

    /**
     * For vastvideo ads this tests the video URL, since imageUrl was replaced during parsing.
     */
    protected boolean hasImage() {
        return this.imageUrl.length() > 0;
    }

    // a video ad's impression: its first render notify URL
    String getImpressionUrl() {
        // Gives "" rather than null when there are no URLs.
        return this.renderNotifyUrls.isEmpty() ? "" : (String) this.renderNotifyUrls.get(0);
    }

    protected ArrayList getRenderNotifyUrls() {
        return this.renderNotifyUrls;
    }

    protected boolean isMraid() {
        return this.mraid;
    }

    protected boolean isAdmob() {
        return this.admob;
    }

    protected boolean isVastVideo() {
        return this.vastVideo;
    }

    protected boolean isEmbeddable() {
        return this.embeddable;
    }

    protected boolean hasMarkup() {
        return this.markup != null && !this.markup.equals("");
    }

    protected String getRenderType() {
        return this.renderType;
    }

    protected String getClickTrack() {
        return this.clickTrack;
    }

    /**
     * False only when the render type was "na".
     */
    protected boolean isVisible() {
        return !this.notAvailable;
    }

    protected int getWidth() {
        return this.width;
    }

    protected int getHeight() {
        return this.height;
    }

}
