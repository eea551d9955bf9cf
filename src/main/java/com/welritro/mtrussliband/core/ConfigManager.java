/*
 * Keeps the application's usage license and its purchasable menu items, and builds the request and
 * menu data the SDK works with. Server replies are decrypted by updateLicenses or passed raw to
 * updateRecommended; both hand them to parseResponse, which fills LicenseItem lists and sets
 * global fields on MTrussSDK. buildMenu turns licenseItems into entries in menuItems, the list the
 * ItemAdapter shows. The license is a single static UsageLicense shared by every method. It is
 * read lazily from ObjectStore by loadLicense and written back by saveLicense after activation or
 * usage. parseSmsReply and activateLicense let an SMS reply or a SYS: line install a new license.
 */
package com.welritro.mtrussliband.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.welritro.mtrussliband.lib.Crypto;
import com.welritro.mtrussliband.lib.ConfigStore;
import com.welritro.mtrussliband.lib.LicenseItem;
import com.welritro.mtrussliband.lib.ObjectStore;
import com.welritro.mtrussliband.lib.UsageLicense;
import com.welritro.mtrussliband.ui.ItemAdapter;
import com.welritro.mtrussliband.ui.MenuItem;
import com.welritro.mtrussliband.ui.OptionItem;
import com.welritro.mtrussliband.ui.RecommendedItem;
import com.welritro.mtrussliband.ui.StyledMenuItem;
import com.welritro.mtrussliband.ui.Styles;
import com.welritro.mtrussliband.ui.TextMenuItem;

import java.io.InputStream;
import java.util.ArrayList;

public class ConfigManager {
    /**
     * Menu type used by the last buildMenu call; a later call with -1 rebuilds that same menu.
     */
    private static int lastMenuType = 0;
    /**
     * Static cache of the stored license, shared by every instance; once loaded it is never
     * re-read from the store, and it is replaced only by activateLicense.
     */
    private static UsageLicense currentLicense = null;
    public static int shortTimeout = 10000;
    public static int mediumTimeout = 30000;
    public static int longTimeout = 90000;
    public static int syncState = 0;
    public static boolean showDeleteOption = false;
    public static Bitmap defaultIcon = null;
    /**
     * Separators used by buildRequestUrl: one space after the command word, and slashes between
     * the other fields.
     */
    private static String wordSeparator = " ";
    private static String pathSeparator = "/";
    /**
     * LicenseItem entries from server replies; type 10 entries are the recommended items, and the
     * two update methods each replace their own share of the list.
     */
    public ArrayList licenseItems;
    /**
     * Same list object that the ItemAdapter was built with, so buildMenu's clear and add calls
     * change what the adapter shows.
     */
    public ArrayList menuItems;
    public ItemAdapter menu = null;
    private MTrussSDK sdk = null;
    private static ConfigManager instance = null;
    /**
     * Accumulates the logged reply lines, each followed by a literal backslash-n pair rather than
     * a newline, so that updateLicenses and updateRecommended can store the reply as one encrypted
     * line.
     */
    private String responseLog = "";

    /**
     * Needs sdk.activity to be set already, because the adapter and every later menu entry are
     * built from it.
     */
    private ConfigManager(MTrussSDK sdk) {
        this.sdk = sdk;
        this.licenseItems = new ArrayList();
        this.menuItems = new ArrayList();
        this.menu = new ItemAdapter(this.sdk.activity, this.menuItems);
        this.menu.setSdk(this.sdk);
    }

    /**
     * Returns the cached license's type, or 0 when no license is stored or loading it throws.
     */
    public static int getLicenseStatus() {
        try {
            loadLicense();
            if (currentLicense != null) {
                return currentLicense.getType();
            }
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    // Returns 1 when a license was taken from the reply, 2 when its values were not positive,
    // 0 when the reply is not for this application and -1 when it could not be parsed.
    public static int parseSmsReply(String sender, String message) {
        // Fields are read in fixed order: after 'S' and the first slash come a three-digit mode
        // and a seven-character application code. Then come the MSISDN up to a slash, a
        // two-character type, the value up to a slash, two skipped characters, and the limit up to
        // a slash. A number follows that is checked but not kept, then five skipped characters and
        // four more slash-ended fields. Anything left is the server alert.
        int result;

        try {
            // Stays 2 when the reply is for this application and parses but its value or limit is
            // not positive.
            result = 2;
            // An empty message makes charAt throw and a null one fails at the same call; both end
            // in the outer catch and return -1. A slash at index 0 counts as no slash.
            if (message.charAt(0) != 'S' || message.indexOf("/") <= 0) {
                return 0;
            }

            message = message.substring(message.indexOf("/") + 1);
            int licenseMode = Integer.parseInt(message.substring(0, 3));
            String appCode = message.substring(3, 10);
            // The code only has to appear somewhere in the application ID joined with the channel
            // ID, so it may span the join between the two.
            if ((MTrussSDK.GLO_APP_ID + MTrussSDK.GLO_APP_CHAN_ID).indexOf(appCode) > -1) {
                message = message.substring(10);
                MTrussSDK.GLO_MSISDN = message.substring(0, message.indexOf("/"));
                message = message.substring(message.indexOf("/") + 1);
                String licenseTypeText = message.substring(0, 2);
                message = message.substring(2);
                int licenseValue = Integer.parseInt(message.substring(0, message.indexOf("/")));
                message = message.substring(message.indexOf("/") + 1);
                message = message.substring(2);
                int licenseLimit = Integer.parseInt(message.substring(0, message.indexOf("/")));
                message = message.substring(message.indexOf("/") + 1);
                // This field is parsed only to check that it is a number; a non-numeric value
                // throws and the method returns -1.
                Integer.parseInt(message.substring(0, message.indexOf("/")));
                int licenseType = 0;

                // Failures from here on are swallowed, so the type stays 0 and no alert is set,
                // but the license is still activated from the value and limit read above.
                try {
                    message = message.substring(message.indexOf("/") + 1);
                    message = message.substring(5);
                    message.substring(0, message.indexOf("/"));
                    message = message.substring(message.indexOf("/") + 1);
                    message = message.substring(message.indexOf("/") + 1);
                    message = message.substring(message.indexOf("/") + 1);
                    if (message.trim().length() > 0) {
                        // Replaces the global alert only when the text after the last field is not
                        // blank.
                        MTrussSDK.GLO_SERVER_ALERT = message.trim();
                    }

                    licenseType = Integer.parseInt(licenseTypeText);
                } catch (Exception e) {
                    ;
                }

                // Example: value 30 with limit 0 skips activation and returns 2; value 30 with
                // limit 5 activates and returns 1.
                if (licenseValue > 0 && licenseLimit > 0) {
                    activateLicense(licenseValue, licenseLimit, licenseMode, licenseType);
                    result = 1;
                }
            } else {
                result = 0;
            }
        } catch (Exception e) {
            result = -1;
        }

        return result;
    }

    /**
     * Builds a new manager on every call and replaces the stored instance, so a manager obtained
     * earlier keeps its own item lists.
     */
    public static ConfigManager getInstance(MTrussSDK sdk) {
        instance = new ConfigManager(sdk);
        return instance;
    }

    /**
     * Builds a space- and slash-separated request line. With command "REG", version "2", build
     * "7", no suffix, appId "ABCDEF", channel "CH" and request code 4, it starts "REG 2/7/1/<hex
     * time>/ABC/DEF/CH/4/". The item code, value, IMEI, subscriber ID, platform, flags and device
     * key follow, separated by slashes.
     */
    public static String buildRequestUrl(int requestCode, String target, String command, String itemCode, String itemValue, int flags, String deviceKey, String versionSuffix) {
        StringBuffer buffer = new StringBuffer();
        String platform = MTrussSDK.GLO_APP_PLATFORM;
        // Only the part of the platform before its first slash is sent; "android/12" becomes
        // "android".
        if (platform.length() > 0 && platform.indexOf("/") >= 0) {
            platform = platform.substring(0, platform.indexOf("/"));
        }

        buffer.append(command);
        buffer.append(wordSeparator);
        buffer.append(MTrussSDK.GLO_APP_VERSION);
        buffer.append(pathSeparator);
        buffer.append(MTrussSDK.GLO_APP_BUILD);
        buffer.append(pathSeparator);
        buffer.append("1");
        if (versionSuffix.length() > 0) {
            buffer.append("-" + versionSuffix);
        }

        buffer.append(pathSeparator);
        // The current time in hexadecimal; 255 ms would appear as "ff".
        buffer.append(Long.toString(System.currentTimeMillis(), 16));
        buffer.append(pathSeparator);
        String appId = MTrussSDK.GLO_APP_ID;
        // An application ID without a slash gets one after its third character, so "ABCDEF" is
        // sent as "ABC/DEF"; an ID shorter than three characters makes substring throw.
        if (appId.indexOf("/") == -1) {
            appId = appId.substring(0, 3) + "/" + appId.substring(3);
        }

        buffer.append(appId);
        buffer.append(pathSeparator);
        buffer.append(MTrussSDK.GLO_APP_CHAN_ID);
        buffer.append(pathSeparator);
        buffer.append(Integer.toString(requestCode));
        buffer.append(pathSeparator);
        buffer.append(itemCode);
        buffer.append(pathSeparator);
        buffer.append(itemValue);
        buffer.append(pathSeparator);
        buffer.append(MTrussSDK.GLO_IMEI);
        buffer.append(pathSeparator);
        if (MTrussSDK.GLO_IMSI != "") {
            buffer.append(MTrussSDK.GLO_IMSI);
        } else {
            buffer.append(MTrussSDK.GLO_UUID);
        }

        buffer.append(pathSeparator);
        buffer.append(platform);
        buffer.append(pathSeparator);
        buffer.append(flags);
        buffer.append(pathSeparator);
        // An empty device key is replaced by the IMEI, MCC and MNC joined with no separator.
        if (deviceKey.length() == 0) {
            buffer.append(MTrussSDK.GLO_IMEI + MTrussSDK.GLO_MCC + MTrussSDK.GLO_MNC);
        } else {
            buffer.append(deviceKey);
        }

        return buffer.toString();
    }

    /**
     * Replaces every occurrence of target by plain text matching rather than a regular expression.
     * For example, text "a\\nb\\nc" with target "\\n" and a newline as replacement gives three
     * lines. A text without the target is returned unchanged.
     */
    public static String replaceAllLiteral(String text, String target, String replacement) {
        StringBuffer buffer = new StringBuffer();
        int index = text.indexOf(target);
        int start = 0;

        for (int length = target.length(); index != -1; index = text.indexOf(target, start)) {
            buffer.append(text.substring(start, index)).append(replacement);
            // Searching restarts after the replaced occurrence, so text inserted by the
            // replacement is never searched again.
            start = index + length;
        }

        buffer.append(text.substring(start, text.length()));
        return buffer.toString();
    }

    /**
     * Installs and saves a new license unless a valid non-trial license already exists. Both paths
     * return true, and false comes only from an exception while building or saving the license.
     */
    public static boolean activateLicense(int licenseValue, int licenseLimit, int licenseMode, int licenseType) {
        boolean activated;

        try {
            activated = true;
            // A valid license that is not a free trial is kept as it is.
            if (validateLicense(false, 0) && currentLicense != null && currentLicense.getProductCode() != 1) {
                return activated;
            }

            // "16" is the same key that loadLicense reads back from the store.
            currentLicense = new UsageLicense("16", licenseType, licenseValue, licenseLimit, licenseMode);
            saveLicense();
            // The confirmation is sent on its own thread only when the style flag is set, the type
            // is not 1 and the mode is 0.
            if (Styles.MTRUSS_SEND_PAYMENT_CONFIRM_BY_SMS && licenseType != 1 && licenseMode == 0) {
                SmsSendThread smsThread = new SmsSendThread();
                smsThread.start();
            }

            activated = true;
        } catch (Exception e) {
            activated = false;
        }

        return activated;
    }

    /**
     * Reports whether the stored license is valid. When consume is set, it also adds usage to the
     * license and saves it. The result is the validity checked before the usage was added, and
     * usage is added even to a license that is no longer valid. With no stored license or on any
     * exception it returns false.
     */
    public static boolean validateLicense(boolean consume, int usage) {
        boolean valid = false;

        try {
            loadLicense();
            if (currentLicense != null) {
                valid = currentLicense.isValid();
                if (consume) {
                    currentLicense.addUsage(usage);
                    saveLicense();
                }
            }
        } catch (Exception e) {
            ;
        }

        return valid;
    }

    public static UsageLicense getLicense() {
        loadLicense();
        return currentLicense;
    }

    /**
     * Returns false only when the list is non-empty, the MNC is non-empty and the list lacks
     * ";<mnc>;". Leading zeros are stripped first, so an MNC of "01" is searched as ";1;". For
     * example, ";1;3;" allows it and ";2;" does not. An all-zero MNC becomes empty and is allowed.
     * An empty list or any exception also allows it.
     */
    public static boolean isMncAllowed(String allowedNetworks) {
        try {
            String mnc = MTrussSDK.GLO_MNC.trim();

            while(true) {
                if (!mnc.startsWith("0")) {
                    if (allowedNetworks.length() > 0 && mnc.length() > 0 && !allowedNetworks.contains(";" + mnc + ";")) {
                        return false;
                    }
                    break;
                }

                // A lone "0" becomes empty, which ends the loop on the next pass since an empty
                // string does not start with "0".
                if (mnc.length() == 1) {
                    mnc = "";
                } else {
                    mnc = mnc.substring(1);
                }
            }
        } catch (Exception e) {
            ;
        }

        return true;
    }

    /**
     * Reads the license only while the cache is empty, so a failed or empty read is retried on the
     * next call.
     */
    private static void loadLicense() {
        try {
            if (currentLicense == null) {
                ObjectStore store = ObjectStore.forPrefix(UsageLicense.getStoreTag());
                if (store != null) {
                    currentLicense = (UsageLicense)store.load("16");
                }
            }
        } catch (Exception e) {
        }

    }

    public static boolean isNetworkItemAllowed(String allowedNetworks) {
        // When the style flag asks for invalid-network items to be displayed, the MNC check is
        // skipped and every item passes.
        return Styles.STYLE_DISPLAY_INVALID_NETWORK_ITEMS ?  true : isMncAllowed(allowedNetworks);
    }

    /**
     * A null store makes save throw, and the catch hides that, so the license then lives only in
     * the static cache.
     */
    private static void saveLicense() {
        try {
            if (currentLicense != null) {
                ObjectStore store = ObjectStore.forPrefix(UsageLicense.getStoreTag());
                store.save(currentLicense);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Unlike validateLicense, this is true for any stored license, even one that has expired or
     * been used up.
     */
    private boolean hasLicense() {
        boolean found = false;

        try {
            loadLicense();
            if (currentLicense != null) {
                return true;
            }
        } catch (Exception e) {
            ;
        }

        return found;
    }

    /**
     * Looks up by item.itemId, not item.id, and returns a fresh menu entry for the first match. A
     * non-numeric ID, or no match, gives null.
     */
    public MenuItem findItem(String itemIdText) {
        try {
            int itemId = Integer.parseInt(itemIdText);

            for(int i = 0; i < this.licenseItems.size(); ++i) {
                LicenseItem item = (LicenseItem)this.licenseItems.get(i);
                if (item.itemId == itemId) {
                    return new StyledMenuItem(item, this.sdk.activity);
                }
            }
        } catch (Exception e) {
            ;
        }

        return null;
    }

    /**
     * Any menu type other than 0, or -1 resolved through the last type, yields a single "System
     * Error" entry. Type 0 lists, in order: the header, a license status label, the start or
     * purchase entries, items of other types, the delete and exit entries, and the recommended
     * section.
     */
    public ArrayList buildMenu(int menuType) {
        this.menuItems.clear();
        if (menuType == -1) {
            menuType = lastMenuType;
        }

        // Read before validateLicense, so license is non-null in the valid branch but may be null
        // in the invalid one.
        UsageLicense license = getLicense();
        lastMenuType = menuType;
        if (menuType != 0) {
            OptionItem errorItem = new OptionItem(0, "System Error", defaultIcon, this.sdk.activity);
            this.menuItems.add(errorItem);
            return this.menuItems;
        } else {
            OptionItem header = new OptionItem(0, Styles.TXT_OPTIONS, defaultIcon, this.sdk.activity);
            this.menuItems.add(header);
            boolean hasPurchaseItems = false;
            // With a valid license, purchase items of types 3 and 2 appear only for product code
            // 1, the trial case; any other valid license offers just the start entry.
            if (validateLicense(false, 0)) {
                if (Styles.TXT_LABEL_LICENSE_OK.length() > 0) {
                    TextMenuItem okLabel = new TextMenuItem(0, Styles.TXT_LABEL_LICENSE_OK, null);
                    this.menuItems.add(okLabel);
                }

                if (license.getProductCode() == 1) {
                    String trialText = Styles.TXT_FREETRIAL_DISPLAY;
                    if (trialText.length() > 0) {
                        // The trial text's placeholders are filled with the remaining uses and
                        // days; for example, 3 plays and 5 days left turn "GLOMTPLAYS plays,
                        // GLOMTDAYS days" into "3 plays, 5 days".
                        trialText = trialText.replaceAll("GLOMTPLAYS", String.valueOf(license.getRemainingUses()));
                        trialText = trialText.replaceAll("GLOMTDAYS", String.valueOf(license.getRemainingDays()));
                        TextMenuItem trialLabel = new TextMenuItem(0, trialText, null);
                        this.menuItems.add(trialLabel);
                    }

                    StyledMenuItem startItem = new StyledMenuItem(0, Styles.TXT_STARTGAME, "", "STG:", "", this.sdk.activity);
                    this.menuItems.add(startItem);

                    int i;
                    for(i = 0; i < this.licenseItems.size(); ++i) {
                        LicenseItem item = (LicenseItem)this.licenseItems.get(i);
                        if (item.type == 3 && item.flag == 0 && isNetworkItemAllowed(item.allowedNetworks)) {
                            StyledMenuItem menuItem = new StyledMenuItem(item, this.sdk.activity);
                            this.menuItems.add(menuItem);
                        }
                    }

                    for(i = 0; i < this.licenseItems.size(); ++i) {
                        LicenseItem item = (LicenseItem)this.licenseItems.get(i);
                        if (item.type == 2 && item.flag == 0 && isNetworkItemAllowed(item.allowedNetworks)) {
                            StyledMenuItem menuItem = new StyledMenuItem(item, this.sdk.activity);
                            this.menuItems.add(menuItem);
                        }
                    }
                } else {
                    StyledMenuItem startItem = new StyledMenuItem(0, Styles.TXT_STARTGAME, "", "STG:", "", this.sdk.activity);
                    this.menuItems.add(startItem);
                }

                // A valid license always counts as having purchase items, so the alert replacement
                // at the end does not apply to it.
                hasPurchaseItems = true;
            } else {
                if (Styles.TXT_LABEL_LICENSE_NOK.length() > 0) {
                    TextMenuItem nokLabel = new TextMenuItem(0, Styles.TXT_LABEL_LICENSE_NOK, null);
                    this.menuItems.add(nokLabel);
                } else if (license != null && license.getProductCode() == 1 && Styles.TXT_LABEL_FREETRIAL_OVER.length() > 0) {
                    TextMenuItem trialOverLabel = new TextMenuItem(0, Styles.TXT_LABEL_FREETRIAL_OVER, null);
                    this.menuItems.add(trialOverLabel);
                }

                int i;
                // Type 1 items are offered only when no license record exists at all; an expired
                // or used-up license hides them.
                if (!this.hasLicense()) {
                    for(i = 0; i < this.licenseItems.size(); ++i) {
                        LicenseItem item = (LicenseItem)this.licenseItems.get(i);
                        if (item.type == 1 && item.flag == 0 && isNetworkItemAllowed(item.allowedNetworks)) {
                            StyledMenuItem menuItem = new StyledMenuItem(item, this.sdk.activity);
                            this.menuItems.add(menuItem);
                        }
                    }
                }

                // Types 3 and 2 are listed in that order, and each needs flag 0 and an allowed
                // network; any such item counts as a purchase item.
                for(i = 0; i < this.licenseItems.size(); ++i) {
                    LicenseItem item = (LicenseItem)this.licenseItems.get(i);
                    if (item.type == 3 && item.flag == 0 && isNetworkItemAllowed(item.allowedNetworks)) {
                        StyledMenuItem menuItem = new StyledMenuItem(item, this.sdk.activity);
                        this.menuItems.add(menuItem);
                        hasPurchaseItems = true;
                    }
                }

                for(i = 0; i < this.licenseItems.size(); ++i) {
                    LicenseItem item = (LicenseItem)this.licenseItems.get(i);
                    if (item.type == 2 && item.flag == 0 && isNetworkItemAllowed(item.allowedNetworks)) {
                        StyledMenuItem menuItem = new StyledMenuItem(item, this.sdk.activity);
                        this.menuItems.add(menuItem);
                        hasPurchaseItems = true;
                    }
                }
            }

            boolean hasRecommended = false;

            // Items of any type other than 1, 2, 3 and 10 are always added, with no flag or
            // network check. Type 10 items are only noted here and are shown later under the
            // recommended header.
            for(int i = 0; i < this.licenseItems.size(); ++i) {
                LicenseItem item = (LicenseItem)this.licenseItems.get(i);
                if (item.type == 10) {
                    hasRecommended = true;
                }

                if (item.type != 3 && item.type != 2 && item.type != 1 && item.type != 10) {
                    StyledMenuItem menuItem = new StyledMenuItem(item, this.sdk.activity);
                    this.menuItems.add(menuItem);
                }
            }

            if (showDeleteOption) {
                StyledMenuItem deleteItem = new StyledMenuItem(0, "Delete Licenses", "", "DELI:", "", this.sdk.activity);
                this.menuItems.add(deleteItem);
            }

            if (Styles.STYLE_MENU_SHOW_EXIT) {
                StyledMenuItem exitItem = new StyledMenuItem(0, Styles.TXT_EXIT, "", "EXI:", "", this.sdk.activity);
                this.menuItems.add(exitItem);
            }

            if (hasRecommended) {
                OptionItem recommendHeader = new OptionItem(0, Styles.TXT_RECOMMEND, null, this.sdk.activity);
                this.menuItems.add(recommendHeader);

                for(int i = 0; i < this.licenseItems.size(); ++i) {
                    LicenseItem item = (LicenseItem)this.licenseItems.get(i);
                    if (item.type == 10) {
                        RecommendedItem recommendedItem = new RecommendedItem(item);
                        this.menuItems.add(recommendedItem);
                    }
                }
            }

            // When no purchase item was added, the server alert may be replaced by the
            // no-valid-items text.
            if(!hasPurchaseItems && MTrussSDK.GLO_SERVER_ALERT != "")
                MTrussSDK.GLO_SERVER_ALERT = Styles.TXT_LABEL_NO_VALID_LICENSE_ITEMS;

            return this.menuItems;
        }
    }

    /**
     * Reads the reply one line at a time, acting on each line by its tag; untagged lines are
     * skipped. Items go into the given list, and license, option and payment values go into global
     * fields. The result is true if any line counted as understood. Any parse exception returns
     * false, but items added and licenses activated before it stay in effect.
     */
    public boolean parseResponse(String response, ArrayList items, String prefix, String suffix, MTPayment param) {
        boolean parsed = false;
        this.responseLog = "";
        // License type used for SYS: activations; it starts as 2 or the payment's type, and an
        // LCT: line changes it only for SYS: lines that come after it.
        int licenseType = 2;
        if (param!= null)
            licenseType = param.iLicType;

        try {
            if (response != null) {
                // The added newline makes sure the last line is handled even when the reply does
                // not end with one.
                String remaining = response + "\n";

                while(true) {
                    while(remaining.indexOf("\n") >= 0) {
                        String line = remaining.substring(0, remaining.indexOf("\n"));
                        remaining = remaining.substring(remaining.indexOf("\n") + 1);
                        String fields;
                        if (line.startsWith("ODP:")) {
                            this.responseLog = this.responseLog + line + "\\n";
                            line = line.substring(line.indexOf(":") + 1);
                            // Format after "ODP:" is "DA:id:name:link:icon", where the icon is
                            // Base64 image data; the item becomes a type 10 recommended item. A
                            // bad icon only leaves the icon unset, while a missing field aborts
                            // the whole reply.
                            if (line.startsWith("DA:")) {
                                LicenseItem item = new LicenseItem();
                                line = line.substring(line.indexOf(":") + 1);
                                item.id = Integer.parseInt(line.substring(0, line.indexOf(":")));
                                line = line.substring(line.indexOf(":") + 1);
                                item.name = line.substring(0, line.indexOf(":"));
                                line = line.substring(line.indexOf(":") + 1);
                                item.linkTag = "LNK:";
                                item.linkValue = line.substring(0, line.indexOf(":"));
                                line = line.substring(line.indexOf(":") + 1);
                                item.type = 10;

                                try {
                                    byte[] iconBytes = Crypto.decodeBase64(line);
                                    item.icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                                } catch (Exception e) {
                                    ;
                                }

                                items.add(item);
                                parsed = true;
                            } else {
                                parsed = true;
                            }
                        } else if (line.startsWith("SYS:")) {
                            line = line.substring(line.indexOf(":") + 1);
                            int licenseValue = Integer.parseInt(line.substring(0, line.indexOf(":")));
                            line = line.substring(line.indexOf(":") + 1);
                            int licenseLimit;
                            int licenseMode;
                            if (line.indexOf(":") >= 0) {
                                licenseLimit = Integer.parseInt(line.substring(0, line.indexOf(":")));
                                line = line.substring(line.indexOf(":") + 1);
                                licenseMode = Integer.parseInt(line);
                            } else {
                                licenseLimit = Integer.parseInt(line);
                                licenseMode = 0;
                            }

                            try {
                                activateLicense(licenseValue, licenseLimit, licenseMode, licenseType);
                                parsed = true;
                            } catch (Exception e) {
                                ;
                            }
                        } else if (!line.startsWith("EOT:") && !line.startsWith("SMS:")) {
                            if (line.startsWith("GPLK:")) {
                                this.responseLog = this.responseLog + line + "\\n";
                                // Sets the key and logs the line, but does not on its own mark the
                                // reply as understood.
                                MTrussSDK.GLO_GPL_K = line.substring(line.indexOf(":") + 1).trim();
                            } else if (line.startsWith("OPT:")) {
                                this.responseLog = this.responseLog + line + "\\n";
                                // Format is "OPT:msisdn:keyword" or "OPT:msisdn:keyword:mnc:"; in
                                // the longer form the MNC field must end with a colon, or the
                                // parse fails.
                                fields = line.substring(line.indexOf(":") + 1);
                                MTrussSDK.GLO_OPTIONS_MSISDN = fields.substring(0, fields.indexOf(":"));
                                fields = fields.substring(fields.indexOf(":") + 1);
                                if (fields.indexOf(":") >= 0) {
                                    MTrussSDK.GLO_OPTIONS_KEYWORD = fields.substring(0, fields.indexOf(":"));
                                    fields = fields.substring(fields.indexOf(":") + 1);
                                    MTrussSDK.GLO_OPTIONS_VALIDMNC = fields.substring(0, fields.indexOf(":"));
                                } else {
                                    MTrussSDK.GLO_OPTIONS_KEYWORD = fields;
                                }

                                parsed = true;
                            } else if (line.startsWith("MSI:")) {
                                this.responseLog = this.responseLog + line + "\\n";
                                MTrussSDK.GLO_MSISDN = line.substring(line.indexOf(":") + 1).trim();
                                parsed = true;
                            } else if (line.startsWith("ALR:")) {
                                // The alert is taken as everything after the first colon and is
                                // not added to the log.
                                MTrussSDK.GLO_SERVER_ALERT = line.substring(line.indexOf(":") + 1);
                                parsed = true;
                            }else if (line.startsWith("LCT:")) {
                                try {
                                    licenseType = Integer.parseInt(line.substring(line.indexOf(":") + 1));
                                } catch (Exception e) {
                                    ;
                                }
                                parsed = true;
                            }else if (line.startsWith("LIA:")) {
                                // Fields, each ending with a colon: id, name, type, subtype,
                                // description, price, currency, link tag, link value and message.
                                // Then come an optional flag and item ID pair, and then optional
                                // allowed networks. A message starting with "NOMSG" is stored as
                                // empty.
                                this.responseLog = this.responseLog + line + "\\n";
                                line = line.substring(line.indexOf(":") + 1);
                                LicenseItem item = new LicenseItem();
                                item.id = Integer.parseInt(line.substring(0, line.indexOf(":")));
                                line = line.substring(line.indexOf(":") + 1);
                                item.name = line.substring(0, line.indexOf(":"));
                                line = line.substring(line.indexOf(":") + 1);
                                item.type = Integer.parseInt(line.substring(0, line.indexOf(":")));
                                line = line.substring(line.indexOf(":") + 1);
                                item.subType = Integer.parseInt(line.substring(0, line.indexOf(":")));
                                line = line.substring(line.indexOf(":") + 1);
                                item.description = line.substring(0, line.indexOf(":"));
                                line = line.substring(line.indexOf(":") + 1);
                                item.price = line.substring(0, line.indexOf(":"));
                                line = line.substring(line.indexOf(":") + 1);
                                item.currency = line.substring(0, line.indexOf(":"));
                                line = line.substring(line.indexOf(":") + 1);
                                item.linkTag = line.substring(0, line.indexOf(":"));
                                line = line.substring(line.indexOf(":") + 1);
                                item.linkValue = line.substring(0, line.indexOf(":"));
                                line = line.substring(line.indexOf(":") + 1);
                                item.message = line.substring(0, line.indexOf(":"));
                                if (item.message.startsWith("NOMSG")) {
                                    item.message = "";
                                }

                                line = line.substring(line.indexOf(":") + 1);
                                // The flag and item ID are read only as a pair, and only when
                                // another colon follows the message.
                                if (line.indexOf(":") > -1) {
                                    item.flag = Integer.parseInt(line.substring(0, line.indexOf(":")));
                                    line = line.substring(line.indexOf(":") + 1);
                                    item.itemId = Integer.parseInt(line.substring(0, line.indexOf(":")));
                                    line = line.substring(line.indexOf(":") + 1);
                                }

                                if (line.indexOf(":") > -1) {
                                    item.allowedNetworks = line.substring(0, line.indexOf(":"));
                                    line = line.substring(line.indexOf(":") + 1);
                                }

                                try {
                                    // The icon comes from the asset "mtimgicon_<id>.png", so item
                                    // 12 uses "mtimgicon_12.png". A missing asset just leaves the
                                    // icon unset.
                                    InputStream iconStream = this.sdk.activity.getAssets().open("mtimgicon_" + item.id + ".png");
                                    BitmapDrawable iconDrawable = new BitmapDrawable(iconStream);
                                    item.icon = iconDrawable.getBitmap();
                                } catch (Exception e) {
                                }

                                items.add(item);
                                parsed = true;
                            } else if (line.startsWith("IAP")) {
                                line = line.substring(line.indexOf(":") + 1);
                                String key = line.substring(0, line.indexOf(":")).trim();
                                line = line.substring(line.indexOf(":") + 1);
                                String value = line.substring(0, line.indexOf(":")).trim();
                                if (key.equalsIgnoreCase("strok")) {
                                    this.sdk.paramPayment.sTxtOK = value;
                                } else if (key.equalsIgnoreCase("strcancel")) {
                                    this.sdk.paramPayment.sTxtCancel = value;
                                } else if (key.equalsIgnoreCase("strterms")) {
                                    this.sdk.paramPayment.sTxtTerms = value;
                                } else if (key.equalsIgnoreCase("vcurr")) {
                                    this.sdk.paramPayment.sCurrency = value;
                                } else if (key.equalsIgnoreCase("vlicopt")) {
                                    this.sdk.paramPayment.sLicOption = value;
                                } else if (key.equalsIgnoreCase("vprice")) {
                                    this.sdk.paramPayment.sPrice = value;
                                } else if (key.equalsIgnoreCase("vterms")) {
                                    this.sdk.paramPayment.sTerms = value.trim();
                                } else if (key.equalsIgnoreCase("vbill")) {
                                    this.sdk.paramPayment.sBillType = value;
                                } else if (key.equalsIgnoreCase("sscode")) {
                                    this.sdk.paramPayment.sShortCode = value;
                                } else if (key.equalsIgnoreCase("skeyw")) {
                                    this.sdk.paramPayment.sKeyWord = value;
                                } else if (key.equalsIgnoreCase("sconfm")) {
                                    this.sdk.paramPayment.sConfMessage = value.trim();
                                } else if (key.equalsIgnoreCase("sid")) {
                                    this.sdk.paramPayment.sLicID = value;
                                } else if (key.equalsIgnoreCase("vldays")) {
                                    this.sdk.paramPayment.iLicDays = value;
                                } else if (key.equalsIgnoreCase("vlplays")) {
                                    this.sdk.paramPayment.iLicPlays = value;
                                } else if (key.equalsIgnoreCase("vltime")) {
                                    this.sdk.paramPayment.iLicTime = value;
                                } else if (key.equalsIgnoreCase("vtxnid")) {
                                    this.sdk.paramPayment.sTxnID = value;
                                } else if (key.equalsIgnoreCase("eot")) {
                                    parsed = true;
                                }
                            }
                        } else {
                            this.responseLog = this.responseLog + line + "\\n";
                            parsed = true;
                        }
                    }

                    // The inner loop drains every line, so the outer loop always returns on its
                    // first pass.
                    return parsed;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The encrypted reply is decrypted, and each literal backslash-n pair becomes a newline, which
     * turns a stored responseLog back into lines. The result is trimmed before parsing. Only when
     * parsing succeeds are non-recommended items replaced and the log saved under "OPT", so a
     * failed or empty reply leaves licenseItems unchanged.
     */
    public boolean updateLicenses(String encrypted, boolean store) {
        boolean parsed = false;
        String response = Crypto.decrypt(encrypted);
        response = replaceAllLiteral(response, "\\n", "\n").trim();
        if (response.length() > 0) {
            ArrayList parsedItems = new ArrayList();
            parsed = this.parseResponse(response, parsedItems, "", "", null);
            if (parsed) {
                // Replace everything except the recommended items.
                for(int i = this.licenseItems.size() - 1; i >= 0; --i) {
                    // Removal runs from the end so that indices not yet visited do not shift.
                    if (((LicenseItem)this.licenseItems.get(i)).type != 10) {
                        this.licenseItems.remove(i);
                    }
                }

                this.licenseItems.addAll(parsedItems);
                parsedItems.clear();
                if (store) {
                    ConfigStore.getInstance().put("OPT", Crypto.encrypt(this.responseLog));
                }
            }
        }

        return parsed;
    }

    /**
     * Takes a plain reply with real newlines, without decryption or unescaping. On success it
     * swaps in the parsed items for the type 10 ones and, if asked, saves the log under "OPTR".
     * Non-recommended items are left as they are.
     */
    public boolean updateRecommended(String response, boolean store) {
        boolean parsed = false;
        if (response.length() > 0) {
            ArrayList parsedItems = new ArrayList();
            parsed = this.parseResponse(response, parsedItems, "", "", null);
            if (parsed) {
                // Replace only the recommended items.
                for(int i = this.licenseItems.size() - 1; i >= 0; --i) {
                    if (((LicenseItem)this.licenseItems.get(i)).type == 10) {
                        this.licenseItems.remove(i);
                    }
                }

                this.licenseItems.addAll(parsedItems);
                parsedItems.clear();
                if (store) {
                    ConfigStore.getInstance().put("OPTR", Crypto.encrypt(this.responseLog));
                }
            }
        }

        return parsed;
    }
}
