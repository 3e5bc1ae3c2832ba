/*
 * Turns a device type into a single guide-ad request: phones fetch the mobile banner and tablets
 * the mobile billboard, and each response is wrapped in a GuideAd. The two mapper objects do the
 * same wrapping.
 */
package app.ads

import app.usecase.SingleUseCase
import com.lanvonex.core.service.response.AdResponse
import io.reactivex.functions.Function
import io.reactivex.Single

class GuideAdLoader(private val adsRepository: AdRepository) : SingleUseCase<GuideAd, DeviceType>() {

    /**
     * The when covers both enum values, so adding a DeviceType requires a new branch here.
     */
    override fun createSingle(type: DeviceType): Single<GuideAd> = when (type) {
        DeviceType.PHONE -> adsRepository.fetchMobileBanner().map(GuideAdPhoneMapper)
        DeviceType.TABLET -> adsRepository.fetchMobileBillboard().map(GuideAdTabletMapper)
    }

    private object GuideAdPhoneMapper : Function<AdResponse, GuideAd> {
        override fun apply(t: AdResponse) = GuideAd(t)
    }

    private object GuideAdTabletMapper : Function<AdResponse, GuideAd> {
        override fun apply(t: AdResponse) = GuideAd(t)
    }
}
