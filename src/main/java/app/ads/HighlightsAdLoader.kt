/*
 * Turns a highlights device type into a single ad request. Phones get the medium-rectangle ad and
 * tablets the billboard through fetchMobileBillboardAlt. The response is wrapped with a fixed
 * position, which is the only difference between the two mappers.
 */
package app.ads

import app.usecase.SingleUseCase
import com.lanvonex.core.service.response.AdResponse
import io.reactivex.functions.Function
import io.reactivex.Single

class HighlightsAdLoader(private val adsRepository: AdRepository) :
        SingleUseCase<HighlightsAd, HighlightsAdLoader.HighlightsType>() {


    override fun createSingle(type: HighlightsType): Single<HighlightsAd> = when (type) {
        HighlightsType.Phone -> adsRepository.fetchMobileMedrect().map(PhoneHighlightsMapper)
        HighlightsType.Tablet -> adsRepository.fetchMobileBillboardAlt().map(TabletHighlightsMapper)
    }

    /**
     * Sealed with two objects, so the when in createSingle needs no else branch.
     */
    sealed class HighlightsType {
        object Phone : HighlightsType()
        object Tablet : HighlightsType()
    }

    private object PhoneHighlightsMapper : Function<AdResponse, HighlightsAd> {
        /**
         * Phone ads carry position 2.
         */
        override fun apply(t: AdResponse) = HighlightsAd(t, 2)
    }

    private object TabletHighlightsMapper : Function<AdResponse, HighlightsAd> {
        /**
         * Tablet ads carry position 1.
         */
        override fun apply(t: AdResponse) = HighlightsAd(t, 1)
    }
}
