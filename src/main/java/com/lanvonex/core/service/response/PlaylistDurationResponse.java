/*
 * Success response carrying a playlist duration in minutes from the JSON "playlist_duration"
 * field, with parceling that appends that number to the parent's fields.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlaylistDurationResponse extends ZapiSuccessResponse implements Parcelable {
    /**
     * The value stays -1 when the JSON lacks this field, because Gson uses the no-argument
     * constructor, so the field initializer runs.
     */
    @SerializedName("playlist_duration")
    private int playlistDurationInMinutes = -1;

    protected PlaylistDurationResponse() { }

    public int getPlaylistDurationInMinutes() {
        return playlistDurationInMinutes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields and read back at the same position by the Parcel
        // constructor.
        dest.writeInt(this.playlistDurationInMinutes);
    }

    protected PlaylistDurationResponse(Parcel in) {
        super(in);
        this.playlistDurationInMinutes = in.readInt();
    }

    public static final Parcelable.Creator<PlaylistDurationResponse> CREATOR =
            new Parcelable.Creator<PlaylistDurationResponse>() {
                @Override
                public PlaylistDurationResponse createFromParcel(Parcel source) {
                    return new PlaylistDurationResponse(source);
                }

                @Override
                public PlaylistDurationResponse[] newArray(int size) {
                    return new PlaylistDurationResponse[size];
                }
            };

}
