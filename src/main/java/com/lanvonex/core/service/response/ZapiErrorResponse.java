/*
 * Describes a failed request: HTTP status, an internal code, an error message, several PIN and
 * recording counters from JSON, and an optional Throwable. Every numeric field starts at -1, and
 * that value stays when the JSON or a constructor leaves the field unset. isTimeoutError decides
 * from the Throwable when one exists and from the internal code otherwise. Equality and hashing
 * look only at status, internal code, message and Throwable, while the parcel methods write and
 * read all ten fields in one fixed order.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class ZapiErrorResponse implements Parcelable {

    @SerializedName("http_status")
    private int httpStatus = -1;

    @SerializedName("internal_code")
    private int internalCode = -1;

    @SerializedName("errors")
    private ZapiErrorMessage errorMessage;

    @SerializedName("num_to_record")
    private int numToRecord = -1;

    @SerializedName("attempts_left")
    private int pinAttemptsLeft = -1;

    @SerializedName("youth_protection_pin_required_until")
    private long pinRequiredUntilTimestampSeconds = -1;

    @SerializedName("locked_until")
    private long pinLockedUntilTimestampSeconds = -1;

    @SerializedName("total_locked_seconds")
    private long pinLockedTotalSeconds = -1;

    @SerializedName("num_to_remove")
    private int numberOfRecordingsToRemove = -1;

    /**
     * Only the parcel constructor in this class assigns it, and whether it is set changes how
     * isTimeoutError decides.
     */
    private Throwable throwable = null;

    public int getHttpStatus() {
        return httpStatus;
    }

    public int getInternalCode() {
        return internalCode;
    }

    public ZapiErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public int getNumToRecord() {
        return numToRecord;
    }

    public int getNumberOfRecordingsToRemove() {
        return numberOfRecordingsToRemove;
    }

    public int getPinAttemptsLeft() {
        return pinAttemptsLeft;
    }

    public long getPinRequiredUntilTimestampSeconds() {
        return pinRequiredUntilTimestampSeconds;
    }

    public long getPinLockedUntilTimestampSeconds() {
        return pinLockedUntilTimestampSeconds;
    }

    public long getPinLockedTotalSeconds() {
        return pinLockedTotalSeconds;
    }

    /**
     * Leaves httpStatus and every other numeric field at -1 and the message null.
     */
    public ZapiErrorResponse(int internalCode) {
        this.internalCode = internalCode;
    }

    /**
     * The text is wrapped in a ZapiErrorMessage even when it is null, so getErrorMessage returns a
     * non-null object whose toString is null.
     */
    public ZapiErrorResponse(int internalCode, String errorMessage) {
        this.errorMessage = new ZapiErrorMessage(errorMessage);
        this.internalCode = internalCode;
    }

    public ZapiErrorResponse(int internalCode, String errorMessage, int httpStatus) {
        this.errorMessage = new ZapiErrorMessage(errorMessage);
        this.internalCode = internalCode;
        this.httpStatus = httpStatus;
    }

    /**
     * With a Throwable present, only its cause is tested, so a Throwable without a cause gives
     * false even when the internal code is 9000. Without a Throwable, internal codes 9000 and 9001
     * alone count as timeouts; for example, new ZapiErrorResponse(9001) returns true and new
     * ZapiErrorResponse(500) returns false.
     */
    public boolean isTimeoutError() {
        if (this.throwable != null) {
            return this.throwable.getCause() instanceof IOException ||
                    this.throwable.getCause() instanceof SocketTimeoutException;
        } else {
            return internalCode == 9000 || internalCode == 9001;
        }
    }

    @Override
    public String toString() {
        // A missing message or Throwable prints as the word null; the counters and PIN fields are
        // left out.
        String s = "httpStatus: " + httpStatus + ", internalCode: " + internalCode;
        s += ", errorMessage: " + (errorMessage == null ? "null" : errorMessage.toString());
        s += ", throwable: " + (throwable == null ? "null" : throwable.toString());
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || ZapiErrorResponse.class != o.getClass()) {
            return false;
        }

        ZapiErrorResponse that = (ZapiErrorResponse) o;

        if (httpStatus != that.httpStatus) {
            return false;
        }

        if (internalCode != that.internalCode) {
            return false;
        }

        // Compares messages by their text through ZapiErrorMessage.equals, with null matching only
        // null.
        if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null) {
            return false;
        }

        // The Throwable is compared with its own equals; the PIN and recording counters take no
        // part in equality.
        return throwable != null ? throwable.equals(that.throwable) : that.throwable == null;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields that equals compares, using the usual multiply-by-31 scheme,
        // so equal objects get equal hashes.
        int result = httpStatus;
        result = 31 * result + internalCode;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (throwable != null ? throwable.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.httpStatus);
        dest.writeInt(this.internalCode);
        dest.writeParcelable(this.errorMessage, flags);
        dest.writeInt(this.numToRecord);
        dest.writeInt(this.pinAttemptsLeft);
        dest.writeLong(this.pinRequiredUntilTimestampSeconds);
        dest.writeLong(this.pinLockedUntilTimestampSeconds);
        // The Throwable goes through Java serialization in the middle of the sequence, so the
        // reading constructor must read it at this same position, after the two PIN timestamps and
        // before the locked total seconds.
        dest.writeSerializable(this.throwable);
        dest.writeLong(this.pinLockedTotalSeconds);
        dest.writeInt(this.numberOfRecordingsToRemove);
    }

    protected ZapiErrorResponse(Parcel in) {
        this.httpStatus = in.readInt();
        this.internalCode = in.readInt();
        this.errorMessage = in.readParcelable(ZapiErrorMessage.class.getClassLoader());
        this.numToRecord = in.readInt();
        this.pinAttemptsLeft = in.readInt();
        this.pinRequiredUntilTimestampSeconds = in.readLong();
        this.pinLockedUntilTimestampSeconds = in.readLong();
        // The cast relies on the serialized value being a Throwable or null, which holds for
        // parcels written by writeToParcel above.
        this.throwable = (Throwable) in.readSerializable();
        this.pinLockedTotalSeconds = in.readLong();
        this.numberOfRecordingsToRemove = in.readInt();
    }

    public static final Creator<ZapiErrorResponse> CREATOR = new Creator<ZapiErrorResponse>() {
        @Override
        public ZapiErrorResponse createFromParcel(Parcel source) {
            return new ZapiErrorResponse(source);
        }

        @Override
        public ZapiErrorResponse[] newArray(int size) {
            return new ZapiErrorResponse[size];
        }
    };
}
