/*
 * Bundles the display text and images for one search hit with its source AvodVideo.
 */
package app.search.result

import android.net.Uri
import com.lanvonex.core.model.AvodVideo

data class AvodSearchResult(
    val title: String,
    val subtitle: String?,
    val thumbnailUri: Uri?,
    val providerLogoUri: Uri?,
    val avodVideo: AvodVideo
) : SearchResult()
