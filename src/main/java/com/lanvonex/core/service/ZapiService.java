/*
 * Runs three ad fetches and a favorites update, one intent at a time on the IntentService worker
 * thread. Callers go through Starter, which builds an explicit intent carrying one of four private
 * actions. onHandleIntent dispatches on that action and calls the injected request object. Ad
 * results come back as a local broadcast that carries either the response under EXTRA_AD_INFO or
 * EXTRA_ERROR set to true. A successful favorites update broadcasts nothing and instead enqueues
 * FavoritesUpdateWorker, while a failure first goes through handleZapiError.
 */
package com.lanvonex.core.service;

import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.di.providers.AppComponent;

import com.lanvonex.core.component.channel.FavoritesUpdateWorker;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.service.response.ZapiResponse;
import com.lanvonex.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Service that asynchronously fetches ads and updates favorite channels.
 */
public class ZapiService extends BaseZapiService {

    private static final String TAG = ZapiService.class.getSimpleName();

    public ZapiService() {
        super(ZapiService.class.getSimpleName());
    }

    /**
     * Starter is the only way to reach the private actions. Each method just starts the service
     * and returns, and results arrive later as broadcasts.
     */
    public static class Starter {

        private final Context context;

        public Starter(Context context) {
            this.context = context;
        }

        public void startAdBanner() {
            Logger.debug(TAG, "start action adBanner()");
            Intent intent = createIntent(context);
            intent.setAction(ACTION_AD_BANNER);
            context.startService(intent);
        }

        public void startAdHighlightsPhone() {
            Logger.debug(TAG, "starta action adHighlightsPhone()");
            Intent intent = createIntent(context);
            intent.setAction(ACTION_AD_HIGHLIGHTS_PHONE);
            context.startService(intent);
        }

        public void startAdHighlightsTablet() {
            Logger.debug(TAG, "start action adHighlightsTablet()");
            Intent intent = createIntent(context);
            intent.setAction(ACTION_AD_HIGHLIGHTS_TABLET);
            context.startService(intent);
        }

        /**
         * The list is copied because the extra requires an ArrayList. A null cids throws
         * NullPointerException from the ArrayList constructor, before the service is started.
         */
        public void startFavoritesUpdate(List<String> cids) {
            Intent intent = createIntent(context);
            intent.setAction(ACTION_FAVORITES_SET);
            intent.putStringArrayListExtra(EXTRA_FAVORITES, new ArrayList<>(cids));
            context.startService(intent);
        }

        private Intent createIntent(Context context) {
            return new Intent(context, ZapiService.class);
        }

    }

    /**
     * The private ACTION_ names are request actions handled by this service. The public *_RESPONSE
     * names are the broadcast actions that receivers register for.
     */
    private static final String ACTION_AD_BANNER
            = "com.lanvonex.player.service.action.AD_BANNER";
    private static final String ACTION_AD_HIGHLIGHTS_PHONE
            = "com.lanvonex.player.service.action.HIGHLIGHTS_PHONE";
    private static final String ACTION_AD_HIGHLIGHTS_TABLET
            = "com.lanvonex.player.service.action.HIGHLIGHTS_TABLET";

    public static final String ACTION_AD_BANNER_RESPONSE
            = "com.lanvonex.player.service.event.AD_BANNER";
    public static final String ACTION_AD_HIGHLIGHTS_PHONE_RESPONSE
            = "com.lanvonex.player.service.event.AD_HIGHLIGHTS_PHONE";
    public static final String ACTION_AD_HIGHLIGHTS_TABLET_RESPONSE
            = "com.lanvonex.player.service.event.AD_HIGHLIGHTS_TABLET";
    public static final String EXTRA_AD_INFO
            = "com.lanvonex.player.service.extra.AD_INFO";

    private static final String ACTION_FAVORITES_SET
            = "com.lanvonex.player.service.action.FAVORITES_UPDATE";

    public static final String ACTION_FAVORITES_SET_RESPONSE
            = "com.lanvonex.player.service.event.FAVORITES_SET_RESPONSE";
    public static final String EXTRA_ERROR
            = "com.lanvonex.player.service.extra.ERROR";
    public static final String EXTRA_FAVORITES
            = "com.lanvonex.player.service.extra.FAVORITES";

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an unrecognised action is ignored without any broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_AD_BANNER.equals(action)) {
                Logger.debug(TAG, "onHandleIntent() AD_BANNER");
                handleAdBanner();
            } else if (ACTION_AD_HIGHLIGHTS_PHONE.equals(action)) {
                Logger.debug(TAG, "onHandleIntent() ACTION_AD_HIGHLIGHTS_PHONE");
                handleAdHighlightsPhone();
            } else if (ACTION_AD_HIGHLIGHTS_TABLET.equals(action)) {
                Logger.debug(TAG, "onHandleIntent() ACTION_AD_HIGHLIGHTS_TABLET");
                handleAdHighlightsTablet();
            } else if (ACTION_FAVORITES_SET.equals(action)) {
                handleSetFavorites(intent.getStringArrayListExtra(EXTRA_FAVORITES));
            }
        }
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Success needs a non-null response whose isSuccess is true. Receivers get either
     * EXTRA_AD_INFO holding the response or EXTRA_ERROR, never both.
     */
    private void handleAdBanner() {
        Logger.debug(TAG, "handleActionAdBanner");
        // Each ad handler differs only in AdStyle and response action: MB for the banner,
        // MOBILE_MEDRECT for the phone and MOBILE_BILLBOARD for the tablet.
        final ZapiResponse response = zapiRepository.fetchAd(AdStyle.MB);
        if (response != null && response.isSuccess()) {
            Logger.debug(TAG, "handleActionAdBanner: success");
            broadcastEvent(ACTION_AD_BANNER_RESPONSE, EXTRA_AD_INFO, response);
        } else {
            Logger.debug(TAG, "handleActionAdBanner: error");
            // Ad failures skip handleZapiError, so they are not tracked and never reload the
            // session.
            broadcastEvent(ACTION_AD_BANNER_RESPONSE, EXTRA_ERROR, true);
        }
    }

    private void handleAdHighlightsPhone() {
        Logger.debug(TAG, "handleActionAdHighlightsPhone");
        final ZapiResponse response = zapiRepository.fetchAd(AdStyle.MOBILE_MEDRECT);
        if (response != null && response.isSuccess()) {
            Logger.debug(TAG, "handleActionAdHighlightsPhone: success");
            broadcastEvent(ACTION_AD_HIGHLIGHTS_PHONE_RESPONSE, EXTRA_AD_INFO, response);
        } else {
            Logger.debug(TAG, "handleActionAdHighlightsPhone: error");
            broadcastEvent(ACTION_AD_HIGHLIGHTS_PHONE_RESPONSE, EXTRA_ERROR, true);
        }
    }

    private void handleAdHighlightsTablet() {
        Logger.debug(TAG, "handleActionAdHighlightsTablet");
        final ZapiResponse response = zapiRepository.fetchAd(AdStyle.MOBILE_BILLBOARD);
        if (response != null && response.isSuccess()) {
            Logger.debug(TAG, "handleActionAdHighlightsTablet: success");
            broadcastEvent(ACTION_AD_HIGHLIGHTS_TABLET_RESPONSE, EXTRA_AD_INFO, response);
        } else {
            Logger.debug(TAG, "handleActionAdHighlightsTablet: error");
            broadcastEvent(ACTION_AD_HIGHLIGHTS_TABLET_RESPONSE, EXTRA_ERROR, true);
        }
    }

    private void handleSetFavorites(final List<String> cids) {
        Logger.debug(TAG, "handleActionSetFavorites");
        final ZapiResponse response = zapiRepository.updateFavorites(cids);
        if (response != null && response.isSuccess()) {
            // Success sends no ACTION_FAVORITES_SET_RESPONSE; the enqueued worker takes over from
            // here.
            WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(FavoritesUpdateWorker.class));
        } else if (!handleZapiError("handleActionSetFavorites", response)) {
            broadcastEvent(ACTION_FAVORITES_SET_RESPONSE, EXTRA_ERROR, true);
        }
    }

}
