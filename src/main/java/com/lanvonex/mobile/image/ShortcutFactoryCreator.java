/*
 * Static entry point that builds a ShortcutFactory from its five collaborators, passing each
 * through unchanged, since that constructor is package-private.
 */
package com.lanvonex.mobile.image;

import android.content.Context;

import app.base.AppSettings;
import app.deeplink.DeepLinkHandler;
import app.prefs.SessionStore;
import app.util2.StringResolver;

public final class ShortcutFactoryCreator {

    public static ShortcutFactory create(Context context, AppSettings appPreferences, SessionStore sessionStoreImpl, StringResolver stringResolver, DeepLinkHandler deepLinkHandler) {
        return new ShortcutFactory(context, appPreferences, sessionStoreImpl, stringResolver, deepLinkHandler);
    }

}
