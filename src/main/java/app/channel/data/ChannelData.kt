/*
 * Wraps a Channel for the channel-list layer. It copies id, cid, recording flag and favorite order
 * once at construction. The quality list is read live from the channel. The companion holds fixed
 * logo sizes as static constants.
 */
package app.channel.data

import com.google.common.collect.ImmutableList
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ChannelLogoDimension
import com.lanvonex.core.model.Quality

/**
 * As a data class, equality and hashCode depend only on `channel`; the derived fields are not
 * compared.
 */
data class ChannelData(val channel: Channel) {
    /**
     * Converted to Long once. Later changes to the channel's id are not reflected.
     */
    val id = channel.id.toLong()
    val cid = channel.cid
    private val groupName = channel.groupName
    val isRecordingAvailable = channel.isRecordingAvailable
    val favoriteOrder = channel.favoriteOrder

    /**
     * -1 marks a non-favorite, so any other order value, including 0, counts as a favorite.
     */
    val isFavorite: Boolean get() = favoriteOrder != -1
    /**
     * A getter, not a copy, so each read returns the wrapped channel's current list.
     */
    val qualityList: List<Quality> get() = channel.qualityList

    class Factory {
        fun create(channel: Channel): ChannelData {
            return ChannelData(channel)
        }
    }

    companion object ChannelDataFactory {
        @JvmField
        val DIMEN_42_24 = ChannelLogoDimension(42, 24)
        @JvmField
        val DIMEN_84_48 = ChannelLogoDimension(84, 48)
        @JvmField
        val DIMEN_70_40 = ChannelLogoDimension(70, 40)
        @JvmField
        val DIMEN_105_60 = ChannelLogoDimension(105, 60)
        @JvmField
        val DIMEN_140_80 = ChannelLogoDimension(140, 80)
        @JvmField
        val DIMEN_210_120 = ChannelLogoDimension(210, 120)
        @JvmField
        val DIMEN_240_135 = ChannelLogoDimension(240, 135)
        @JvmField
        val DIMEN_480_270 = ChannelLogoDimension(480, 270)
        @JvmField
        val DIMEN_640_360 = ChannelLogoDimension(640, 360)
        private val DIMENSIONS = ImmutableList.of(
            DIMEN_42_24,
            DIMEN_84_48,
            DIMEN_70_40,
            DIMEN_105_60,
            DIMEN_140_80,
            DIMEN_210_120,
            DIMEN_240_135,
            DIMEN_480_270,
            DIMEN_640_360
        )
    }
}
