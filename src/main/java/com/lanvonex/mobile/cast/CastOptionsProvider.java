/*
 * Builds the Cast framework options the Cast SDK asks for: a media notification with rewind,
 * play/pause, forward and stop buttons, a media intent receiver that handles those buttons, and
 * the receiver application id read from DefaultAppConfig. Dependencies are injected inside
 * getCastOptions, so both injected fields stay null until that method has run.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.mnet.player.R;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.MobileActivity;

import app.base.BaseApplication;
import app.base.DefaultAppConfig;
import app.util2.StringResolver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CastOptionsProvider implements OptionsProvider {
    public static final String TAG = "CastOptionsProvider";

    @Inject DefaultAppConfig variant;
    @Inject StringResolver stringProvider;

    /**
     * Reads the receiver id from the injected config, logs it and returns it. It depends on
     * variant, so it may run only after the injection step in getCastOptions.
     */
    private String getChromecastReceiverAppId() {
        stringProvider.isBlank("null");
        Logger.debug(TAG, "default chromecast receiver app id: " + variant.getChromecastAppId());
        return variant.getChromecastAppId();
    }

    /**
     * The passed context is cast to BaseApplication, so it must be the application object; any
     * other Context throws ClassCastException before any option is built.
     */
    @Override
    public CastOptions getCastOptions(Context context) {
        ((BaseApplication) context).getAppComponent().inject(this);

        // The order of this list sets each action's index, and the compact indices below refer to
        // those indices.
        List<String> buttonActions = new ArrayList<>();
        buttonActions.add("com.google.android.gms.cast.framework.action.REWIND");
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.FORWARD");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        // Indices 1, 2 and 3 pick TOGGLE_PLAYBACK, FORWARD and STOP_CASTING for the compact
        // notification view, which leaves REWIND at index 0 out of it.
        notificationBuilder.setActions(buttonActions, new int[] {1, 2, 3});
        // 30000 ms means each forward or rewind press moves playback by 30 seconds.
        notificationBuilder.setSkipStepMs(30000L);
        notificationBuilder.setTargetActivityClassName(MobileActivity.class.getName());
        notificationBuilder.setStopLiveStreamDrawableResId(R.drawable.ic_notification_stop);
        notificationBuilder.setPauseDrawableResId(R.drawable.ic_notification_pause);
        notificationBuilder.setPlayDrawableResId(R.drawable.ic_notification_play);
        notificationBuilder.setDisconnectDrawableResId(R.drawable.ic_notification_disconnect);
        notificationBuilder.setForwardDrawableResId(R.drawable.ic_notification_forward);
        // The forward and rewind icons are reused for the 10- and 30-second variants, so every
        // skip step shows the same drawable.
        notificationBuilder.setForward10DrawableResId(R.drawable.ic_notification_forward);
        notificationBuilder.setForward30DrawableResId(R.drawable.ic_notification_forward);
        notificationBuilder.setRewindDrawableResId(R.drawable.ic_notification_rewind);
        notificationBuilder.setRewind10DrawableResId(R.drawable.ic_notification_rewind);
        notificationBuilder.setRewind30DrawableResId(R.drawable.ic_notification_rewind);
        notificationBuilder.setSmallIconDrawableResId(R.drawable.ic_stat_action_notification);
        NotificationOptions notificationOptions = notificationBuilder.build();

        CastMediaOptions.Builder builder = new CastMediaOptions.Builder();
        builder.setNotificationOptions(notificationOptions);
        // Notification button presses are routed to ZVideoIntentReceiver, which adds seek,
        // play/pause and stop-casting logic on top of the default handling.
        builder.setMediaIntentReceiverClassName(ZVideoIntentReceiver.class.getName());

        CastMediaOptions mediaOptions = builder.build();

        CastOptions.Builder castOptionsBuilder = new CastOptions.Builder();
        castOptionsBuilder.setReceiverApplicationId(getChromecastReceiverAppId());
        castOptionsBuilder.setCastMediaOptions(mediaOptions);
        return castOptionsBuilder.build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
