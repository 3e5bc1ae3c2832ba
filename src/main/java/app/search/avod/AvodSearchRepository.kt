/*
 * Searches the on-demand video catalogue through a blocking request wrapped in a Single and maps
 * each returned video to a result with thumbnail and provider logo URIs. The request runs on
 * whichever scheduler subscribes.
 */
package app.search.avod

import android.net.Uri
import app.prefs.SessionStore
import app.search.result.AvodSearchResult
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.service.ZapiRequests
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ThumbnailUrlBuilder
import io.reactivex.Single

class AvodSearchRepository(private var zapiClient: ZapiRequests,
                           private val sessionPrefs: SessionStore,
                           private val zapiImageUrlFactory: ThumbnailUrlBuilder) {

    fun search(query: String): Single<List<AvodSearchResult>> {
        return Single.create<List<AvodSearchResult>> { subscriber ->
            if (!sessionPrefs.isVodPageAvailable) {
                subscriber.onSuccess(emptyList<AvodSearchResult>())
                return@create

            }
            try {
                val response = zapiClient.searchAvod(query)
                // A null response fails with NullPointerException, and an unsuccessful response or
                // one without videos fails with IllegalStateException. Any exception from the
                // request or the mapping goes to onError.
                if (response == null) {
                    subscriber.onError(NullPointerException())
                } else if (response.isSuccess && response.avodVideos != null) {
                    val result = response.avodVideos!!.map { toSearchItem(it) }
                    subscriber.onSuccess(result)
                } else {
                    subscriber.onError(IllegalStateException())
                }
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }

    }

    private fun toSearchItem(avodVideo: AvodVideo): AvodSearchResult {
        // Either builder may return null, and the matching URI in the result is then null.
        val imageUri = zapiImageUrlFactory.buildImageUrl(avodVideo.imageToken, ImageResolution.ResolutionDetailLow)
        val logoUri = zapiImageUrlFactory.buildLogoUrl(avodVideo.brandLogoToken, LogoResolution.NoneLogoResolution(true))

        return AvodSearchResult(
            title = avodVideo.title,
            subtitle = avodVideo.subtitle,
            thumbnailUri = if (imageUri != null) Uri.parse(imageUri) else null,
            providerLogoUri = if (logoUri != null) Uri.parse(logoUri) else null,
            avodVideo = avodVideo
        )

    }
}
