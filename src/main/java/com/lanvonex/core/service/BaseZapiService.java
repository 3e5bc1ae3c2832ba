/*
 * Base for IntentService workers that call the backend API. On creation it has the application's
 * component fill its dependency fields through the subclass's inject hook. Subclasses then run
 * requests on the worker thread and report results as local broadcasts, which postBroadcast hands
 * to the main thread. handleZapiError sends errors to the analytics tracker and decides whether a
 * failure has been dealt with by reloading the session.
 */
package com.lanvonex.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;

import app.base.AppSettings;
import app.base.BaseApplication;
import app.di.providers.AppComponent;
import app.prefs.SessionStore;
import app.util2.LocalBroadcastHelper;
import app.util2.TrackingCookieManager;

import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.service.response.ZapiErrorResponse;
import com.lanvonex.core.service.response.ZapiResponse;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for Zapi Service classes
 */
public abstract class BaseZapiService extends IntentService {

    private static final String TAG = BaseZapiService.class.getSimpleName();

    /**
     * These fields are written by BaseZapiServiceMembersInjector and stay null until inject runs
     * in onCreate.
     */
    protected AppSettings appComponent;
    protected ZapiClient zapiClient;
    protected ZapiRequests zapiRepository;
    AnalyticsTracker errorReporter;
    SessionStore tracker;

    LocalBroadcastHelper broadcastSender;

    TrackingCookieManager preferences;

    public BaseZapiService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any intent is handled, because the handlers read the injected
        // fields without null checks. The cast fails if the application is not a BaseApplication.
        inject(((BaseApplication) getApplication()).getAppComponent());
    }

    protected abstract void inject(AppComponent component);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void broadcastEvent(final String broadcastName, String parameter, boolean value) {
        final Intent intent = new Intent(broadcastName);
        intent.putExtra(parameter, value);
        postBroadcast(intent);
    }

    /**
     * Wraps the single value in a map. A null parameter or null value therefore yields a broadcast
     * with no extras, which is how the timeout event is sent.
     */
    protected void broadcastEvent(String broadcastName, String parameter, Parcelable value) {
        final Map<String, Parcelable> map = new HashMap<>();
        map.put(parameter, value);
        broadcastEvent(broadcastName, map);
    }

    protected void broadcastEvent(String broadcastName, Map<String, Parcelable> map) {
        final Intent intent = new Intent(broadcastName);
        // Entries with a null or empty key, or with a null value, are skipped. The intent is still
        // broadcast even if it ends up with no extras.
        for (String key : map.keySet()) {
            if (key != null && !key.isEmpty()) {
                Parcelable parcelable = map.get(key);
                if (parcelable == null) {
                    continue;
                }
                intent.putExtra(key, parcelable);
            }
        }

        postBroadcast(intent);
    }

    private void postBroadcast(final Intent intent) {
        // The Handler on the main looper moves the send off the IntentService worker thread. The
        // broadcast therefore goes out after this method returns.
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                broadcastSender.sendBroadcast(intent);
            }
        });
    }

    /**
     * Returns true only for internal codes 3 and 18, the cases that reload the session. A null
     * response, a response without an error, a timeout, code 4 and any other code all return
     * false, so callers can send their own error broadcast. For example, code 18 returns true,
     * while a timeout returns false after broadcasting NETWORK_TIMEOUT.
     */
    protected boolean handleZapiError(final String action, final ZapiResponse response) {
        boolean handled = false;
        if (response != null) {
            final ZapiErrorResponse errorResponse = response.getError();
            if (errorResponse != null) {
                errorReporter.trackError(action, errorResponse);
                if (errorResponse.isTimeoutError()) {
                    Logger.error(TAG, "Request timeout");
                    broadcastEvent("com.lanvonex.player.service.event.NETWORK_TIMEOUT", null, (Parcelable) null);
                } else {
                    // codes 3 and 18 reload the session, 18 also clears the pending subscription
                    switch (errorResponse.getInternalCode()) {
                        case 3:
                            handled = true;
                            zapiClient.reloadSession();
                            break;
                        // Code 4 takes no action and leaves handled false, exactly like the
                        // default branch.
                        case 4:
                            break;
                        case 18:
                            handled = true;
                            // Order here: clear the failed subscription, sync the cookies, and
                            // only then reload the session.
                            appComponent.setFailedSubscription((PendingSubscription) null);
                            preferences.syncIvwCookies();
                            zapiClient.reloadSession();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return handled;
    }

}
