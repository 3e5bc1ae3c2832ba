/*
 * Converts between on-demand playables and Google Cast media descriptions in both directions. The
 * three create…MediaInfo methods take a trailer, movie or episode stream, build display metadata
 * (title, subtitle, optional image) and attach a serialized CafMetadata as custom data on a
 * buffered MediaInfo. createPlayableFromCaf goes the other way: it reads the stream mode from a
 * CafMetadata and hands the matching content field to one of the injected stream factories. The
 * Gson wrapper is created once in the constructor and used for every serialization.
 */
package com.lanvonex.mobile.models.cast

import android.net.Uri
import app.player.host.Playable
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.lanvonex.core.player.types.VodEpisodeStream
import com.lanvonex.core.player.types.VodMovieStream
import com.lanvonex.core.player.types.VodTrailerStream
import com.lanvonex.core.service.GsonProvider
import com.lanvonex.core.service.GsonWrapper
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.ThumbnailUrlBuilder

class CafPlayableConverter(gsonHelper: GsonProvider,
                           private val vodTrailerPlayableFactory: VodTrailerStream.Factory,
                           private val vodMoviePlayableFactory: VodMovieStream.Factory,
                           private val vodEpisodePlayableFactory: VodEpisodeStream.Factory,
                           private val zapiImageUrlFactory: ThumbnailUrlBuilder) {
    /**
     * Created once and shared by all three MediaInfo builders, so each CafMetadata is serialized
     * with the same settings.
     */
    private val gsonWrapper: GsonWrapper = gsonHelper.createWrapper(true)

    /**
     * Requires vodEpisodePlayableData; vodStatus is passed along even when it is null.
     */
    private fun createVodEpisodePlayable(meta: CafMetadata): Playable {
        val vodEpisodePlayableData = meta.vodEpisodePlayableData

        if (vodEpisodePlayableData != null) {
            // The stream is flagged as casting, not live and not downloaded for every mode (supportsHevc,
            // trackAuthorization and secure).
            val vodEpisodePlayable = vodEpisodePlayableFactory.create(
                    meta.streamInfo,
                    meta.streamType,
                    meta.streamType,
                    supportsHevc = true,
                    trackAuthorization = false,
                    secure = false,
                    episodeData = vodEpisodePlayableData,
                    vodStatus = meta.vodStatus)
            if (vodEpisodePlayable != null) {
                return vodEpisodePlayable
            }
        }

        // Reached both when the episode data is absent and when the factory returns null; for
        // example, VOD_EPISODE metadata with only vodMovie set ends here.
        throw UnsupportedOperationException("Required VodEpisode missing from meta data")
    }

    /**
     * Only vodMovie is required; svodTerm goes to the factory as movieReference, mirroring
     * createVodMovieMediaInfo, which stores movieReference as svodTerm.
     */
    private fun createVodMoviePlayable(meta: CafMetadata): Playable {
        val vodMovie = meta.vodMovie

        if (vodMovie != null) {
            val vodMoviePlayable = vodMoviePlayableFactory.create(
                    meta.streamInfo,
                    meta.streamType,
                    meta.streamType,
                    supportsHevc = true,
                    trackAuthorization = false,
                    secure = false,
                    movie = vodMovie,
                    vodStatus = meta.vodStatus,
                    movieReference = meta.svodTerm)
            if (vodMoviePlayable != null) {
                return vodMoviePlayable
            }
        }

        throw UnsupportedOperationException("Required VodMovie missing from meta data")
    }

    /**
     * vodStatus is not passed to the trailer factory; only vodTrailerInfo is read from the
     * metadata.
     */
    private fun createVodTrailerPlayable(meta: CafMetadata): Playable {
        val vodTrailerInfo = meta.vodTrailerInfo

        if (vodTrailerInfo != null) {
            val vodTrailerPlayable = vodTrailerPlayableFactory.create(
                    meta.streamInfo,
                    meta.streamType,
                    meta.streamType,
                    supportsHevc = true,
                    trackAuthorization = false,
                    secure = false,
                    trailerInfo = vodTrailerInfo)
            if (vodTrailerPlayable != null) {
                return vodTrailerPlayable
            }
        }

        throw UnsupportedOperationException("Required VodTrailer missing from meta data")
    }

    /**
     * The when has no else branch, so adding a CafStreamMode value fails compilation until it is
     * handled here. The mode alone picks the branch: a mismatch between mode and filled field
     * throws UnsupportedOperationException rather than falling back to another content type.
     */
    fun createPlayableFromCaf(cafMetadata: CafMetadata): Playable {
        return when (cafMetadata.cafStreamMode) {
            CafStreamMode.VOD_TRAILER -> createVodTrailerPlayable(cafMetadata)
            CafStreamMode.VOD_MOVIE -> createVodMoviePlayable(cafMetadata)
            CafStreamMode.VOD_EPISODE -> createVodEpisodePlayable(cafMetadata)
        }
    }

    /**
     * licenseUrl and vastUrl are not used for the Cast display metadata; they travel only inside
     * the CafMetadata custom data.
     */
    fun createVodEpisodeMediaInfo(playable: VodEpisodeStream, url: String, licenseUrl: String?, vastUrl: String?): MediaInfo {
        val episodePlayableData = playable.episodeData
        val vodStatus = playable.vodStatus
        val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, episodePlayableData.title)
            putString(MediaMetadata.KEY_SUBTITLE, episodePlayableData.subtitle)

            // The image is optional: when the URL builder returns null, the metadata simply has no
            // image.
            zapiImageUrlFactory.buildImageUrl(episodePlayableData.imageToken)?.let {
                addImage(WebImage(Uri.parse(it)))
            }
        }
        // Named arguments skip vodMovie and vodTrailerInfo, leaving them null, so
        // createPlayableFromCaf on this payload can only take the episode path.
        val cafMetaData = CafMetadata(
                vastUrl,
                licenseUrl,
                CafStreamMode.VOD_EPISODE,
                playable.streamInfo,
                playable.streamType,
                vodStatus = vodStatus,
                vodEpisodePlayableData = episodePlayableData)

        val serializedMetadata = cafMetaData.toJson(gsonWrapper)

        return MediaInfo.Builder(url).run {
            setContentType(playable.mimeType)
            // All three builders mark the stream as buffered, meaning on-demand rather than live,
            // regardless of streamType.
            setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            setMetadata(metaData)
            // The custom data is the JSON from CafMetadata.toJson, which is an empty object if
            // parsing failed.
            setCustomData(serializedMetadata)
            build()
        }
    }

    fun createVodMovieMediaInfo(playable: VodMovieStream, url: String, licenseUrl: String?, vastUrl: String?): MediaInfo {
        val movie = playable.movie
        val vodStatus = playable.vodStatus
        val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, movie.title)
            putString(MediaMetadata.KEY_SUBTITLE, movie.subtitle)
            zapiImageUrlFactory.buildImageUrl(movie.imageToken)?.let {
                addImage(WebImage(Uri.parse(it)))
            }
        }
        // Positional arguments fill vodMovie and vodStatus, while vodTrailerInfo and
        // vodEpisodePlayableData stay null.
        val cafMetaData = CafMetadata(
                vastUrl,
                licenseUrl,
                CafStreamMode.VOD_MOVIE,
                playable.streamInfo,
                playable.streamType,
                movie,
                vodStatus,
                svodTerm = playable.movieReference)
        val serializedMetadata = cafMetaData.toJson(gsonWrapper)

        return MediaInfo.Builder(url).run {
            setContentType(playable.mimeType)
            setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            setMetadata(metaData)
            setCustomData(serializedMetadata)
            build()
        }
    }

    fun createVodTrailerMediaInfo(playable: VodTrailerStream, url: String, licenseUrl: String?, vastUrl: String?): MediaInfo {
        val trailerInfo = playable.trailerInfo
        val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, trailerInfo.title)
            putString(MediaMetadata.KEY_SUBTITLE, trailerInfo.subtitle)

            // Trailers request the original resolution, while movies and episodes use the
            // builder's default.
            zapiImageUrlFactory.buildImageUrl(trailerInfo.imageToken, ImageResolution.ResolutionOriginal)?.let {
                addImage(WebImage(Uri.parse(it)))
            }
        }
        // The two nulls fill vodMovie and vodStatus, and trailerInfo lands in vodTrailerInfo as
        // the eighth positional argument.
        val cafMetaData = CafMetadata(
                vastUrl,
                licenseUrl,
                CafStreamMode.VOD_TRAILER,
                playable.streamInfo,
                playable.streamType,
                null,
                null,
                trailerInfo)

        val serializedMetadata = cafMetaData.toJson(gsonWrapper)

        return MediaInfo.Builder(url).run {
            setContentType(playable.mimeType)
            setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            setMetadata(metaData)
            setCustomData(serializedMetadata)
            build()
        }
    }
}
