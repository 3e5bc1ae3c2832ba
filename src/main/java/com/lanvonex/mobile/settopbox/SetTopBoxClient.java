package com.lanvonex.mobile.settopbox;

import android.net.Uri;

import app.util2.Clock;

import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.models.SetTopBoxEvent;
import com.lanvonex.mobile.models.SetTopBoxSeekTo;
import com.lanvonex.mobile.models.SetTopBoxSetAudioTrackEvent;
import com.lanvonex.mobile.models.SetTopBoxSetSubtitleTrackEvent;
import com.lanvonex.mobile.models.SetTopBoxSkip;
import com.lanvonex.mobile.models.SetTopBoxVolume;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;

import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.OkHttpClient;

import org.apache.commons.lang3.math.NumberUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends control requests to one set top box and reports status, load results and media info to a
 * PlayerListener. Every request is enqueued, so results arrive only through the callbacks.
 */
public class SetTopBoxClient {

    private static final String logTag = "m";
    private final Clock clock;
    private String baseUrl;
    private String apiPath;
    private String origin;
    private PlayerListener listener;
    private Retrofit retrofit;
    private SetTopBoxApi api;
    private final OkHttpClient httpClient;
    /**
     * Newest updatedAt accepted from the box. Status responses not newer than this are dropped.
     * Long.MAX_VALUE marks a pending load and blocks all status handling.
     */
    private long lastUpdatedAt = 0;

    public SetTopBoxClient(OkHttpClient httpClient, Clock clock) {
        this.httpClient = httpClient;
        this.clock = clock;
    }

    /**
     * Creates an API class to perform requests to the connected set top box.
     *
     * @return The created api.
     */
    private SetTopBoxApi createApi() {
        if (isBlank(origin)) {
            return null;
        }
        if (api == null && hasHost(origin)) {
            Retrofit retrofit = buildRetrofit(origin);
            api = retrofit.create(SetTopBoxApi.class);
        }
        return api;
    }

    /**
     * Tell the receiver to start playback.
     */
    void play() {
        // Only valid after connect has produced an api. This method and the other command methods
        // without their own api check use it directly.
        SetTopBoxEvent setTopBoxEvent = new SetTopBoxEvent();
        setTopBoxEvent.setTimestamp(clock.getTimeMillis());
        api.play(apiPath, setTopBoxEvent).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "failed play request from set top box at " + origin + ": " + t.getMessage());
            }

            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

            }
        });
    }

    /**
     * Tell the receiver to get the audio track info
     */
    void getAudioTrackInfos() {
        SetTopBoxEvent setTopBoxEvent = new SetTopBoxEvent();
        setTopBoxEvent.setTimestamp(clock.getTimeMillis());
        api.getAudioTrackInfos(apiPath, setTopBoxEvent).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "failed get_audio_track_infos request from set top box at " + origin + ": " + t.getMessage());
            }

            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

            }
        });
    }

    /**
     * Tell the receiver to get the media info
     */
    void getMediaInfo() {
        SetTopBoxEvent setTopBoxEvent = new SetTopBoxEvent();
        setTopBoxEvent.setTimestamp(clock.getTimeMillis());
        api.getMediaInfo(apiPath, setTopBoxEvent).enqueue(new Callback<MediaEvent>() {
            @Override
            public void onResponse(Call<MediaEvent> call, Response<MediaEvent> response) {
                // HTTP errors end here without notifying the listener, unlike a body whose success
                // flag is false.
                if (!response.isSuccessful()) {
                    Logger.warn(logTag, "get media info: unsuccesful response from set top box at " + origin);
                    return;
                }
                MediaEvent mediaEvent = response.body();
                // Only accept the mediaEvent if a stream is included in the response
                mediaEvent = mediaEvent != null && mediaEvent.getStream() == null ? null : mediaEvent;
                // A body without a stream is null by now, so the listener gets null for a missing
                // body or a missing stream. An event with a stream but success false is still
                // passed on after the warning.
                if(mediaEvent != null && mediaEvent.getSuccess()) {
                    listener.onMediaInfo(mediaEvent);
                    return;
                }
                Logger.warn(logTag, "get media info: non-succes response from set top box at " + origin);
                listener.onMediaInfo(mediaEvent);
            }

            @Override
            public void onFailure(Call<MediaEvent> call, Throwable t) {
                Logger.warn(logTag, "failed get_media_info request from set top box at " + origin + ": " + t.getMessage());
            }
        });
    }

    /**
     * Tell the receiver to get the subtitle track info
     */
    void getSubtitleTrackInfos() {
        SetTopBoxEvent setTopBoxEvent = new SetTopBoxEvent();
        setTopBoxEvent.setTimestamp(clock.getTimeMillis());
        api.getSubtitleTrackInfos(apiPath, setTopBoxEvent).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "failed get_subtitle_track_infos request from set top box at " + origin + ": " + t.getMessage());
            }

            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

            }
        });
    }

    /**
     * Strips the leading "/" from a given string.
     *
     * @param str The string to strip the leading "/" from.
     * @return The stripped string.
     */
    private static String stripLeadingSlash(final String str) {
        // Only one slash is removed: "//a" becomes "/a". Blank input is returned unchanged.
        if (isBlank(str)) return str;
        if (str.startsWith("/")) {
            return str.substring(1);
        }
        return str;
    }

    /**
     * Skips by the given number of seconds.
     *
     * @param timecode The number of seconds to skip.
     */
    void seekBy(long timecode) {
        SetTopBoxSkip setTopBoxSkip = new SetTopBoxSkip();
        setTopBoxSkip.setSkipSeconds(timecode);
        // Uses the same method=seek as seekTo. Only the body type differs: relative seconds here,
        // an absolute position there.
        api.seekBy(apiPath, setTopBoxSkip).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "failed seekBy request from set top box at " + origin + ": " + t.getMessage());
            }

            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

            }
        });
    }

    /**
     * Pause the media via the receiver api.
     */
    void pause() {
        SetTopBoxEvent setTopBoxEvent = new SetTopBoxEvent();
        setTopBoxEvent.setTimestamp(clock.getTimeMillis());
        api.pause(apiPath, setTopBoxEvent).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "failed pause request from set top box at " + origin + ": " + t.getMessage());
            }

            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

            }
        });
    }

    /**
     * Sets the given timecode.
     *
     * @param time The given timecode to set.
     */
    void seekTo(long time) {
        SetTopBoxSeekTo setTopBoxSeekTo = new SetTopBoxSeekTo();
        setTopBoxSeekTo.setSeekTo(time);
        api.seekTo(apiPath, setTopBoxSeekTo).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "failed seekTo request from set top box at " + origin + ": " + t.getMessage());
            }

            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

            }
        });
    }

    /**
     * Extracts the "path" part of a given URL.
     * Examples:
     * http://foo.example/foo => /foo
     * http://foo.example => ""
     * http://foo.example/ => /
     *
     * @param url The given url to extract the "path" part from.
     * @return The "path" part of the given url. Or null if the url is blank or malformed.
     */
    private String extractPath(final String url) {
        if (isBlank(url)) return null;
        try {
            URL url_ = new URL(url);
            return url_.getPath();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * @param baseUrl The base url of the set top box API.
     * @return The built Retrofit object or null if baseUrl is null.
     */
    private Retrofit buildRetrofit(final String baseUrl) {
        // reuse an existing instance
        if (baseUrl == null) {
            return null;
        }
        // The first instance is cached and returned for any later baseUrl until connect clears the
        // field.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(httpClient);
            // createApi passes the origin, which has no path, so the relative
            // "{apiPath}?method=..." URLs resolve directly under it.
            builder.baseUrl(baseUrl);
            builder.addConverterFactory(GsonConverterFactory.create(GsonProvider.gson()));
            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * Checks if a given string is blank.
     *
     * @param str The string to check.
     * @return True if the given string is blank, false otherwise.
     */
    private static boolean isBlank(final String str) {
        return org.apache.commons.lang3.StringUtils.isBlank(str);
    }

    /**
     * Checks if a given URL contains a valid host name.
     *
     * @param url The URL to check.
     * @return True if the given URL contains a valid host name, false otherwise.
     */
    private boolean hasHost(String url) {
        if (isBlank(url)) {
            return false;
        }
        // A string without a scheme, such as "box.local", parses with no host and is rejected.
        final String host = Uri.parse(url).getHost();
        return !isBlank(host);
    }

    /**
     * Extract the "origin" part from a given URL.
     * Examples:
     * http://foo.example/asdf?bla=blub => http://foo.example
     * http://foo.example#bla=blub => http://foo.example
     *
     * @param url The URL to extract the "origin" part from.
     * @return The "origin" part of the given URL.
     */
    private String extractOrigin(final String url) {
        if (isBlank(url)) return null;
        try {
            URL url_ = new URL(url);
            // The port belongs to the origin: a box API on a non-default port is reached there.
            return url_.getProtocol() + "://" + url_.getHost() + (url_.getPort() == -1 ? "" : ":" + url_.getPort());
        } catch (MalformedURLException e) {
            return null;
        }

    }

    /**
     * Tells the connected set top box to enable a given subtitle track.
     *  @param subtitleTrackId Entry ID of a subtitle track, e.g. "4".
     */
    void enableSubtitleTrack(final String subtitleTrackId) {
        SetTopBoxSetSubtitleTrackEvent setSubtitleTrackEvent = new SetTopBoxSetSubtitleTrackEvent();
        setSubtitleTrackEvent.setSubtitleId(subtitleTrackId);
        api.enableSubtitleTrack(apiPath, setSubtitleTrackEvent).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "failed enable_subtitle_track request from set top box at " + origin + ": " + t.getMessage());
            }

            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

            }
        });
    }

    /**
     * Send quit to the receiver.
     */
    void quit() {
        SetTopBoxEvent setTopBoxEvent = new SetTopBoxEvent();
        setTopBoxEvent.setTimestamp(clock.getTimeMillis());
        api.quit(apiPath, setTopBoxEvent).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "failed quit request from set top box at " + origin + ": " + t.getMessage());
            }

            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

            }
        });
    }

    /**
     * Checks the status of the connected set top box and notifies the registered listener.
     */
    void fetchStatus() {
        // No request is made while unconnected or while a load is pending, which load marks with
        // Long.MAX_VALUE.
        if (api == null || lastUpdatedAt == Long.MAX_VALUE) return;
        api.getStatus(apiPath)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {
                        // Without a listener the response is discarded. The failure path below
                        // behaves the same way.
                        if (listener == null) {
                            return;
                        }

                        ReceiverStatusEvent status = response.body();
                        // This staleness check runs before the HTTP status check. An unsuccessful
                        // response has a null body here, so it falls through to the error branch.
                        // A missing or unparseable updatedAt counts as 0, so that status is
                        // dropped even at the initial lastUpdatedAt of 0. Example: with
                        // lastUpdatedAt 1500, "1500" is dropped and "1501" is delivered. Accepted
                        // statuses do not advance lastUpdatedAt; only load sets it.
                        if (status != null && lastUpdatedAt >= NumberUtils.toLong(status.getUpdatedAt(), 0L)) {
                            return;
                        }

                        if (!response.isSuccessful()) {
                            Logger.warn(logTag, "unsuccesful response from set top box at " + origin);
                            listener.onStatusUpdate(null);
                            return;
                        }
                        if (status != null && status.getSuccess()) {
                            listener.onStatusUpdate(status);
                        } else {
                            Logger.warn(logTag, "non-succes response from set top box at " + origin);
                            listener.onStatusUpdate(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(logTag, "failed status request from set top box at " + origin + ": " + t.getMessage());
                        if (listener != null) {
                            listener.onStatusUpdate(null);
                        }
                    }
                });
    }

    /**
     * Tells the connected set top box to enable a given audio track.
     *  @param audioTrackId Entry ID of a audio track, e.g. "4".
     */
    void enableAudioTrack(final String audioTrackId) {
        SetTopBoxSetAudioTrackEvent setAudioTrackEvent = new SetTopBoxSetAudioTrackEvent();
        setAudioTrackEvent.setAudioTrackId(audioTrackId);
        api.enableAudioTrack(apiPath, setAudioTrackEvent).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "failed enable_audio_track request from set top box at " + origin + ": " + t.getMessage());
            }

            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

            }
        });
    }

    void updateMediaInfo(final MediaEvent mediaEvent) {
        if(api == null || mediaEvent == null) return;
        api.updateMediaInfo(apiPath, mediaEvent).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {
                if (!response.isSuccessful()) {
                    Logger.warn(logTag, "set_media_info unsuccesful response from set top box at " + origin + ", payload " + mediaEvent.toString());
                    return;
                }
                ReceiverStatusEvent receiverStatusEvent = response.body();
                if(receiverStatusEvent != null && receiverStatusEvent.getSuccess()) {
                    return;
                }

                Logger.warn(logTag, "set_media_info non-succes response from set top box at " + origin + ", payload " + mediaEvent.toString());
            }

            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "set_media_info failed: " + t.getMessage() + ", payload " + mediaEvent.toString());
            }
        });
    }

    void load(final MediaEvent mediaEvent) {
        // A null event or a missing api sends nothing and leaves lastUpdatedAt untouched.
        if(api == null || mediaEvent == null) return;
        // status requests are skipped until the load response arrives
        this.lastUpdatedAt = Long.MAX_VALUE;
        api.setEvent(apiPath, mediaEvent).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {
                if (!response.isSuccessful()) {
                    Logger.warn(logTag, "load unsuccesful response from set top box at " + origin + ", payload " + mediaEvent.toString());
                    SetTopBoxClient.this.lastUpdatedAt = 0;
                    return;
                }
                ReceiverStatusEvent receiverStatusEvent = response.body();
                if(receiverStatusEvent == null || !receiverStatusEvent.getSuccess()) {
                    Logger.warn(logTag, "load non-succes response from set top box at " + origin + ", payload " + mediaEvent.toString());
                }
                if (listener != null) {
                    // Called even when the body is null or success is false.
                    listener.onLoadResult(receiverStatusEvent);
                }
                if (receiverStatusEvent != null) {
                    // The pending-load marker is replaced when the load ends. With a body, the receiver's
                    // updatedAt becomes the floor for later statuses, or 0 if it is missing or
                    // unparseable.
                    SetTopBoxClient.this.lastUpdatedAt = NumberUtils.toLong(receiverStatusEvent.getUpdatedAt(), 0L);
                } else {
                    SetTopBoxClient.this.lastUpdatedAt = 0;
                }
            }

            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.warn(logTag, "load failed: " + t.getMessage() + ", payload " + mediaEvent.toString());
                SetTopBoxClient.this.lastUpdatedAt = 0;
            }
        });
    }

    void setVolume(int newVolume) {
        if (api == null)
            return;

        // Clamped to 0..100: 150 sends 100, and -5 sends 0.
        final int adjustedVolume = Math.max(Math.min(newVolume, 100), 0);
        api.setVolume(apiPath, new SetTopBoxVolume(adjustedVolume)).enqueue(new Callback<ReceiverStatusEvent>() {
            @Override
            public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {
                if (!response.isSuccessful()) {
                    Logger.error(logTag, "set volume to " + adjustedVolume + ", unsuccesful response from set top box at " + origin);
                    return;
                }
                ReceiverStatusEvent receiverStatusEvent = response.body();
                if(receiverStatusEvent == null || !receiverStatusEvent.getSuccess()) {
                    Logger.error(logTag, "set volume to " + adjustedVolume + ", non-succes response from set top box at " + origin);
                    return;
                }
                Logger.error(logTag, "set volume to " + adjustedVolume + ", succes");
            }

            @Override
            public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                Logger.error(logTag, "set volume to " + adjustedVolume + " failed: " + t.getMessage());
            }
        });
    }

    /**
     * Initializes the client by using the given base url.
     *
     * @param baseUrl The set top box API base url.
     */
    void connect(String baseUrl, PlayerListener listener) {
        // Reconnecting with the same baseUrl does nothing, so the listener passed in that call is
        // not stored.
        if (isBlank(baseUrl)) return;
        if (baseUrl.equals(this.baseUrl)) return;
        final String origin = extractOrigin(baseUrl);
        final String apiPath = extractPath(baseUrl);
        // Checked before any field is written, so a malformed URL leaves the previous connection
        // and listener in place.
        if (isBlank(origin)) return;
        this.listener = listener;
        this.baseUrl = baseUrl;
        this.apiPath = stripLeadingSlash(apiPath);
        this.origin = origin;
        // Cleared so that buildRetrofit does not return an instance built for an earlier origin.
        this.retrofit = null;
        this.api = null;
        this.api = createApi();
        Logger.debug(logTag, "initialized set top box client for API " + baseUrl);
    }

    /**
     * onLoadResult may receive null or an event whose success is false. onStatusUpdate receives
     * null for HTTP errors, failed requests and success false. onMediaInfo is never called on HTTP
     * errors or request failures.
     */
    public interface PlayerListener {
        /**
         * Called with the receiver's response to a load request.
         *
         * @param statusEvent Event object containing the status of the player.
         */
        void onLoadResult(ReceiverStatusEvent statusEvent);

        /**
         * Called with a newer status of the player, or null if the status request failed.
         *
         * @param statusEvent Event object containing the updated status of the player.
         */
        void onStatusUpdate(ReceiverStatusEvent statusEvent);

        /**
         * Called with the fetched media info, or null if it contains no stream.
         *
         * @param mediaEvent Event object containing the information of the loaded media.
         */
        void onMediaInfo(MediaEvent mediaEvent);
    }
}
