/*
 * Playlist reply extending the duration response with lists of recordings and channels. Both lists
 * start empty, so the getters return a list when the JSON omits them. Parceling writes the lists
 * after the inherited fields, recordings first.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.RecordingInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class PlaylistResponse extends PlaylistDurationResponse implements Parcelable {

    private List<RecordingInfoResponse> recordings = new ArrayList<>();
    private List<Channel> channels = new ArrayList<>();

    public List<Channel> getChannels() {
        return channels;
    }

    public List<RecordingInfoResponse> getRecordings() {
        return recordings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Typed lists need the element CREATOR at read time, which is why the constructor names
        // RecordingInfoResponse.CREATOR and Channel.CREATOR in this same order.
        dest.writeTypedList(this.recordings);
        dest.writeTypedList(this.channels);
    }

    public PlaylistResponse() {
    }

    /**
     * Private, so parcels are turned back into instances only through CREATOR; the super call must
     * consume the parent fields before the two lists.
     */
    private PlaylistResponse(Parcel in) {
        super(in);
        this.recordings = in.createTypedArrayList(RecordingInfoResponse.CREATOR);
        this.channels = in.createTypedArrayList(Channel.CREATOR);
    }

    public static final Parcelable.Creator<PlaylistResponse> CREATOR =
            new Parcelable.Creator<PlaylistResponse>() {
                @Override
                public PlaylistResponse createFromParcel(Parcel source) {
                    return new PlaylistResponse(source);
                }

                @Override
                public PlaylistResponse[] newArray(int size) {
                    return new PlaylistResponse[size];
                }
            };

}
