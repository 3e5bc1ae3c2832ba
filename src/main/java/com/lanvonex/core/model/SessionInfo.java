/*
 * Holds the session settings that Gson fills from the JSON keys named in each SerializedName
 * annotation. Getters turn some raw values into ready-to-use forms: the ad skip time and the
 * maximum playlist duration become Joda Durations or null, the recall start string is parsed to a
 * long through ProgramTimeFormatter, and a null tracking list comes back as an empty one. The
 * object is Parcelable, so writeToParcel and the Parcel constructor must list the same fields in
 * the same order. There are only two setters, one for the language and one for the session-renewed
 * flag.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.ProgramTimeFormatter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;

public class SessionInfo implements Parcelable {

    /**
     * A sentinel for adSkipTimeInSeconds; getAdSkipTimeDuration maps it to null.
     */
    public static final int NO_AD_SKIPPING = -1;

    @SerializedName(value = "active")
    private boolean active;

    @SerializedName(value = "loggedin")
    private boolean loggedin;

    @SerializedName(value = "language")
    private String language;

    @SerializedName(value = "aliased_country_code")
    private String aliasedCountryCode;

    @SerializedName(value = "block_size")
    private int blockSize;

    @SerializedName(value = "min_connectivity")
    private String minConnectivity;

    @SerializedName("current_time")
    private String currentTime;

    @SerializedName("general_terms")
    private String generalTerms;

    @SerializedName("privacy_policy")
    private String privacyPolicy;

    @SerializedName("recording_eligible")
    private boolean recordingEligible;

    @SerializedName("local_recording_eligible")
    private boolean localRecordingEligible;

    @SerializedName("upgrade_available")
    private boolean upgradeAvailable;

    @SerializedName("power_guide_hash")
    private String powerGuideHash;

    @SerializedName("ads_allowed")
    private boolean adsAllowed;

    /**
     * Seconds, and -1 (NO_AD_SKIPPING) means no skip time; only that exact value is treated as
     * unset.
     */
    @SerializedName("ad_skip_time")
    private int adSkipTimeInSeconds = NO_AD_SKIPPING;

    @SerializedName("live_thumbs")
    private String liveThumbs;

    @SerializedName("program_thumbs")
    private String programThumbs;

    @SerializedName("partner")
    private String partner;

    @SerializedName("ppid")
    private String ppid;

    /**
     * It can still become null if the JSON holds null or a null list was parceled, so readers go
     * through getTrackingUrlList, which guards against that.
     */
    @SerializedName("tracking_urls")
    private List<TrackingUrlInfo> trackingUrlList = new ArrayList<>();

    @SerializedName("logo_base_url")
    private String logoBaseUrl;

    @SerializedName("start_page_public_id")
    private String startPagePublicId;

    @SerializedName("image_base_url")
    private String imageBaseUrl;

    @SerializedName("vod_page_public_id")
    private String vodPagePublicId;

    @SerializedName("vod_providers")
    private List<String> tvodProviders;

    @SerializedName("broadcast_page_public_id")
    private String broadcastPagePublicId;

    @SerializedName("max_signup_birthdate")
    private String maxSignupBirthdate;

    @SerializedName("public_id")
    private String publicId;

    @SerializedName("recall_eligible")
    private boolean recallEligible;

    /**
     * -1 marks an unset value; getRecallSeconds returns it raw, so callers must check for it
     * themselves.
     */
    @SerializedName("recall_seconds")
    private int recallSeconds = -1;


    @SerializedName("recall_start_time")
    private String recallStartTime;

    /**
     * Cache for the parsed recall start time. It is transient, so Gson neither reads nor writes
     * it. -1 or 0 means not parsed yet.
     */
    private transient long recallStartTimeInMillis = -1;

    @SerializedName("recall_subscribable")
    private boolean recallSubscribable;

    /**
     * -1 marks an unset value and is returned raw by getMaxPlaylistSize.
     */
    @SerializedName("max_playlist_size")
    private int maxPlaylistSize = -1;

    @SerializedName("max_playlist_age")
    private int maxPlaylistAge;

    @SerializedName("selective_recall_eligible")
    private boolean selectiveRecallEligible;

    @SerializedName("series_recording_eligible")
    private boolean seriesRecordingEligible;

    @SerializedName("recommender_system")
    private String recommenderSystem;

    @SerializedName("user")
    private AccountInfo accountInfo;

    /**
     * Minutes; any negative value makes getMaxPlaylistDuration return null.
     */
    @SerializedName("max_playlist_duration")
    private int maxPlaylistDurationInMinutes = -1;

    @SerializedName("shop_url")
    private String shopUrl;

    @SerializedName("image_token")
    private String imageToken;

    @SerializedName("consent_required")
    private List<String> consentList;

    @SerializedName("ab_test_groups")
    private String abTestGroups;

    @SerializedName("recordings_page_public_id")
    private String recordingsPagePublicId;

    @SerializedName("service_region_country")
    private String serviceRegionCountry;

    @SerializedName("recording_subscribable")
    private boolean recordingSubscribable;

    @SerializedName("vod_eligible")
    private boolean vodEligible;

    @SerializedName("sse_url")
    private String sseUrl;

    // Not written to the parcel.
    private boolean sessionRenewedCauseOfZapiException = false;

    public String getAbTestGroups() {
        return abTestGroups;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * @return null if no ad skipping allowed
     */
    public Duration getAdSkipTimeDuration() {
        // Only exactly -1 yields null; any other value, including 0 or other negatives, becomes a
        // Duration.
        if (adSkipTimeInSeconds == NO_AD_SKIPPING) {
            return null;
        } else {
            // Converts seconds to milliseconds, for example 30 gives a Duration of 30000 ms.
            return new Duration(adSkipTimeInSeconds * 1000);
        }
    }

    public String getAliasedCountryCode() {
        return aliasedCountryCode;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public String getBroadcastPagePublicId() {
        return broadcastPagePublicId;
    }

    public List<String> getConsentList() {
        return consentList;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getGeneralTerms() {
        return generalTerms;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getImageToken() {
        return imageToken;
    }

    public String getLanguage() {
        return language;
    }

    public String getLiveThumbs() {
        return liveThumbs;
    }

    public String getLogoBaseUrl() {
        return logoBaseUrl;
    }

    /**
     * @return null if no maximum playlist duration is set
     */
    public Duration getMaxPlaylistDuration() {
        // Zero is not treated as unset: it gives a zero-length Duration, not null.
        if (maxPlaylistDurationInMinutes < 0) {
            return null;
        } else {
            // Converts minutes to milliseconds, for example 90 gives 90 * 60 * 1000 = 5400000 ms.
            return new Duration(maxPlaylistDurationInMinutes * 60 * 1000);
        }
    }

    public int getMaxPlaylistSize() {
        return maxPlaylistSize;
    }

    public String getMinConnectivity() {
        return minConnectivity;
    }

    public String getPartner() {
        return partner;
    }

    public String getPowerGuideHash() {
        return powerGuideHash;
    }

    public String getPpid() {
        return ppid;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getProgramThumbs() {
        return programThumbs;
    }

    public String getPublicId() {
        return publicId;
    }

    public int getRecallSeconds() {
        return recallSeconds;
    }

    /**
     * Returns a boxed Long that wraps the cached primitive.
     */
    public Long getRecallStartTimeInMillis() {
        // Parses lazily on first call and reuses the result afterwards. If parsing itself yields
        // -1 or 0, the string is parsed again on every call.
        if (recallStartTimeInMillis == -1 || recallStartTimeInMillis == 0) {
            recallStartTimeInMillis = ProgramTimeFormatter.parseToMillis(recallStartTime);
        }
        return recallStartTimeInMillis;
    }

    public String getRecommenderSystem() {
        return recommenderSystem;
    }

    public String getRecordingsPagePublicId() {
        return recordingsPagePublicId;
    }

    public String getServiceRegionCountry() {
        return serviceRegionCountry;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getSseUrl() {
        return sseUrl;
    }

    public String getStartPagePublicId() {
        return startPagePublicId;
    }

    public List<TrackingUrlInfo> getTrackingUrlList() {
        // When the list is null, a fresh empty list is returned but not stored, so anything added
        // to it is lost. Otherwise the live field is returned, and changes to it alter this
        // session.
        return trackingUrlList == null ? new ArrayList<>() : trackingUrlList;
    }

    public List<String> getTvodProviders() {
        return tvodProviders;
    }

    public String getVODPagePublicId() {
        return vodPagePublicId;
    }

    public boolean hasShopUrl() {
        // True only for a non-null, non-empty shop URL.
        return shopUrl != null && !shopUrl.isEmpty();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAdsAllowed() {
        return adsAllowed;
    }

    public boolean isLocalRecordingEligible() {
        return localRecordingEligible;
    }

    public boolean isLoggedin() {
        // Requires both flags, so an inactive session never reports itself as logged in, whatever
        // loggedin says.
        return active && loggedin;
    }

    public boolean isRecallEligible() {
        return recallEligible;
    }

    public boolean isRecallSubscribable() {
        return recallSubscribable;
    }

    public boolean isRecordingEligible() {
        return recordingEligible;
    }

    public boolean isRecordingSubscribable() {
        return recordingSubscribable;
    }

    public boolean isSelectiveRecallEligible() {
        return selectiveRecallEligible;
    }

    public boolean isSeriesRecordingEligible() {
        return seriesRecordingEligible;
    }

    public boolean isSessionRenewedCauseOfZapiException() {
        return sessionRenewedCauseOfZapiException;
    }

    public boolean isUpgradeAvailable() {
        return upgradeAvailable;
    }

    public boolean isVodEligible() {
        return vodEligible;
    }

    /**
     * Overwrites the value Gson set; the change is carried through parcels because language is
     * written in writeToParcel.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * This flag is not parceled, so an instance rebuilt from a parcel reads false again.
     */
    public void setSessionRenewedCauseOfZapiException(boolean sessionRenewedCauseOfZapiException) {
        this.sessionRenewedCauseOfZapiException = sessionRenewedCauseOfZapiException;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each line here must match the Parcel constructor in type and position.
        // maxSignupBirthdate has no getter but is still carried, while recallStartTimeInMillis and
        // the renewal flag are left out.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loggedin ? (byte) 1 : (byte) 0);
        dest.writeString(this.language);
        dest.writeString(this.aliasedCountryCode);
        dest.writeInt(this.blockSize);
        dest.writeString(this.minConnectivity);
        dest.writeString(this.currentTime);
        dest.writeString(this.generalTerms);
        dest.writeString(this.privacyPolicy);
        dest.writeByte(this.recordingEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.localRecordingEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.upgradeAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.powerGuideHash);
        dest.writeByte(this.adsAllowed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.adSkipTimeInSeconds);
        dest.writeString(this.liveThumbs);
        dest.writeString(this.programThumbs);
        dest.writeString(this.partner);
        dest.writeString(this.ppid);
        // A typed list written as null is read back as null by createTypedArrayList, which is the
        // null case getTrackingUrlList covers.
        dest.writeTypedList(this.trackingUrlList);
        dest.writeString(this.logoBaseUrl);
        dest.writeString(this.startPagePublicId);
        dest.writeString(this.imageBaseUrl);
        dest.writeString(this.vodPagePublicId);
        dest.writeStringList(this.tvodProviders);
        dest.writeString(this.broadcastPagePublicId);
        dest.writeString(this.maxSignupBirthdate);
        dest.writeString(this.publicId);
        dest.writeByte(this.recallEligible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.recallSeconds);
        // Only the raw string travels; the parsed millis are rebuilt from it when the parcel is
        // read.
        dest.writeString(this.recallStartTime);
        dest.writeByte(this.recallSubscribable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxPlaylistSize);
        dest.writeInt(this.maxPlaylistAge);
        dest.writeByte(this.selectiveRecallEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.seriesRecordingEligible ? (byte) 1 : (byte) 0);
        dest.writeString(this.recommenderSystem);
        // Writes the AccountInfo together with its class name, which the matching readParcelable
        // uses with AccountInfo's class loader.
        dest.writeParcelable(this.accountInfo, flags);
        dest.writeInt(this.maxPlaylistDurationInMinutes);
        dest.writeString(this.shopUrl);
        dest.writeString(this.imageToken);
        dest.writeStringList(this.consentList);
        dest.writeString(this.abTestGroups);
        dest.writeString(this.recordingsPagePublicId);
        dest.writeString(this.serviceRegionCountry);
        dest.writeByte(this.recordingSubscribable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vodEligible ? (byte) 1 : (byte) 0);
        dest.writeString(this.sseUrl);
    }

    /**
     * Field initializers run before this body, so the renewal flag starts as false and the -1
     * defaults are then overwritten by the values read.
     */
    protected SessionInfo(Parcel in) {
        this.active = in.readByte() != 0;
        this.loggedin = in.readByte() != 0;
        this.language = in.readString();
        this.aliasedCountryCode = in.readString();
        this.blockSize = in.readInt();
        this.minConnectivity = in.readString();
        this.currentTime = in.readString();
        this.generalTerms = in.readString();
        this.privacyPolicy = in.readString();
        this.recordingEligible = in.readByte() != 0;
        this.localRecordingEligible = in.readByte() != 0;
        this.upgradeAvailable = in.readByte() != 0;
        this.powerGuideHash = in.readString();
        this.adsAllowed = in.readByte() != 0;
        this.adSkipTimeInSeconds = in.readInt();
        this.liveThumbs = in.readString();
        this.programThumbs = in.readString();
        this.partner = in.readString();
        this.ppid = in.readString();
        // Rebuilds each element through TrackingUrlInfo.CREATOR, which therefore has to read what
        // TrackingUrlInfo writes.
        this.trackingUrlList = in.createTypedArrayList(TrackingUrlInfo.CREATOR);
        this.logoBaseUrl = in.readString();
        this.startPagePublicId = in.readString();
        this.imageBaseUrl = in.readString();
        this.vodPagePublicId = in.readString();
        this.tvodProviders = in.createStringArrayList();
        this.broadcastPagePublicId = in.readString();
        this.maxSignupBirthdate = in.readString();
        this.publicId = in.readString();
        this.recallEligible = in.readByte() != 0;
        this.recallSeconds = in.readInt();
        this.recallStartTime = in.readString();
        // Parsed eagerly here, so the getter's lazy path is skipped for parceled instances unless
        // parsing produced -1 or 0.
        recallStartTimeInMillis = ProgramTimeFormatter.parseToMillis(recallStartTime);
        this.recallSubscribable = in.readByte() != 0;
        this.maxPlaylistSize = in.readInt();
        this.maxPlaylistAge = in.readInt();
        this.selectiveRecallEligible = in.readByte() != 0;
        this.seriesRecordingEligible = in.readByte() != 0;
        this.recommenderSystem = in.readString();
        // Uses AccountInfo's class loader so that the class named in the parcel can be found.
        this.accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        this.maxPlaylistDurationInMinutes = in.readInt();
        this.shopUrl = in.readString();
        this.imageToken = in.readString();
        this.consentList = in.createStringArrayList();
        this.abTestGroups = in.readString();
        this.recordingsPagePublicId = in.readString();
        this.serviceRegionCountry = in.readString();
        this.recordingSubscribable = in.readByte() != 0;
        this.vodEligible = in.readByte() != 0;
        this.sseUrl = in.readString();
    }

    /**
     * Android finds this creator through the public static CREATOR field when it rebuilds a
     * SessionInfo from a parcel.
     */
    public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel source) {
            return new SessionInfo(source);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };
}
