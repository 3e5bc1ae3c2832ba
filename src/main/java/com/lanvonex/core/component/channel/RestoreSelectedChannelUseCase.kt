package com.lanvonex.core.component.channel

import app.channel.data.ChannelData
import app.channel.data.ChannelDataRepository
import app.schedulers.Schedulers
import com.google.common.base.Optional
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Restores the channel that was selected when playback resumes (PlayerHostPresenter passes the
 * cid of the resumed playable or watch intent). The channel is looked up by cid and published on
 * selectedChannel; a null cid, or a cid with no stored channel, clears the selection.
 */
class RestoreSelectedChannelUseCase(private val channelDataRepository: ChannelDataRepository) {

    private val selection = BehaviorSubject.createDefault(Optional.absent<ChannelData>())

    private var latestRequest = 0

    val selectedChannel: Observable<Optional<ChannelData>>
        get() = selection

    fun execute(cid: String?) {
        val request = ++latestRequest
        if (cid == null) {
            selection.onNext(Optional.absent())
            return
        }
        channelDataRepository.getChannelByCid(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog { if (request == latestRequest) selection.onNext(it) }
    }
}
