/*
 * A singleton AdType whose key is the serialized value of AdStyle.MOBILE_BANNER.
 */
package app.util2

import com.lanvonex.core.model.AdStyle

object MobileBannerAdStyle : AdType(AdStyle.MOBILE_BANNER.serialized)
