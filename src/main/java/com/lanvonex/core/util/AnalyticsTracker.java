/*
 * Sends app analytics to several sinks: Adjust events, Google Analytics screen views and events,
 * Firebase current-screen reports, custom events on appboyTracker, and screen hits on hitSender.
 * The constructor builds the Google Analytics tracker and starts four subscriptions. Two of them
 * switch Adjust on or off and set the Google Analytics opt-out. The other two keep the
 * favorite-channel and recording counts that feed custom dimensions. Each tracking call reads
 * account and session state from sessionStore at send time, so hits reflect the session as it is
 * then. Adjust is configured only through setupAdjust, and the paused flag is checked only in
 * trackEvent.
 */
package com.lanvonex.core.util;

import android.app.Activity;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mnet.player.R;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.ProductInfo;
import com.lanvonex.core.model.ServiceInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.service.response.ZapiErrorResponse;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.channel.data.ChannelDataRepository;
import app.prefs.SessionStore;
import app.recording.series.RecordingRepository;
import app.schedulers.Schedulers;
import app.stream.Label;
import app.stream.NetmetrixTracker;
import app.util2.AppboyTracker;
import app.util2.StringResolver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class AnalyticsTracker {
    private static final String TAG = "y0";

    private final Context context;
    private final SessionStore sessionStore;
    /**
     * Set by setPaused. While it is true, trackEvent drops the hit for every sink, and so do
     * trackScreen and trackEventWithObjects, which call it. trackLogin, trackSignup,
     * trackPurchase, trackError, trackCurrentScreen and trackCustomAdjustEvent do not read this
     * flag and still send.
     */
    private boolean paused;
    private final AppboyTracker appboyTracker;
    private final DeviceIdentifier deviceIdentifier;
    private final NetmetrixTracker hitSender;
    /**
     * Null when Google Analytics is off in featureFlags at construction time. Turning the flag on
     * later does not create a tracker, so sendGoogleAnalyticsHit checks for null before sending.
     */
    private final com.google.android.gms.analytics.Tracker googleAnalyticsTracker;
    private final AppSettings accountRepository;
    private final DefaultAppConfig featureFlags;
    private final StringResolver stringHelper;
    private final AnalyticsHelper googleAnalyticsProvider;

    /**
     * Written on the main thread by observeFavoriteChannelCount and observeRecordingsCount. Both
     * counts stay 0 until their stream first emits, and they are sent as custom dimensions 15 and
     * 18.
     */
    private int favoriteChannelCount;
    private int recordingsCount;

    private final FirebaseAnalytics firebaseAnalytics;

    /**
     * Holds the four subscriptions that the constructor opens.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The two repositories are used only to subscribe and are not stored. Their latest list sizes
     * are the only state kept from them.
     */
    public AnalyticsTracker(Context context,
                            SessionStore sessionStore,
                            AppSettings accountRepository,
                            DefaultAppConfig featureFlags,
                            StringResolver stringHelper,
                            AppboyTracker appboyTracker,
                            DeviceIdentifier deviceIdentifier,
                            NetmetrixTracker hitSender,
                            ChannelDataRepository channelDataRepository,
                            RecordingRepository recordingRepository,
                            AnalyticsHelper googleAnalyticsProvider,
                            FirebaseAnalytics firebaseAnalytics) {
        paused = false;
        favoriteChannelCount = 0;
        recordingsCount = 0;
        this.context = context;
        this.sessionStore = sessionStore;
        this.appboyTracker = appboyTracker;
        this.deviceIdentifier = deviceIdentifier;
        this.hitSender = hitSender;
        this.accountRepository = accountRepository;
        this.featureFlags = featureFlags;
        this.stringHelper = stringHelper;
        this.googleAnalyticsProvider = googleAnalyticsProvider;
        // Must come after the field assignments above, because createGoogleTracker reads
        // featureFlags and googleAnalyticsProvider.
        this.googleAnalyticsTracker = createGoogleTracker();
        this.firebaseAnalytics = firebaseAnalytics;
        // Each subscription subscribes on io and delivers on the main thread. The enable flags and
        // counters therefore change on the main thread, after the constructor has returned.
        observeAdjustTrackingEnabled();
        observeAnalyticsTrackingEnabled();
        observeFavoriteChannelCount(channelDataRepository);
        observeRecordingsCount(recordingRepository);
    }

    /**
     * Sends an Adjust event only when Adjust is enabled and both the country code and the public
     * id are non-blank. With no session the country code is null, and with no account the public
     * id is "". getSubscriptions and getAdsStatus are called again for the log line, and each call
     * rereads sessionStore.
     */
    private void sendLoginEvent() {
        if (!featureFlags.isAdjustEnabled()) {
            return;
        }

        String countryCode = getCountryCode();
        String publicId = getPublicId();

        if (stringHelper.isBlank(countryCode) || stringHelper.isBlank(publicId)) {
            return;
        }

        AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN_LOGIN");
        Logger.debug(TAG, "sending De/Ch login event to Adjust");

        event.addCallbackParameter("public_id", publicId);
        event.addCallbackParameter("subscriptions", getSubscriptions());
        event.addCallbackParameter("ads_enabled",getAdsStatus());

        Logger.debug(TAG, "Adjust login event paramaters: publicId: " + publicId + ", subscriptions: " + getSubscriptions()
            + ", ads_displayed: " + getAdsStatus());
        Adjust.trackEvent(event);
    }

    private void sendRegistrationEvent() {
        if (!featureFlags.isAdjustEnabled()) {
            return;
        }

        String countryCode = getCountryCode();
        String publicId = getPublicId();

        if (stringHelper.isBlank(countryCode) || stringHelper.isBlank(publicId)) {
            return;
        }

        AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN_REGISTRATION");
        Logger.debug(TAG, "sending De/Ch registration event to Adjust");

        event.addCallbackParameter("public_id", publicId);

        Logger.debug(TAG, "Adjust registration event parameters: publicId: " + publicId);

        Adjust.trackEvent(event);
    }

    /**
     * For one watch hit from trackEvent, sends two Adjust events under different tokens, each with
     * the same public_id, subscriptions and ads_enabled parameters. The primary event is tracked
     * before the secondary one is built.
     */
    private void sendWatchEvent() {
        if (!featureFlags.isAdjustEnabled()) {
            return;
        }

        String countryCode = getCountryCode();
        String publicId = getPublicId();

        if (stringHelper.isBlank(countryCode) || stringHelper.isBlank(publicId)) {
            return;
        }
        AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN_WATCH");
        AdjustEvent secondaryEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_WATCH_SECONDARY");
        Logger.debug(TAG, "sending De/Ch watch event to Adjust");

        event.addCallbackParameter("public_id", publicId);
        event.addCallbackParameter("subscriptions", getSubscriptions());
        event.addCallbackParameter("ads_enabled",getAdsStatus());

        Logger.debug(TAG, "Adjust watch event parameters: publicId: " + publicId + ", subscriptions: " + getSubscriptions()
                + ", ads_displayed: " + getAdsStatus());

        Adjust.trackEvent(event);

        secondaryEvent.addCallbackParameter("public_id", publicId);
        secondaryEvent.addCallbackParameter("subscriptions", getSubscriptions());
        secondaryEvent.addCallbackParameter("ads_enabled",getAdsStatus());

        Logger.debug(TAG, "Adjust secondray watch event parameters: publicId: " + publicId + ", subscriptions: " + getSubscriptions()
                + ", ads_displayed: " + getAdsStatus());

        Adjust.trackEvent(secondaryEvent);

    }

    /**
     * Reached only from trackPurchase, after its country-code check.
     */
    private void sendAppboyPurchaseEvent() {
        appboyTracker.logCustomEvent(R.string.appboy_event_purchase);
    }

    /**
     * Returns the distinct service types, sorted and joined with commas. For example, services of
     * types premium, basic and premium give "basic,premium". An account with an empty service list
     * gives "free", while a missing account or a null list gives "".
     */
    private String getSubscriptions() {
        AccountInfo accountInfo = sessionStore.getAccount();
        if (accountInfo == null || accountInfo.getServiceList() == null) {
            return "";
        }
        Set<String> types = new HashSet<>();
        for (ServiceInfo serviceInfo : accountInfo.getServiceList()) {
            types.add(serviceInfo.getType());
        }
        if (types.isEmpty()) {
            types.add("free");
        }
        Object[] array = types.toArray();
        Arrays.sort(array);
        return StringUtils.join(array, ",");
    }

    /**
     * Like the other session page-id getters, returns "" both when there is no session and when
     * the id is blank.
     */
    private String getBroadcastPageId() {
        if (sessionStore.getSession() == null) {
            return "";
        }
        String id = sessionStore.getSession().getBroadcastPagePublicId();
        return stringHelper.isBlank(id) ? "" : id;
    }

    /**
     * Custom dimension 4. It reports the current show-only-favorites setting, not the screen the
     * hit is for.
     */
    private String getFavoriteChannelsScreenName() {
        if (accountRepository.isShowOnlyFavorites()) {
            return "Favorite Channels";
        } else {
            return "All Channels";
        }
    }

    /**
     * Unlike the other session getters, returns null rather than "" when there is no session.
     * Callers test it with isBlank.
     */
    private String getCountryCode(){
        SessionInfo session = sessionStore.getSession();
        if (session == null) {
            return null;
        }
        return session.getAliasedCountryCode();
    }

    /**
     * Counts whole calendar days between the registration date and today, comparing local dates so
     * the time of day is ignored. For example, a registration at 23:00 yesterday gives "1". A
     * stored value of -1 gives "", as does a missing account.
     */
    private String getAccountAgeDays(){
        AccountInfo accountInfo = sessionStore.getAccount();
        if (accountInfo == null) {
            return "";
        }
        if (accountInfo.getRegisteredDateInMillis().longValue() != -1L) {
            DateTime regDate = new DateTime(accountInfo.getRegisteredDateInMillis());
            DateTime now = new DateTime();
            Days daysBetween = Days.daysBetween(regDate.toLocalDate(), now.toLocalDate());
            return Integer.toString(daysBetween.getDays());
        } else {
            return "";
        }
    }

    /**
     * Every Google Analytics event and screen view gets the same custom dimensions, read when the
     * builder is created.
     */
    private com.google.android.gms.analytics.HitBuilders.EventBuilder createEventBuilder() {
        com.google.android.gms.analytics.HitBuilders.EventBuilder myEvent = googleAnalyticsProvider.createEventBuilder();
        populateCustomDimensions(myEvent);
        return myEvent;
    }

    private com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder createScreenViewBuilder() {
        com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder myScreenViewBuilder =
                googleAnalyticsProvider.createScreenViewBuilder();
        populateCustomDimensions(myScreenViewBuilder);
        return myScreenViewBuilder;
    }

    private String getStartPageId() {
        if (sessionStore.getSession() == null) {
            return "";
        }
        String id = sessionStore.getSession().getStartPagePublicId();
        return stringHelper.isBlank(id) ? "" : id;
    }

    /**
     * Custom dimension 19, taken from whether the session store allows local recording.
     */
    private String getPrimaryFlag() {
        boolean isPrimaryRecording = sessionStore.isLocalRecordingAllowed();
        return isPrimaryRecording ? "TRUE" : "FALSE";
    }

    /**
     * Only a positive limit is sent. For example, 50 gives "50", while 0 or a negative size gives
     * "".
     */
    private String getMaxPlaylistSize() {
        SessionInfo session = sessionStore.getSession();
        if (session == null) {
            return "";
        }
        int size = session.getMaxPlaylistSize();
        return size > 0 ? Integer.toString(size) : "";
    }

    private String getPublicId() {
        AccountInfo account = sessionStore.getAccount();
        if (account == null) {
            return "";
        }
        String id = account.getPublicId();
        return stringHelper.isBlank(id) ? "" : id;
    }

    /**
     * Custom dimension 16, taken from whether the session store reports recall as available.
     */
    private String getSecondaryFlag() {
        boolean isSecondaryRecording = sessionStore.isRecallAvailable();
        return isSecondaryRecording ? "TRUE" : "FALSE";
    }

    private String getRecordingsPageId() {
        if (sessionStore.getSession() == null) {
            return "";
        }
        String id = sessionStore.getSession().getRecordingsPagePublicId();
        return stringHelper.isBlank(id) ? "" : id;
    }

    /**
     * Custom dimension 20. Gives "" without a session, otherwise "TRUE" or "FALSE".
     */
    private String getSeriesRecordingEligible() {
        SessionInfo session = sessionStore.getSession();
        if (session == null) {
            return "";
        }
        return session.isSeriesRecordingEligible() ? "TRUE" : "FALSE";
    }

    private String getServiceRegionCountry() {
        SessionInfo session = sessionStore.getSession();
        if (session == null) {
            return "";
        }
        String country = session.getServiceRegionCountry();
        return stringHelper.isBlank(country) ? "" : country;
    }

    private String getLanguage() {
        if (sessionStore.getSession() == null) {
            return "";
        }
        String language = sessionStore.getSession().getLanguage();
        return stringHelper.isBlank(language) ? "" : language;
    }

    /**
     * Custom dimension 3. It is the variant group's toString, or "" when the account or its group
     * is null.
     */
    private String getVariantGroup() {
        AccountInfo accountInfo = sessionStore.getAccount();
        if (accountInfo == null || accountInfo.getVariantGroup() == null) {
            return "";
        }
        return accountInfo.getVariantGroup().toString();
    }

    private String getVodPageId() {
        if (sessionStore.getSession() == null) {
            return "";
        }
        String id = sessionStore.getSession().getVODPagePublicId();
        return stringHelper.isBlank(id) ? "" : id;
    }

    /**
     * Custom dimension 6. It is the enum constant name from getZapiEnvironment.
     */
    private String getPlatformName() {
        return accountRepository.getZapiEnvironment().name();
    }

    /**
     * Returns null when Google Analytics is off in the config, which stops every Google Analytics
     * send for the life of this instance. Otherwise it creates a tracker for the configured
     * tracking id with exception reporting off, advertising-id collection on and IP anonymisation
     * on.
     */
    private com.google.android.gms.analytics.Tracker createGoogleTracker() {
        if (!featureFlags.isGoogleAnalyticsEnabled()) {
            return null;
        }
        String trackingId = featureFlags.getGoogleAnalyticsConfig().getTrackingId();
        com.google.android.gms.analytics.Tracker tracker = googleAnalyticsProvider.getTracker().newTracker(trackingId);
        tracker.enableExceptionReporting(false);
        tracker.enableAdvertisingIdCollection(true);
        tracker.setAnonymizeIp(true);
        return tracker;
    }

    /**
     * Each emitted value turns Adjust on or off through setAdjustEnabled. An error is logged and,
     * as in RxJava, ends the subscription, after which later consent changes are no longer
     * applied.
     */
    private void observeAdjustTrackingEnabled() {
        Disposable disposable = accountRepository.observeAdjustTrackingEnabled()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(enabled -> setAdjustEnabled(enabled),
                        throwable -> Logger.errorWithThrowable(TAG, "observeAdjustTrackingEnabled", throwable));
        disposables.add(disposable);
    }

    /**
     * Each emitted value sets the Google Analytics app-level opt-out through
     * setGoogleAnalyticsEnabled. An error is logged and ends the subscription.
     */
    private void observeAnalyticsTrackingEnabled() {
        Disposable disposable = accountRepository.observeAnalyticsTrackingEnabled()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(enabled -> setGoogleAnalyticsEnabled(enabled),
                        throwable -> Logger.errorWithThrowable(TAG, "observeAdjustTrackingEnabled", throwable));
        disposables.add(disposable);
    }

    /**
     * Maps consent to opt-out inversely: true clears the opt-out and false sets it. Nothing
     * happens when Google Analytics is off in the config or the provider returns no instance.
     */
    private void setGoogleAnalyticsEnabled(boolean enabled) {
        if (!featureFlags.isGoogleAnalyticsEnabled()) {
            return;
        }
        com.google.android.gms.analytics.GoogleAnalytics myTracker = googleAnalyticsProvider.getTracker();
        if (myTracker == null) return;
        if (enabled) {
            Logger.debug(TAG, "re-enabling tracking with Analytics");
            myTracker.setAppOptOut(false);
        } else {
            Logger.debug(TAG, "disabling tracking with Analytics");
            myTracker.setAppOptOut(true);
        }
    }

    /**
     * Used for custom dimension 2 and the Adjust ads_enabled parameter. Returns "ads enabled" or
     * "ads disabled", or "" without a session.
     */
    private String getAdsStatus() {
        SessionInfo session = sessionStore.getSession();
        if (session == null) {
            return "";
        }
        return session.isAdsAllowed() ? "ads enabled" : "ads disabled";
    }

    /**
     * favoriteChannelCount becomes the size of each list that getChannelsWithRecordings emits.
     * Only the latest size is kept.
     */
    private void observeFavoriteChannelCount(ChannelDataRepository channelDataRepository) {
        Disposable disposable = channelDataRepository.getChannelsWithRecordings()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe(channels -> favoriteChannelCount = channels.size(),
                throwable -> Logger.errorWithThrowable(TAG, "observeFavoriteChannelCount", throwable));
        disposables.add(disposable);
    }

    /**
     * On success, sends the Adjust registration event, a Google Analytics success screen chosen by
     * provider and the appboy signup event. On failure, only the failure screen is sent. A null
     * provider selects the plain signup screen. Any provider other than Facebook or Google gets no
     * Google Analytics hit, but on success the Adjust and appboy events are still sent.
     */
    public void trackSignup(SsoProvider provider, boolean success) {
        if (success) {
            sendRegistrationEvent();
            if (provider == null) {
                trackGoogleAnalyticsHit(Tracking.Screen.signup.success, null, null, null, null);
            } else {
                if (provider.equals(SsoProvider.FACEBOOK)) {
                    trackGoogleAnalyticsHit(Tracking.Screen.facebookSignup.success, null, null, null, null);
                } else if (provider.equals(SsoProvider.GOOGLE)) {
                    trackGoogleAnalyticsHit(Tracking.Screen.googleSignup.success, null, null, null, null);
                }
            }
            appboyTracker.logCustomEvent(R.string.appboy_event_signup);
        } else {
            if (provider == null) {
                trackGoogleAnalyticsHit(Tracking.Screen.signup.failure, null, null, null, null);
            } else {
                if (provider.equals(SsoProvider.FACEBOOK)) {
                    trackGoogleAnalyticsHit(Tracking.Screen.facebookSignup.failure, null, null, null, null);
                } else if (provider.equals(SsoProvider.GOOGLE)) {
                    trackGoogleAnalyticsHit(Tracking.Screen.googleSignup.failure, null, null, null, null);
                }
            }
        }
    }

    /**
     * Custom dimension 5. Gives "" without a session or when the groups string is blank.
     */
    private String getAbTestGroups() {
        if (sessionStore.getSession() == null) {
            return "";
        }
        String groups = sessionStore.getSession().getAbTestGroups();
        return stringHelper.isBlank(groups) ? "" : groups;
    }

    /**
     * recordingsCount becomes the size of each list that getAllRecordings emits.
     */
    private void observeRecordingsCount(RecordingRepository recordingRepository) {
        Disposable disposable = recordingRepository.getAllRecordings()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe(localRecordings -> recordingsCount = localRecordings.size(),
                throwable -> Logger.errorWithThrowable(TAG, "observeRecordingsCount", throwable));
        disposables.add(disposable);
    }

    /**
     * Only trackEvent reads this flag, so other public tracking methods keep sending while
     * tracking is paused.
     */
    public void setPaused(boolean pause) {
        Logger.debug(TAG, "Tracking is " + (pause ? "" : "not") + " paused");
        paused = pause;
    }

    /**
     * Attempts to set up the adjust tracking lib. This will only take place if an adjust token is
     * provided.
     * @param deviceId
     *          Needs to be an ID that is somewhat unique to this device. Will not process the call
     *          if null.
     */
    public void setupAdjust(String deviceId, Label adjustToken) {
        // Any null among context, deviceIdentifier and deviceId stops setup before the config is
        // checked.
        if (context == null || deviceIdentifier == null || deviceId == null) {
            return;
        }
        // Setup continues when the config has an Adjust token or marks one as optional. The token
        // actually used is the adjustToken argument, and initAdjust still returns early if that
        // argument is null.
        if (featureFlags.getAdjustToken() == null &&
                !featureFlags.isAdjustTokenOptional()) {
            return;
        }
        initAdjust(adjustToken);
    }

    public void trackShopScreen() {
        appboyTracker.logCustomEvent(R.string.appboy_event_shop);
    }

    /**
     * Consent changes are ignored while Adjust is off in the config. That way a consent value of
     * true cannot turn on Adjust when the config has disabled it.
     */
    private void setAdjustEnabled(boolean enabled) {
        if (!featureFlags.isAdjustEnabled()) return;
        if (enabled) {
            Adjust.setEnabled(true);
        } else {
            Adjust.setEnabled(false);
        }
    }

    /**
     * Sends with no event value. It bypasses trackEvent, so the paused flag, appboy and hitSender
     * play no part here.
     */
    private void trackGoogleAnalyticsHit(Tracking.TrackingObject screen, String label,
                                         Tracking.TrackingObject category, Tracking.TrackingObject action,
                                         String actionLabel) {
        sendGoogleAnalyticsHit(screen, label, category, action, actionLabel, null);
    }

    /**
     * The Firebase current-screen report sits behind the Adjust flag. With Adjust disabled, this
     * path sends no Firebase screen, whereas trackCurrentScreen reports without that check.
     */
    public void onActivityResumed(Activity activity, String screenName) {
        Logger.debug(TAG, "Adjust: onActivityResume");
        if (!featureFlags.isAdjustEnabled()) {
            return;
        }

        Adjust.onResume();
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenName);
    }

    /**
     * Can send up to two hits. A screen view is sent when screen has a non-blank identifier, and
     * an event when category is non-null. If both are null, nothing is sent.
     */
    private void sendGoogleAnalyticsHit(Tracking.TrackingObject screen, String label,
                                        Tracking.TrackingObject category, Tracking.TrackingObject action,
                                        String actionLabel, Long identifier) {
        if (!featureFlags.isGoogleAnalyticsEnabled()) {
            return;
        }

        if (googleAnalyticsTracker == null) {
            Logger.debug(TAG, "google analytics tracker was null");
            return;
        }
        if (screen != null && !stringHelper.isBlank(screen.getIdentifier())) {
            String screenName = screen.getIdentifier();
            if (!stringHelper.isBlank(label)) {
                // Appends the label after a slash. For example, identifier "epg" with label
                // "today" gives "epg/today", and a blank label leaves just "epg".
                screenName += '/' + label;
            }
            // Sets the screen name on the shared tracker before the screen view is built and sent.
            googleAnalyticsTracker.setScreenName(screenName);
            com.google.android.gms.analytics.HitBuilders.HitBuilder screenViewHitBuilder = createScreenViewBuilder();
            googleAnalyticsTracker.send(screenViewHitBuilder.build());
            Logger.debug(TAG, "sent googleAnalytics screen: " + screenName);
        }
        if (category != null) {
            com.google.android.gms.analytics.HitBuilders.EventBuilder myEventBuilder =
                    createEventBuilder();

            // Only the category is required. The action is set when non-null, the label when
            // non-blank and the value when identifier is non-null.
            myEventBuilder.setCategory(category.getIdentifier());
            if (action != null) {
                myEventBuilder.setAction(action.getIdentifier());
            }
            if (!stringHelper.isBlank(actionLabel)) {
                myEventBuilder.setLabel(actionLabel);
            }
            if (identifier != null) {
                myEventBuilder.setValue(identifier.longValue());
            }
            googleAnalyticsTracker.send(myEventBuilder.build());
            Logger.debug(TAG, "sent googleAnalytics event: category: " + category.getIdentifier()
                    + ", action: " + (action == null ? "null" : action.getIdentifier())
                    + ", label: " + (actionLabel == null ? "null" : actionLabel)
                    + ", value: " + (identifier == null ? "null" : identifier));
        }
    }

    /**
     * Uses the screen object's identifier as the Firebase screen name when a screen is given,
     * otherwise screenName. screenName is always passed as the third argument.
     */
    public void trackCurrentScreen(Activity activity, Tracking.TrackingObject screen, String screenName) {
        firebaseAnalytics.setCurrentScreen(activity, screen != null ? screen.getIdentifier() : screenName, screenName);
    }

    public void onActivityPaused() {
        Logger.debug(TAG, "Adjust: onActivityPause");
        if (!featureFlags.isAdjustEnabled()) {
            return;
        }

        Adjust.onPause();
    }

    /**
     * Main entry point for content hits. While paused, it drops everything. Otherwise it sends
     * Google Analytics when there is a screen or a category, and a pair of Adjust watch events
     * when the category equals the watch object. It also sends an appboy event for known category
     * and action pairs. Finally, it sends a hitSender screen hit unless the category is the
     * advertising object.
     */
    public void trackEvent(Tracking.TrackingObject screen, String label,
                           Tracking.TrackingObject category, Tracking.TrackingObject action,
                           String actionLabel, Long identifier) {
        if (paused) {
            Logger.debug(TAG, "Will not process this hits! Tracking is paused for the moment");
            return;
        }

        // Google Analytics needs a screen or a category. An action or label on its own produces no
        // Google Analytics hit.
        boolean googleAnalyticsHasData = screen != null || category != null;

        if (featureFlags.isGoogleAnalyticsEnabled() && googleAnalyticsHasData) {
            sendGoogleAnalyticsHit(screen, label, category, action, actionLabel, identifier);
        }
        if (featureFlags.isAdjustEnabled()) {
            if (category != null) {
                // equals is called on the constant, so a null category would not throw here.
                if (ContentTrackingObjects.watch.equals(category)) {
                    sendWatchEvent();
                }
            }
        }
        if (featureFlags.isAppboyEnabled()) {
            trackAppboyEvent(category, action);
        }
        // A null category is not advertising, so hitSender still gets a call, even when screen is
        // null too.
        if (!ContentTrackingObjects.advertising.equals(category)) {
            hitSender.trackEvent(screen);
        }
    }

    /**
     * Matches category and action with ==, while trackEvent uses equals. A distinct TrackingObject
     * instance sends no appboy event here even when trackEvent treats it as watch. A category
     * other than watch or recordings, or an unlisted action, logs nothing.
     */
    private void trackAppboyEvent(Tracking.TrackingObject category, Tracking.TrackingObject action){
        if (category == null || action == null) {
            return;
        }
        if (category == ContentTrackingObjects.watch) {
            if (action == TrackingObjects.live) {
                appboyTracker.logCustomEvent(R.string.appboy_event_watchLive);
            } else if (action == TrackingObjects.recall) {
                appboyTracker.logCustomEvent(R.string.appboy_event_watchRecall);
            } else if (action == TrackingObjects.pvr) {
                appboyTracker.logCustomEvent(R.string.appboy_event_watchRecording);
            } else if (action == TrackingObjects.avod) {
                appboyTracker.logCustomEvent(R.string.appboy_event_watchAvod);
            }
        }
        if (category == ContentTrackingObjects.recordings) {
            if (action == TrackingObjects.set){
                appboyTracker.logCustomEvent(R.string.appboy_event_recordingsSet);
            } else if (action == TrackingObjects.setSeries) {
                appboyTracker.logCustomEvent(R.string.appboy_event_recordingsSetSeries);
            }
        }
    }

    /**
     * Has the same gating and base parameters as the other Adjust events. The product fields are
     * added only when productInfo is non-null.
     */
    private void trackAdjustPurchase(ProductInfo productInfo) {
        if (!featureFlags.isAdjustEnabled()) {
            return;
        }

        String countryCode = getCountryCode();
        String publicId = getPublicId();

        if (stringHelper.isBlank(countryCode) || stringHelper.isBlank(publicId)) {
            return;
        }

        AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN_PURCHASE");
        Logger.debug(TAG, "sending De/Ch purchase event to Adjust");

        event.addCallbackParameter("public_id", publicId);
        event.addCallbackParameter("subscriptions", getSubscriptions());
        event.addCallbackParameter("ads_enabled",getAdsStatus());

        Logger.debug(TAG, "Adjust purchase event parameters: publicId: " + publicId + ", subscriptions: " + getSubscriptions()
                + ", ads_displayed: " + getAdsStatus());

        if (productInfo != null) {
            event.addCallbackParameter("sku", productInfo.getSku());
            event.addCallbackParameter("product", productInfo.getName());
            // Converts the cost from hundredths to units as a float. For example, a cost of 999
            // gives "9.99" and 1500 gives "15.0".
            event.addCallbackParameter("amount", Float.valueOf((float)productInfo.getCost() / 100).toString());
            event.addCallbackParameter("currency", productInfo.getCurrency());
            Logger.debug(TAG, "Adjust purchase event productInfo values: sku: " + productInfo.getSku()
                    + ", product: " + productInfo.getName()
                    + ", amount: " + Float.valueOf((float)productInfo.getCost() / 100).toString()
                    + ", currency: " + productInfo.getCurrency());
        }

        Adjust.trackEvent(event);
    }

    /**
     * Needs a non-blank country code first, so without a session the appboy purchase event is
     * skipped as well. The Adjust event additionally needs a public id and Adjust enabled.
     */
    public void trackPurchase(ProductInfo productInfo) {
        String countryCode = getCountryCode();
        if (stringHelper.isBlank(countryCode)) {
            return;
        }
        trackAdjustPurchase(productInfo);
        sendAppboyPurchaseEvent();
    }

    /**
     * Follows the same provider branching as trackSignup. On success it adds the Adjust login
     * event and the appboy login event, and on failure it sends only the Google Analytics failure
     * screen.
     */
    public void trackLogin(SsoProvider provider, boolean success) {
        if (success) {
            sendLoginEvent();
            if (provider == null) {
                trackGoogleAnalyticsHit(Tracking.Screen.login.success, null, null, null, null);
            } else {
                if (provider.equals(SsoProvider.FACEBOOK)) {
                    trackGoogleAnalyticsHit(Tracking.Screen.facebookLogin.success, null, null, null, null);
                } else if (provider.equals(SsoProvider.GOOGLE)) {
                    trackGoogleAnalyticsHit(Tracking.Screen.googleLogin.success, null, null, null, null);
                }
            }
            appboyTracker.logCustomEvent(R.string.appboy_event_login);
        } else {
            if (provider == null) {
                trackGoogleAnalyticsHit(Tracking.Screen.login.failure, null, null, null, null);
            } else {
                if (provider.equals(SsoProvider.FACEBOOK)) {
                    trackGoogleAnalyticsHit(Tracking.Screen.facebookLogin.failure, null, null, null, null);
                } else if (provider.equals(SsoProvider.GOOGLE)) {
                    trackGoogleAnalyticsHit(Tracking.Screen.googleLogin.failure, null, null, null, null);
                }
            }
        }
    }

    /**
     * Sends only a Google Analytics event. The category is zapiError, the action is a new
     * TrackingObject built from errorType, and the label is the response's internal code. For
     * example, code 403 gives the label "403". A null response sends nothing.
     */
    public void trackError(String errorType, ZapiErrorResponse response) {
        if (!featureFlags.isGoogleAnalyticsEnabled()) {
            return;
        }

        if (response != null) {
            trackGoogleAnalyticsHit(null, null, ContentTrackingObjects.zapiError,
                    new Tracking.TrackingObject(errorType), Integer.toString(response.getInternalCode()));
        }
    }

    /**
     * Goes through trackEvent, so it respects the paused flag and reaches hitSender. Because the
     * category is null, it sends no Adjust or appboy event.
     */
    public void trackScreen(Tracking.TrackingObject screen, String label) {
        trackEventWithObjects(screen, label, null, null, null);
    }

    public void trackEventWithObjects(Tracking.TrackingObject screen, String label,
                                      Tracking.TrackingObject category, Tracking.TrackingObject action,
                                      String actionLabel) {
        trackEvent(screen, label, category, action, actionLabel, null);
    }

    /**
     * Sets the custom dimensions.
     */
    private void populateCustomDimensions(com.google.android.gms.analytics.HitBuilders.HitBuilder hitBuilder) {
        // Each getter rereads sessionStore or the settings. When the session or account is
        // missing, they return "", and the counters give "0" until their streams emit.
        String subs = getSubscriptions();
        String ads = getAdsStatus();
        String vg = getVariantGroup();
        String fc = getFavoriteChannelsScreenName();
        String ug = getAbTestGroups();
        String pt = getPlatformName();
        String bp = getBroadcastPageId();
        String sp = getStartPageId();
        String vp = getVodPageId();
        String rp = getRecordingsPageId();
        String ad = getAccountAgeDays();
        String lang = getLanguage();
        String sc = getServiceRegionCountry();
        String fcc = Integer.toString(favoriteChannelCount);
        String scr = getSecondaryFlag();
        String msp = getMaxPlaylistSize();
        String rt = Integer.toString(recordingsCount);
        String prr = getPrimaryFlag();
        String ser = getSeriesRecordingEligible();

        // Indexes 1 to 6 and 8 to 20 are set, and slot 7 is not set by this method.
        hitBuilder.setCustomDimension(1, subs);
        hitBuilder.setCustomDimension(2, ads);
        hitBuilder.setCustomDimension(3, vg);
        hitBuilder.setCustomDimension(4, fc);
        hitBuilder.setCustomDimension(5, ug);
        hitBuilder.setCustomDimension(6, pt);
        hitBuilder.setCustomDimension(8, bp);
        hitBuilder.setCustomDimension(9, sp);
        hitBuilder.setCustomDimension(10, vp);
        hitBuilder.setCustomDimension(11, rp);
        hitBuilder.setCustomDimension(12, ad);
        hitBuilder.setCustomDimension(13, lang);
        hitBuilder.setCustomDimension(14, sc);
        hitBuilder.setCustomDimension(15, fcc);
        hitBuilder.setCustomDimension(16, scr);
        hitBuilder.setCustomDimension(17, msp);
        hitBuilder.setCustomDimension(18, rt);
        hitBuilder.setCustomDimension(19, prr);
        hitBuilder.setCustomDimension(20, ser);
    }

    /**
     * Starts Adjust in the production environment with error-level logging. A null adjustToken
     * returns early and leaves Adjust unconfigured.
     */
    private void initAdjust(Label adjustToken) {
        if(adjustToken == null) {
            return;
        }
        String token = adjustToken.getLabel();
        Logger.debug(TAG, "will init Adjust with token: " + token);

        AdjustConfig config = new AdjustConfig(context, token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.ERROR);
        Adjust.onCreate(config);
    }

    /**
     * Has the same gating and callback parameters as the login event, but uses the token the
     * caller supplies. Nothing is sent when Adjust is off or when the country code or public id is
     * blank.
     */
    public void trackCustomAdjustEvent(String eventToken) {
        if (!featureFlags.isAdjustEnabled()) {
            return;
        }

        String countryCode = getCountryCode();
        String publicId = getPublicId();

        if (stringHelper.isBlank(countryCode) || stringHelper.isBlank(publicId)) {
            return;
        }

        AdjustEvent event = new AdjustEvent(eventToken);
        Logger.debug(TAG, "sending De/Ch custom event to Adjust");

        event.addCallbackParameter("public_id", publicId);
        event.addCallbackParameter("subscriptions", getSubscriptions());
        event.addCallbackParameter("ads_enabled",getAdsStatus());

        Logger.debug(TAG, "Adjust registration event parameters: publicId: " + publicId);

        Adjust.trackEvent(event);
    }
}
