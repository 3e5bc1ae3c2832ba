/*
 * Describes one purchasable version of a film: its rating, quality, stream types, audio and
 * caption languages, price, currency, rental period, publishing window strings and tokens. Gson
 * fills the fields by their serialized names. For parcels, the stream types are turned into their
 * serialized strings, written last, and looked up again with StreamType.find when read.
 * getRentalPeriod turns the stored seconds into a Joda Duration.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;

public class TvodVideo implements Parcelable {

    @SerializedName("rating")
    public final TvodRating rating;

    @SerializedName("type")
    public final String type;

    @SerializedName("quality")
    public final String quality;

    @SerializedName("stream_types")
    public final List<StreamType> streamTypes;

    @SerializedName("audio_languages")
    public final List<String> audioLanguages;

    @SerializedName("currency")
    public final String currency;

    /**
     * Not final and private, so it is read only through getRentalPeriod.
     */
    @SerializedName("rental_period_in_seconds")
    private long rentalPeriodInSeconds;

    @SerializedName("token")
    public final String token;

    @SerializedName("availability_token")
    public final String availabilityToken;

    @SerializedName("captions")
    public final List<String> captions;

    @SerializedName("published_until")
    public final String publishedUntil;

    @SerializedName("price")
    public final float price;

    @SerializedName("published_from")
    public final String publishedFrom;

    public TvodVideo(TvodRating rating, String type, String quality, List<StreamType> streamTypes, List<String> audioLanguages, String currency, long rentalPeriodInSeconds, String token, String availabilityToken, List<String> captions, String publishedUntil, float price, String publishedFrom) {
        this.rating = rating;
        this.type = type;
        this.quality = quality;
        this.streamTypes = streamTypes;
        this.audioLanguages = audioLanguages;
        this.currency = currency;
        this.rentalPeriodInSeconds = rentalPeriodInSeconds;
        this.token = token;
        this.availabilityToken = availabilityToken;
        this.captions = captions;
        this.publishedUntil = publishedUntil;
        this.price = price;
        this.publishedFrom = publishedFrom;
    }

    /**
     * The value is in seconds and Duration expects milliseconds; the multiplication is done in
     * long arithmetic. For example, 172800 seconds gives 172800000 ms, which is 48 hours.
     */
    public Duration getRentalPeriod() {
        return new Duration(rentalPeriodInSeconds * 1000);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor, with the
        // stream types last on both sides.
        dest.writeParcelable(this.rating, flags);
        dest.writeString(this.type);
        dest.writeString(this.quality);
        dest.writeStringList(this.audioLanguages);
        dest.writeString(this.currency);
        dest.writeLong(this.rentalPeriodInSeconds);
        dest.writeString(this.token);
        dest.writeString(this.availabilityToken);
        dest.writeStringList(this.captions);
        dest.writeString(this.publishedUntil);
        dest.writeFloat(this.price);
        dest.writeString(this.publishedFrom);

        // A null streamTypes list is written as an empty list, so after unparcelling it is an
        // empty list rather than null.
        List<String> streamTypesStrings = new ArrayList<>();
        if (streamTypes != null) {
            for (StreamType streamType : streamTypes) {
                streamTypesStrings.add(streamType.serialized);
            }
        }
        dest.writeStringList(streamTypesStrings);
    }

    protected TvodVideo(Parcel in) {
        this.rating = in.readParcelable(TvodRating.class.getClassLoader());
        this.type = in.readString();
        this.quality = in.readString();
        this.audioLanguages = in.createStringArrayList();
        this.currency = in.readString();
        this.rentalPeriodInSeconds = in.readLong();
        this.token = in.readString();
        this.availabilityToken = in.readString();
        this.captions = in.createStringArrayList();
        this.publishedUntil = in.readString();
        this.price = in.readFloat();
        this.publishedFrom = in.readString();
        // readStringList fills the list passed to it, so that list has to exist before the call;
        // each string is then mapped back to a StreamType in the order it was written.
        List<String> streamTypesStrings = new ArrayList<>();
        streamTypes = new ArrayList<>();
        in.readStringList(streamTypesStrings);

        for (String streamTypeSerialized :streamTypesStrings) {
            streamTypes.add(StreamType.find(streamTypeSerialized));
        }
    }

    public static final Creator<TvodVideo> CREATOR = new Creator<TvodVideo>() {
        @Override
        public TvodVideo createFromParcel(Parcel source) {
            return new TvodVideo(source);
        }

        @Override
        public TvodVideo[] newArray(int size) {
            return new TvodVideo[size];
        }
    };
}
