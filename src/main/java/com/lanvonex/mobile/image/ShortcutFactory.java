/*
 * Builds the launcher shortcut list in rank order: last watched, channels, then recordings. Each
 * one opens MobileActivity with a VIEW intent whose URI comes from the deep link handler. Channels
 * is always included once deep links are usable. The other two depend on a stored channel id and
 * on the current session. The builder methods use ShortcutInfo, an API 25 class, so buildShortcuts
 * is only usable on API 25 and up.
 */
package com.lanvonex.mobile.image;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.mnet.player.R;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.mobile.MobileActivity;

import app.base.AppSettings;
import app.deeplink.DeepLinkHandler;
import app.prefs.SessionStore;
import app.util2.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class ShortcutFactory {

    private final Context context;
    private final AppSettings appPreferences;
    private final SessionStore sessionStore;
    private final StringResolver stringResolver;
    private final DeepLinkHandler deepLinkHandler;

    /**
     * Package-private; outside the package, instances come from ShortcutFactoryCreator.
     */
    ShortcutFactory(Context context, AppSettings appPreferences, SessionStore sessionStore, StringResolver stringResolver, DeepLinkHandler deepLinkHandler) {
        this.context = context;
        this.appPreferences = appPreferences;
        this.sessionStore = sessionStore;
        this.stringResolver = stringResolver;
        this.deepLinkHandler = deepLinkHandler;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo lastWatchedShortcut(String lastWatchedChannelId) {

        // The fixed id "last_watched" identifies this shortcut. Rank 0 puts it first, and a
        // channel id "abc" yields the deep link path "live/abc".
        return new ShortcutInfo.Builder(context, "last_watched")
                .setShortLabel(context.getString(R.string.last_watched))
                .setLongLabel(context.getString(R.string.last_watched))
                .setRank(0)
                .setActivity(new ComponentName("com.mnet.player", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_last_watched))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkHandler.buildUriString("live/" + lastWatchedChannelId))))
                .build();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo recordingsShortcut() {
        // Uses the playlist string for both labels; rank 2 places it after channels.
        return new ShortcutInfo.Builder(context, "recordings")
                .setShortLabel(context.getString(R.string.playlist))
                .setLongLabel(context.getString(R.string.playlist))
                .setRank(2)
                .setActivity(new ComponentName("com.mnet.player", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_recordings))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkHandler.buildUriString("recordings"))))
                .build();
    }

    public List<ShortcutInfo> buildShortcuts() {

        List<ShortcutInfo> shortcutInfos = new ArrayList<>();

        // If the handler yields a blank base URI, no deep link can work, so an empty list returns
        // before any preference or session read.
        if (stringResolver.isBlank(deepLinkHandler.buildUriString(null))) {
            return shortcutInfos;
        }

        String lastWatchedChannelId = appPreferences.getLastLiveChannel();
        // A null or blank stored channel id leaves out the last watched entry.
        if (!stringResolver.isBlank(lastWatchedChannelId)) {
            shortcutInfos.add(lastWatchedShortcut(lastWatchedChannelId));
        }

        // Added after the optional last watched entry, so list order matches ranks 0, 1, 2.
        shortcutInfos.add(channelsShortcut());

        SessionInfo sessionInfo = sessionStore.getSession();
        // A missing session or one that is not eligible for recording drops the recordings entry.
        if (sessionInfo != null && sessionInfo.isRecordingEligible()) {
            shortcutInfos.add(recordingsShortcut());
        }

        return shortcutInfos;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo channelsShortcut() {
        // Rank 1, between last watched and recordings.
        return new ShortcutInfo.Builder(context, "channels")
                .setShortLabel(context.getString(R.string.nav_channels))
                .setLongLabel(context.getString(R.string.nav_channels))
                .setRank(1)
                .setActivity(new ComponentName("com.mnet.player", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_channels))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkHandler.buildUriString("channels"))))
                .build();
    }
}
