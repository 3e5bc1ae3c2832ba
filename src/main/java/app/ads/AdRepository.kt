package app.ads

import com.lanvonex.core.model.AdStyle
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.retrofit.ZapiService2
import i.a.w

/**
 * Every fetch calls getAdDisplayByCid with the style's serialized name. Only the TV side ad passes
 * a cid.
 */
class AdRepository(private val zapiService: ZapiService2) {

    /**
     * A null cid is passed through unchanged.
     */
    fun fetchTvSideAd(cid: String?): w<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.TV_SIDE_AD.serialized, cid)

    fun fetchMobileBanner(): w<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.MOBILE_BANNER.serialized, null)

    fun fetchMobileBillboard(): w<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.MOBILE_BILLBOARD.serialized, null)

    fun fetchMobileMedrect(): w<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.MOBILE_MEDRECT.serialized, null)


    /**
     * Requests the same MOBILE_BILLBOARD style as fetchMobileBillboard.
     */
    fun fetchMobileBillboardAlt(): w<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.MOBILE_BILLBOARD.serialized, null)


    fun fetchBrandingDay(): w<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.BRANDING_DAY.serialized, null)
}
