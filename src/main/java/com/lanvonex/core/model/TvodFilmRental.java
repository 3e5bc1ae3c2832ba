/*
 * Records one rental of a film: price and currency, rental period, playback position, the chosen
 * audio and text tracks, the rented video and film, and start and end timestamps kept as raw
 * strings. The nested video and film are parcelled through their own Creators.
 * getExpiredAtDateTime turns the end string into a Joda DateTime when it is asked for.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TvodFilmRental implements Parcelable {

    /**
     * Private and read through getId, unlike the public final fields below.
     */
    @SerializedName("id")
    private final long id;

    @SerializedName("price")
    public final float price;

    @SerializedName("currency")
    public final String currency;

    @SerializedName("rental_period_in_seconds")
    public final int rentalPeriodInSec;

    @SerializedName("position")
    public final long positionInSec;

    @SerializedName("video")
    public final TvodVideo video;

    @SerializedName("film")
    public final TvodFilm film;

    @SerializedName("started_at")
    public final String startedAt;

    @SerializedName("ends_at")
    public final String endsAt;

    @SerializedName("selected_audio_track")
    public final String selectedAudioTrack;

    @SerializedName("selected_text_track")
    public final String selectedTextTrack;

    /**
     * Parses the end string on every call, with nothing cached. The string has to match the
     * pattern of a date, a literal T, a time to the second and a zone offset; Joda throws
     * IllegalArgumentException when it does not match.
     */
    public DateTime getExpiredAtDateTime() {
        return DateTime.parse(endsAt, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
    }

    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeFloat(this.price);
        dest.writeString(this.currency);
        dest.writeInt(this.rentalPeriodInSec);
        dest.writeLong(this.positionInSec);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.film, flags);
        dest.writeString(this.startedAt);
        dest.writeString(this.endsAt);
        dest.writeString(this.selectedAudioTrack);
        dest.writeString(this.selectedTextTrack);
    }

    protected TvodFilmRental(Parcel in) {
        this.id = in.readLong();
        this.price = in.readFloat();
        this.currency = in.readString();
        this.rentalPeriodInSec = in.readInt();
        this.positionInSec = in.readLong();
        this.video = in.readParcelable(TvodVideo.class.getClassLoader());
        this.film = in.readParcelable(TvodFilm.class.getClassLoader());
        this.startedAt = in.readString();
        this.endsAt = in.readString();
        this.selectedAudioTrack = in.readString();
        this.selectedTextTrack = in.readString();
    }

    public static final Creator<TvodFilmRental> CREATOR = new Creator<TvodFilmRental>() {
        @Override
        public TvodFilmRental createFromParcel(Parcel source) {
            return new TvodFilmRental(source);
        }

        @Override
        public TvodFilmRental[] newArray(int size) {
            return new TvodFilmRental[size];
        }
    };
}
