package com.welritro.mtrussliband.ui;

import com.welritro.mtrussliband.core.MTrussSDK;

/**
 * Both fields stay empty when the trimmed message is empty.
 */
public class ParsedMessage {
    public String title = "";
    public String body = "";

    public ParsedMessage(String msgBody) {
        try {
            // Expand the inline markup tokens and the app name placeholder
            msgBody = msgBody.trim().replace("[n]", "\n").replace("[c]", ":").replace("[s]", "/").replaceAll("GLOMTNAME", MTrussSDK.GLO_APP_NAME);
            if (msgBody.length() != 0) {
                this.body = msgBody;
                // An optional title is enclosed in a leading pair of [t] markers
                if (msgBody.startsWith("[t]") && msgBody.indexOf("[t]", 3) > 0) {
                    // Example: "[t]Hi[t]Text" gives title "Hi" and body "Text".
                    String temp = msgBody.substring(3);
                    this.title = temp.substring(0, temp.indexOf("[t]"));
                    this.body = temp.substring(temp.indexOf("[t]") + 3);
                }
                // An empty title, including one from "[t][t]Text", falls back to the app name.
                if (this.title.length() == 0) {
                    this.title = MTrussSDK.GLO_APP_NAME;
                }
            }
        } catch (Exception e) {
        }
    }
}
