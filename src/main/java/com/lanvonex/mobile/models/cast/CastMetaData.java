/*
 * Holds an immutable snapshot of cast content: optional channel, program, recording, stream and
 * next-item sections, plus URLs, thumbnail, playback position and stream kind. Instances are
 * assembled through CastMetaDataBuilder, whose build() also stamps the creation time, and toJson
 * turns them into an org.json JSONObject. The nested data classes are plain value holders with
 * final fields set only by their constructors. Every type here implements Serializable, so the
 * whole graph can go through Java serialization.
 */
package com.lanvonex.mobile.models.cast;

import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.service.GsonWrapper;
import com.lanvonex.mobile.models.settopbox.StreamMode;

import java.io.Serializable;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java serialization of an instance also writes streamInfo, mode and streamType, so those types
 * must be Serializable too, or writing fails with NotSerializableException.
 */
@Deprecated
public class CastMetaData implements Serializable {
    private final CastMetaData.ChannelData channel;
    /**
     * Receives the builder's licenseUrl; the name differs between the builder and this class.
     */
    private final String mediaLaUrl;
    private final NextData nextMetadata;
    private final ProgramData program;
    private final RecordingData recording;
    private final StreamData stream;
    private final StreamInfo streamInfo;
    private final String thumbnail;
    private final String url;
    /**
     * Holds wall-clock milliseconds taken when build() ran. mode, url, timestamp, currentTime and
     * streamType have no getters here, so they leave the object only through toJson or
     * serialization.
     */
    private final long timestamp;
    private final StreamMode mode;
    private final long currentTime;
    private final StreamType streamType;

    /**
     * Package-private, so callers outside this package must go through the builder. thumbnail,
     * mediaLaUrl and url are all Strings, so swapping two of them still compiles; keep the
     * argument order in build() aligned with this list.
     */
    CastMetaData(NextData nextData, ChannelData channelData, StreamData streamData, RecordingData recordingData,
                 ProgramData programData, String thumbnail, StreamInfo streamInfo,
                 String mediaLaUrl, String url, long timestamp, StreamMode mode, long currentTime, StreamType streamType) {
        this.nextMetadata = nextData;
        this.channel = channelData;
        this.stream = streamData;
        this.recording = recordingData;
        this.program = programData;
        this.thumbnail = thumbnail;
        this.streamInfo = streamInfo;
        this.mediaLaUrl = mediaLaUrl;
        this.url = url;
        this.timestamp = timestamp;
        this.mode = mode;
        this.currentTime = currentTime;
        this.streamType = streamType;
    }

    public ChannelData getChannel() {
        return this.channel;
    }

    public String getMediaLaUrl() {
        return this.mediaLaUrl;
    }

    public NextData getNextMetadata() {
        return this.nextMetadata;
    }

    public ProgramData getProgram() {
        return this.program;
    }

    public RecordingData getRecording() {
        return this.recording;
    }

    public StreamData getStream() {
        return this.stream;
    }

    public StreamInfo getStreamInfo() {
        return this.streamInfo;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Serializes through the wrapper to a string, then parses that string into a JSONObject. If
     * parsing throws JSONException, the exception is dropped and null is returned, so callers must
     * handle a null result.
     */
    public JSONObject toJson(GsonWrapper gsonWrapper) {
        String json = gsonWrapper.toJson(this, CastMetaData.class);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    public static class ChannelData implements Serializable {
        private final String id;
        /**
         * No getter reads logo_token; it is reachable only through toJson or serialization.
         */
        private final String logo_token;
        private final String title;

        public ChannelData(String id, String title, String logoToken) {
            this.id = id;
            this.title = title;
            this.logo_token = logoToken;
        }

        public String getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }
    }

    /**
     * Mutable builder whose with* methods each store a value and return this for chaining. Object
     * fields that are never set stay null, and currentTime stays 0. The builder can be reused, and
     * each build() produces a new instance with a fresh timestamp.
     */
    public static class CastMetaDataBuilder {
        private CastMetaData.ChannelData channel;
        private String licenseUrl;
        private CastMetaData.NextData nextMetadata;
        private CastMetaData.ProgramData program;
        private CastMetaData.RecordingData recording;
        private CastMetaData.StreamData stream;
        private StreamInfo streamInfo;
        private String thumbnail;
        private String url;
        private StreamMode mode;
        private long currentTime;
        private StreamType streamType;

        public CastMetaData.CastMetaDataBuilder withLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withUrl(String url) {
            this.url = url;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withMode(StreamMode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Stores the playback position in currentTime unchanged; the unit is whatever the caller
         * passes.
         */
        public CastMetaData.CastMetaDataBuilder withPosition(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withStreamType(StreamType streamType) {
            this.streamType = streamType;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withNext(CastMetaData.NextData next) {
            this.nextMetadata = next;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withChannel(CastMetaData.ChannelData channel) {
            this.channel = channel;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withStream(CastMetaData.StreamData stream) {
            this.stream = stream;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withRecording(CastMetaData.RecordingData recording) {
            this.recording = recording;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withProgram(CastMetaData.ProgramData program) {
            this.program = program;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public CastMetaData.CastMetaDataBuilder withStreamInfo(StreamInfo streamInfo) {
            this.streamInfo = streamInfo;
            return this;
        }

        public CastMetaData build() {
            // The timestamp comes from the device clock at this moment and cannot be set through
            // the builder, so two builds from the same builder differ only in it.
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            return new CastMetaData(nextMetadata, channel, stream, recording, program, thumbnail, streamInfo, licenseUrl, url, currentTimeMillis, mode, currentTime, streamType);
        }
    }

    public static class NextData implements Serializable {
        private final String subtitle;
        private final String title;
        /**
         * Boxed, so type can be null; compare it with equals, or unbox it only after a null check.
         */
        private final Integer type;

        public NextData(Integer type, String title, String subtitle) {
            this.type = type;
            this.title = title;
            this.subtitle = subtitle;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTitle() {
            return this.title;
        }

        public Integer getType() {
            return this.type;
        }
    }

    public static class ProgramData implements Serializable {
        /**
         * id, start and end are boxed Longs and may be null; unboxing a null one in arithmetic
         * throws NullPointerException.
         */
        private final Long id;
        private final Long start;
        private final Long end;
        private final String title;
        private final String subtitle;

        public ProgramData(Long id, Long start, Long end, String title, String subtitle) {
            this.id = id;
            this.start = start;
            this.end = end;
            this.title = title;
            this.subtitle = subtitle;
        }

        public Long getEnd() {
            return this.end;
        }

        public Long getId() {
            return this.id;
        }

        public Long getStart() {
            return this.start;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTitle() {
            return this.title;
        }
    }

    public static class RecordingData implements Serializable {
        /**
         * As in ProgramData, these boxed Longs may be null.
         */
        private final Long end;
        private final Long id;
        private final Long start;

        public RecordingData(Long id, Long start, Long end) {
            this.id = id;
            this.start = start;
            this.end = end;

        }

        public Long getEnd() {
            return this.end;
        }

        public Long getId() {
            return this.id;
        }

        public Long getStart() {
            return this.start;
        }
    }

    public static class StreamData implements Serializable {
        private final String mode;
        private final Long start;
        private final Long end;
        /**
         * The paddings are primitive doubles and so are never null, while start and end are boxed
         * and can be.
         */
        private final double startPadding;
        private final double endPadding;
        /**
         * paused_at through vast_url have no getters and are carried only for toJson and
         * serialization.
         */
        private final Long paused_at;
        private final Long allowed_offset;
        private final boolean forward_seeking;
        private final Long offset;
        private final String brand_title;
        private final String brand_logo_token;
        private final String vast_url;

        /**
         * brand_title, brand_logo_token and vast_url are adjacent String parameters, so a swapped
         * argument still compiles. The order of the assignments inside does not matter.
         */
        public StreamData(String mode, Long start, Long end, double startPadding, double endPadding, Long paused_at, Long allowed_offset, boolean forward_seeking, Long offset, String brand_title, String brand_logo_token, String vast_url) {
            this.mode = mode;
            this.start = start;
            this.end = end;
            this.startPadding = startPadding;
            this.endPadding = endPadding;
            this.paused_at = paused_at;
            this.allowed_offset = allowed_offset;
            this.forward_seeking = forward_seeking;
            this.offset = offset;
            this.brand_logo_token = brand_logo_token;
            this.vast_url = vast_url;
            this.brand_title = brand_title;
        }

        public Long getEnd() {
            return this.end;
        }

        public double getEndPadding() {
            return this.endPadding;
        }

        public String getMode() {
            return this.mode;
        }

        public Long getStart() {
            return this.start;
        }

        public double getStartPadding() {
            return this.startPadding;
        }
    }
}
