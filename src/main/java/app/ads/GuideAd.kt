/*
 * Wraps one ad response for the guide, as GuideAdLoader produces it.
 */
package app.ads

import com.lanvonex.core.service.response.AdResponse

data class GuideAd(
        val ad: AdResponse
)
