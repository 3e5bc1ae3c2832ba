package app.ads

import app.usecase.SingleUseCase
import com.lanvonex.core.service.response.AdResponse
import i.a.d0.j_2
import i.a.w

class HighlightsAdLoader(private val adsRepository: AdRepository) :
        SingleUseCase<HighlightsAd, HighlightsAdLoader.HighlightsType>() {


    /**
     * Phones fetch the mobile medrect, and tablets use fetchMobileBillboardAlt.
     */
    override fun createSingle2(type: HighlightsType): w<HighlightsAd> = when (type) {
        HighlightsType.PHONE -> adsRepository.fetchMobileMedrect().f(PhoneHighlightsMapper)
        HighlightsType.TABLET -> adsRepository.fetchMobileBillboardAlt().f(TabletHighlightsMapper)
    }

    /**
     * Sealed with two objects, so the when in createSingle2 needs no else branch.
     */
    sealed class HighlightsType {
        object PHONE : HighlightsType()
        object TABLET : HighlightsType()
    }

    private object PhoneHighlightsMapper : j_2<AdResponse, HighlightsAd> {
        /**
         * Phone highlight ads always carry position 2.
         */
        override fun apply(t: AdResponse) = HighlightsAd(t, 2)
    }

    private object TabletHighlightsMapper : j_2<AdResponse, HighlightsAd> {
        /**
         * Tablet highlight ads always carry position 1.
         */
        override fun apply(t: AdResponse) = HighlightsAd(t, 1)
    }
}
