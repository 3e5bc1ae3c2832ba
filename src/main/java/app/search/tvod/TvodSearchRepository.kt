/*
 * Searches TVOD films for sessions marked as TVOD eligible and maps each film to a
 * TvodSearchResult. An ineligible session gets an empty list without any request. Otherwise a null
 * response, an unsuccessful one or a missing film list ends the Single with an error. The provider
 * and the image base URL are read from the session store on each call.
 */
package app.search.tvod

import android.net.Uri
import app.prefs.SessionStore
import app.search.result.TvodSearchResult
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.service.ZapiRequests
import com.lanvonex.core.util.TvodFilmHelper
import io.reactivex.Single

class TvodSearchRepository(
    private val zapiClient: ZapiRequests,
    private val sessionPrefs: SessionStore,
    private val tvodFilmHelper: TvodFilmHelper
) {
    fun searchTvod(query: String): Single<List<TvodSearchResult>> {
        return Single.create { emitter ->
            if (sessionPrefs.isTvodOnlyEligible) {
                try {
                    // Only the session's first TVOD provider is searched.
                    val response = zapiClient.searchTvod(
                        query,
                        sessionPrefs.firstTvodProvider
                    ) ?: run {
                        emitter.onError(NullPointerException())
                        return@create
                    }
                    response
                        .takeIf { it.isSuccess }?.films?.let { films ->
                            emitter.onSuccess(films.map { film ->
                                toTvodItem(film)
                            })
                        } ?: emitter.onError(IllegalStateException())
                } catch (exception: Exception) {
                    emitter.onError(exception)
                }
            } else {
                emitter.onSuccess(emptyList())
            }
        }
    }

    /**
     * The category is the first category's name or null. The review stars become a Float, and the
     * image URI is null when the helper returns no URL.
     */
    private fun toTvodItem(film: TvodFilm) = TvodSearchResult(
        film.title,
        tvodFilmHelper.buildMetadataLine(film),
        film.categories?.firstOrNull()?.name,
        tvodFilmHelper.buildImageUrl(
            sessionPrefs.imageBaseUrl,
            film
        )
            ?.let { Uri.parse(it) },
        film.homediaReviewRating?.stars?.toFloat(),
        film
    )
}
