/*
 * Declares the Retrofit endpoints of a set top box's HTTP API. Each call puts the caller's apiPath
 * into a relative URL and picks the operation with the method query parameter. Every request
 * except the status request is a POST with a typed body. All responses are converted into
 * ReceiverStatusEvent, except media info, which gives a MediaEvent. Each method returns an
 * unexecuted Call that the caller must execute or enqueue.
 */
package com.lanvonex.mobile.settopbox;

import com.lanvonex.mobile.models.SetTopBoxEvent;
import com.lanvonex.mobile.models.SetTopBoxSeekTo;
import com.lanvonex.mobile.models.SetTopBoxSetAudioTrackEvent;
import com.lanvonex.mobile.models.SetTopBoxSetSubtitleTrackEvent;
import com.lanvonex.mobile.models.SetTopBoxSkip;
import com.lanvonex.mobile.models.SetTopBoxVolume;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SetTopBoxApi {

    /**
     * Only the status request uses GET and sends no body. Retrofit percent-encodes apiPath because
     * encoded is not set, so a slash inside it becomes %2F instead of separating path segments.
     */
    @GET("{apiPath}?method=get_status")
    Call<ReceiverStatusEvent> getStatus(@Path("apiPath") String apiPath);

    @POST("{apiPath}?method=play")
    Call<ReceiverStatusEvent> play(@Path("apiPath") String apiPath, @Body SetTopBoxEvent setTopBoxEvent);

    @POST("{apiPath}?method=quit")
    Call<ReceiverStatusEvent> quit(@Path("apiPath") String apiPath, @Body SetTopBoxEvent setTopBoxEvent);

    /**
     * Unlike its neighbours, this response is converted into a MediaEvent and not a
     * ReceiverStatusEvent.
     */
    @POST("{apiPath}?method=get_media_info")
    Call<MediaEvent> getMediaInfo(@Path("apiPath") String apiPath, @Body SetTopBoxEvent setTopBoxEvent);

    /**
     * setEvent and updateMediaInfo both send the whole MediaEvent as the body; only the method
     * value differs.
     */
    @POST("{apiPath}?method=set_event")
    Call<ReceiverStatusEvent> setEvent(@Path("apiPath") String apiPath, @Body MediaEvent media);

    @POST("{apiPath}?method=update_media_info")
    Call<ReceiverStatusEvent> updateMediaInfo(@Path("apiPath") String apiPath, @Body MediaEvent media);

    @POST("{apiPath}?method=pause")
    Call<ReceiverStatusEvent> pause(@Path("apiPath") String apiPath, @Body SetTopBoxEvent setTopBoxEvent);

    /**
     * seekBy and seekTo share the same URL, so only the body type tells a relative skip from an
     * absolute seek.
     */
    @POST("{apiPath}?method=seek")
    Call<ReceiverStatusEvent> seekBy(@Path("apiPath") String apiPath, @Body SetTopBoxSkip setTopBoxSkip);

    @POST("{apiPath}?method=seek")
    Call<ReceiverStatusEvent> seekTo(@Path("apiPath") String apiPath, @Body SetTopBoxSeekTo setTopBoxSeekTo);

    @POST("{apiPath}?method=get_audio_track_infos")
    Call<ReceiverStatusEvent> getAudioTrackInfos(@Path("apiPath") String apiPath, @Body SetTopBoxEvent setTopBoxEvent);

    @POST("{apiPath}?method=get_subtitle_track_infos")
    Call<ReceiverStatusEvent> getSubtitleTrackInfos(@Path("apiPath") String apiPath, @Body SetTopBoxEvent setTopBoxEvent);

    @POST("{apiPath}?method=enable_audio_track")
    Call<ReceiverStatusEvent> enableAudioTrack(@Path("apiPath") String apiPath, @Body SetTopBoxSetAudioTrackEvent setTopBoxSetAudioTrackEvent);

    @POST("{apiPath}?method=enable_subtitle_track")
    Call<ReceiverStatusEvent> enableSubtitleTrack(@Path("apiPath") String apiPath, @Body SetTopBoxSetSubtitleTrackEvent setTopBoxSetSubtitleTrackEvent);

    @POST("{apiPath}?method=set_volume")
    Call<ReceiverStatusEvent> setVolume(@Path("apiPath") String apiPath, @Body SetTopBoxVolume setTopBoxVolume);
}
