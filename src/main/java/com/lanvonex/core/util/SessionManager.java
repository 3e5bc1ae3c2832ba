/*
 * Clears the app's stored local data, copies a session cookie onto the API host and restores an
 * install id from preferences into AppSettings. The methods are independent, but restoreInstallId
 * reads the same LANVONEX_PREFS file that clearLocalData deletes, so it has to run first if the
 * stored id should be kept.
 */
package com.lanvonex.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.base.AppSettings;
import app.util2.ZapiUrlProvider;

import java.io.File;
import java.util.UUID;

public class SessionManager {
    private final Context context;
    private final CookieManager cookieManager;
    private final ZapiUrlProvider domainConfig;
    private final AppSettings installIdStore;

    SessionManager(AppSettings client, Context context, ZapiUrlProvider domainConfig, CookieManager cookieManager) {
        this.installIdStore = client;
        this.context = context;
        this.domainConfig = domainConfig;
        this.cookieManager = cookieManager;
    }

    /**
     * Removes the lanvonex_db database, then deletes two preference XML files by path under the
     * app data directory, which is the parent of the files directory.
     */
    public void clearLocalData() {
        this.context.deleteDatabase("lanvonex_db");
        String packageName = this.context.getFilesDir().getParent();
        String prefPath = packageName + File.separator + "shared_prefs" + File.separator;
        File lanvonexPrefs = new File(prefPath + "LANVONEX_PREFS.xml");
        // isFile already implies existence, and missing files are skipped without error.
        if (lanvonexPrefs.isFile() && lanvonexPrefs.exists()) {
            lanvonexPrefs.delete();
        }
        File castPrefs = new File(prefPath + "castPrefs.xml");
        if (castPrefs.isFile() && castPrefs.exists()) {
            castPrefs.delete();
        }
    }

    /**
     * Nothing happens unless cookies exist, the cookie string for session.example is non-empty and
     * it contains the beaker.session.id key.
     */
    public void syncSessionCookie() {
        if (this.cookieManager.hasCookies()) {
            final String key = "beaker.session.id=";
            String cookieStr = this.cookieManager.getCookie("session.example");
            if (!TextUtils.isEmpty(cookieStr)) {
                int indexOfSessionId = cookieStr.indexOf(key);
                if (indexOfSessionId == -1) {
                    return;
                }

                // The slice starts at the key itself, so the copied cookie keeps its name: from
                // a=1; beaker.session.id=abc; b=2 it takes beaker.session.id=abc, ending at the
                // next semicolon or at the end of the string.
                int beginIndex = indexOfSessionId;
                int endIndex = cookieStr.indexOf(';', beginIndex);
                if (endIndex == -1) {
                    endIndex = cookieStr.length();
                }
                String myCookie = cookieStr.substring(beginIndex, endIndex);
                if (!TextUtils.isEmpty(myCookie)) {
                    this.cookieManager.setAcceptCookie(true);
                    // The cookie is written for the host of the base URI, and a sync is forced so
                    // it gets stored.
                    this.cookieManager.setCookie(domainConfig.getBaseUri().getHost(), myCookie);
                    CookieSyncManager.getInstance().sync();
                }
            }
        }
    }

    /**
     * Reads install_id from LANVONEX_PREFS, the same file clearLocalData deletes. Returns true only
     * when the value parses as a UUID and has been handed to saveUuid. Returns false when the
     * value is missing, empty or malformed.
     */
    public boolean restoreInstallId() {
        SharedPreferences prefs = context.getSharedPreferences("LANVONEX_PREFS", 0);
        String idStr = prefs.getString("install_id", null);
        if (!TextUtils.isEmpty(idStr)) {
            try {
                UUID installId = UUID.fromString(idStr);
                installIdStore.saveUuid(installId);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return false;
    }
}
