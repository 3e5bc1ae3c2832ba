/*
 * Turns the repository's recording usage stream into view states for the attached view. setView
 * disposes any earlier subscription and subscribes again, doing work on the io scheduler and
 * delivering results on the main thread; detachView disposes it. Each RecordingNumber becomes text
 * and donut values, preferring duration usage and falling back to playlist size.
 */
package com.lanvonex.core.component.recording.recordingnumber

import app.mvp.BaseScreen
import app.schedulers.Schedulers
import app.util2.StringResolver
import com.mnet.player.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RecordingNumberPresenter(private val repository: RecordingNumberRepository, private val stringProvider: StringResolver) :
    BaseScreen<RecordingNumberViewContract>() {

    private var subscription: Disposable? = null

    override fun setView(view: RecordingNumberViewContract) {
        super.setView(view)

        // Disposing first keeps repeated setView calls from leaving two live subscriptions that
        // would both push states.
        subscription?.dispose()

        // Errors go to ErrorIgnorer, which drops them; in RxJava an error also ends the stream, so
        // no further states arrive until setView subscribes again.
        subscription = repository.observeRecordingNumbers()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe(Consumer { recordingNumber -> getView()?.setViewState(toViewState(recordingNumber)) }, ErrorIgnorer)
    }

    override fun detachView() {
        super.detachView()

        subscription?.dispose()
    }

    private fun toViewState(recordingNumber: RecordingNumber): RecordingNumberViewState {
        val recordingDuration = recordingNumber.recordingDuration
        // A non-null duration wins, and size is shown only when the session gives no duration
        // limit.
        return if (recordingDuration != null) {
            createRecordingState(recordingDuration)
        } else {
            createSizeViewState(recordingNumber.recordingSize)
        }
    }

    /**
     * Example: inUse 90 minutes and max 10 hours take the createHourOnlyText branch and give a
     * donut of 90 out of 600.
     */
    private fun createRecordingState(recordingDuration: RecordingDuration): RecordingNumberViewState {
        val text = if (hasAtLeastOneHour(recordingDuration)) {
            createHourOnlyText(recordingDuration)
        } else {
            createDurationText(recordingDuration)
        }

        // Both donut values use minutes, so their ratio matches. The max is truncated to Int.
        return RecordingNumberViewState(text, recordingDuration.max.standardMinutes.toInt(), recordingDuration.inUse.standardMinutes.toFloat(), true)
    }

    /**
     * Below 1 hour, the text shows inUse in minutes, while max is always given in hours.
     */
    private fun hasAtLeastOneHour(recordingDuration: RecordingDuration) = recordingDuration.inUse.standardHours >= 1

    /**
     * Example: inUse 45 minutes and max 5 hours yield "45 <minute plural> of 5 <hour plural>",
     * with each plural chosen by its own number; standardHours truncates, so a 90-minute max
     * prints 1.
     */
    private fun createDurationText(recordingDuration: RecordingDuration): String {
        return "${recordingDuration.inUse.standardMinutes} " +
                "${stringProvider.getQuantityFormattedString(
                    R.plurals.recall_availability_window_hint_minute,
                    recordingDuration.inUse.standardMinutes.toInt()
                )} " +
                "${stringProvider.getString(R.string.of)} ${recordingDuration.max.standardHours} " +
                stringProvider.getQuantityFormattedString(R.plurals.recall_availability_window_hint_hour, recordingDuration.max.standardHours.toInt())
    }

    /**
     * Hours are truncated, so 150 minutes in use with a 10-hour max reads "2 of 10 <hour plural>";
     * the plural follows max, not inUse.
     */
    private fun createHourOnlyText(recordingDuration: RecordingDuration): String {
        return "${recordingDuration.inUse.standardHours} ${stringProvider.getString(R.string.of)} ${recordingDuration.max.standardHours}" +
                " ${stringProvider.getQuantityFormattedString(R.plurals.recall_availability_window_hint_hour, recordingDuration.max.standardHours.toInt())}"
    }


    private fun createSizeViewState(recordingDuration: RecordingSize): RecordingNumberViewState {
        // A null max means no size limit, so the text uses ∞ and the defaulted fields leave the
        // donut hidden at 0 of 0.
        return if (recordingDuration.max != null) {
            val text = "${recordingDuration.inUse} ${stringProvider.getString(R.string.of)}" +
                    " ${recordingDuration.max} ${stringProvider.getString(R.string.playlist)}"


            RecordingNumberViewState(text, recordingDuration.max, recordingDuration.inUse.toFloat(), true)
        } else {
            val text = "${recordingDuration.inUse} / ∞ ${stringProvider.getString(R.string.playlist)}"
            RecordingNumberViewState(text)
        }
    }

    private object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(error: Throwable) {}
    }
}
