package app.ads

import app.usecase.SingleUseCase
import com.lanvonex.core.service.response.AdResponse
import i.a.d0.j_2
import i.a.w

class GuideAdLoader(private val adsRepository: AdRepository) : SingleUseCase<GuideAd, DeviceType>() {

    /**
     * Phones fetch the mobile banner and tablets the mobile billboard. Both mappers wrap the
     * response unchanged.
     */
    override fun createSingle2(type: DeviceType): w<GuideAd> = when (type) {
        DeviceType.PHONE -> adsRepository.fetchMobileBanner().f(GuideAdPhoneMapper)
        DeviceType.TABLET -> adsRepository.fetchMobileBillboard().f(GuideAdTabletMapper)
    }

    private object GuideAdPhoneMapper : j_2<AdResponse, GuideAd> {
        override fun apply(t: AdResponse) = GuideAd(t)
    }

    private object GuideAdTabletMapper : j_2<AdResponse, GuideAd> {
        override fun apply(t: AdResponse) = GuideAd(t)
    }
}
