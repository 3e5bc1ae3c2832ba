/*
 * Builds ad requests for each ad style by passing the style's serialized value to
 * getAdDisplayByCid. No scheduler is set here, so the caller chooses the threads, as
 * AdsPresenter.requestAd does. Only fetchTvSideAd forwards a cid; every other method passes null.
 */
package app.ads

import com.lanvonex.core.model.AdStyle
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single

class AdRepository(private val zapiService: ZapiApi) {

    fun fetchTvSideAd(cid: String?): Single<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.TV_SIDE_AD.serialized, cid)

    fun fetchMobileBanner(): Single<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.MOBILE_BANNER.serialized, null)

    fun fetchMobileBillboard(): Single<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.MOBILE_BILLBOARD.serialized, null)

    fun fetchMobileMedrect(): Single<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.MOBILE_MEDRECT.serialized, null)


    /**
     * Sends the same request as fetchMobileBillboard. HighlightsAdLoader uses it for tablets,
     * while GuideAdLoader uses fetchMobileBillboard.
     */
    fun fetchMobileBillboardAlt(): Single<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.MOBILE_BILLBOARD.serialized, null)


    fun fetchBrandingDay(): Single<AdResponse> =
            zapiService.getAdDisplayByCid(AdStyle.BRANDING_DAY.serialized, null)
}
