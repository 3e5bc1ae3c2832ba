/*
 * A singleton AdType whose key is the serialized value of AdStyle.BRANDING_DAY.
 */
package app.util2

import com.lanvonex.core.model.AdStyle

object BrandingDayAdStyle : AdType(AdStyle.BRANDING_DAY.serialized)
