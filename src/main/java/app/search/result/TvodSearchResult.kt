/*
 * Bundles a film hit's title, extra text, category, poster and nullable rating with its TvodFilm.
 */
package app.search.result

import android.net.Uri
import com.lanvonex.core.model.TvodFilm

data class TvodSearchResult(
    val title: String,
    val extra: String?,
    val category: String?,
    val posterUri: Uri?,
    val rating: Float?,
    val tvodFilm: TvodFilm
) : SearchResult()
