/*
 * Static setters that each store one dependency into a package-private field of the given
 * TvSession, which is why those fields are not private.
 */
package app.calletra;

import android.content.ContentResolver;
import android.view.LayoutInflater;

import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;

import app.player.host.ApiConfig;

public final class TvSessionInjector {

    /**
     * Set playbackController before the TvSession constructor reaches its player assignment, since
     * that line reads the field right away.
     */
    public static void setPlaybackController(TvSession tvSession, ApiConfig playbackController) {
        tvSession.playbackController = playbackController;
    }

    public static void setZapiServiceConfig(TvSession tvSession, ZapiService.Starter zapiServiceConfig) {
        tvSession.zapiServiceConfig = zapiServiceConfig;
    }

    public static void setChannelContract(TvSession tvSession, TifContentManager channelContract) {
        tvSession.channelContract = channelContract;
    }

    public static void setContentResolver(TvSession tvSession, ContentResolver contentResolver) {
        tvSession.contentResolver = contentResolver;
    }

    public static void setLayoutInflater(TvSession tvSession, LayoutInflater layoutInflater) {
        tvSession.layoutInflater = layoutInflater;
    }

    public static void setWatchIntentRepository(TvSession tvSession, WatchManager watchIntentRepository) {
        tvSession.watchIntentRepository = watchIntentRepository;
    }

    public static void setWatchIntentFactory(TvSession tvSession, WatchIntentFactory watchIntentFactory) {
        tvSession.watchIntentFactory = watchIntentFactory;
    }

}
