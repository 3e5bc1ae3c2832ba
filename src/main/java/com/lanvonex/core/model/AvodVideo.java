/*
 * Describes one video item that Gson fills from JSON by field name or that is rebuilt from a
 * Parcel. It extends ZapiResponse and parcels the superclass state first. Series and brand data
 * arrive as string maps and are read by fixed keys through null-safe getters. getCredits reshapes
 * the nested credits map into a CreditsInfo that lists names per key. writeToParcel and the Parcel
 * constructor must keep the same order, with the superclass part first.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.service.response.ZapiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AvodVideo extends ZapiResponse implements Parcelable {

    /**
     * Read through the keys "title" and "tv_series_id"; when the map is null those getters return
     * null.
     */
    @SerializedName("avod_series")
    private final HashMap<String, String> avodSeries;

    /**
     * Read through the keys "id", "logo_token" and "title", each null-safe against a null map.
     */
    @SerializedName("brand")
    private final HashMap<String, String> brand;

    @SerializedName("categories")
    private final List<String> categories;

    @SerializedName("countries")
    private final String countries;

    /**
     * Maps each key to a list of entry maps; getCredits keeps only their "name" values.
     */
    @SerializedName("credits")
    private final HashMap<String, List<HashMap<String, String>>> credits;

    @SerializedName("description")
    private final String description;

    @SerializedName("drm_required")
    private final boolean drmRequired;

    @SerializedName("duration")
    private final long durationInSec;

    @SerializedName("episode_number")
    private final int episodeNumber;

    @SerializedName("genres")
    private final List<String> genres;

    @SerializedName("image_token")
    private final String imageToken;

    @SerializedName("published_until")
    private final long publishedUntil;

    @SerializedName("season_number")
    private final int seasonNumber;

    @SerializedName("subtitle")
    private final String subtitle;

    @SerializedName("title")
    private final String title;

    @SerializedName("token")
    private final String token;

    @SerializedName("year")
    private final int year;

    /**
     * Stores each argument as given, with no copying and no null replacement.
     */
    public AvodVideo(HashMap<String, String> avodSeries, HashMap<String, String> brand, List<String> categories,
                     String countries, String description, long durationInSec, int episodeNumber,
                     List<String> genres, String imageToken, long publishedUntil, int seasonNumber,
                     String subtitle, String title, String token, int year, boolean drmRequired,
                     HashMap<String, List<HashMap<String, String>>> credits) {
        this.avodSeries = avodSeries;
        this.brand = brand;
        this.categories = categories;
        this.countries = countries;
        this.description = description;
        this.durationInSec = durationInSec;
        this.episodeNumber = episodeNumber;
        this.genres = genres;
        this.imageToken = imageToken;
        this.publishedUntil = publishedUntil;
        this.seasonNumber = seasonNumber;
        this.subtitle = subtitle;
        this.title = title;
        this.token = token;
        this.year = year;
        this.drmRequired = drmRequired;
        this.credits = credits;
    }

    /**
     * Returns the stored map itself, so changes made through it show in this object.
     */
    public Map<String, String> getAvodSeries() {
        return avodSeries;
    }

    public String getAvodSeriesTitle() {
        if (avodSeries != null) {
            return avodSeries.get("title");
        }
        return null;
    }

    public String getAvodSeriesTvSeriesId() {
        if (avodSeries != null) {
            return avodSeries.get("tv_series_id");
        }
        return null;
    }

    public Map<String, String> getBrand() {
        return brand;
    }

    public String getBrandId() {
        if (brand != null) {
            return brand.get("id");
        }
        return null;
    }

    public String getBrandLogoToken() {
        if (brand != null) {
            return brand.get("logo_token");
        }
        return null;
    }

    public String getBrandTitle() {
        if (brand != null) {
            return brand.get("title");
        }
        return null;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getCountries() {
        return countries;
    }

    /**
     * Builds a new map on every call. For each key it collects the non-empty "name" values and
     * skips null entries and empty names. Keys left with no names are dropped. E.g. {"director":
     * [{"name": "A"}, {"name": ""}], "cast": []} gives {"director": ["A"]}. Returns null instead
     * of an empty CreditsInfo when no key yields a name, e.g. for {"cast": [null]} or a null
     * credits map.
     */
    public CreditsInfo getCredits() {
        Map<String, List<String>> convertedCredits = new HashMap<>();
        // Stays true until some key contributes at least one name, so it tracks whether
        // convertedCredits has any entry.
        boolean isEmpty = true;
        if (credits != null && !credits.isEmpty()) {
            final Set<String> strings = credits.keySet();
            for (String key : strings) {
                // A key may map to a null list, which the check below treats as no names.
                final List<HashMap<String, String>> hashMaps = credits.get(key);
                List<String> names = new ArrayList<>();
                if (hashMaps != null && !hashMaps.isEmpty()) {
                    for (HashMap<String, String> hashMap : hashMaps) {
                        if (hashMap != null) {
                            final String name = hashMap.get("name");
                            if (!TextUtils.isEmpty(name)) {
                                names.add(name);
                            }
                        }
                    }
                }

                if (!names.isEmpty()) {
                    isEmpty = false;
                    convertedCredits.put(key, names);
                }
            }
        }
        return !isEmpty ? new CreditsInfo(convertedCredits) : null;
    }

    public String getDescription() {
        return description;
    }

    public long getDurationInSec() {
        return durationInSec;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public List<String> getGenres() {
        return genres;
    }

    public String getImageToken() {
        return imageToken;
    }

    public long getPublishedUntil() {
        return publishedUntil;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public int getYear() {
        return year;
    }

    public boolean isDrmRequired() {
        return drmRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, which matches super(in) being the first step of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // The HashMap fields go through Java serialization because they are plain maps rather than
        // Parcelable types.
        dest.writeSerializable(this.avodSeries);
        dest.writeSerializable(this.brand);
        dest.writeStringList(this.categories);
        dest.writeString(this.countries);
        dest.writeString(this.description);
        dest.writeLong(this.durationInSec);
        dest.writeInt(this.episodeNumber);
        dest.writeStringList(this.genres);
        dest.writeString(this.imageToken);
        dest.writeLong(this.publishedUntil);
        dest.writeInt(this.seasonNumber);
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
        dest.writeString(this.token);
        dest.writeInt(this.year);
        dest.writeByte(this.drmRequired ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.credits);
    }

    /**
     * Reads in the same order as writeToParcel, after the superclass has consumed its own part.
     */
    protected AvodVideo(Parcel in) {
        super(in);
        // The casts are unchecked, so the element types depend on what writeToParcel stored.
        this.avodSeries = (HashMap<String, String>) in.readSerializable();
        this.brand = (HashMap<String, String>) in.readSerializable();
        this.categories = in.createStringArrayList();
        this.countries = in.readString();
        this.description = in.readString();
        this.durationInSec = in.readLong();
        this.episodeNumber = in.readInt();
        this.genres = in.createStringArrayList();
        this.imageToken = in.readString();
        this.publishedUntil = in.readLong();
        this.seasonNumber = in.readInt();
        this.subtitle = in.readString();
        this.title = in.readString();
        this.token = in.readString();
        this.year = in.readInt();
        this.drmRequired = in.readByte() != 0;
        this.credits = (java.util.HashMap<String, List<HashMap<String, String>>>) in.readSerializable();
    }

    public static final Parcelable.Creator<AvodVideo> CREATOR = new Parcelable.Creator<AvodVideo>() {
        @Override
        public AvodVideo createFromParcel(Parcel source) {
            return new AvodVideo(source);
        }

        @Override
        public AvodVideo[] newArray(int size) {
            return new AvodVideo[size];
        }
    };
}
