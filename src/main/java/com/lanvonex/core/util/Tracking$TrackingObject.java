package com.lanvonex.core.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named tracking target with an on/off flag, passable through a Parcel.
 */
public class Tracking$TrackingObject implements Parcelable {
    public static final Creator<Tracking$TrackingObject> CREATOR = new Creator<Tracking$TrackingObject>() {
        @Override
        public Tracking$TrackingObject createFromParcel(Parcel source) {
            return new Tracking$TrackingObject(source);
        }

        @Override
        public Tracking$TrackingObject[] newArray(int size) {
            return new Tracking$TrackingObject[size];
        }
    };
    private String identifier;
    /**
     * Defaults to true, so only an explicit setTrackingEnabled(false) turns an object off.
     */
    private boolean trackingEnabled = true;

    public Tracking$TrackingObject(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public boolean isTrackingEnabled() {
        return this.trackingEnabled;
    }

    /**
     * Returns just the identifier, so string concatenation gives the same text as getIdentifier().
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
     * Layout: identifier string, then one byte (1 for enabled, 0 for disabled). The Parcel
     * constructor reads the same two fields in this order, and subclasses write their own data
     * after them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeByte((byte) (this.trackingEnabled ? 1 : 0));
    }

    /**
     * Returns this, so it can be chained straight onto a constructor call.
     */
    public Tracking$TrackingObject setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
        return this;
    }

    public static Tracking$TrackingObject create(String identifier) {
        return new Tracking$TrackingObject(identifier).setTrackingEnabled(true);
    }

    protected Tracking$TrackingObject(Parcel in) {
        this.identifier = in.readString();
        // Any nonzero byte reads as enabled.
        this.trackingEnabled = in.readByte() != (byte) 0;
    }
}
