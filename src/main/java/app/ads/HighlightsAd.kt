package app.ads

import com.lanvonex.core.service.response.AdResponse

/**
 * Pairs an ad response with a position number. HighlightsAdLoader sets 2 for phones and 1 for
 * tablets.
 */
data class HighlightsAd(
        val ad: AdResponse,
        val position: Int
)
