/*
 * Builds a separate HubRecordingsPresenter on each call, with its own teaser collection repository
 * built from the given id and flags and a new RecordingSelectionState. The timer, tracker, removal
 * use case and title mapper are shared by every presenter this factory creates.
 */
package hub.teasercollection

import app.di.factory.RemoveRecordingsUseCase
import com.lanvonex.core.component.hub.options.RecordingSelectionState
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.DelayedRunner

/**
 * Creates a new instance of [HubRecordingsPresenter] on every request.
 */
class HubRecordingsPresenterFactory(private val teaserCollectionRepositoryFactory: TeaserCollectionBuilder,
                                    private val simpleTimer: DelayedRunner,
                                    private val trackingHelper: AnalyticsTracker,
                                    private val batchRecordingRemovalUseCase: RemoveRecordingsUseCase,
                                    private val teaserLogoDescriptionProvider: TeaserCollectionTitleMapper) {
    /**
     * showAvailableIcon defaults to true, and all four arguments are passed unchanged to
     * createTeaserCollection.
     */
    fun createPresenter(teaserCollectionId: String, hubInfoDefId: Int, hasPlaybackStatus: Boolean, showAvailableIcon: Boolean = true): HubRecordingsPresenter {
        return HubRecordingsPresenter(teaserCollectionRepositoryFactory.createTeaserCollection(teaserCollectionId, hubInfoDefId, hasPlaybackStatus, showAvailableIcon),
                simpleTimer, trackingHelper, batchRecordingRemovalUseCase, RecordingSelectionState(), teaserLogoDescriptionProvider)
    }
}
