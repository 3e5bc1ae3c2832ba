package com.lanvonex.core.util;

import android.os.Parcel;

/**
 * Registry of the screen identifiers used for tracking. Each entry is built once, in declaration
 * order, when the class first loads. Entries built with setTrackingEnabled(false) report false
 * from isTrackingEnabled; all others report true.
 */
public class Tracking$Screen {
    /**
     * These three are set where they are declared, so they exist before the static block below
     * runs.
     */
    public static final Tracking$TrackingObject avod = new Tracking$TrackingObject("avod");
    public static final Tracking$TrackingObject tvod = new Tracking$TrackingObject("tvod");
    public static final Tracking$TrackingObject vod = new Tracking$TrackingObject("vod");
    public static final Tracking$TrackingObject channelList;
    public static final SuccessFailureScreen login;
    public static final SuccessFailureScreen signup;
    public static final SuccessFailureScreen facebookLogin;
    public static final SuccessFailureScreen facebookSignup;
    public static final SuccessFailureScreen googleLogin;
    public static final SuccessFailureScreen googleSignup;
    public static final Tracking$TrackingObject programInfo;
    public static final Tracking$TrackingObject programInfoMini;
    public static final Tracking$TrackingObject recordings;
    public static final Tracking$TrackingObject preview;
    public static final Tracking$TrackingObject guide;
    public static final ShopScreen shop;
    public static final Tracking$TrackingObject logoutComplete;
    public static final Tracking$TrackingObject search;
    public static final Tracking$TrackingObject myAccount;
    public static final HelpScreen help;
    public static final SettingsScreen settings;
    public static final Tracking$TrackingObject tvInputFramework;
    public static final Tracking$TrackingObject recoveringFromDisconnect;
    public static final Tracking$TrackingObject navigation;
    public static final Tracking$TrackingObject deepLink;
    public static final Tracking$TrackingObject highlights;
    public static final Tracking$TrackingObject drilldown;
    public static final Tracking$TrackingObject hub;
    public static final Tracking$TrackingObject continuousRecall;
    public static final Tracking$TrackingObject mobilePlayer;
    public static final Tracking$TrackingObject castPlayer;
    public static final Tracking$TrackingObject hubTypeRecordings;
    public static final Tracking$TrackingObject recordingsUpsell;
    public static final Tracking$TrackingObject seriesInfo;
    public static final Tracking$TrackingObject watchAfterDrmError;
    public static final Tracking$TrackingObject fallbackAfterWatchError;

    static {
        // Objects built here without being assigned to a field are still constructed. Any side
        // effects of their constructors run at class load, like those of the named entries.
        new Tracking$TrackingObject("tvod_all_movies");
        new Tracking$TrackingObject("tvod_my_movies");
        channelList = new Tracking$TrackingObject("channel_list");
        new Tracking$TrackingObject("osd");
        // Each SuccessFailureScreen also builds two child objects, so "login" yields
        // "login/success" and "login/failure" as well.
        login = new SuccessFailureScreen("login");
        signup = new SuccessFailureScreen("signup");
        facebookLogin = new SuccessFailureScreen("facebook_login");
        facebookSignup = new SuccessFailureScreen("facebook_signup");
        googleLogin = new SuccessFailureScreen("google_login");
        googleSignup = new SuccessFailureScreen("google_signup");
        // Disabled entries still hold a normal identifier, and their children are unaffected. Only
        // the flag on this object changes.
        programInfo = new Tracking$TrackingObject("program_info").setTrackingEnabled(false);
        programInfoMini = new Tracking$TrackingObject("program_info_mini").setTrackingEnabled(false);
        recordings = new Tracking$TrackingObject("recordings");
        preview = new Tracking$TrackingObject("preview");
        guide = new Tracking$TrackingObject("guide");
        shop = new ShopScreen("shop");
        new ShopScreen("usage_budget");
        // A plain object whose identifier holds a slash, in the same "parent/child" form that the
        // screen subclasses build.
        logoutComplete = new Tracking$TrackingObject("logout/complete");
        search = new Tracking$TrackingObject("search").setTrackingEnabled(false);
        myAccount = new Tracking$TrackingObject("myaccount");
        help = new HelpScreen("help");
        settings = new SettingsScreen("settings");
        new Tracking$TrackingObject("pin");
        tvInputFramework = new Tracking$TrackingObject("tv_input_framework");
        new Tracking$TrackingObject("chromecast_icon");
        recoveringFromDisconnect = new Tracking$TrackingObject("recovering_from_disconnect");
        navigation = new Tracking$TrackingObject("navigation");
        deepLink = new Tracking$TrackingObject("deep_link");
        new Tracking$TrackingObject("resume");
        new Tracking$TrackingObject("tvplayer").setTrackingEnabled(false);
        new Tracking$TrackingObject("edit_favorites").setTrackingEnabled(false);
        new Tracking$TrackingObject("recovering_from_drm_exception");
        highlights = new Tracking$TrackingObject("highlights");
        drilldown = new Tracking$TrackingObject("drilldown").setTrackingEnabled(false);
        hub = new Tracking$TrackingObject("hub").setTrackingEnabled(false);
        continuousRecall = new Tracking$TrackingObject("continuous_recall");
        new Tracking$TrackingObject("onboarding");
        mobilePlayer = new Tracking$TrackingObject("mobile_player").setTrackingEnabled(false);
        castPlayer = new Tracking$TrackingObject("cast_player").setTrackingEnabled(false);
        new Tracking$TrackingObject("teletext");
        hubTypeRecordings = new Tracking$TrackingObject("hub_type_recordings");
        recordingsUpsell = new Tracking$TrackingObject("recordings_upsell");
        seriesInfo = new Tracking$TrackingObject("series_info");
        watchAfterDrmError = new Tracking$TrackingObject("watch_after_drm_error");
        fallbackAfterWatchError = new Tracking$TrackingObject("fallback_after_watch_error");
        new Tracking$TrackingObject("alexa_switch_channel");
        // create() gives the same result as the constructor, because trackingEnabled already
        // defaults to true.
        Tracking$TrackingObject.create("manage_favorites");
    }

    /**
     * Help screen with four child actions, each named "<identifier>/<action>", e.g.
     * "help/sendfeedback".
     */
    public static class HelpScreen extends Tracking$TrackingObject {
        public static final Creator<HelpScreen> CREATOR = new Creator<HelpScreen>() {
            @Override
            public HelpScreen createFromParcel(Parcel source) {
                return new HelpScreen(source);
            }

            @Override
            public HelpScreen[] newArray(int size) {
                return new HelpScreen[size];
            }
        };
        public Tracking$TrackingObject help;
        public Tracking$TrackingObject like;
        public Tracking$TrackingObject rate;
        public Tracking$TrackingObject sendFeedback;

        /**
         * Children are built from the identifier passed in here, so they are not renamed by a
         * later change to the parent.
         */
        HelpScreen(String identifier) {
            super(identifier);
            this.help = new Tracking$TrackingObject(identifier + "/help");
            this.rate = new Tracking$TrackingObject(identifier + "/rate");
            this.like = new Tracking$TrackingObject(identifier + "/like");
            this.sendFeedback = new Tracking$TrackingObject(identifier + "/sendfeedback");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The parent fields go first, then the children in the order help, rate, like,
         * sendFeedback. This order differs from the order the fields are declared in, and the
         * Parcel constructor must read in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.help, flags);
            dest.writeParcelable(this.rate, flags);
            dest.writeParcelable(this.like, flags);
            dest.writeParcelable(this.sendFeedback, flags);
        }

        /**
         * Reads the parent first, then the children in the order writeToParcel wrote them. A
         * mismatch would swap children or misread the stream.
         */
        protected HelpScreen(Parcel in) {
            super(in);
            this.help = (Tracking$TrackingObject) in.readParcelable(Tracking$TrackingObject.class.getClassLoader());
            this.rate = (Tracking$TrackingObject) in.readParcelable(Tracking$TrackingObject.class.getClassLoader());
            this.like = (Tracking$TrackingObject) in.readParcelable(Tracking$TrackingObject.class.getClassLoader());
            this.sendFeedback = (Tracking$TrackingObject) in.readParcelable(Tracking$TrackingObject.class.getClassLoader());
        }
    }

    /**
     * Screen with "<identifier>/success" and "<identifier>/failure" children, used for the login
     * and signup variants.
     */
    public static class SuccessFailureScreen extends Tracking$TrackingObject {
        public static final Creator<SuccessFailureScreen> CREATOR = new Creator<SuccessFailureScreen>() {
            @Override
            public SuccessFailureScreen createFromParcel(Parcel source) {
                return new SuccessFailureScreen(source);
            }

            @Override
            public SuccessFailureScreen[] newArray(int size) {
                return new SuccessFailureScreen[size];
            }
        };
        public Tracking$TrackingObject failure;
        public Tracking$TrackingObject success;

        SuccessFailureScreen(String identifier) {
            super(identifier);
            this.success = new Tracking$TrackingObject(identifier + "/success");
            this.failure = new Tracking$TrackingObject(identifier + "/failure");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel layout: parent fields, then success, then failure.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.success, flags);
            dest.writeParcelable(this.failure, flags);
        }

        /**
         * Must read success before failure, matching writeToParcel.
         */
        protected SuccessFailureScreen(Parcel in) {
            super(in);
            this.success = (Tracking$TrackingObject) in.readParcelable(Tracking$TrackingObject.class.getClassLoader());
            this.failure = (Tracking$TrackingObject) in.readParcelable(Tracking$TrackingObject.class.getClassLoader());
        }
    }

    /**
     * Shop screen with a single "<identifier>/purchase" child.
     */
    public static class ShopScreen extends Tracking$TrackingObject {
        public static final Creator<ShopScreen> CREATOR = new Creator<ShopScreen>() {
            @Override
            public ShopScreen createFromParcel(Parcel source) {
                return new ShopScreen(source);
            }

            @Override
            public ShopScreen[] newArray(int size) {
                return new ShopScreen[size];
            }
        };
        public Tracking$TrackingObject purchase;

        /**
         * "shop" yields "shop/purchase".
         */
        ShopScreen(String identifier) {
            super(identifier);
            this.purchase = new Tracking$TrackingObject(identifier + "/purchase");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.purchase, flags);
        }

        protected ShopScreen(Parcel in) {
            super(in);
            this.purchase = (Tracking$TrackingObject) in.readParcelable(Tracking$TrackingObject.class.getClassLoader());
        }
    }

    /**
     * Settings screen with "<identifier>/bitratewlan" and "<identifier>/bitratemobile" children.
     */
    public static class SettingsScreen extends Tracking$TrackingObject {
        public static final Creator<SettingsScreen> CREATOR = new Creator<SettingsScreen>() {
            @Override
            public SettingsScreen createFromParcel(Parcel source) {
                return new SettingsScreen(source);
            }

            @Override
            public SettingsScreen[] newArray(int size) {
                return new SettingsScreen[size];
            }
        };
        public Tracking$TrackingObject bitrateMobile;
        public Tracking$TrackingObject bitrateWlan;

        SettingsScreen(String identifier) {
            super(identifier);
            this.bitrateWlan = new Tracking$TrackingObject(identifier + "/bitratewlan");
            this.bitrateMobile = new Tracking$TrackingObject(identifier + "/bitratemobile");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel layout: parent fields, then bitrateWlan, then bitrateMobile.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.bitrateWlan, flags);
            dest.writeParcelable(this.bitrateMobile, flags);
        }

        /**
         * Read order must match writeToParcel: bitrateWlan first, then bitrateMobile.
         */
        protected SettingsScreen(Parcel in) {
            super(in);
            this.bitrateWlan = (Tracking$TrackingObject) in.readParcelable(Tracking$TrackingObject.class.getClassLoader());
            this.bitrateMobile = (Tracking$TrackingObject) in.readParcelable(Tracking$TrackingObject.class.getClassLoader());
        }
    }
}
