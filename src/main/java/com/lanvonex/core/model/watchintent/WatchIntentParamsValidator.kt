/*
 * Checks whether a watch request can go ahead, and returns a Single of a ValidationResult rather
 * than throwing. validate dispatches on the params subtype. Live, timeshift and recording requests
 * look up their channel and judge its quality against the current connection. Recall requests
 * first check recall rights, rental films check their expiry, and any other type passes at once.
 * Lookup failures become ChannelUnavailableError.
 */
package com.lanvonex.core.model.watchintent

import android.annotation.SuppressLint

import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.channel.data.ChannelDataRepository
import app.util2.NetworkMonitor

import com.lanvonex.core.model.RecallableShow
import com.lanvonex.core.util.RecallPolicy

import io.reactivex.Single

class WatchIntentParamsValidator(
    private val channelsDataSource: ChannelDataRepository,
    private val programInfoHelper: RecallPolicy,
    private val connectivityProvider: NetworkMonitor,
    private val channelFieldProvider: ChannelAvailabilityChecker
) {

    /**
     * Maps a looked-up channel to a result, and a null channel gives ChannelUnavailableError. When
     * no quality is available for the current connection, playability chooses between the two
     * errors. For example, hasHiQ false with isFreePlayable true gives WifiNeededError, and hasHiQ
     * true gives Successful whatever isFreePlayable is.
     */
    private fun createValidationResult(channelData: ChannelData?): ValidationResult =
        if (channelData != null) {
            val hasHiQ = channelFieldProvider.hasAvailableQuality(channelData, connectivityProvider.isUnmetered())
            val isFreePlayable = channelFieldProvider.isPlayable(channelData)

            when {
                !hasHiQ && isFreePlayable -> WifiNeededError
                !hasHiQ && !isFreePlayable -> HiQNeededError
                else -> Successful
            }
        } else {
            ChannelUnavailableError
        }

    /**
     * Repository errors are turned into ChannelUnavailableError, so the returned Single succeeds
     * with a result even when the lookup fails.
     */
    private fun validateChannelAvailable(channelCid: String): Single<ValidationResult> =
        channelsDataSource.getChannelByCid(channelCid)
            .map { createValidationResult(it.orNull()) }
            .onErrorReturn { ChannelUnavailableError }

    private fun validateLive(params: LiveWatchIntentParams): Single<ValidationResult> =
        validateChannelAvailable(params.cid)

    @SuppressLint("CheckResult")
    private fun validateRecall(watchIntentParams: RecallWatchIntentParams): Single<ValidationResult> =
        channelsDataSource.getChannelByCid(watchIntentParams.programInfo.cid ?: "")
            .map {
                // RecallIsNotAllowed results only when the show is neither recallable nor a
                // selective recall, and otherwise the channel check decides. The casts run inside
                // map, so a programInfo that is not a RecallableShow ends as
                // ChannelUnavailableError through onErrorReturn.
                val canRecall = programInfoHelper.canRecallShow(it.orNull(), watchIntentParams.programInfo as RecallableShow)
                val isSelectiveRecall =
                    programInfoHelper.isSelectiveRecallShow(watchIntentParams.programInfo as RecallableShow)
                when {
                    !canRecall && !isSelectiveRecall -> RecallIsNotAllowed
                    else -> createValidationResult(it.orNull())
                }
            }
            .onErrorReturn { ChannelUnavailableError }

    private fun validateRecordings(params: RecordingWatchIntentParams): Single<ValidationResult> =
        validateChannelAvailable(params.recordingInfo.cid ?: "")

    private fun validateTimeshift(params: TimeshiftWatchIntentParams): Single<ValidationResult> =
        validateChannelAvailable(params.cid)

    private fun validateTvod(params: FilmTvodWatchIntentParams): Single<ValidationResult> =
        when (params.tvodFilmRental.expiredAtDateTime.isAfterNow) {
            true -> Single.just(Successful)
            false -> Single.just(Expired)
        }

    fun validate(watchIntentParams: WatchIntentParams): Single<ValidationResult> =
        when (watchIntentParams) {
            is LiveWatchIntentParams -> validateLive(watchIntentParams)
            is TimeshiftWatchIntentParams -> validateTimeshift(watchIntentParams)
            is RecallWatchIntentParams -> validateRecall(watchIntentParams)
            is FilmTvodWatchIntentParams -> validateTvod(watchIntentParams)
            is RecordingWatchIntentParams -> validateRecordings(watchIntentParams)
            else -> Single.just(Successful)
        }
}
