/*
 * Wraps the Retrofit API interface so that callers get session handling along with each request.
 * Successful responses that carry a session are persisted. Errors from the callback adapter and
 * from most Rx chains are mapped to a ZapiException, and internal codes 3 or 18 trigger a fresh
 * hello call. Session setup runs refreshSessionAsync, which fetches the advertising id, and then
 * sendHello, which resets first-start state, syncs cookies and stores the returned session.
 * Callback-style methods go through RetrofitCallbackAdapter, while Rx-style methods do their side
 * effects in doOn hooks, run on the I/O scheduler and deliver on the main thread. Failed
 * subscription purchases are kept in the user store and retried after the next logged-in hello.
 */
package com.lanvonex.core.service.retrofit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.base.StreamSettingsCache;
import app.billing.iap.AmazonIap;
import app.channel.data.ChannelAvailabilityChecker;
import app.calletra.TifContentManager;
import app.consent.ConsentRepository;
import app.prefs.CatalogStore;
import app.prefs.SessionStore;
import app.prefs.SettingsStore;
import app.schedulers.Schedulers;
import app.util2.ChannelSync;
import app.util2.DateFormatter;
import app.util2.LocalBroadcastHelper;
import app.util2.MainLooperProvider;
import app.util2.RecordingsWriter;
import app.util2.TrackingCookieManager;
import hub.teasercollection.PendingStateStore;

import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.login.LoginCallback;
import com.lanvonex.core.component.timeshift.RegisterTimeshiftResponse;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.AmazonReceipt;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.Gender;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.RecordingInfoResponse;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.WatchListResponse;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.CredentialsResponse;
import com.lanvonex.core.service.response.ListReceiversResponse;
import com.lanvonex.core.service.response.PageResponse;
import com.lanvonex.core.service.response.RecordingResponse;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;
import com.lanvonex.core.util.CookieSynchronizer;
import com.lanvonex.core.util.FeatureCookieSynchronizer;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.SessionManager;
import com.lanvonex.core.util.SsoLogoutHelper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

/**
 * Front-end for zapi-requests. Hides away semantics, such as session state restoring behaviour.
 * <p>
 * ZapiClient supports two behaviours for callbacks:
 * <p>
 * 1) Deliver the result directly to the given {@link ZapiCallback}
 * 2) Run a second callback on a background thread first, then deliver the result to the given callback on the main looper.
 */
public class ZapiClient {
    private static final String TAG = "f0";

    /**
     * All collaborators are injected once through the constructor and never reassigned, so one
     * ZapiClient shares the same stores across every request it makes.
     */
    private final ZapiApi zapiApi;
    private final SessionStore sessionStore;
    private final AppSettings userStore;
    private final CatalogStore cacheCleaner;
    private final EpgRepository epgRepository;
    private final SessionManager recordingCache;
    private final SsoLogoutHelper pageCache;
    private final AnalyticsTracker tracker;
    private final LocalBroadcastHelper intentSender;
    private final MainLooperProvider schedulers;
    private final DefaultAppConfig settings;
    private final AdvertisingIdProvider advertisingIdProvider;
    private final TrackingCookieManager logoutHelper;
    private final DeviceIdentifier deviceIdentifier;
    private final DateFormatter cookieStore;
    private final SettingsStore appState;
    private final TifContentManager loginState;
    private final ConsentRepository pendingCleaner;
    private final ZapiExceptionMapper errorMapper;
    private final StreamSettingsCache sessionStorage;
    private final LoginCallback loginHelper;
    private final ChannelAvailabilityChecker deviceSettings;
    private final ChannelsUpdateScheduler channelHelper;
    private final EpgUpdateScheduler recordingHelper;
    private final Context context;
    private final CookieSynchronizer accountHelper;
    private final AmazonIap amazonNotifier;

    private final FeatureCookieSynchronizer segmentHelper;

    /**
     * Only stores the collaborators; no request, cookie sync or store access happens until a
     * method is called.
     */
    public ZapiClient(
            Context context,
            ZapiApi zapiApi,
            SessionStore sessionStore,
            AppSettings userStore,
            CatalogStore cacheCleaner,
            EpgRepository epgRepository,
            SessionManager recordingCache,
            SsoLogoutHelper pageCache,
            AnalyticsTracker tracker,
            LocalBroadcastHelper intentSender,
            MainLooperProvider schedulers,
            DefaultAppConfig settings,
            AdvertisingIdProvider advertisingIdProvider,
            TrackingCookieManager logoutHelper,
            DeviceIdentifier deviceIdentifier,
            DateFormatter cookieStore,
            SettingsStore appState,
            TifContentManager loginState,
            ConsentRepository pendingCleaner,
            ZapiExceptionMapper errorMapper,
            StreamSettingsCache sessionStorage,
            LoginCallback loginHelper,
            ChannelAvailabilityChecker deviceSettings,
            ChannelsUpdateScheduler channelHelper,
            EpgUpdateScheduler recordingHelper,
            CookieSynchronizer accountHelper,
            AmazonIap amazonNotifier,
            FeatureCookieSynchronizer segmentHelper) {
        this.context = context;
        this.zapiApi = zapiApi;
        this.sessionStore = sessionStore;
        this.userStore = userStore;
        this.cacheCleaner = cacheCleaner;
        this.epgRepository = epgRepository;
        this.recordingCache = recordingCache;
        this.pageCache = pageCache;
        this.tracker = tracker;
        this.intentSender = intentSender;
        this.schedulers = schedulers;
        this.settings = settings;
        this.advertisingIdProvider = advertisingIdProvider;
        this.logoutHelper = logoutHelper;
        this.deviceIdentifier = deviceIdentifier;
        this.cookieStore = cookieStore;
        this.appState = appState;
        this.loginState = loginState;
        this.pendingCleaner = pendingCleaner;
        this.errorMapper = errorMapper;
        this.sessionStorage = sessionStorage;
        this.loginHelper = loginHelper;
        this.deviceSettings = deviceSettings;
        this.channelHelper = channelHelper;
        this.recordingHelper = recordingHelper;
        this.accountHelper = accountHelper;
        this.amazonNotifier = amazonNotifier;
        this.segmentHelper = segmentHelper;
    }

    /**
     * Wipes per-user state across the stores, the TV input channels, native SSO logins, local
     * recordings, EPG shows, channels and qualities. The final refreshSession starts an
     * asynchronous hello, so a new session is stored after this method has returned.
     */
    private void clearSessionData() {
        userStore.reset();
        sessionStorage.setShouldResume(true);
        sessionStorage.setLastPosition(null);
        sessionStorage.setPlayable(null);
        cacheCleaner.clear();
        appState.clear();
        pendingCleaner.clearCache();

        loginHelper.onLoginSucceeded();

        // clear channels from TV Input Service if feature is available
        if (loginState.isTvInputAvailable()) {
            // Only runs when the TV input feature reports itself available.
            loginState.clearChannels();
        }

        // clear native SSO-user information
        pageCache.logoutAmazon();
        pageCache.logoutFacebook();
        pageCache.logoutGoogle();

        // Local recordings are removed synchronously on the calling thread, unlike the EPG shows
        // below.
        RecordingsWriter.deleteAllRecordings(context);

        // EPG deletion runs on the I/O scheduler and is not awaited; a failure is only logged, so
        // the remaining cleanup and the hello still go ahead.
        epgRepository.deleteAllShows()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(
                        () -> {
                        },
                        e -> Logger.errorWithThrowable(TAG, "afterLogoutActions", e)
                );

        ChannelSync.clearChannels(context);
        ChannelSync.clearQualities(context);

        tracker.trackEventWithObjects(Tracking.Screen.logoutComplete, null, null, null, null);

        // Update the TrackingCookie with a clean state
        logoutHelper.syncIvwCookies();

        // No callbacks are passed, so the new session only reaches the session store, and any
        // error only reaches handleZapiError.
        refreshSession();
    }

    /**
     * Swallows errors so a fire-and-forget subscription does not hand an undelivered error to
     * RxJava's global error handler; any reaction has already happened in an earlier doOnError.
     */
    private Consumer<Throwable> emptyErrorHandler() {
        return new Consumer<Throwable>() {
            @SuppressWarnings("unused")
            @Override
            public void accept(Throwable throwable) {
            }
        };
    }

    /**
     * No-op success consumer for chains whose real work all happens in doOnSuccess or map.
     */
    private <T> Consumer<T> emptyHandler() {
        return new Consumer<T>() {
            @SuppressWarnings("unused")
            @Override
            public void accept(T t) {
            }
        };
    }

    /**
     * Maps any Throwable and reacts to its internal code; because it is used in doOnError, the
     * error still continues downstream to the subscriber.
     */
    private Consumer<Throwable> errorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                handleZapiError(errorMapper.toZapiException(throwable));
            }
        };
    }

    /**
     * Tracks a failed login with no provider, which is the case for email and password logins.
     */
    private void resetSsoProvider() {
        unlinkSsoProvider(null);
    }

    /**
     * With no stored session, or one not marked series-recording eligible, nothing is fetched.
     */
    private void syncSeriesRecordings() {
        SessionInfo session = sessionStore.getSession();
        if (session != null && session.isSeriesRecordingEligible()) {
            fetchSession(new EmptyCallback<SessionResponse>() {
                @Override
                public void onSuccess(SessionResponse response) {
                    // The adapter has already saved this session through handleSessionResult
                    // before this callback runs; this stores the same SessionInfo again.
                    sessionStore.setSession(response.getSessionInfo());
                }
            });
        }
    }

    /**
     * callback may be null, as purchaseSubscription passes, because the adapter checks for null
     * before notifying.
     */
    public void fetchSession(ZapiCallback<SessionResponse> callback) {
        zapiApi.getSession().enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * Sends a hello with isRefresh false and no callbacks.
     */
    public void refreshSession() {
        refreshSessionWith((SuccessCallback<SessionResponse>) null);
    }

    /**
     * Logs out on the server and clears local data however the call ends. On success the logout
     * response becomes the stored session, while the hello fired by clearSessionData stores its
     * own session later. On error handleZapiError runs first and then the local session is
     * removed. None of this happens until the caller subscribes.
     */
    @TargetApi(VERSION_CODES.LOLLIPOP)
    public Single<SessionResponse> renewSession() {
        return zapiApi.logout()
                .doOnSuccess(logoutResponse -> {
                    clearSessionData();
                    storeSessionNow(logoutResponse);
                })
                .doOnError(errorHandler())
                .doOnError((Consumer<Throwable>) throwable -> {
                    clearSessionData();
                    sessionStore.clearSession();
                });
    }

    /**
     * Hello with isRefresh true; saveSession records that flag on the stored SessionInfo.
     * handleZapiError uses this path for codes 3 and 18.
     */
    public void reloadSession() {
        refreshSessionAsync(true, null, null);
    }

    /**
     * Needs a stored session for its power-guide hash. Without one, callback gets code 3 at once
     * on the calling thread; handleZapiError is skipped, so no reload follows.
     */
    public void fetchPage(String pageId, ZapiCallback<PageResponse> callback) {
        SessionInfo sessionInfo = sessionStore.getSession();
        if (sessionInfo != null) {
            zapiApi.getPageCall(sessionInfo.getPowerGuideHash(), pageId)
                    .enqueue(new RetrofitCallbackAdapter<>(callback));
        } else {
            callback.onError(new ZapiException(3));
        }
    }

    /**
     * Like the other adapter-based methods, an error with code 3 or 18 also reloads the session
     * before callback sees it.
     */
    public void fetchTvodRentals(String tvodPurchaseTokenId, ZapiCallback<TvodRentalsResponse> callback) {
        zapiApi.getRentals(tvodPurchaseTokenId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    public void fetchUrl(String url, ZapiCallback<ZapiSuccessResponse> callback) {
        zapiApi.getUrl(url)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * Used by credential login: stores the session and then tracks a successful login with a null
     * provider.
     */
    private void storeSession(SessionResponse session) {
        storeSessionNow(session);
        linkSsoAccount(session, null);
    }

    public void setPartner(String partnerName, ZapiCallback<ZapiSuccessResponse> callback) {
        zapiApi.setPartner(partnerName)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * Inside map, the playlist's channels and recordings are mirrored into local storage before
     * the converted list is emitted, so the writes happen on the thread the response arrives on.
     * Errors go through handleZapiError.
     */
    public Single<List<RecordingInfo>> fetchRecordings() {
        return zapiApi.getPlaylist()
                .map(playlistResponse -> {
                    // Only channels that pass hasPvrOnlyQuality are synced.
                    List<Channel> channels = filterPlayableChannels(playlistResponse.getChannels());

                    // Sync the channels
                    ChannelSync.syncPvrOnlyChannels(context, channels);

                    // Sync the recordings
                    List<RecordingInfoResponse> recordingsResponse = playlistResponse.getRecordings();
                    List<RecordingInfo> recordings = new ArrayList<>();
                    // Keeps server order. A null recordings list throws inside map and surfaces as
                    // an error of the Single.
                    for (RecordingInfoResponse recordingInfoResponse : recordingsResponse) {
                        recordings.add(recordingInfoResponse.toRecordingInfo());
                    }
                    RecordingsWriter.syncRecordings(context, recordings);

                    // Store playlist duration
                    userStore.setPlaylistDuration(playlistResponse);
                    return recordings;
                })
                .doOnError(errorHandler());
    }

    public void refreshSessionWith(SuccessCallback<SessionResponse> onSuccess) {
        refreshSessionWithErrors(onSuccess, null);
    }

    /**
     * Either callback may be null; when given, they run on the main thread after the session has
     * been saved.
     */
    public void refreshSessionWithErrors(SuccessCallback<SessionResponse> onSuccess, ErrorCallback onError) {
        refreshSessionAsync(false, onSuccess, onError);
    }

    /**
     * Hello is sent even when no advertising id can be obtained; it then carries a null id.
     */
    private void refreshSessionAsync(final boolean reloaded,
                                     final SuccessCallback<SessionResponse> onSuccess,
                                     final ErrorCallback onError) {
        // The Disposable is not kept, so the advertising id lookup cannot be cancelled.
        advertisingIdProvider.getAdvertisingId().subscribe(new SingleObserver<String>() {
            @Override
            public void onSuccess(String id) {
                sendHello(reloaded, id, onSuccess, onError);
            }

            @Override
            public void onError(Throwable throwable) {
                sendHello(reloaded, null, onSuccess, onError);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Retries a stored purchase. Results are ignored here because purchaseSubscription's hooks
     * already update the store and schedule refreshes.
     */
    @SuppressLint("CheckResult")
    private void subscribeAndNotify(final PendingSubscription subscription) {
        purchaseSubscription(subscription)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(this.<ZapiSuccessResponse>emptyHandler(), emptyErrorHandler());
    }

    /**
     * When offline support is off, it returns without calling callback at all, so callers must not
     * wait for a result. A null postCallback behaves like the one-argument constructor.
     */
    public void fetchReceivers(ZapiCallback<ListReceiversResponse> callback) {
        if (!settings.isOfflineSupported()) {
            return;
        }

        zapiApi.getListReceivers()
                .enqueue(new RetrofitCallbackAdapter<>(callback, null));
    }

    /**
     * The first-start reset and cookie syncs in the Completable run on the I/O thread before the
     * hello request is built. The doOnSuccess hook sits before observeOn, so the session is saved
     * on the I/O thread before onSuccess runs on the main thread. Errors pass through
     * handleZapiError and are then mapped again for onError.
     */
    private void sendHello(final boolean isRefresh,
                           final String advertisingId,
                           final SuccessCallback<SessionResponse> onSuccess,
                           final ErrorCallback onError) {
        Completable.fromAction(() -> {
            // Runs once per install, because setFirstStartDone makes later hellos skip this reset.
            if (userStore.isFirstStart()) {
                // Restore the InstallID if necessary
                recordingCache.restoreInstallId();
                // Make sure the SessionCookie is backed by us
                recordingCache.syncSessionCookie();
                // Clear existing recordings
                recordingCache.clearLocalData();
                loginHelper.onLoginFailed();
                // Mark first start as done to skip future resets
                userStore.setFirstStartDone();
            }

            // Make sure our tracking cookies contain valid data before the hello call
            accountHelper.syncCookies();

            // One cookie sync per feature in the app config; an empty list syncs none.
            for (String feature : settings.getSupportedFeatures()) {
                segmentHelper.syncCookies(feature);
            }
            // The request is built only after the reset above, so it sends the restored install id.
        }).andThen(Single.defer(() -> zapiApi.helloSession(
                settings.getClientId(),
                userStore.getUuid(),
                cookieStore.getLocale().getLanguage(),
                "json",
                "2.2027.0",
                deviceIdentifier.getDeviceType(context),
                advertisingId,
                "True",
                userStore.getZrsEnvironment().getValue()
        ))).doOnSuccess(response -> {
            // A logged-in hello with a stored failed purchase starts a retry. The retry is
            // fire-and-forget and does not delay saving this session.
            if (response.getSessionInfo().isLoggedin() && userStore.getFailedSubscription() != null) {
                PendingSubscription subscription = userStore.getFailedSubscription();
                subscribeAndNotify(subscription);
            }
            // Saved for every successful hello, whether or not a retry was started.
            saveSession(response, isRefresh);
        }).doOnError(errorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(
                        (Consumer<SessionResponse>) response -> {
                            if (onSuccess != null) {
                                onSuccess.onSuccess(response);
                            }
                        },
                        throwable -> {
                            if (onError != null) {
                                onError.onError(errorMapper.toZapiException(throwable));
                            }
                        }
                );
    }

    /**
     * Result and errors arrive through the adapter on the thread Retrofit calls back on.
     */
    public void fetchWatchList(String tvodPurchaseTokenId, ZapiCallback<WatchListResponse> callback) {
        zapiApi.getWatchList(tvodPurchaseTokenId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    private void storeSessionNow(SessionResponse session) {
        saveSession(session, false);
    }

    public void fetchAdByTeaser(String teaserUri, String pageId, ZapiCallback<AdResponse> callback) {
        zapiApi.getAdDisplayByTeaser(teaserUri, pageId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    public void fetchAvodVideo(String videoUri, ZapiCallback<AvodVideo> callback) {
        zapiApi.getAvodVideo(videoUri)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    public void removeFromWatchList(String tvodPurchaseTokenId, long assetId, ZapiCallback<WatchListResponse> callback) {
        zapiApi.removeFromWatchList(tvodPurchaseTokenId, assetId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * Fire-and-forget: the server adds the recording under pendingKey, and the returned
     * recording's position is written locally. Errors only reach handleZapiError.
     */
    @SuppressLint("CheckResult")
    public void addRecordingToPlaylist(final long recordingId, String pendingKey) {
        zapiApi.addRecordingToPlaylist(recordingId, pendingKey)
                .map(resp -> resp.getRecording().toRecordingInfo())
                .doOnSuccess(info -> RecordingsWriter.updateRecordingPosition(context, info))
                .doOnError(errorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(emptyHandler(), emptyErrorHandler());
    }

    /**
     * Success stores the session on the I/O thread before onSuccess runs on the main thread.
     * Errors skip handleZapiError and only track a failed login, so code 3 or 18 here does not
     * reload the session.
     */
    public void loginWithCredentials(String email, String password,
                                     SuccessCallback<SessionResponse> onSuccess,
                                     ErrorCallback onError) {
        zapiApi.login(email, password, "True")
                .doOnSuccess(this::storeSession)
                .doOnError((Consumer<Throwable>) throwable -> resetSsoProvider())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe((Consumer<SessionResponse>) response -> {
                    if (onSuccess != null) {
                        onSuccess.onSuccess(response);
                    }
                }, throwable -> {
                    if (onError != null) {
                        onError.onError(errorMapper.toZapiException(throwable));
                    }
                });
    }

    /**
     * Immediate sync that also refreshes the session for series-recording eligible users.
     */
    public void scheduleRecordingSync() {
        scheduleRecordingSync(0);
    }

    //------------------------------------------
    // Social login methods
    //------------------------------------------

    public void loginWithSso(SsoProvider ssoProvider,
                             String credentials,
                             ZapiCallback<SessionResponse> callback) {
        // SsoSessionCallback runs on a background thread first and tracks the login result for
        // this provider; callback is then told on the main looper.
        zapiApi.loginWithSso(ssoProvider.id, credentials, "True")
                .enqueue(new RetrofitCallbackAdapter<>(callback, new SsoSessionCallback(ssoProvider)));
    }

    public void requestPasswordReset(String email, ZapiCallback<ZapiSuccessResponse> callback) {
        zapiApi.requestPasswordReset(email)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * A birthday of 0 sends no date fields, and a null gender sends no gender. For example, a
     * birthday in March gives month "3", because Calendar months start at 0. The date parts use
     * the device's default time zone.
     */
    public void createAccount(String login, String password, long birthday, Gender gender, boolean alertFlag, ZapiCallback<SessionResponse> callback) {
        String year = null;
        String month = null;
        String day = null;
        String genderStr = null;

        if (birthday != 0) {
            Calendar birthdate = Calendar.getInstance();
            birthdate.setTimeInMillis(birthday);
            day = Integer.toString(birthdate.get(Calendar.DAY_OF_MONTH));
            month = Integer.toString(birthdate.get(Calendar.MONTH) + 1);
            year = Integer.toString(birthdate.get(Calendar.YEAR));
        }

        if (gender != null) {
            genderStr = gender.serialized;
        }

        // Runs first on a background thread and only tracks the signup outcome; the caller's
        // callback follows on the main looper.
        ZapiCallback<SessionResponse> signupCallback = new ZapiCallback<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse response) {
                tracker.trackSignup(null, true);
            }

            @Override
            public void onError(ZapiException exception) {
                tracker.trackSignup(null, false);
            }
        };

        // alertFlag is sent as "1" when true and "0" when false.
        zapiApi.createAccount(login, password, year, month, day, genderStr, alertFlag ? "1" : "0")
                .enqueue(new RetrofitCallbackAdapter<>(callback, signupCallback));
    }

    /**
     * Builds the form by hand, so only the given fields are sent. Birthdays that are null or not
     * positive are left out, as are a null sendAlerts and a null gender.
     */
    public void updateAccount(String login, String password, String newPassword,
                              String newPasswordCheck, Long birthday, Gender gender,
                              Boolean sendAlerts, ZapiCallback<CredentialsResponse> callback) {
        FormBody.Builder body = new FormBody.Builder();
        // new_login is added on every call, whatever the other fields hold.
        body.add("new_login", login);
        // The current password is sent only when non-empty, and the new passwords only together
        // with it and only when both copies are non-empty.
        if (!TextUtils.isEmpty(password)) {
            body.add("password", password);
            if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPasswordCheck)) {
                body.add("new_password", newPassword);
                body.add("new_password_confirm", newPasswordCheck);
            }
        }
        if (sendAlerts != null) {
            body.add("sendalerts", sendAlerts ? "1" : "0");
        }

        if (birthday != null && birthday > 0) {
            Calendar birthDate = Calendar.getInstance();
            birthDate.setTimeInMillis(birthday);

            body.add("yearborn", Integer.toString(birthDate.get(Calendar.YEAR)));
            body.add("monthborn", Integer.toString(birthDate.get(Calendar.MONTH) + 1));
            body.add("domborn", Integer.toString(birthDate.get(Calendar.DAY_OF_MONTH)));
        }

        if (gender != null) {
            body.add("gender", gender.serialized);
        }

        zapiApi.updateAccount(body.build())
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * freeTrial is false only for Amazon purchases. All hooks run only once the returned Single is
     * subscribed.
     */
    public Single<ZapiSuccessResponse> purchaseSubscription(final PendingSubscription subscription) {
        boolean freeTrial = !subscription.shop.equals(Shop.AMAZON);
        return zapiApi.subscribeAccount(subscription.shop.shopId, subscription.receipt, freeTrial)
                .doOnSuccess(new Consumer<ZapiSuccessResponse>() {
                    @Override
                    public void accept(ZapiSuccessResponse response) {
                        // Drops the stored failed purchase so the next logged-in hello does not
                        // retry it.
                        userStore.setFailedSubscription((PendingSubscription) null);
                        // Refreshes the session without a callback; the adapter saves the new
                        // session.
                        fetchSession(null);

                        if (subscription.shop.equals(Shop.AMAZON)) {
                            // The Amazon receipt is held as JSON. Without a receipt id the
                            // purchase is not consumed, and the failure is only logged.
                            AmazonReceipt receipt = GsonProvider.gson().fromJson(subscription.receipt, AmazonReceipt.class);
                            if (receipt != null && !TextUtils.isEmpty(receipt.getReceiptId())) {
                                amazonNotifier.consume(receipt.getReceiptId());
                            } else {
                                Logger.error(TAG, "Could not notify amazon about fullfillment");
                            }
                        }

                        // Channel and EPG updates are scheduled after every successful purchase,
                        // whatever the shop.
                        channelHelper.schedule();
                        recordingHelper.scheduleNearTerm();
                    }
                })
                .doOnError(errorHandler())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ZapiException exception = errorMapper.toZapiException(throwable);
                        // Keeps the purchase for a later retry only when none is stored yet and
                        // the error is a network error or code 322; an already stored purchase is
                        // never replaced.
                        if (userStore.getFailedSubscription() == null && (exception.isNetworkError()
                                || exception.getInternalCode() == 322)) {
                            userStore.setFailedSubscription(subscription);
                        }
                    }
                });
    }

    /**
     * Same session requirement as fetchPage: without a stored session, callback gets code 3
     * directly.
     */
    public void fetchTeaserCollection(String path, int page, int perPage, ZapiCallback<TeaserCollectionResponse> callback) {
        SessionInfo sessionInfo = sessionStore.getSession();
        if (sessionInfo != null) {
            zapiApi.getTeaserCollection(sessionInfo.getPowerGuideHash(), path, page, perPage)
                    .enqueue(new RetrofitCallbackAdapter<>(callback));
        } else {
            callback.onError(new ZapiException(3));
        }
    }

    public void fetchAdDisplayByPage(String path, String pageId, ZapiCallback<AdResponse> callback) {
        zapiApi.getAdDisplayByPage(path, pageId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * Same session requirement as fetchPage.
     */
    public void fetchFilm(long assetId, ZapiCallback<TvodFilm> callback) {
        SessionInfo sessionInfo = sessionStore.getSession();
        if (sessionInfo != null) {
            zapiApi.getFilm(sessionInfo.getPowerGuideHash(), assetId)
                    .enqueue(new RetrofitCallbackAdapter<>(callback));
        } else {
            callback.onError(new ZapiException(3));
        }
    }

    public void updateRentalAvailability(String videoToken, String availabilityToken,
                                         String provider, ZapiCallback<TvodFilmRental> callback) {
        zapiApi.updateRentalAvailability(videoToken, availabilityToken, provider)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    public void updateRentalPosition(long tvodRentalId, String tvodPurchaseTokenId, long position,
                                     ZapiCallback<TvodFilmRental> callback) {
        zapiApi.updateRentalPosition(tvodRentalId, tvodPurchaseTokenId, position)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    public void updateRentalAudioTrack(long tvodRentalId, String tvodPurchaseTokenId, String audioTrack,
                                       ZapiCallback<TvodFilmRental> callback) {
        zapiApi.updateRentalAudioTrack(tvodRentalId, tvodPurchaseTokenId, audioTrack)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    public void addToWatchList(String tvodPurchaseTokenId, long assetId, ZapiCallback<WatchListResponse> callback) {
        zapiApi.addToWatchList(tvodPurchaseTokenId, assetId)
                .enqueue(new RetrofitCallbackAdapter<>(callback));
    }

    /**
     * Sets the pending key before mapping, stores the playlist duration, and inserts the restored
     * recording locally only on success.
     */
    @Deprecated
    public Single<RecordingInfo> undeleteRecording(final long recordingId, String pendingKey) {
        return zapiApi.undeleteRecording(recordingId)
                .map(playlistResponse -> {
                    // Mark the recording to be pending
                    PendingStateStore.INSTANCE.setPendingKey(pendingKey);

                    // Store playlist duration
                    userStore.setPlaylistDuration(playlistResponse);

                    // Map to recording info
                    RecordingInfoResponse recordingsResponse = playlistResponse.getRecording();
                    return recordingsResponse.toRecordingInfo();
                })
                .doOnSuccess(info -> {
                    // Restore recording in local DB if there was a successful response
                    RecordingsWriter.insertRecording(context, info);
                })
                .doOnError(errorHandler());
    }

    /**
     * Keeps only channels with a PVR-only quality, in their original order; the input list must
     * not be null.
     */
    private List<Channel> filterPlayableChannels(List<Channel> channels) {
        List<Channel> filteredChannels = new ArrayList<>();
        for (Channel channel : channels) {
            if (deviceSettings.hasPvrOnlyQuality(channel.getQualityList())) {
                filteredChannels.add(channel);
            }
        }
        return filteredChannels;
    }

    /**
     * delayMs waits on the I/O scheduler before the playlist call, so 0 runs it right away.
     */
    public void scheduleRecordingSync(long delayMs) {
        syncRecordings(delayMs, true);
    }

    /**
     * Same sync without the series-recording session refresh.
     */
    public void syncRecordingsImmediately() {
        syncRecordings(0, false);
    }

    @SuppressLint("CheckResult")
    private void syncRecordings(long delayMs, final boolean shouldSyncSeries) {
        Completable.timer(delayMs, TimeUnit.MILLISECONDS, Schedulers.io())
                .andThen(fetchRecordings())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .doOnSuccess(recordings -> {
                    if (shouldSyncSeries) {
                        syncSeriesRecordings();
                    }
                })
                .subscribe(this.<List<RecordingInfo>>emptyHandler(), emptyErrorHandler());
    }

    public void recallChannels(ZapiCallback<ZapiSuccessResponse> callback) {
        zapiApi.recallChannels()
                .enqueue(new RetrofitCallbackAdapter<>(callback, null));
    }

    /**
     * Nothing happens until the caller subscribes; errors reach handleZapiError before the
     * subscriber.
     */
    public Single<RegisterTimeshiftResponse> registerTimeshift(String playToken) {
        return zapiApi.registerTimeshift(playToken)
                .doOnError(errorHandler());
    }

    //------------------------------------------
    // Callback wrapping
    //------------------------------------------

    @Deprecated
    private <T> T handleSessionResult(T result, boolean isRefresh) {
        // Called for every successful adapter body, so any SessionResponse, such as from
        // fetchSession, loginWithSso or createAccount, is saved before callbacks run.
        if (result instanceof SessionResponse) {
            storeSessionNow((SessionResponse) result);
        }
        return result;
    }

    /**
     * Bridges Retrofit to ZapiCallback. Without a postCallback, results go to callback on the
     * thread Retrofit calls back on. With one, a new thread runs postCallback first and then posts
     * to mainHandler, so callback always follows postCallback.
     */
    class RetrofitCallbackAdapter<T> implements retrofit2.Callback<T> {
        /**
         * Each adapter builds its own Handler on the main looper from MainLooperProvider.
         */
        Handler mainHandler = new Handler(schedulers.getMainLooper());
        private final ZapiCallback<T> callback;
        ZapiCallback<T> postCallback;
        private boolean sessionRenewed = false;

        RetrofitCallbackAdapter(ZapiCallback<T> callback) {
            this.callback = callback;
        }

        RetrofitCallbackAdapter(ZapiCallback<T> callback, ZapiCallback<T> controller) {
            this.callback = callback;
            this.postCallback = controller;
        }

        @Override
        public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
            Logger.debug(TAG, "onResponse: " + response);
            // Non-2xx responses that arrive here are mapped from the response itself, handled and
            // then dispatched like failures.
            if (response.isSuccessful()) {
                T t = response.body();
                // Saved before dispatch so that every callback already sees the new session.
                handleSessionResult(t, sessionRenewed);
                dispatchSuccess(t);
            } else {
                ZapiException error = errorMapper.fromRetrofitResponse(response);
                handleZapiError(error);
                dispatchError(error);
            }
        }

        /**
         * ZapiExceptionInterceptor turns HTTP error responses into a thrown ZapiException, so they
         * arrive here rather than in onResponse; they pass through handleZapiError as well, so
         * codes 3 and 18 still reload the session. Transport failures carry no such code.
         */
        @Override
        public void onFailure(retrofit2.Call<T> call, Throwable t) {
            Logger.debug(TAG, "onFailure: " + t.getLocalizedMessage());
            ZapiException error = errorMapper.toZapiException(t);
            handleZapiError(error);
            dispatchError(error);
        }

        private void notifySuccess(T result) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        /**
         * Network errors broadcast a timeout event even when callback is null.
         */
        private void notifyError(ZapiException exception) {
            if (exception.isNetworkError()) {
                sendBroadcastIntent("com.lanvonex.player.service.event.NETWORK_TIMEOUT", null);
            }

            if (callback != null) {
                callback.onError(exception);
            }
        }

        private void dispatchSuccess(T result) {
            if (postCallback != null) {
                // A fresh thread per result, with no executor or cancellation.
                Thread postRun = new Thread(new SuccessRunnable(this, result));
                postRun.start();
            } else {
                notifySuccess(result);
            }
        }

        private void dispatchError(ZapiException exception) {
            if (postCallback != null) {
                Thread postRun = new Thread(new ErrorRunnable(this, exception));
                postRun.start();
            } else {
                notifyError(exception);
            }
        }

        /**
         * Runs on the spawned thread; postCallback finishes before the main-looper post delivers
         * the error to callback.
         */
        class ErrorRunnable implements Runnable {
            final ZapiException error;
            final RetrofitCallbackAdapter adapter;

            ErrorRunnable(RetrofitCallbackAdapter adapter, ZapiException error) {
                this.adapter = adapter;
                this.error = error;
            }

            @Override
            public void run() {
                postCallback.onError(error);
                mainHandler.post(new PostErrorRunnable(this));
            }

            class PostErrorRunnable implements Runnable {
                final ErrorRunnable runnable;

                PostErrorRunnable(ErrorRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void run() {
                    runnable.adapter.notifyError(runnable.error);
                }
            }
        }

        /**
         * Runs on the spawned thread; postCallback finishes before the main-looper post delivers
         * the result to callback.
         */
        class SuccessRunnable implements Runnable {
            final T result;
            final RetrofitCallbackAdapter<T> adapter;

            SuccessRunnable(RetrofitCallbackAdapter<T> adapter, T result) {
                this.adapter = adapter;
                this.result = result;
            }

            @Override
            public void run() {
                postCallback.onSuccess(result);
                mainHandler.post(new PostSuccessRunnable(this));
            }

            class PostSuccessRunnable implements Runnable {
                final SuccessRunnable runnable;

                PostSuccessRunnable(SuccessRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void run() {
                    // Reads the enclosing SuccessRunnable's result, which is the same value as
                    // runnable.result.
                    runnable.adapter.notifySuccess(result);
                }
            }
        }
    }

    /**
     * Base for callbacks that only care about success; errors are ignored.
     */
    private abstract class EmptyCallback<T> implements ZapiCallback<T> {
        @SuppressWarnings("unused")
        @Override
        public void onError(ZapiException exception) {
        }
    }

    //------------------------------------------
    // SSO Callbacks
    //------------------------------------------

    private class SsoSessionCallback implements ZapiCallback<SessionResponse> {
        /**
         * Passed as the adapter's postCallback for SSO logins, so both methods run off the main
         * thread.
         */
        final SsoProvider provider;

        SsoSessionCallback(SsoProvider provider) {
            this.provider = provider;
        }

        @Override
        public void onSuccess(SessionResponse response) {
            linkSsoAccount(response, provider);
        }

        @Override
        public void onError(ZapiException exception) {
            unlinkSsoProvider(provider);
        }
    }

    /**
     * Marks whether the session came from a refresh, stores it, and then flushes WebView cookies
     * to persistent storage.
     */
    private void saveSession(SessionResponse response, boolean isRefresh) {
        SessionInfo sessionInfo = response.getSessionInfo();
        sessionInfo.setSessionRenewedCauseOfZapiException(isRefresh);
        sessionStore.setSession(sessionInfo);

        // Persist cookies
        CookieSyncManager.getInstance().sync();
    }

    //------------------------------------------
    // Handle error
    //------------------------------------------

    private void handleZapiError(ZapiException exception) {
        // Code 3 reloads the session. Code 18 first drops any stored failed purchase and resyncs
        // the tracking cookies, then reloads. All other codes do nothing here.
        switch (exception.getInternalCode()) {
            case 3:
                reloadSession();
                break;
            case 18:
                userStore.setFailedSubscription((PendingSubscription) null);
                logoutHelper.syncIvwCookies();
                reloadSession();
                break;
        }
    }

    private void linkSsoAccount(SessionResponse response, SsoProvider provider) {
        // provider is null for credential logins. A new SSO user is also tracked as a signup.
        tracker.trackLogin(provider, true);

        AccountInfo accountInfo = response.getSessionInfo().getAccountInfo();
        if (accountInfo != null && accountInfo.isNewSsoUser()) {
            tracker.trackSignup(provider, true);
        }
    }

    private void unlinkSsoProvider(SsoProvider provider) {
        tracker.trackLogin(provider, false);
    }

    //------------------------------------------
    // Broadcast notifications
    //------------------------------------------

    private void sendBroadcastIntent(String action, Bundle args) {
        // args may be null; the intent goes out through the local broadcast helper.
        Intent intent = new Intent(action);

        if (args != null) {
            intent.putExtras(args);
        }

        intentSender.sendBroadcast(intent);
    }
}
