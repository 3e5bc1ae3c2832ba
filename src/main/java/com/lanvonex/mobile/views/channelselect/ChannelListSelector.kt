/*
 * Builds the channel list used for zapping and pushes each new version to registered listeners. A
 * reactive chain, started in the constructor, reacts to the favorites preference and to network
 * changes, and loads channels on the io scheduler. It drops channels with no usable quality or no
 * current program, then delivers the result on the main thread, where it is cached for
 * getLatestList and passed to every listener.
 */
package com.lanvonex.mobile.views.channelselect

import app.base.AppSettings
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelDataRepository
import app.util2.NetworkMonitor
import app.schedulers.Schedulers as AppSchedulers
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.mobile.views.ChannelListSelectorData
import com.lanvonex.mobile.views.zapping.datasources.ChannelZappingItem
import com.lanvonex.mobile.views.zapping.datasources.ChannelZappingList
import io.reactivex.rxkotlin.Observables

class ChannelListSelector(
    appPrefs: AppSettings,
    private val connectivityProvider: NetworkMonitor,
    private val channelFieldProvider: ChannelAvailabilityChecker,
    private val channelsDataSource: ChannelDataRepository,
    private val dbEpgDataSource: EpgRepository
) {
    /**
     * Kept in registration order; addListener keeps entries unique and non-null.
     */
    private val listeners = ArrayList<ChannelListListener>()
    /**
     * Stays null until the chain first emits; getLatestList hides this behind an empty list.
     */
    private var latestList: ChannelZappingList? = null

    init {
        Observables.combineLatest(
            appPrefs.observeShowOnlyFavorites(),
            connectivityProvider.observeNetworkInfo()
        )
            .subscribeOn(AppSchedulers.mainThread())
            .observeOn(AppSchedulers.io())
            .switchMap {
                if (it.first) {
                    channelsDataSource.getChannelsWithRecordings()
                } else {
                    channelsDataSource.getChannelsForSubscription()
                }
            }
            // keep only channels with a quality available on the current connection
            .map { channelList ->
                val isUnmetered = connectivityProvider.isUnmetered()
                // Connectivity is read again at filter time instead of being taken from the
                // combined network value.
                channelList.filter {
                    channelFieldProvider.hasAvailableQuality(
                        it,
                        isUnmetered
                    )
                }
            }
            // attach the current program to each channel
            .map { channelList ->
                val cids = channelList.map { it.cid }
                val now = System.currentTimeMillis()
                // The window runs from now to a second clock read plus one millisecond, e.g. now
                // 1000 gives at least [1000, 1001], so it targets programs running at this moment.
                val programs = dbEpgDataSource.getShowsInWindow(
                    cids,
                    now,
                    System.currentTimeMillis() + 1
                )
                // Only the first program per cid is used; with channels A and B but a program only
                // for A, the list holds just A.
                ChannelZappingList(
                    channelList.mapNotNull { channel ->
                        // skip channels without current program
                        programs.firstOrNull { it.cid == channel.cid }?.let {
                            ChannelListSelectorData(
                                channel,
                                ChannelZappingItem(channel.cid, it)
                            )
                        }
                    }
                )
            }
            // the listeners (stream selectors, and through them the zapping and cast views) are told on the main thread
            .observeOn(AppSchedulers.mainThread())
            .subscribeWithErrorLog {
                latestList = it
                // Listeners get the list through getLatestList, which here equals the value just
                // stored.
                listeners.forEach { listener -> listener.onChannelListChanged(getLatestList()) }
            }
    }

    interface ChannelListListener {

        fun onChannelListChanged(channelList: ChannelZappingList)
    }

    fun getLatestList(): ChannelZappingList = latestList ?: ChannelZappingList(emptyList())

    fun removeListener(listener: ChannelListListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: ChannelListListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
}
