/*
 * Declares the Retrofit endpoints for video-on-demand data: subscriptions, watch list, orders,
 * playback status, search and series. Each call returns an RxJava Single that yields one parsed
 * body or an error. Paths starting with a slash resolve from the host root, and the others resolve
 * from the base URL's path. Content items are addressed by a teasable_type and teasable_id pair.
 */
package com.lanvonex.core.component.hub.vod.api

import com.lanvonex.core.model.VodOrderResponse
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatusResponse
import com.lanvonex.core.model.VodStatusUpdateData
import com.lanvonex.core.model.VodSubscriptionResponse
import com.lanvonex.core.model.VodWatchListResponse
import com.lanvonex.core.service.response.SearchVodResponse

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VodApi {

    @GET("/zapi/vod/subscriptions")
    fun getSubscriptions(): Single<VodSubscriptionResponse>

    /**
     * The watch-list calls take teasable_id before teasable_type, while placeOrder and
     * updateStatus take the type first, so positional arguments are not interchangeable between
     * them.
     */
    @FormUrlEncoded
    @POST("zapi/v2/vod/watch_list/remove")
    fun removeFromWatchList(
        @Field("teasable_id") teasableId: String,
        @Field("teasable_type") teasableType: String
    ): Single<VodWatchListResponse>

    @FormUrlEncoded
    @POST("zapi/vod/order")
    fun placeOrder(
        @Field("teasable_type") teasableType: String,
        @Field("teasable_id") teasableId: String,
        @Field("term_token") termToken: String
    ): Single<VodOrderResponse>

    @FormUrlEncoded
    @POST("/zapi/vod/status/update")
    fun updateStatus(
        @Field("teasable_type") teasableType: String,
        @Field("teasable_id") teasableId: String,
        @Field("audio_language_code") audioLanguageCode: String?,
        @Field("caption_language_code") captionLanguageCode: String?,
        @Field("position") position: Long?
    ): Single<VodStatusUpdateData>

    @GET("/zapi/vod/status")
    fun getStatus(): Single<VodStatusResponse>

    /**
     * encoded = true puts query into the URL unchanged, so the caller must URL-encode it first.
     */
    @GET("zapi/cached/{pgHash}/vod/search")
    fun searchVod(
        @Path("pgHash") pgHash: String?,
        @Query(value = "query", encoded = true) query: String
    ): Single<SearchVodResponse>

    @GET("zapi/v2/vod/watch_list")
    fun getWatchList(): Single<VodWatchListResponse>

    @GET("zapi/vod/series/{series_id}")
    fun getSeries(@Path("series_id") seriesId: String, @Query("season_id") seasonId: String?): Single<VodSeries>

    @FormUrlEncoded
    @POST("zapi/v2/vod/watch_list/add")
    fun addToWatchList(
        @Field("teasable_id") teasableId: String,
        @Field("teasable_type") teasableType: String
    ): Single<VodWatchListResponse>
}
