/*
 * Describes one media track with its codecs, MIME type, id, language, bitrates and an enabled
 * flag, and can be passed between Android components as a Parcelable. Instances come either from
 * an ExoPlayer Format or from explicit values. Both public constructors set role to null; only the
 * Parcel constructor can restore a non-null role. equals and hashCode cover every field, including
 * the mutable enabled flag, and Gson writes id under the key "name".
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaTrack implements Parcelable {
    private final String codecs;
    private final String mimeType;
    /**
     * Gson reads and writes this field under the JSON key name instead of id.
     */
    @SerializedName("name")
    private final String id;
    private final String role;
    private final String language;
    /**
     * Holds one entry, the Format's bitrate, when built from a Format. It stays empty with the
     * explicit-values constructor.
     */
    private final List<Integer> bitrates = new ArrayList<>();
    private boolean enabled;

    /**
     * Tracks built here start disabled, and the caller turns them on with setEnabled.
     */
    public MediaTrack(Format format) {
        codecs = format.codecs;
        mimeType = format.sampleMimeType;
        id = format.id;
        role = null;
        language = format.language;
        bitrates.add(format.bitrate);
        enabled = false;
    }

    /**
     * Codecs become an empty string rather than null, and no bitrate is recorded.
     */
    public MediaTrack(String mimeType, String id, String language, boolean enabled) {
        this.codecs = "";
        this.mimeType = mimeType;
        this.id = id;
        this.role = null;
        this.language = language;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MediaTrack.class != o.getClass()) return false;
        MediaTrack that = (MediaTrack) o;
        // Because enabled takes part, the same track compares unequal to itself as it was before a
        // setEnabled change.
        return enabled == that.enabled && Objects.equals(codecs, that.codecs) && Objects.equals(mimeType, that.mimeType) && Objects.equals(id, that.id) && Objects.equals(role, that.role) && Objects.equals(language, that.language) && Objects.equals(bitrates, that.bitrates);
    }

    /**
     * Returns the live list, so changes by the caller alter this track and its hash.
     */
    public List<Integer> getBitrates() {
        return bitrates;
    }

    public String getCodecs() {
        return codecs;
    }

    public String getId() {
        return id;
    }

    public String getLanguageIso() {
        return language;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getRole() {
        return role;
    }

    @Override
    public int hashCode() {
        // The mutable enabled flag and bitrates are part of the hash. A track changed while stored
        // in a HashSet or used as a HashMap key can no longer be found there.
        return Objects.hash(codecs, mimeType, id, role, language, bitrates, enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codecs);
        dest.writeString(this.mimeType);
        dest.writeString(this.id);
        dest.writeString(this.role);
        dest.writeString(this.language);
        dest.writeList(this.bitrates);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected MediaTrack(Parcel in) {
        this.codecs = in.readString();
        this.mimeType = in.readString();
        this.id = in.readString();
        this.role = in.readString();
        this.language = in.readString();
        // Appends into the list already created by the field initializer, so that list must exist
        // and be empty at this point.
        in.readList(this.bitrates, Integer.class.getClassLoader());
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MediaTrack> CREATOR = new Parcelable.Creator<MediaTrack>() {
        @Override
        public MediaTrack createFromParcel(Parcel source) {
            return new MediaTrack(source);
        }

        @Override
        public MediaTrack[] newArray(int size) {
            return new MediaTrack[size];
        }
    };
}
