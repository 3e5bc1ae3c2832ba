/*
 * Stores per-device settings and app state in one SharedPreferences file, each getter and setter
 * pair reading and writing a fixed string key. Objects such as the failed subscription and the
 * timeshift settings are stored as Gson JSON strings, environments as enum ordinals, and flags,
 * ids and durations as primitives. RxSharedPreferences wraps the same file, so each observe method
 * emits the current value and then every later change. Setters use apply(), so a write is visible
 * to readers at once and reaches disk in the background. reset() puts a chosen group of keys back
 * to their defaults; the device uuid, first-start flag, cookie-migration flag and environments
 * survive it.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.response.PlaylistDurationResponse;

import app.environment.Environment;
import app.environment.EnvironmentProvider;
import app.pageinfo.DeviceUuidProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.joda.time.Duration;
import org.joda.time.Instant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class AppSettings {

  /**
   * The one backing store: every key constant below names an entry in this file, and rxPrefs wraps
   * the same instance.
   */
  private final SharedPreferences prefs;
  private final Gson gson;
  /**
   * Built over prefs itself, so plain prefs writes from the setters below also reach subscribers
   * of the observe methods.
   */
  private final RxSharedPreferences rxPrefs;
  private final EnvironmentProvider environmentProvider;
  private final Type OBJECT_LIST_TYPE = new TypeToken<List<Object>>(){}.getType();
  private final Type DURATION_LIST_TYPE = new TypeToken<List<kotlin.Pair<Long, Long>>>(){}.getType();

  /**
   * Consulted only by getUuid, and only when no uuid has been stored yet.
   */
  DeviceUuidProvider uuidProvider;

  /**
   * environmentProvider supplies the fallback that getZapiEnvironment uses when no environment has
   * been chosen and stored.
   */
  public AppSettings(SharedPreferences prefs, EnvironmentProvider envProvider, EnvironmentProvider environmentProvider, DeviceUuidProvider uuidProvider) {
    this.prefs = prefs;
    rxPrefs = RxSharedPreferences.create(prefs);
    this.uuidProvider = uuidProvider;
    gson = GsonProvider.gson();
    this.environmentProvider = environmentProvider;
  }

  /**
   * Removing the key, rather than writing a value, makes later reads fall back to their defaults;
   * called from reset.
   */
  private void clearConfirmUsage() {
    prefs.edit().remove("confirm_usage").apply();
  }


  /**
   * After removal getVodSubscriptionsUpdated finds no set and returns an empty list.
   */
  private void clearVodSubscriptionsUpdated() {
    prefs.edit().remove("vod_subscriptions_updated").apply();
  }


  /**
   * Defaults to true, so tracking stays on until the user turns it off; reset writes true again.
   */
  public boolean isAnalyticsTrackingEnabled() {
    return prefs.getBoolean("analytics_tracking_enabled", true);
  }

  public boolean isAutoPipOnAppLeaveEnabled() {
    return prefs.getBoolean("auto_pip_on_app_leave_enabled", true);
  }

  public boolean isShowOnlyFavorites() {
    return prefs.getBoolean("show_only_favorites", false);
  }

  public boolean isCrashlyticsEnabled() {
    return prefs.getBoolean("crashlytics_enabled", true);
  }

  /**
   * Stays true until setFirstStartDone stores false; reset does not touch this key, so a reset is
   * not treated as a first start.
   */
  public boolean isFirstStart() {
    return prefs.getBoolean("first_start", true);
  }

  public Observable<Duration> getPlaylistDurationObservable() {
    // The stored int is in minutes and is turned into a millisecond Duration. Example: 90 becomes
    // 90 * 60000 = 5,400,000 ms; with nothing stored, 0 gives a zero Duration. Each
    // setPlaylistDuration call emits a new value.
    return rxPrefs.getInteger(PLAYLIST_DURATION, 0)
        .asObservable()
        .map(new Function<Integer, Duration>() {
          @Override
          public Duration apply(Integer integer) {
            return new Duration(integer * 60000);
          }
        });
  }

  public boolean isLegacy() {
    return false;
  }

  /**
   * True until setCookieMigrationDone stores false, so the migration is offered on every start
   * until it is marked done.
   */
  public boolean isCookieMigrationNeeded() {
    return prefs.getBoolean(KEY_COOKIE_NEED_MIGRATION_FROM_WEBKIT, true);
  }
  private static final String KEY_COOKIE_NEED_MIGRATION_FROM_WEBKIT = "COOKIE_NEED_MIGRATION_FROM_WEBKIT";

  /**
   * Restores user-facing and cast-related settings to their defaults in one pass. Each call below
   * issues its own apply(), so subscribers see the changes one by one. Null arguments mostly
   * remove keys, -1L marks the launcher channel as unset, and the recorder id is removed so
   * getRecorderId returns null.
   */
  public void reset() {
    setLastLiveChannel(null);
    setFailedSubscription(null);
    setShowOnlyFavorites(false);
    setAnalyticsTrackingEnabled(true);
    setAdjustTrackingEnabled(true);
    setLastUsageWarningResetTime(null);
    setDebugSettingsEnabled(false);
    setVideoStatsEnabled(false);
    setKeyStreamStatisticsViewEnabled(false);
    clearConfirmUsage();
    setEasycastDeviceId(null);
    setEasycastDeviceName(null);
    setEasycastSetTopBoxUrl(null);
    setEasycastSetTopBoxUserId(null);
    setEasycastSetTopBoxDeviceId(null);
    setEasycastOnboardingFullDeviceDetected(false);
    setEasycastOnboardingFullPlayback(false);
    setLauncherAllChannelsChannelId(-1L);
    setOpenDrawerAtStartup(true);
    setCrashlyticsEnabled(true);
    setSelectedHubViewType(HubContentLayout.GRID);
    clearVodSubscriptionsUpdated();
    setRecorderId(null);
  }

  public void setCookieMigrationDone() {
    prefs.edit().putBoolean(KEY_COOKIE_NEED_MIGRATION_FROM_WEBKIT, false).apply();
  }

  public void setFirstStartDone() {
    prefs.edit().putBoolean("first_start", false).apply();
  }

  public boolean isOpenDrawerAtStartup() {
    return prefs.getBoolean(KEY_OPEN_DRAWER_AT_STARTUP,
        true);
  }

  private static final String KEY_OPEN_DRAWER_AT_STARTUP = "open_drawer_at_startup";

  /**
   * Does nothing when a uuid is already stored, so the first stored id wins and getUuid keeps
   * returning it.
   */
  public void saveUuid(UUID uuid) {
    if (prefs.contains(KEY_UUID))
      return;
    prefs.edit().putString(KEY_UUID, uuid.toString()).apply();
  }

  public Observable<Boolean> observeAnalyticsTrackingEnabled() {
    // Default true matches isAnalyticsTrackingEnabled, so subscribers and direct readers agree
    // when nothing is stored.
    return rxPrefs.getBoolean(KEY_ANALYTICS_TRACKING_ENABLED, true).asObservable();
  }

  public Observable<Boolean> observeShowOnlyFavorites() {
    return rxPrefs.getBoolean("show_only_favorites", false).asObservable();
  }

  public void setShowOnlyFavorites(boolean show) {
    // Writes only when the new value differs from the stored one; equal values cause no write and
    // no change notification for observeShowOnlyFavorites subscribers.
    boolean old = prefs.getBoolean("show_only_favorites", false);
    if(old && !show) {
      prefs.edit().putBoolean("show_only_favorites", false).apply();
    } else if(!old && show) {
      prefs.edit().putBoolean("show_only_favorites", true).apply();
    }
  }

  public void setCrashlyticsEnabled(boolean enabled) {
    prefs.edit().putBoolean("crashlytics_enabled", enabled).apply();
  }

  public void setDebugSettingsEnabled(boolean enabled) {
    prefs.edit().putBoolean("debug_settings_enabled", enabled).apply();
  }

  public void setEasycastOnboardingFullDeviceDetected(boolean detected) {
    prefs.edit().putBoolean(KEY_EASYCAST_ONBOARDING_FULL_DEVICE_DETECTED, detected).apply();
  }

  private static final String KEY_EASYCAST_ONBOARDING_FULL_DEVICE_DETECTED = "easycast_onboarding_full_device_detected";

  public void setEasycastOnboardingFullPlayback(boolean tapped) {
    prefs.edit().putBoolean(KEY_EASYCAST_ONBOARDING_FULL_PLAYBACK, tapped).apply();
  }

  private static final String KEY_EASYCAST_ONBOARDING_FULL_PLAYBACK = "easycast_onboarding_full_playback";
  private static final String KEY_UUID = "uuid";

  public PendingSubscription getFailedSubscription() {
    // Null when nothing is stored, which includes after setFailedSubscription(null) and after
    // reset.
    String json = prefs.getString(KEY_FAILED_SUBSCRIPTION, null);
    if(json != null) {
      return gson.fromJson(json, PendingSubscription.class);
    }
    return null;
  }

  /**
   * Sets the last stream that was tuned on this device.
   *
   * @param cid Channel id of the last stream
   */
  public void setLastLiveChannel(String cid) {
    // On Android, putString with null removes the key, so passing null makes getLastLiveChannel
    // return null.
    prefs.edit().putString(KEY_LAST_LIVE_CHANNEL, cid).apply();
  }

  public String getLastLiveChannel() {
    return prefs.getString(KEY_LAST_LIVE_CHANNEL, null);
  }

  public int getPlaylistDuration() {
    return prefs.getInt(PLAYLIST_DURATION, 0);
  }

  public int getPreviousVersionCode() {
    // -1 means no version code has been recorded; BaseApplication compares this value with its
    // threshold on every start.
    return prefs.getInt(PREVIOUS_VERSION_CODE, -1);
  }

  public Long getRecorderId() {
    // The contains check keeps an absent key (null) apart from any stored number, including -1.
    return prefs.contains(RECORDER_ID) ? prefs.getLong(RECORDER_ID, -1L) : null;
  }

  public HubContentLayout getSelectedHubViewType() {
    // With nothing stored, GRID's own value is the default, so fromValue maps it back to GRID.
    int value = prefs.getInt(HUB_VIEW_TYPE, HubContentLayout.GRID.getValue());
    return HubContentLayout.Companion.fromValue(value);
  }

  /**
   * Reading leaves the stored value in place, so every reader gets the settings last stored. With
   * nothing stored, Gson returns null for the null string and the default instance is used.
   */
  public TimeshiftSettings getTimeshiftSettings() {
    TimeshiftSettings settings = gson.fromJson(prefs.getString(KEY_TIMESHIFT_SETTINGS, null), TimeshiftSettings.class);
    if(settings == null) {
      settings = new TimeshiftSettings();
    }
    return settings;
  }

  /**
   * Either gets the uuid from shared preferences or creates a new one and returns that.
   *
   * @return the uuid
   */
  @SuppressLint("HardwareIds")
  public String getUuid() {
    // A stored uuid is returned as is; the "" default is not reached because the key is known to
    // exist.
    if (prefs.contains(KEY_UUID)) {
      return prefs.getString(KEY_UUID, "");
    }

    // First call on a device: a fresh id is taken from uuidProvider and stored, so every later
    // call returns that same id.
    String id = uuidProvider.getUuid();

    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(KEY_UUID, id);
    editor.apply();
    return id;
  }

  public Observable<Boolean> observeVideoStatsEnabled() {
    return rxPrefs.getBoolean(VIDEO_STATS_ENABLED, false).asObservable();
  }

  public List<String> getVodSubscriptionsUpdated() {
    // The returned list is a new copy, so changing it leaves the stored set untouched; element
    // order is not kept.
    Set<String> set = prefs.getStringSet(VOD_SUBSCRIPTIONS_UPDATED, null);
    return set != null ? new ArrayList<>(set) : new ArrayList<>();
  }

  public Environment getZapiEnvironment() {
    // The stored ordinal indexes Environment.values(), so it must stay within the enum's range.
    // Example: nothing stored and the provider returns the constant with ordinal 1, giving
    // values()[1].
    Environment defaultEnv = environmentProvider.getEnvironment();
    int index = prefs.getInt(ZAPI_ENVIRONMENT, defaultEnv.ordinal());
    return Environment.values()[index];
  }

  public Environment getZrsEnvironment() {
    // With no ZRS choice stored, this follows the ZAPI environment, which itself falls back to
    // environmentProvider.
    int index = prefs.getInt(ZRS_ENVIRONMENT, getZapiEnvironment().ordinal());
    return Environment.values()[index];
  }

  public boolean isDebugSettingsEnabled() {
    return prefs.getBoolean("debug_settings_enabled", false);
  }

  public boolean isEasycastOnboardingFullDeviceDetected() {
    return prefs.getBoolean(KEY_EASYCAST_ONBOARDING_FULL_DEVICE_DETECTED, false);
  }

  public boolean isEasycastOnboardingFullPlayback() {
    return prefs.getBoolean(KEY_EASYCAST_ONBOARDING_FULL_PLAYBACK, false);
  }

  public boolean isVideoStatsEnabled() {
    return prefs.getBoolean(VIDEO_STATS_ENABLED, false);
  }

  public boolean isAdjustTrackingEnabled() {
    return prefs.getBoolean(ADJUST_TRACKING_ENABLED, true);
  }

  public void setAnalyticsTrackingEnabled(boolean enabled) {
    // Same pattern as setShowOnlyFavorites: a write, and any notification for
    // observeAnalyticsTrackingEnabled, happens only when the value changes.
    if (prefs.getBoolean(KEY_ANALYTICS_TRACKING_ENABLED, true) != enabled) {
      prefs.edit().putBoolean(KEY_ANALYTICS_TRACKING_ENABLED, enabled).apply();
    }
  }

  public void setAutoPipOnAppLeaveEnabled(boolean enabled) {
    prefs.edit().putBoolean("auto_pip_on_app_leave_enabled", enabled).apply();
  }

  public String getEasycastDeviceName() {
    // The easycast getters default to "", and passing null to their setters removes the key, so an
    // unset value reads as "".
    return prefs.getString(EASYCAST_DEVICE_NAME, "");
  }

  public String getEasycastSetTopBoxDeviceId() {
    return prefs.getString(EASYCAST_SET_TOP_BOX_DEVICE_ID, "");
  }

  public String getEasycastSetTopBoxUrl() {
    return prefs.getString(EASYCAST_SET_TOP_BOX_URL, "");
  }

  public String getEasycastSetTopBoxUserId() {
    return prefs.getString(EASYCAST_SET_TOP_BOX_USER_ID, "");
  }

  public String getGoogleTk() {
    return prefs.getString(GOOGLE_TK, null);
  }

  public void setKeyStreamStatisticsViewEnabled(boolean enabled) {
    prefs.edit().putBoolean(KEY_STREAM_STATISTICS_VIEW_ENABLED, enabled).apply();
  }

  public void setVideoStatsEnabled(boolean enabled) {
    prefs.edit().putBoolean(VIDEO_STATS_ENABLED, enabled).apply();
  }

  public void setSelectedHubViewType(HubContentLayout viewType) {
    prefs.edit().putInt(HUB_VIEW_TYPE, viewType.getValue()).apply();
  }

  public void setEasycastDeviceId(String id) {
    prefs.edit().putString(EASYCAST_DEVICE_ID, id).apply();
  }

  public void setEasycastSetTopBoxDeviceId(String deviceId) {
    prefs.edit().putString(EASYCAST_SET_TOP_BOX_DEVICE_ID, deviceId).apply();
  }

  public void setEasycastSetTopBoxDeviceName(String name) {
    prefs.edit().putString(EASYCAST_SET_TOP_BOX_DEVICE_NAME, name).apply();
  }

  public void setEasycastSetTopBoxUrl(String url) {
    prefs.edit().putString(EASYCAST_SET_TOP_BOX_URL, url).apply();
  }

  public void setEasycastSetTopBoxUserId(String userId) {
    prefs.edit().putString(EASYCAST_SET_TOP_BOX_USER_ID, userId).apply();
  }

  public void setGoogleTk(String tk) {
    prefs.edit().putString(GOOGLE_TK, tk).apply();
  }

  public void setOpenDrawerAtStartup(boolean yes) {
    prefs.edit().putBoolean(KEY_OPEN_DRAWER_AT_STARTUP, yes).apply();
  }


  public void setLastStart(long time) {
    prefs.edit().putLong(KEY_LAST_START, time).apply();
  }

  public void setZrsEnvironment(Environment environment) {
    prefs.edit().putInt(ZRS_ENVIRONMENT, environment.ordinal()).apply();
  }

  public String getEasycastDeviceId() {
    return prefs.getString(EASYCAST_DEVICE_ID, "");
  }

  public void setLeakCanaryEnabled(boolean enabled) {
    prefs.edit().putBoolean("leak_canary_enabled", enabled).apply();
  }

  public void setTimeshiftSettings(TimeshiftSettings settings) {
    SharedPreferences.Editor editor = prefs.edit();

    // Null removes the key, so the next getTimeshiftSettings returns a new default
    // TimeshiftSettings.
    if(settings == null)  {
      editor.remove(KEY_TIMESHIFT_SETTINGS);
    } else {
      editor.putString(KEY_TIMESHIFT_SETTINGS, gson.toJson(settings, TimeshiftSettings.class));
    }

    editor.apply();
  }

  public void setLauncherAllChannelsChannelId(long channelId) {
    // reset stores -1L here to mark that no launcher channel is chosen.
    prefs.edit().putLong(KEY_LAUNCHER_ALL_CHANNELS_CHANNEL_ID, channelId).apply();
  }

  public void setEasycastDeviceName(String name) {
    prefs.edit().putString(EASYCAST_DEVICE_NAME, name).apply();
  }

  public void setChromecastReceiverAppId(String receiverAppId) {
    // Once stored, this id replaces the product-code fallback that AppConfig passes to
    // getChromecastReceiverAppId.
    prefs.edit().putString("CHROMECAST_RECEIVER_APP_ID", receiverAppId).apply();
  }

  public void setFailedSubscription(PendingSubscription subscription) {

    // A null put removes the key; otherwise the subscription is written as JSON that
    // getFailedSubscription decodes with the same Gson.
    if (subscription == null) {
      prefs.edit().putString(KEY_FAILED_SUBSCRIPTION, null).apply();
    } else {
      String json = gson.toJson(subscription);
      prefs.edit().putString(KEY_FAILED_SUBSCRIPTION, json).apply();
    }
  }

  public Observable<Boolean> observeAdjustTrackingEnabled() {
    return rxPrefs.getBoolean(ADJUST_TRACKING_ENABLED, true).asObservable();
  }

  public void setAdjustTrackingEnabled(boolean enabled) {
    if (prefs.getBoolean(ADJUST_TRACKING_ENABLED, true) != enabled) {
      prefs.edit().putBoolean(ADJUST_TRACKING_ENABLED, enabled).apply();
    }
  }

  public void setPlaylistDuration(PlaylistDurationResponse response) {
    // Stores the minute count from the response; subscribers of getPlaylistDurationObservable
    // receive it as a Duration.
    prefs.edit().putInt(PLAYLIST_DURATION, response.getPlaylistDurationInMinutes()).apply();
  }

  public void setPreviousVersionCode(int code) {
    prefs.edit().putInt(PREVIOUS_VERSION_CODE, code).apply();
  }

  public void setLastUsageWarningResetTime(Instant time) {
    // -1L is written in place of a time when null is passed.
    if (time == null) {
      prefs.edit().putLong(LAST_USAGE_WARNING_RESET_TIME, -1L).apply();
    } else {
      prefs.edit().putLong(LAST_USAGE_WARNING_RESET_TIME, time.getMillis()).apply();
    }
  }

  public void setZapiEnvironment(Environment environment) {
    // Environments are saved by ordinal, so reordering the Environment constants changes what
    // previously stored values mean.
    prefs.edit().putInt(ZAPI_ENVIRONMENT, environment.ordinal()).apply();
  }

  public void setRecorderId(Long recorderId) {
    // Removing the key, rather than storing a number, is what makes getRecorderId return null.
    if (recorderId == null) {
      prefs.edit().remove(RECORDER_ID).apply();
    } else {
      prefs.edit().putLong(RECORDER_ID, recorderId).apply();
    }
  }

  /**
   * Package-private and used by AppConfig.getChromecastAppId, which passes the product code as the
   * default.
   */
  String getChromecastReceiverAppId(String defaultAppId) {
    return prefs.getString("CHROMECAST_RECEIVER_APP_ID", defaultAppId);
  }

  public void setVodSubscriptionsUpdated(List<String> updated) {
    // The HashSet drops duplicates and order. Example: ["a", "a", "b"] is stored as {"a", "b"}.
    Set<String> set = new HashSet<>(updated);
    prefs.edit().putStringSet(VOD_SUBSCRIPTIONS_UPDATED, set).apply();
  }

  private static final String KEY_LAST_LIVE_CHANNEL = "last_live_channel";
  private static final String KEY_LAUNCHER_ALL_CHANNELS_CHANNEL_ID = "launcher_all_channels_channel_id";
  private static final String KEY_FAILED_SUBSCRIPTION = "failed_subscription";
  private static final String KEY_ANALYTICS_TRACKING_ENABLED = "analytics_tracking_enabled";
  private static final String KEY_STREAM_STATISTICS_VIEW_ENABLED = "key_stream_statistics_view_enabled";
  private static final String KEY_TIMESHIFT_SETTINGS = "timeshift_settings";
  private static final String KEY_LAST_START = "last_start";
  private static final String ADJUST_TRACKING_ENABLED = "adjust_tracking_enabled";
  private static final String PLAYLIST_DURATION = "playlist_duration";
  private static final String ZRS_ENVIRONMENT = "zrs_environment";
  private static final String ZAPI_ENVIRONMENT = "zapi_environment";
  private static final String VOD_SUBSCRIPTIONS_UPDATED = "vod_subscriptions_updated";
  private static final String GOOGLE_TK = "google_tk";
  private static final String EASYCAST_DEVICE_ID = "easycast_device_id";
  private static final String EASYCAST_DEVICE_NAME = "easycast_device_name";
  private static final String EASYCAST_SET_TOP_BOX_DEVICE_ID = "easycast_set_top_box_device_id";
  private static final String EASYCAST_SET_TOP_BOX_DEVICE_NAME = "easycast_set_top_box_device_name";
  private static final String EASYCAST_SET_TOP_BOX_USER_ID = "easycast_set_top_box_user_id";
  private static final String EASYCAST_SET_TOP_BOX_URL = "easycast_set_top_box_url";
  private static final String VIDEO_STATS_ENABLED = "video_stats_enabled";
  private static final String LAST_USAGE_WARNING_RESET_TIME = "last_usage_warning_reset_time";
  private static final String PREVIOUS_VERSION_CODE = "app_previous_version_code";
  private static final String RECORDER_ID = "recorder_id";
  private static final String HUB_VIEW_TYPE = "selected_hub_view_type";
}
