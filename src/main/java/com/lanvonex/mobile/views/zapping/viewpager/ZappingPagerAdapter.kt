/*
 * Binds a three-page pager that shows the current stream in the middle and its wrapped neighbours
 * at the sides, reusing three page views found in the container. It registers with the
 * StreamSelector and takes its state as the data source. On state or stream changes it posts to
 * the main thread to realign currentPosition with the selected stream, rebind all pages, then
 * notify the pager.
 */
package com.lanvonex.mobile.views.zapping.viewpager

import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.mnet.player.R
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.util.ScreenSizeCheck
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory
import com.lanvonex.mobile.views.channelselect.StreamSelector
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem
import com.lanvonex.mobile.views.zapping.datasources.ZappingList

class ZappingPagerAdapter(
    private val selector: StreamSelector,
    private val programBaseInfoMapper: PlayerStateFactory,
    private val imageUrlFactory: ThumbnailUrlBuilder
) : PagerAdapter(),
    StreamSelector.StreamSelectorListener {

    // Invoked after a new data source has been applied
    var readyCallback: (() -> Unit)? = null

    var currentPosition = 0
        private set

    private var dataSource: ZappingList

    private var leftPage: View? = null
    private var playerPage: View? = null
    private var rightPage: View? = null

    init {
        selector.setListener(this)
        dataSource = selector.state
    }

    override fun getCount(): Int {
        // Zero or one item gives that many pages; any larger source uses the three recycled slots.
        return if (dataSource.count <= 1) dataSource.count else 3
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
        if (obj == playerPage) {
            // Only the player page keeps a position, the middle slot when three pages exist. The
            // others return POSITION_NONE, so the pager re-instantiates them on
            // notifyDataSetChanged.
            return if (count == 1) 0 else 1
        }
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pages are looked up once from the container and then reused. With one item, only the
        // player page is returned and bindPage is skipped.
        findPages(container)

        if (count == 1) return playerPage!!
        return getPage(position).also { item -> bindPage(position, item) }
    }

    /**
     * Nothing is removed, because the three page views live in the container and are reused.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = Unit

    override fun onStateChanged(dataSource: ZappingList) {
        // Runs on the main looper whatever the caller's thread. The data source must be swapped
        // before syncPosition so the index is looked up in the new list.
        Handler(Looper.getMainLooper()).post {
            this@ZappingPagerAdapter.dataSource = dataSource
            syncPosition()
            refreshPages()
            notifyDataSetChanged()

            readyCallback?.invoke()
        }
    }

    override fun onStreamChanged(currentStream: ZappingItem) {
        Handler(Looper.getMainLooper()).post {
            syncPosition()
            refreshPages()
            notifyDataSetChanged()
        }
    }

    fun setPosition(position: Int) {
        // Wraps once in each direction: with 5 items, -1 becomes 4 and 5 becomes 0. An empty
        // source clamps to 0.
        currentPosition = position
        if (currentPosition < 0) {
            currentPosition += dataSource.count
        }
        if (currentPosition >= dataSource.count) {
            currentPosition -= dataSource.count
        }
        currentPosition = Math.max(0, currentPosition)
    }

    fun refreshPages() {
        if (leftPage == null || playerPage == null || rightPage == null) return // pager was never opened

        for (i in 0 until count) {
            getPage(i).let { page ->
                bindPage(i, page)
            }
        }
        val visibility = if (count <= 1) View.GONE else View.VISIBLE
        getPage(0).visibility = visibility
        getPage(2).visibility = visibility
    }

    private fun syncPosition() {
        val stream = selector.currentStream
        if (stream != null) {
            // A stream missing from the list (index -1) falls back to position 0.
            setPosition(Math.max(dataSource.indexOf(stream), 0))
        }
    }

    private fun getPage(position: Int): View {
        return when (position) {
            0 -> leftPage!!
            1 -> playerPage!!
            else -> rightPage!!
        }
    }

    private fun findPages(group: ViewGroup) {
        if (leftPage == null) {
            leftPage = group.findViewById(R.id.fragment_vp_left_page)
        }
        if (playerPage == null) {
            playerPage = group.findViewById(R.id.fragment_vp_player_page)
        }
        if (rightPage == null) {
            rightPage = group.findViewById(R.id.fragment_vp_right_page)
        }
    }

    private fun bindPage(position: Int, view: View) {
        // Slot 0 is one before currentPosition and slot 2 one after. With 5 items and
        // currentPosition 0, slot 0 wraps to index 4.
        var index = position + currentPosition - 1
        if (index < 0) {
            index += dataSource.count
        }
        if (index >= dataSource.count) {
            index -= dataSource.count
        }
        // An empty source leaves a negative index here, and then nothing is bound.
        if (index < 0) return

        dataSource.getItem(index)?.let {
            // Live player state for the item, with its channel thumbnail as an unblurred
            // background. A missing thumbnail URL becomes an empty string before parsing.
            val streamInfo = programBaseInfoMapper.createPlayerState(it.programInfo, isLive = true)
                .copy(
                    backgroundUrl = Uri.parse(resolveImageUrl(it.programInfo.cid)),
                    blurBackground = false,
                    backgroundOverlayColor = Color.WHITE,
                    backgroundOverlayResourceDrawable = R.drawable.mobile_player_background_overlay
                )
            view.findViewById<PlayerControlView>(R.id.playerControl).playerControlStreamInfoViewState = streamInfo
            view.findViewById<PlayerControlView>(R.id.playerControl).playerControlsViewState = (
                PlayerControlsViewState(
                    showOnlyTitle = true,
                    loading = true
                )
            )
        }
    }

    private fun resolveImageUrl(cid: String?): String {
        return imageUrlFactory.buildThumbUrl(cid, ScreenSizeCheck.NoneCheck(checkScreenSize = true)).orEmpty()
    }
}
