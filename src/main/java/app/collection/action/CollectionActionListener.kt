/*
 * Receives events from collection view holders: generic actions arrive with a tracking object,
 * while teaser selections and pending AVOD items have their own methods.
 */
package app.collection.action

import com.lanvonex.core.util.Tracking.TrackingObject
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.recording.series.RecordingState

interface CollectionActionListener {
    fun onCollectionAction(collectionAction: CollectionAction, trackingObject: TrackingObject)
    fun onProgramTeaserSelected(programTeaser: ProgramTeaser)
    /**
     * Same as onProgramTeaserSelected, but also passes a recording state.
     */
    fun onProgramTeaserSelectedWithState(programTeaser: ProgramTeaser, state: RecordingState)
    fun onPendingAction(avodTeaser: AvodTeaser)
    fun onEditorialPageTeaserSelected(editorialPageTeaser: EditorialPageTeaser)
}
