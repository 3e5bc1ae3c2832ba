/*
 * Ad type for TV side ads, named by AdStyle's serialized TV_SIDE_AD value.
 */
package app.util2

import com.lanvonex.core.model.AdStyle

object TvSideAdType : AdType(AdStyle.TV_SIDE_AD.serialized)
