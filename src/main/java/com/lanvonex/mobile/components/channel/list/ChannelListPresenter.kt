package com.lanvonex.mobile.components.channel.list

import app.channel.data.ChannelData
import com.lanvonex.core.model.ProgramInfo

interface ChannelListPresenter {
    var selectedChannel: ChannelData?
    var listener: BaseChannelListFragment.ChannelListHost?

    fun attachView(view: ChannelListViewContract)
    fun detachView()

    fun onListRefresh()
    fun setViewMode(viewMode: Int)
    fun openProgramDetail(programInfo: ProgramInfo)

    /**
     * In ChannelListPresenterImpl, start registers for favorites changes and starts loading; stop
     * unregisters and cancels any pending program lookup.
     */
    fun start()
    fun stop()

    /**
     * Handle the event of clicking a channel.
     * Return true if the click is handled by the presenter.
     */
    fun onChannelClicked(channelData: ChannelData): Boolean
}
