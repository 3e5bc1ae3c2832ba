/*
 * Declares the zapi backend's HTTP endpoints as a Retrofit interface. Retrofit builds each request
 * from the annotations and decodes the reply into the named response type. Methods come in three
 * calling styles: suspend functions that return the decoded body directly, Single results for
 * RxJava chains, and Call objects that send nothing until execute or enqueue is invoked. Several
 * endpoints are declared more than once, with the same path but different query or form keys or
 * return style, so callers pick the variant that fits their context. Replies of ZapiResponse types
 * can be checked with ZapiErrorHandler.checkSuccess, and thrown errors converted with
 * ZapiExceptionMapper.toZapiException.
 */
package com.lanvonex.core.service.retrofit

import com.lanvonex.core.component.timeshift.RegisterTimeshiftResponse
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.SubNavigationResponse
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.model.TvodFilmRental
import com.lanvonex.core.model.WatchListResponse
import com.lanvonex.core.service.response.AdCompletionResponse
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.response.CatalogResponse
import com.lanvonex.core.service.response.ChannelsResponseV2
import com.lanvonex.core.service.response.ConsentResponse
import com.lanvonex.core.service.response.CredentialsResponse
import com.lanvonex.core.service.response.FavoritesResponse
import com.lanvonex.core.service.response.IsoLanguageNamesResponse
import com.lanvonex.core.service.response.ListReceiversResponse
import com.lanvonex.core.service.response.PageResponse
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.service.response.PlaylistResponse
import com.lanvonex.core.service.response.PowerDetailsResponse
import com.lanvonex.core.service.response.PowerGuideResponse
import com.lanvonex.core.service.response.RecordingResponse
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.service.response.SeriesResponse
import com.lanvonex.core.service.response.SessionResponse
import com.lanvonex.core.service.response.StopSeriesRecordingResponse
import com.lanvonex.core.service.response.TeaserCollectionResponse
import com.lanvonex.core.service.response.TvodRentalsResponse
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.core.service.response.ZapiSuccessResponse
import io.reactivex.Single
import java.io.IOException
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ZapiApi {

    @GET("zapi/catalog")
    @Throws(IOException::class)
    suspend fun getCatalog(): CatalogResponse

    /**
     * The channel list is keyed by pgHash in the path. Kotlin callers that omit details send the
     * literal text "False", with a capital F, and any other string is passed through unchanged.
     */
    @GET("zapi/v2/cached/channels/{pgHash}")
    suspend fun getChannels(
        @Path("pgHash") pgHash: String,
        @Query("details") details: String = "False"
    ): ChannelsResponseV2

    /**
     * Takes no parameters, so every call requests the same URL.
     */
    @GET("zapi/cached/language_names")
    suspend fun getLanguageNames(
    ): IsoLanguageNamesResponse

    /**
     * start and end are sent as plain numbers in the query string; this declaration fixes neither
     * their unit nor their order.
     */
    @GET("zapi/v2/cached/program/power_guide/{pgHash}")
    suspend fun getPowerGuide(
        @Path("pgHash") pgHash: String,
        @Query("start") start: Long,
        @Query("end") end: Long
    ): PowerGuideResponse

    /**
     * A suspend variant like getCatalog: a non-2xx reply surfaces as HttpException, which
     * ZapiExceptionMapper.toZapiException can turn into a ZapiException.
     */
    @GET("zapi/channels/favorites")
    suspend fun getFavorites(): FavoritesResponse


    /**
     * Page related methods
     */
    @GET("zapi/v2/cached/{pgHash}/pages/{pageId}")
    fun getPageObservable(
        @Path("pgHash") pageHash: String?,
        @Path("pageId") pageId: String
    ): Single<PageResponse>

    /**
     * Returns the advertisement for a user.
     *
     * @param adStyle    Ad slot ID.
     * @param pagePublicId Page on which the ad should be rendered.
     */
    @GET("zapi/v2/ad/display")
    fun getAdDisplayByPage(
        @Query("ad_style") adStyle: String,
        @Query("page_public_id") pagePublicId: String
    ): Call<AdResponse>


    /**
     * Info about whether a ad has been completed.
     */
    @GET("zapi/v2/ad/completed")
    fun getAdCompleted(): Single<AdCompletionResponse>

    /**
     * Subnavigations
     */
    @GET("zapi/sub_navigations/{sub_navigation_public_id}")
    fun getSubNavigation(
        @Path("sub_navigation_public_id") subNavigationPublicId: String
    ): Single<SubNavigationResponse>

    /**
     * There are three ad display variants on the same zapi/v2/ad/display path: by page_public_id
     * in getAdDisplayByPage, by teaser_collection_public_id in getAdDisplayByTeaser, and here by
     * cid. Only this one returns a Single. Because cid is nullable, a null cid drops that query
     * key and only ad_style is sent.
     */
    @GET("zapi/v2/ad/display")
    fun getAdDisplayByCid(
        @Query("ad_style") adStyle: String,
        @Query("cid") cid: String?
    ): Single<AdResponse>

    /**
     * This POST has no fields or body, so Retrofit sends an empty request body. The reply is
     * decoded as SessionResponse, the same type returned by login and helloSession.
     */
    @POST("zapi/v2/account/logout")
    fun logout(): Single<SessionResponse>

    @GET
    fun getUrl(
        @Url url: String
    ): Call<ZapiSuccessResponse>

    /**
     * Retrieves information about one or more programs airing on the same channel.
     */
    @GET("zapi/v2/cached/program/power_details/{pgHash}")
    fun getPowerDetails(
        @Path("pgHash") pgHash: String,
        @Query("program_ids") programIds: String
    ): Single<PowerDetailsResponse>

    /**
     * Subscribes the account to the given product.
     *
     * @param shopId    Identifier of the product to subscribe to.
     * @param receiptData Receipt or signature
     * @param autoRenew Whether the subscription should be renewed automatically
     */
    @POST("zapi/account/subscribe")
    @FormUrlEncoded
    fun subscribeAccount(
        @Field("shop_id") shopId: String,
        @Field("receipt_data") receiptData: String,
        @Field("autorenew") autoRenew: Boolean
    ): Single<ZapiSuccessResponse>


    /**
     * Returned as a Call, so nothing is sent until the caller executes or enqueues it. Each Call
     * runs only once; clone it to repeat the request.
     */
    @GET("zapi/cast/list_receiver")
    fun getListReceivers(): Call<ListReceiversResponse>

    /**
     * Requests an anonymous session
     */
    @FormUrlEncoded
    @POST("zapi/v2/session/hello")
    fun helloSession(
        @Field("app_tid") appTid: String,
        @Field("uuid") uuid: String,
        @Field("lang") lang: String,
        @Field("format") format: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String,
        @Field("dsia") dsia: String,
        @Field("keep_lang") keepLang: String,
        @Field("shop_environment") shopEnvironment: String
    ): Single<SessionResponse>

    /**
     * Credentials travel in the form-encoded body, not the URL. remember is a String, so the
     * caller decides its exact text. The reply type matches helloSession and getSession.
     */
    @FormUrlEncoded
    @POST("zapi/v2/account/login")
    fun login(
        @Field("login") login: String,
        @Field("password") password: String,
        @Field("remember") remember: String
    ): Single<SessionResponse>

    /**
     * Get an existing session of a user
     */
    @GET("zapi/v2/session")
    fun getSession(): Call<SessionResponse>

    /**
     * The provider id is a path segment, while access_token and remember go in the form body.
     * Unlike login, this returns a Call, so it must be executed or enqueued before anything is
     * sent.
     */
    @FormUrlEncoded
    @POST("zapi/v2/account/login/{ssoProviderId}")
    fun loginWithSso(
        @Path("ssoProviderId") providerId: String,
        @Field("access_token") accessToken: String,
        @Field("remember") remember: String
    ): Call<SessionResponse>


    /**
     * Teaser collections
     */
    @GET("zapi/v2/cached/{pgHash}/teaser_collections/{teaserId}")
    fun getTeaserCollection(
        @Path("pgHash") pgHash: String,
        @Path("teaserId") teaserId: String,
        @Query("page") startPage: Int,
        @Query("per_page") perPage: Int
    ): Call<TeaserCollectionResponse>

    /**
     * Returns avod video details
     */
    @GET("zapi/avod/videos/{avodToken}")
    fun getAvodVideo(
        @Path("avodToken") avodToken: String
    ): Call<AvodVideo>

    /**
     * Page related methods
     */
    @GET("zapi/v2/cached/{pgHash}/pages/{pageId}")
    fun getPageCall(@Path("pgHash") pageHash: String, @Path("pageId") pageId: String): Call<PageResponse>


    /**
     * Returns the advertisement for a user.
     *
     * @param adStyle    Ad slot ID.
     * @param teaserCollectionPublicId Teaser collection in which the ad should be rendered.
     */
    @GET("zapi/v2/ad/display")
    fun getAdDisplayByTeaser(
        @Query("ad_style") adStyle: String,
        @Query("teaser_collection_public_id") teaserCollectionPublicId: String
    ): Call<AdResponse>

    /**
     * Enables or disables partner mode.
     */
    @POST("zapi/session/partner/set")
    @FormUrlEncoded
    fun setPartner(@Field("partner") partner: String): Call<ZapiSuccessResponse>

    /**
     * Sends a password reset mail to the given login.
     */
    @POST("zapi/forgot-password")
    @FormUrlEncoded
    fun requestPasswordReset(@Field("login") login: String): Call<ZapiSuccessResponse>


    /**
     * Takes a raw OkHttp RequestBody instead of form fields. The caller therefore builds the
     * payload and its content type, and Retrofit's converters are not applied to it.
     */
    @POST("zapi/account/update")
    fun updateAccount(@Body data: RequestBody): Call<CredentialsResponse>

    /**
     * Creates a new account.
     *
     * @param login      Email address used as login
     * @param password   User's password
     * @param yearborn   Birthday year
     * @param monthborn  Birthday month
     * @param domborn    Day of month
     * @param gender     Gender
     * @param sendalerts Whether the customer wants to receive newsletters
     */
    @POST("zapi/v2/account/new")
    @FormUrlEncoded
    fun createAccount(
        @Field("login") login: String,
        @Field("password") password: String,
        @Field("yearborn") yearborn: String,
        @Field("monthborn") monthborn: String,
        @Field("domborn") domborn: String,
        @Field("gender") gender: String,
        @Field("sendalerts") sendalerts: String
    ): Call<SessionResponse>

    /**
     * Uses the same path as getTeaserCollection, but returns a Single and adds optional sorting
     * and extra filter parameters. With encoded = true, the map's keys and values go into the
     * query string exactly as given, so the caller must percent-encode them first; a raw space or
     * ampersand would corrupt the URL. A null sortOrder leaves out the sorting key.
     */
    @GET("zapi/v2/cached/{pgHash}/teaser_collections/{teaserId}")
    fun getTeaserCollectionEncoded(
        @Path("pgHash") pgHash: String?,
        @Path("teaserId") teaserId: String,
        @Query("page") startPage: Int,
        @Query("per_page") perPage: Int,
        @Query("sorting") sortOrder: String?,
        @QueryMap(encoded = true) filterParams: Map<String, String>
    ): Single<TeaserCollectionResponse>

    /**
     * Recalls the channel(s) that were most recently watched.
     */
    @POST("zapi/channels/recall")
    fun recallChannels(): Call<ZapiSuccessResponse>

    /**
     * Removes a recording from the user's playlist.
     *
     * @param recordingId Recording ID
     */
    @POST("zapi/playlist/remove")
    @FormUrlEncoded
    fun removeRecordingFromPlaylist(
        @Field("recording_id") recordingId: Long
    ): Single<PlaylistDurationResponse>


    /**
     * No identifier is sent, so which playlist comes back rests entirely with the server side of
     * the request.
     */
    @GET("zapi/v2/playlist")
    fun getPlaylist(): Single<PlaylistResponse>

    /**
     * Undeletes a recording
     *
     * @param recordingId Recording ID
     */
    @POST("zapi/playlist/recording/undelete")
    @FormUrlEncoded
    fun undeleteRecording(
        @Field("recording_id") recordingId: Long
    ): Single<RecordingResponse>

    /**
     * Adds the program to the user's playlist.
     *
     * @param programId The ID of the program to add
     */
    @POST("zapi/playlist/program")
    @FormUrlEncoded
    fun addProgramToPlaylist(
        @Field("program_id") programId: Long
    ): Single<RecordingResponse>

    /**
     * Adds a recording to the playlist from an existing recording.
     */
    @POST("zapi/playlist/recording")
    @FormUrlEncoded
    fun addRecordingToPlaylist(
        @Field("recording_id") recordingId: Long,
        @Field("position") position: String
    ): Single<RecordingResponse>

    /**
     * @param recordingId       ID of the recording on the playlist
     * @param streamType        Stream type
     * @param youthProtectionPin The user's Youth Protection PIN.
     * @param wifiOrBetter      Indicates whether the device is
     * connected to wifi or better.
     */
    @POST("zapi/watch/recording/{recording_id}")
    @FormUrlEncoded
    fun watchRecording(
        @Path(value = "recording_id") recordingId: Long,
        @Field("stream_type") streamType: String,
        @Field("youth_protection_pin") youthProtectionPin: String?,
        @Field("wifi_or_better") wifiOrBetter: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmLvl: String,
        @Field("max_hdcp_type") maxHdcpType: String,
        @Field("cast_max_drm_lvl") castMaxDrmLvl: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("quality") quality: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEAc3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>


    /**
     * Shares zapi/playlist/program with addProgramToPlaylist but adds the series and series_force
     * fields. series is free text, and series_force is sent as the Boolean's text.
     */
    @POST("zapi/playlist/program")
    @FormUrlEncoded
    fun addSeriesProgramToPlaylist(
        @Field("program_id") programId: Long,
        @Field("series") series: String,
        @Field("series_force") forceSerie: Boolean
    ): Single<RecordingResponse>

    /**
     * Addresses the series by the pair tv_series_id and cid; removeSeriesRecording takes the same
     * pair without series_force.
     */
    @POST("zapi/series_recording/start")
    @FormUrlEncoded
    fun startSeriesRecording(
        @Field("tv_series_id") tvSeriesId: Int,
        @Field("cid") cid: String,
        @Field("series_force") forceSerie: Boolean
    ): Single<RecordingResponse>

    /**
     * Needs the same tv_series_id and cid pair used for startSeriesRecording. It answers with its
     * own StopSeriesRecordingResponse type rather than RecordingResponse.
     */
    @POST("zapi/series_recording/remove")
    @FormUrlEncoded
    fun removeSeriesRecording(
        @Field("tv_series_id") tvSeriesId: Int,
        @Field("cid") cid: String
    ): Single<StopSeriesRecordingResponse>

    /**
     * Details about several episodes of one series.
     */
    @GET("zapi/series")
    fun getSeries(
        @Query("tv_series_id") tvSeriesId: Int,
        @Query("cid") cid: String,
        @Query("recordings_only") recordingsOnly: String?,
        @Query("season_number") season_number: Int?,
        @Query("sorting") sortOrder: String?,
        @Query("all_seasons") all_seasons: String?
    ): Single<SeriesResponse>

    /**
     * recording_ids and exclude_recording_ids are single strings, so any list must be joined by
     * the caller beforehand. Null form fields are dropped from the body. filterParams goes into
     * the URL query string, pre-encoded as in getTeaserCollectionEncoded, so one request carries
     * both body and query parameters.
     */
    @POST("zapi/playlist/batch_remove")
    @FormUrlEncoded
    fun batchRemoveRecordings(
        @Field("recording_ids") recordingIds: String?,
        @Field("teaser_collection_public_id") teaserCollectionPublicId: String?,
        @Field("force") force: String?,
        @Field("exclude_recording_ids") excludeRecordingIds: String?,
        @QueryMap(encoded = true) filterParams: Map<String, String>?
    ): Single<RecordingsBatchRemovalResponse>

    @POST("zapi/vod/rentals/{video_token}/{availability_token}")
    fun updateRentalAvailability(
        @Path("video_token") videoToken: String,
        @Path("availability_token") availabilityToken: String,
        @Query("provider") provider: String
    ): Call<TvodFilmRental>

    /**
     * The film is addressed by pgHash and the numeric filmId, both placed in the path.
     */
    @GET("zapi/v2/cached/{pgHash}/vod/film/{filmId}")
    fun getFilm(@Path("pgHash") pgHash: String, @Path("filmId") filmId: Long): Call<TvodFilm>

    /**
     * Every rental and watch list call carries provider: here as a query parameter, and in the
     * update and watch list changes as a form field.
     */
    @GET("zapi/vod/rentals")
    fun getRentals(@Query("provider") provider: String): Call<TvodRentalsResponse>

    /**
     * Uses the same update path as updateRentalAudioTrack. This variant sends only position beside
     * provider, so a position update leaves the selected audio track out of the request.
     */
    @FormUrlEncoded
    @POST("zapi/vod/rentals/{video_rental_id}/update")
    fun updateRentalPosition(
        @Path("video_rental_id") videoRentalId: Long,
        @Field("provider") provider: String,
        @Field("position") position: Long
    ): Call<TvodFilmRental>

    /**
     * Sends only selected_audio_track beside provider, so position is absent, mirroring
     * updateRentalPosition on the same path.
     */
    @FormUrlEncoded
    @POST("zapi/vod/rentals/{video_rental_id}/update")
    fun updateRentalAudioTrack(
        @Path("video_rental_id") videoRentalId: Long,
        @Field("provider") provider: String,
        @Field("selected_audio_track") selectedAudioTrackId: String
    ): Call<TvodFilmRental>

    /**
     * addToWatchList and removeFromWatchList return the same WatchListResponse type for the same
     * provider.
     */
    @GET("zapi/vod/watch_list")
    fun getWatchList(@Query("provider") provider: String): Call<WatchListResponse>

    /**
     * Parameter order does not matter to Retrofit: film_id fills the path and provider the form
     * body wherever they sit in the signature.
     */
    @FormUrlEncoded
    @POST("zapi/vod/watch_list/add/{film_id}")
    fun addToWatchList(
        @Field("provider") provider: String,
        @Path("film_id") filmId: Long
    ): Call<WatchListResponse>

    /**
     * Mirrors addToWatchList on the remove path; both take the same provider value.
     */
    @FormUrlEncoded
    @POST("zapi/vod/watch_list/remove/{film_id}")
    fun removeFromWatchList(
        @Field("provider") provider: String,
        @Path("film_id") filmId: Long
    ): Call<WatchListResponse>

    /**
     * Updates user preference for concerning consent
     */
    @FormUrlEncoded
    @POST("zapi/zuya_update_consent")
    fun updateConsent(
        @Field("consent") consent: String,
        @Field("value") consentValue: String
    ): Single<ZapiSuccessResponse>

    /**
     * Returns available user consents.
     */
    @GET("zapi/zuya_list_consents")
    fun getConsents(): Single<ConsentResponse>
    /**
     * Shares its form fields with watchLive, recallWatch and watchRecording: stream and cast type,
     * DRM level, HDCP type, quality and the two audio codec flags. Only youth_protection_pin,
     * cast_stream_type and quality are nullable, and they are left out when null; the DRM and HDCP
     * values must always be given. channelId and programId are path segments, as in recallWatch.
     */
    @FormUrlEncoded
    @POST("zapi/watch/selective_recall/{channelId}/{programId}")
    fun watchSelectiveRecall(
        @Path("channelId") channelId: String,
        @Path("programId") programId: Long,
        @Field("stream_type") streamType: String,
        @Field("youth_protection_pin") youthProtectionPin: String?,
        @Field("wifi_or_better") wifiOrBetter: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmLvl: String,
        @Field("max_hdcp_type") maxHdcpType: String,
        @Field("cast_max_drm_lvl") castMaxDrmLvl: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("quality") quality: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEAc3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>

    /**
     * Posts to the register path for the given cid with an empty body.
     */
    @POST("zapi/timeshift/register/{cid}")
    fun registerTimeshift(
        @Path("cid") cid: String?
    ): Single<RegisterTimeshiftResponse>


    /**
     * Has the same fields as watchLive plus resume_time, which is always sent because it is an
     * Int. Every String field here is nullable, and any one passed as null is left out of the form
     * body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("zapi/timeshift/watch/{cid}")
    fun watchTimeshift(
        @Path("cid") cid: String?,
        @Field("stream_type") streamType: String?,
        @Field("youth_protection_pin") youthProtectionPin: String?,
        @Field("wifi_or_better") wifiOrBetter: String?,
        @Field("resume_time") resumeTime: Int,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmLvl: String?,
        @Field("max_hdcp_type") maxHdcpType: String?,
        @Field("cast_max_drm_lvl") castMaxDrmLvl: String?,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String?,
        @Field("quality") quality: String?,
        @Field("https_watch_urls") httpsWatchUrls: String?,
        @Field("enable_eac3") enableEAc3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse?>

    /**
     * Returns user rental video details
     */
    @FormUrlEncoded
    @POST("zapi/watch/vod/{rentalToken}")
    fun watchRental(
        @Path("rentalToken") rentalToken: String,
        @Field("stream_type") streamType: String,
        @Field("youth_protection_pin") youthProtectionPin: String?,
        @Field("provider") provider: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEAc3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>

    /**
     * Returns avod video details
     */
    @FormUrlEncoded
    @POST("zapi/avod/videos/{avodToken}/watch")
    fun watchAvod(
        @Path("avodToken") avodToken: String,
        @Field("youth_protection_pin") youthProtectionPin: String?,
        @Field("stream_type") streamType: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmLvl: String,
        @Field("max_hdcp_type") maxHdcpType: String,
        @Field("cast_max_drm_lvl") castMaxDrmLvl: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEAc3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>


    /**
     * Returns the playable info for a live channel.
     */
    @FormUrlEncoded
    @POST("zapi/watch/live/{cid}")
    fun watchLive(
        @Path("cid") cid: String,
        @Field("stream_type") streamType: String,
        @Field("youth_protection_pin") pin: String?,
        @Field("wifi_or_better") wifiOrBetter: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmLvl: String,
        @Field("max_hdcp_type") maxHdcpType: String,
        @Field("cast_max_drm_lvl") castMaxDrmLvl: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("quality") quality: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEAc3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>

    /**
     * Returns the playable info for a recall program.
     */
    @FormUrlEncoded
    @POST("zapi/watch/recall/{channelId}/{programId}")
    fun recallWatch(
        @Path("channelId") channelId: String,
        @Path("programId") programId: Long,
        @Field("stream_type") streamType: String,
        @Field("youth_protection_pin") pin: String?,
        @Field("wifi_or_better") wifiOrBetter: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmLvl: String,
        @Field("max_hdcp_type") maxHdcphType: String,
        @Field("cast_max_drm_lvl") castMaxDrmLvl: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("quality") quality: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEAc3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>


    /**
     * Returns the playable VOD script for a given media ID.
     */
    @FormUrlEncoded
    @POST("/zapi/watch/vod/video")
    fun watchVodVideo(
        @Field("teasable_id") teasableId: String,
        @Field("teasable_type") teasableType: String,
        @Field("term_token") termToken: String?,
        @Field("stream_type") streamType: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEAc3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>

    /**
     * Returns the playable VOD trailer for a given media ID.
     */
    @FormUrlEncoded
    @POST("zapi/watch/vod/trailer")
    fun watchVodTrailer(
        @Field("teasable_id") teasableId: String,
        @Field("teasable_type") teasableType: String,
        @Field("stream_type") streamType: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEAc3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>
}
