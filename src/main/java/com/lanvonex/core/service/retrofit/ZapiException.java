/*
 * Checked IOException carrying the server's HTTP status and internal error code, plus a string map
 * of extra error fields and the WatchIntent that failed. Both codes default to -1, and the Gson
 * names map them from JSON keys. isTransient and isNetworkError sort failures by internal code or
 * by cause, and getLong and getInt read typed values from the error map with a fallback.
 * Parcelable support writes the two codes and the map, so the exception can move between Android
 * components.
 */
package com.lanvonex.core.service.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.watchintent.WatchIntent;

import lib.common.util.parse.IntegerParser;
import lib.common.util.parse.LongParser;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("PMD.BooleanGetMethodName")
public class ZapiException extends IOException implements Parcelable {

    private static final long serialVersionUID = -1184746270819283466L;

    /**
     * Gson fills these from the "http_status" and "internal_code" keys; -1 means no value was set.
     */
    @SerializedName("http_status")
    private int httpStatus = -1;

    @SerializedName("internal_code")
    private int internalCode = -1;

    /**
     * Attached by WatchManager.watch after mapping; it is not parcelled, so a recreated instance
     * has null here.
     */
    private WatchIntent watchIntent = null;

    /**
     * Starts empty and is never null, so lookups on a missing key return null without extra
     * checks.
     */
    private Map<String, String> errorMap = new HashMap<>();

    /**
     * The message is the code as text, e.g. 404 becomes "404"; HTTP status stays -1.
     */
    ZapiException(int internalCode) {
        super(Integer.toString(internalCode));

        this.internalCode = internalCode;
    }

    /**
     * Wraps another failure under internal code 9013.
     */
    ZapiException(Throwable e) {
        super(e);
        this.internalCode = 9013;
    }

    /**
     * A null errorMap keeps the empty default map.
     */
    ZapiException(int internalCode, int httpStatus, Map<String, String> errorMap) {
        super(Integer.toString(internalCode));

        this.internalCode = internalCode;
        this.httpStatus = httpStatus;

        if (errorMap != null) {
            this.errorMap = errorMap;
        }
    }

    public int getHttpStatus() {
        return this.httpStatus;
    }

    /**
     * Equality and hashCode use only the HTTP status and internal code; the message, cause, map
     * and intent are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || ZapiException.class != o.getClass()) {
            return false;
        }

        ZapiException that = (ZapiException) o;

        if (httpStatus != that.httpStatus) {
            return false;
        }
        return internalCode == that.internalCode;
    }

    public int getInternalCode() {
        return this.internalCode;
    }

    public WatchIntent getWatchIntent() {
        return this.watchIntent;
    }

    @Override
    public int hashCode() {
        int result = httpStatus;
        result = 31 * result + internalCode;
        return result;
    }

    /**
     * True only for internal codes 261, 262, 263 and 264.
     */
    public boolean isTransient() {
        return internalCode == 261 || internalCode == 262 || internalCode == 264 || internalCode == 263;
    }

    /**
     * A cause takes precedence: any IOException cause, including a SocketTimeoutException, counts,
     * and any other cause does not. Without a cause, only codes 9000, 9001 and 9013 count.
     */
    public boolean isNetworkError() {
        if (getCause() != null) {
            return getCause() instanceof IOException || getCause() instanceof SocketTimeoutException;
        }

        return internalCode == 9000 || internalCode == 9001 || internalCode == 9013;
    }

    @Override
    public String toString() {
        return "ZapiException{" +
                "httpStatus=" + httpStatus +
                ", internalCode=" + internalCode +
                ", errorMap=" + errorMap +
                '}';
    }

    public void setWatchIntent(WatchIntent watchIntent) {
        this.watchIntent = watchIntent;
    }

    /**
     * Reads fields in the order writeToParcel writes them: status, code, entry count, then key and
     * value pairs.
     */
    protected ZapiException(Parcel in) {
        this.httpStatus = in.readInt();
        this.internalCode = in.readInt();
        int mapSize = in.readInt();
        this.errorMap = new HashMap<>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.errorMap.put(key, value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.httpStatus);
        out.writeInt(this.internalCode);
        out.writeInt(this.errorMap.size());
        for (Map.Entry<String, String> entry : this.errorMap.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    /**
     * Required by Parcelable, so Android can rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<ZapiException> CREATOR = new Creator<ZapiException>() {
        @Override
        public ZapiException createFromParcel(Parcel in) {
            return new ZapiException(in);
        }

        @Override
        public ZapiException[] newArray(int size) {
            return new ZapiException[size];
        }
    };

    public String getErrorValue(String key) {
        return errorMap.get(key);
    }

    /**
     * Returns the default when the key is missing or the parser yields null for its value.
     */
    public long getLong(String fieldKey, long defaultValue) {
        String value = getErrorValue(fieldKey);

        if (value == null) {
            return defaultValue;
        }

        Long longValue = LongParser.tryParse(value);

        return longValue == null ? defaultValue : longValue;
    }

    /**
     * Same rules as getLong, using the integer parser.
     */
    public int getInt(String fieldKey, int defaultValue) {
        String value = getErrorValue(fieldKey);

        if (value == null) {
            return defaultValue;
        }

        Integer longValue = IntegerParser.tryParse(value);

        return longValue == null ? defaultValue : longValue;
    }

}
