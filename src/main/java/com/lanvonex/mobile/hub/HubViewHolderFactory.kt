/*
 * Builds the row view holders HubAdapter requests, choosing a layout and holder class from
 * HubAdapter's ViewType. Each branch inflates its layout against parent and passes along the
 * providers and formatter given to the constructor. Carousel and marquee holders receive the same
 * live-progress and recording providers and date formatter and differ only in their presenter
 * factory. Ad holders receive only the ad loader provider.
 */
package com.lanvonex.mobile.hub

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mnet.player.R
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.mobile.components.ads.PublisherAdViewHolder
import com.lanvonex.mobile.hub.carousel.CarouselViewHolder
import com.lanvonex.mobile.marquee.HubMarqueeViewHolder
import com.lanvonex.mobile.marquee.presenter.MarqueeTeaserPresenterFactory
import javax.inject.Provider
import app.util2.PublisherAdLoader
import hub.teasercollection.HubRecordingsPresenterFactory

/**
 * Presenters and the ad loader arrive as javax.inject Provider instances rather than single
 * objects, and each holder receives the Provider itself.
 */
class HubViewHolderFactory(private val liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>,
                           private val recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>,
                           private val dateFormatHelper: ProgramTimeFormatter,
                           private val teaserCollectionPresenterFactory: HubRecordingsPresenterFactory,
                           private val marqueePresenterFactory: MarqueeTeaserPresenterFactory,
                           private val adViewBuilderProvider: Provider<PublisherAdLoader>
) {
    fun createViewHolder(parent: ViewGroup, hubItemViewType: HubAdapter.Companion.ViewType) : HubItemViewHolder {
        // The when expression covers every ViewType constant, so adding a constant will not
        // compile until a branch is added here.
        return when (hubItemViewType) {
            HubAdapter.Companion.ViewType.CAROUSEL -> {
                // attachToRoot is false because RecyclerView adds the view itself; inflating
                // against parent still applies the parent's layout params. The other branches do
                // the same.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.carousel_view, parent, false)
                CarouselViewHolder(
                    view,
                    liveProgressTimeViewPresenterProvider,
                    recordingStatusLiveIconViewPresenterProvider,
                    dateFormatHelper,
                    teaserCollectionPresenterFactory
                )
            }
            HubAdapter.Companion.ViewType.MARQUEE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_marquee, parent, false)
                HubMarqueeViewHolder(
                    view,
                    liveProgressTimeViewPresenterProvider,
                    recordingStatusLiveIconViewPresenterProvider,
                    dateFormatHelper,
                    marqueePresenterFactory
                )
            }
            HubAdapter.Companion.ViewType.AD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.hub_ad_view, parent, false)
                PublisherAdViewHolder(view, adViewBuilderProvider)
            }
        }
    }
}
