/*
 * Defines the screen identifiers used for tracking, each of which can be written to an Android
 * Parcel. TrackingObject pairs an identifier string with an enabled flag. The four subclasses in
 * Screen add child TrackingObjects whose identifiers are the parent's identifier plus a "/suffix",
 * and they parcel those children after the parent's own fields. Screen builds a fixed set of these
 * objects once, as static constants in its initializers, and switches tracking off for some of
 * them. Every Parcel constructor must read fields in exactly the order the matching writeToParcel
 * writes them.
 */
package com.lanvonex.core.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the tracking identifiers: {@link TrackingObject} and the {@link Screen} registry.
 */
public class Tracking {
    /**
     * An identifier plus an enabled flag. The flag defaults to true, so the plain constructor
     * already gives an object with tracking enabled.
     */
    public static class TrackingObject implements Parcelable {
        /**
         * Rebuilds an object through the protected Parcel constructor, so that constructor's read
         * order must match writeToParcel.
         */
        public static final Creator<TrackingObject> CREATOR = new Creator<TrackingObject>() {
            @Override
            public TrackingObject createFromParcel(Parcel source) {
                return new TrackingObject(source);
            }

            @Override
            public TrackingObject[] newArray(int size) {
                return new TrackingObject[size];
            }
        };
        /**
         * Assigned only in the two constructors and has no setter, so it does not change after
         * construction.
         */
        private String identifier;
        /**
         * True unless setTrackingEnabled(false) is called. Parcelling carries it across as a
         * single byte.
         */
        private boolean trackingEnabled = true;

        public TrackingObject(String identifier) {
            this.identifier = identifier;
        }

        public String getIdentifier() {
            return this.identifier;
        }

        public boolean isTrackingEnabled() {
            return this.trackingEnabled;
        }

        /**
         * Returns the bare identifier, so string concatenation with a TrackingObject yields its
         * identifier; for example, "" + Screen.guide gives "guide".
         */
        @Override
        @Deprecated
        public String toString() {
            return this.identifier;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the identifier first and then one byte, 1 when enabled and 0 when not. The Parcel
         * constructor reads them back in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.identifier);
            dest.writeByte((byte) (this.trackingEnabled ? 1 : 0));
        }

        /**
         * Returns this so the call can be chained onto a constructor; this is how the Screen
         * initializer assigns an already-disabled object in one expression.
         */
        public TrackingObject setTrackingEnabled(boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }

        /**
         * Gives the same result as the plain constructor, because the flag already defaults to
         * true; create("x") yields identifier "x" with tracking enabled.
         */
        public static TrackingObject create(String identifier) {
            return new TrackingObject(identifier).setTrackingEnabled(true);
        }

        /**
         * Any nonzero byte reads back as enabled. A change to the field order or count here must
         * be mirrored in writeToParcel, and in every subclass that calls super(in) before reading
         * its children.
         */
        protected TrackingObject(Parcel in) {
            this.identifier = in.readString();
            this.trackingEnabled = in.readByte() != (byte) 0;
        }
    }

    /**
     * Registry of shared screen constants, built once when the class is initialised. The objects
     * stay mutable through setTrackingEnabled, so a change made to one constant is seen by every
     * caller that holds it.
     */
    public static class Screen {
        /**
         * Inline initializers run in textual order before the static block, so avod, tvod and vod
         * exist before any field assigned in the block.
         */
        public static final TrackingObject avod = new TrackingObject("avod");
        public static final TrackingObject tvod = new TrackingObject("tvod");
        public static final TrackingObject vod = new TrackingObject("vod");
        public static final TrackingObject channelList;
        public static final SuccessFailureScreen login;
        public static final SuccessFailureScreen signup;
        public static final SuccessFailureScreen facebookLogin;
        public static final SuccessFailureScreen facebookSignup;
        public static final SuccessFailureScreen googleLogin;
        public static final SuccessFailureScreen googleSignup;
        public static final TrackingObject programInfo;
        public static final TrackingObject programInfoMini;
        public static final TrackingObject recordings;
        public static final TrackingObject preview;
        public static final TrackingObject guide;
        public static final ShopScreen shop;
        public static final TrackingObject logoutComplete;
        public static final TrackingObject search;
        public static final TrackingObject myAccount;
        public static final HelpScreen help;
        public static final SettingsScreen settings;
        public static final TrackingObject tvInputFramework;
        public static final TrackingObject recoveringFromDisconnect;
        public static final TrackingObject navigation;
        public static final TrackingObject deepLink;
        public static final TrackingObject highlights;
        public static final TrackingObject drilldown;
        public static final TrackingObject hub;
        public static final TrackingObject continuousRecall;
        public static final TrackingObject mobilePlayer;
        public static final TrackingObject castPlayer;
        public static final TrackingObject hubTypeRecordings;
        public static final TrackingObject recordingsUpsell;
        public static final TrackingObject seriesInfo;
        public static final TrackingObject watchAfterDrmError;
        public static final TrackingObject fallbackAfterWatchError;

        static {
            new TrackingObject("tvod_all_movies");
            new TrackingObject("tvod_my_movies");
            channelList = new TrackingObject("channel_list");
            new TrackingObject("osd");
            login = new SuccessFailureScreen("login");
            signup = new SuccessFailureScreen("signup");
            facebookLogin = new SuccessFailureScreen("facebook_login");
            facebookSignup = new SuccessFailureScreen("facebook_signup");
            googleLogin = new SuccessFailureScreen("google_login");
            googleSignup = new SuccessFailureScreen("google_signup");
            // setTrackingEnabled(false) returns the same instance, so programInfo holds an object
            // whose flag is already false. The same pattern applies to search, drilldown, hub,
            // mobilePlayer and castPlayer.
            programInfo = new TrackingObject("program_info").setTrackingEnabled(false);
            programInfoMini = new TrackingObject("program_info_mini").setTrackingEnabled(false);
            recordings = new TrackingObject("recordings");
            preview = new TrackingObject("preview");
            guide = new TrackingObject("guide");
            shop = new ShopScreen("shop");
            new ShopScreen("usage_budget");
            // This identifier already contains a slash, in the same form the subclasses give their
            // child identifiers.
            logoutComplete = new TrackingObject("logout/complete");
            search = new TrackingObject("search").setTrackingEnabled(false);
            myAccount = new TrackingObject("myaccount");
            help = new HelpScreen("help");
            settings = new SettingsScreen("settings");
            new TrackingObject("pin");
            tvInputFramework = new TrackingObject("tv_input_framework");
            new TrackingObject("chromecast_icon");
            recoveringFromDisconnect = new TrackingObject("recovering_from_disconnect");
            navigation = new TrackingObject("navigation");
            deepLink = new TrackingObject("deep_link");
            new TrackingObject("resume");
            new TrackingObject("tvplayer").setTrackingEnabled(false);
            new TrackingObject("edit_favorites").setTrackingEnabled(false);
            new TrackingObject("recovering_from_drm_exception");
            highlights = new TrackingObject("highlights");
            drilldown = new TrackingObject("drilldown").setTrackingEnabled(false);
            hub = new TrackingObject("hub").setTrackingEnabled(false);
            continuousRecall = new TrackingObject("continuous_recall");
            new TrackingObject("onboarding");
            mobilePlayer = new TrackingObject("mobile_player").setTrackingEnabled(false);
            castPlayer = new TrackingObject("cast_player").setTrackingEnabled(false);
            new TrackingObject("teletext");
            hubTypeRecordings = new TrackingObject("hub_type_recordings");
            recordingsUpsell = new TrackingObject("recordings_upsell");
            seriesInfo = new TrackingObject("series_info");
            watchAfterDrmError = new TrackingObject("watch_after_drm_error");
            fallbackAfterWatchError = new TrackingObject("fallback_after_watch_error");
            new TrackingObject("alexa_switch_channel");
            // create() yields an enabled object, the same as the plain constructor would.
            TrackingObject.create("manage_favorites");
        }

        /**
         * Adds four children whose identifiers are the parent's plus "/help", "/rate", "/like" and
         * "/sendfeedback"; for "help" this gives "help/help", "help/rate" and so on. Each child
         * starts enabled whatever the parent's flag is.
         */
        public static class HelpScreen extends TrackingObject {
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
            public TrackingObject help;
            public TrackingObject like;
            public TrackingObject rate;
            public TrackingObject sendFeedback;

            /**
             * Package-private, so only code in this package can create a HelpScreen from an
             * identifier.
             */
            HelpScreen(String identifier) {
                super(identifier);
                this.help = new TrackingObject(identifier + "/help");
                this.rate = new TrackingObject(identifier + "/rate");
                this.like = new TrackingObject(identifier + "/like");
                this.sendFeedback = new TrackingObject(identifier + "/sendfeedback");
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the parent's fields and then help, rate, like and sendFeedback. This write
             * order, not the field declaration order (help, like, rate, sendFeedback), is what the
             * Parcel constructor has to follow.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeParcelable(this.help, flags);
                dest.writeParcelable(this.rate, flags);
                dest.writeParcelable(this.like, flags);
                dest.writeParcelable(this.sendFeedback, flags);
            }

            protected HelpScreen(Parcel in) {
                super(in);
                // Each child is read with TrackingObject's class loader and cast back; the order
                // must match the writes above, or rate and like would be swapped.
                this.help = (TrackingObject) in.readParcelable(TrackingObject.class.getClassLoader());
                this.rate = (TrackingObject) in.readParcelable(TrackingObject.class.getClassLoader());
                this.like = (TrackingObject) in.readParcelable(TrackingObject.class.getClassLoader());
                this.sendFeedback = (TrackingObject) in.readParcelable(TrackingObject.class.getClassLoader());
            }
        }

        /**
         * Adds two children, success and failure, for outcome screens; "google_login" gives
         * "google_login/success" and "google_login/failure".
         */
        public static class SuccessFailureScreen extends TrackingObject {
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
            public TrackingObject failure;
            public TrackingObject success;

            /**
             * The success child is created before the failure child, and both start enabled.
             */
            SuccessFailureScreen(String identifier) {
                super(identifier);
                this.success = new TrackingObject(identifier + "/success");
                this.failure = new TrackingObject(identifier + "/failure");
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes success before failure after the parent's identifier and flag, and the Parcel
             * constructor below reads them in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeParcelable(this.success, flags);
                dest.writeParcelable(this.failure, flags);
            }

            protected SuccessFailureScreen(Parcel in) {
                super(in);
                this.success = (TrackingObject) in.readParcelable(TrackingObject.class.getClassLoader());
                this.failure = (TrackingObject) in.readParcelable(TrackingObject.class.getClassLoader());
            }
        }

        /**
         * Adds one child named with "/purchase", so "shop" gives "shop/purchase" and
         * "usage_budget" gives "usage_budget/purchase".
         */
        public static class ShopScreen extends TrackingObject {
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
            public TrackingObject purchase;

            ShopScreen(String identifier) {
                super(identifier);
                this.purchase = new TrackingObject(identifier + "/purchase");
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the parent's fields first and then the purchase child, and the
                // constructor at the end of the class reads them in that order.
                super.writeToParcel(dest, flags);
                dest.writeParcelable(this.purchase, flags);
            }

            protected ShopScreen(Parcel in) {
                super(in);
                this.purchase = (TrackingObject) in.readParcelable(TrackingObject.class.getClassLoader());
            }
        }

        /**
         * Adds two bitrate children, "/bitratewlan" and "/bitratemobile"; for "settings" these are
         * "settings/bitratewlan" and "settings/bitratemobile".
         */
        public static class SettingsScreen extends TrackingObject {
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
            public TrackingObject bitrateMobile;
            public TrackingObject bitrateWlan;

            SettingsScreen(String identifier) {
                super(identifier);
                this.bitrateWlan = new TrackingObject(identifier + "/bitratewlan");
                this.bitrateMobile = new TrackingObject(identifier + "/bitratemobile");
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the WLAN child before the mobile child, even though bitrateMobile is
                // declared first; the Parcel constructor follows this write order.
                super.writeToParcel(dest, flags);
                dest.writeParcelable(this.bitrateWlan, flags);
                dest.writeParcelable(this.bitrateMobile, flags);
            }

            protected SettingsScreen(Parcel in) {
                super(in);
                // Reads WLAN before mobile, matching writeToParcel. Swapping these lines would put
                // each identifier on the other field.
                this.bitrateWlan = (TrackingObject) in.readParcelable(TrackingObject.class.getClassLoader());
                this.bitrateMobile = (TrackingObject) in.readParcelable(TrackingObject.class.getClassLoader());
            }
        }
    }
}
