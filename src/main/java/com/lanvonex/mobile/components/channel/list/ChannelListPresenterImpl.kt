/*
 * Shows FavoritesLoader channel groups, each channel paired with its current program from
 * EpgCache, and sends clicks to the view or the host. start registers as favorites listener, shows
 * channels already held, then asks both loaders to load. Each favorites change rebuilds the list
 * in loadChannels, which matches programs on the io scheduler and delivers on the main thread.
 * stop unregisters and disposes the pending lookup.
 */
package com.lanvonex.mobile.components.channel.list

import app.channel.FavoritesLoader
import app.channel.RecordingQueryLoader
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.channel.data.ChannelDataGroup
import app.schedulers.Schedulers
import app.util2.NetworkMonitor
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.Tracking.Screen
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment.ChannelListHost
import com.lanvonex.mobile.components.channel.list.item.ChannelGroup
import io.reactivex.disposables.Disposable

/**
 * The [ChannelListPresenter] implementation.
 */
class ChannelListPresenterImpl(
        private val channelsDataProvider: FavoritesLoader,
        private val connectivityProvider: NetworkMonitor,
        private val epgRepository: EpgCache,
        private val recordingsDataProvider: RecordingQueryLoader,
        private val channelFieldProvider: ChannelAvailabilityChecker
) : FavoritesLoader.FavoritesListener, ChannelListPresenter {

    /**
     * Null between detachView and the next attachView; every view call uses ?. so results arriving
     * then are dropped.
     */
    private var view: ChannelListViewContract? = null
    /**
     * Holds the one in-flight program lookup; loadChannels disposes it before starting another, so
     * only the latest result reaches the view.
     */
    private var disposable: Disposable? = null

    override var listener: ChannelListHost? = null
    override var selectedChannel: ChannelData? = null

    /**
     * Set by setViewMode; 1 makes groups read channelsDataProvider.groups and turns on the empty
     * check in loadChannels, and any other value reads loadedGroups.
     */
    private var viewMode: Int = 0

    override fun setViewMode(viewMode: Int) {
        this.viewMode = viewMode
    }

    override fun attachView(view: ChannelListViewContract) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onChannelClicked(channelData: ChannelData): Boolean {
        // Checked in order: a quality available for the current metered or unmetered network wins,
        // then isPlayable chooses locked over not available.
        if (channelFieldProvider.hasAvailableQuality(channelData, connectivityProvider.isUnmetered())) {
            selectedChannel = channelData
            listener?.showChannelDetail(channelData, Screen.channelList)
            view?.playChannel(channelData.cid)
        } else if (channelFieldProvider.isPlayable(channelData)) {
            view?.showChannelLocked()
        } else {
            view?.showChannelNotAvailable()
        }
        // Every branch gives the view a response, so the click is always reported as handled.
        return true
    }

    override fun onListRefresh() {
        listener?.refreshHost()
    }

    override fun openProgramDetail(programInfo: ProgramInfo) {
        listener?.showProgramDetail(programInfo, null, Screen.channelList)
    }

    private val groups
        get() = if (viewMode == 1) {
            channelsDataProvider.groups
        } else {
            channelsDataProvider.loadedGroups
        }

    override fun start() {
        // Registered before load() so changes coming from that load reach onFavoritesChanged.
        channelsDataProvider.addListener(this)

        val channelDataList = channelsDataProvider.allChannels
        // Shows channels the loader already holds without waiting for load().
        if (channelDataList.isNotEmpty()) {
            loadChannels()
        }

        channelsDataProvider.load()
        recordingsDataProvider.load()
    }

    override fun stop() {
        channelsDataProvider.removeListener(this)
        disposable?.dispose()
    }

    override fun onFavoritesChanged(channelsDataProvider: FavoritesLoader) {
        loadChannels()
    }

    /**
     * Example: one group with no channels gives false; two groups give true even if both are
     * empty.
     */
    private fun hasChannelGroups(channelGroupList: List<ChannelDataGroup>) =
            channelGroupList.isNotEmpty()
                    && (channelGroupList.size > 1
                    || channelGroupList[0].channelDataList.isNotEmpty())

    private fun loadChannels() {
        val groups = groups
        val isMyChannelsMode = viewMode == 1
        if (isMyChannelsMode && !hasChannelGroups(groups)) {
            groups.clear()
            view?.showEmptyChannelList()
            return
        }
        disposable?.dispose()
        // Only the first emission of current programs is used. Example: a channel whose cid
        // matches no program is paired with PowerGuide.INVALID_PROGRAM_INFO.
        disposable = epgRepository.getCurrentPrograms()
                .firstOrError()
                .map { programs ->
                    groups.map { group ->
                        ChannelGroup(group.name, group.channelDataList.map { channel ->
                            val programInfo = programs.firstOrNull() { pi ->
                                pi.cid == channel.cid
                            } ?: PowerGuide.INVALID_PROGRAM_INFO
                            channel to programInfo
                        })
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribeWithErrorLog { channelItems ->
                    view?.showChannelGroups(channelItems)
                }
    }
}
