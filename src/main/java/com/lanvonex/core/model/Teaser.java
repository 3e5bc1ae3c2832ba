/*
 * Models one promoted item that wraps a typed payload, the teasable, together with display text,
 * title, image and logo tokens, a link and a season id, and carries it through Gson and Android
 * parcels. The nested Deserializer reads the type field and uses it to pick the model class the
 * payload is parsed into. The accessors getCid, getProgramBaseInfo and hideUnlessRecording then
 * check the payload's runtime class, so they only return data for the classes they test. Equality
 * and hashing look at the teasable id alone.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording;

import java.lang.reflect.Type;

public class Teaser implements Parcelable {

    @SerializedName("teasable_type")
    private final TeasableType teasableType;
    @SerializedName("image_token")
    private final String imageToken;
    @SerializedName("logo_token")
    private final String logoToken;
    @SerializedName("teasable_id")
    private final String teasableId;
    @SerializedName("text")
    private final String text;
    @SerializedName("title")
    private final String title;
    /**
     * Holds whichever model the Deserializer chose for the teasable type, or null; it is declared
     * as Parcelable so writeToParcel can store it without knowing its class.
     */
    @SerializedName("teasable")
    private final Parcelable teasable;
    @SerializedName("display_subtitle_in_marquee")
    private final boolean displaySubtitleInMarquee;
    @SerializedName("url")
    private final String url;
    @SerializedName("vod_season_id")
    private final String vodSeasonId;

    /**
     * Cache filled on demand by getProgramBaseInfo; writeToParcel does not write it, so a copy
     * read back from a parcel starts with null here and rebuilds it on its first call.
     */
    private ProgramBaseInfo programBaseInfo = null;

    public Teaser(TeasableType teasableType, String imageToken, String logoToken, String teasableId, String text, String title, Parcelable teasable, boolean displaySubtitleInMarquee, String url, String vodSeasonId) {
        this.teasableType = teasableType;
        this.imageToken = imageToken;
        this.logoToken = logoToken;
        this.teasableId = teasableId;
        this.text = text;
        this.title = title;
        this.teasable = teasable;
        this.displaySubtitleInMarquee = displaySubtitleInMarquee;
        this.url = url;
        this.vodSeasonId = vodSeasonId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || Teaser.class != other.getClass()) return false;
        Teaser teaser = (Teaser) other;
        // Two teasers are equal when their teasable ids match, even if title, text or payload
        // differ, and two teasers with null ids are equal to each other.
        return teasableId != null ? teasableId.equals(teaser.teasableId) : teaser.teasableId == null;
    }

    /**
     * Tries the four payload classes in this order and returns the first match's cid; any other
     * payload, or a null one, gives null.
     */
    public String getCid() {
        if (teasable instanceof ProgramInfoResponse) {
            return ((ProgramInfoResponse) teasable).getCid();
        } else if (teasable instanceof ProgramBaseInfo) {
            return ((ProgramBaseInfo) teasable).getCid();
        } else if (teasable instanceof SeriesTeasable) {
            return ((SeriesTeasable) teasable).getCid();
        } else if (teasable instanceof OfflineLocalRecording) {
            return ((OfflineLocalRecording) teasable).getCid();
        }
        return null;
    }

    public boolean getDisplaySubtitleInMarquee() {
        return displaySubtitleInMarquee;
    }

    public String getImageToken() {
        return imageToken;
    }

    public String getLogoToken() {
        return logoToken;
    }

    /**
     * Only broadcast and meta-channel teasers return program info; every other type returns null,
     * even when the payload is a ProgramBaseInfo.
     */
    public ProgramBaseInfo getProgramBaseInfo() {
        if (teasableType != TeasableType.TV_BROADCAST && teasableType != TeasableType.TV_META_CHANNEL) {
            return null;
        }
        // The conversion runs once and the result is reused, but if the payload matches neither
        // class the field stays null and the check runs again on the next call.
        if (programBaseInfo == null) {
            if (teasable instanceof ProgramBaseInfo) {
                programBaseInfo = (ProgramBaseInfo) teasable;
            } else if (teasable instanceof ProgramInfoResponse) {
                programBaseInfo = ((ProgramInfoResponse) teasable).toProgramInfo();
            }
        }
        return programBaseInfo;
    }

    public Parcelable getTeasable() {
        return teasable;
    }

    public String getTeasableId() {
        return teasableId;
    }

    public TeasableType getTeasableType() {
        return teasableType;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVodSeasonId() {
        return vodSeasonId;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the id alone, with 0 for a null id, so equal teasers always
        // share a hash.
        return teasableId != null ? teasableId.hashCode() : 0;
    }

    /**
     * Reads the flag from the payload when it is one of the two program classes, and returns false
     * for any other payload or a null one.
     */
    public boolean hideUnlessRecording() {
        if (teasable instanceof ProgramBaseInfo) {
            return ((ProgramBaseInfo) teasable).hideUnlessRecording();
        } else if (teasable instanceof ProgramInfoResponse) {
            return ((ProgramInfoResponse) teasable).getHideUnlessRecording();
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the enum ordinal, with -1 standing for a null type; the reader indexes
        // TeasableType.values() with it, so both sides need the same constant order. Every write
        // below must keep the same order as the reads in the Parcel constructor.
        dest.writeInt(this.teasableType == null ? -1 : this.teasableType.ordinal());
        dest.writeString(this.imageToken);
        dest.writeString(this.logoToken);
        dest.writeString(this.teasableId);
        dest.writeString(this.text);
        dest.writeString(this.title);
        // writeParcelable records the payload's class along with its data, so the reader can
        // rebuild any of the payload classes with the class loader it is given.
        dest.writeParcelable(this.teasable, flags);
        // The boolean is written as a byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.displaySubtitleInMarquee ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeString(this.vodSeasonId);
    }

    protected Teaser(Parcel in) {
        int tmpTeasableType = in.readInt();
        this.teasableType = tmpTeasableType == -1 ? null : TeasableType.values()[tmpTeasableType];
        this.imageToken = in.readString();
        this.logoToken = in.readString();
        this.teasableId = in.readString();
        this.text = in.readString();
        this.title = in.readString();
        this.teasable = in.readParcelable(Teaser.class.getClassLoader());
        this.displaySubtitleInMarquee = in.readByte() != 0;
        this.url = in.readString();
        this.vodSeasonId = in.readString();
    }

    public static final Creator<Teaser> CREATOR = new Creator<Teaser>() {
        @Override
        public Teaser createFromParcel(Parcel source) {
            return new Teaser(source);
        }

        @Override
        public Teaser[] newArray(int size) {
            return new Teaser[size];
        }
    };

    /**
     * Returns null for a missing element, a JSON null, or any element that is not an object, such
     * as an array; otherwise it always builds a Teaser, with absent keys left null or false.
     */
    public static class Deserializer implements JsonDeserializer<Teaser> {

        @Override
        public Teaser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Teaser teaser = null;

            if (json != null && !json.isJsonNull() && json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // Defaults to TeasableType.NULL rather than null when the key is absent, so the
                // equals checks below can run on it.
                TeasableType teasableType = TeasableType.NULL;
                String imageToken = null;
                String teasableId = null;
                String text = null;
                String title = null;
                String logoToken = null;
                Parcelable teasable = null;
                boolean displaySubtitleInMarquee = false;
                String url = null;
                String vodSeasonId = null;

                if (object.has("teasable_type")) {
                    teasableType = context.deserialize(object.get("teasable_type"), TeasableType.class);
                }

                if (object.has("image_token")) {
                    imageToken = context.deserialize(object.get("image_token"), String.class);
                }

                if (object.has("teasable_id")) {
                    teasableId = context.deserialize(object.get("teasable_id"), String.class);
                }

                if (object.has("text")) {
                    text = context.deserialize(object.get("text"), String.class);
                }

                if (object.has("title")) {
                    title = context.deserialize(object.get("title"), String.class);
                }

                if (object.has("logo_token")) {
                    logoToken = context.deserialize(object.get("logo_token"), String.class);
                }

                // The teasable is parsed only after the type, and fields are looked up by key, so
                // the key order in the JSON does not matter. For example, a TV_SERIES type parses
                // the payload as SeriesTeasable; a type not listed here, including NULL, leaves
                // the payload null even when the key is present.
                if (object.has("teasable")) {
                    if (TeasableType.TV_BROADCAST.equals(teasableType) || TeasableType.TV_META_CHANNEL.equals(teasableType)) {
                        teasable = context.deserialize(object.get("teasable"), ProgramInfoResponse.class);
                    } else if (TeasableType.AVOD_VIDEO.equals(teasableType)) {
                        teasable = context.deserialize(object.get("teasable"), AvodVideo.class);
                    } else if (TeasableType.TVOD_FILM.equals(teasableType)) {
                        teasable = context.deserialize(object.get("teasable"), TvodFilm.class);
                    } else if (TeasableType.TV_SERIES.equals(teasableType)) {
                        teasable = context.deserialize(object.get("teasable"), SeriesTeasable.class);
                    } else if (TeasableType.VOD_MOVIE.equals(teasableType)) {
                        teasable = context.deserialize(object.get("teasable"), VodMovie.class);
                    } else if (TeasableType.VOD_SERIES.equals(teasableType)) {
                        teasable = context.deserialize(object.get("teasable"), VodSeries.class);
                    } else if (TeasableType.VOD_SEASON.equals(teasableType)) {
                        teasable = context.deserialize(object.get("teasable"), VodSeason.class);
                    }
                }

                if (object.has("display_subtitle_in_marquee")) {
                    Boolean marquee = context.deserialize(object.get("display_subtitle_in_marquee"), Boolean.class);
                    // A JSON null gives a null Boolean, which counts as false.
                    displaySubtitleInMarquee = marquee != null && marquee;
                }

                if (object.has("url")) {
                    url = context.deserialize(object.get("url"), String.class);
                }

                if (object.has("vod_season_id")) {
                    vodSeasonId = context.deserialize(object.get("vod_season_id"), String.class);
                }

                // The constructor takes logoToken third, ahead of teasableId, which is a different
                // order from the locals declared above.
                teaser = new Teaser(teasableType, imageToken, logoToken, teasableId, text, title, teasable, displaySubtitleInMarquee, url, vodSeasonId);
            }

            return teaser;
        }
    }
}
