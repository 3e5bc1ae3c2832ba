/*
 * Turns cursor rows, one per channel quality, into channel groups, and serializes groups back into
 * a JSON channels response. readChannelGroups walks the rows once: it starts a Channel when the
 * cid changes, starts a group when the group name changes, and adds each row's quality to the
 * current channel. readChannelList flattens the groups in order.
 */
package app.util2

import android.database.Cursor
import android.text.TextUtils
import app.channel.data.ChannelData
import app.channel.data.ChannelDataGroup
import com.lanvonex.core.model.Availability
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ChannelGroup
import com.lanvonex.core.model.Quality
import com.lanvonex.core.model.QualityLevel
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.service.GsonProvider
import com.lanvonex.core.service.response.ChannelsResponseV2
import org.json.JSONArray
import org.json.JSONException
import java.util.Locale

class ChannelCursorReader(
        private val gsonHelper: GsonProvider,
        private val channelDataFactory: ChannelData.Factory) {


    /**
     * Reads the current row without moving the cursor; a stored -1 for selective_recall_seconds
     * becomes null.
     */
    private fun readChannel(cursor: Cursor): Channel {
        val selectiveReckonSeconds: Int? = if (cursor.getInt(cursor.getColumnIndex("selective_recall_seconds")) != -1) cursor.getInt(cursor.getColumnIndex("selective_recall_seconds")) else null

        // Prefers channel_title when present, since title then holds the quality title that
        // readQuality reads.
        val titleIndex: Int = if (cursor.getColumnIndex("channel_title") != -1) cursor.getColumnIndex("channel_title") else cursor.getColumnIndex("title")
        val id = cursor.getLong(cursor.getColumnIndex("_id"))
        val title = cursor.getString(titleIndex)
        val cid = cursor.getString(cursor.getColumnIndex("cid"))
        val hasRecording = cursor.getInt(cursor.getColumnIndex("recording")) == 1
        val groupName = cursor.getString(cursor.getColumnIndex("group_name"))
        val favorite = cursor.getInt(cursor.getColumnIndex("favorite"))
        val number = cursor.getInt(cursor.getColumnIndex("number"))
        return Channel(id, title, cid, hasRecording, groupName, favorite, selectiveReckonSeconds, number)
    }

    /**
     * Returns null only for malformed stream_types JSON, which drops that row's quality but keeps
     * its channel; null or empty stream_types gives an empty list.
     */
    private fun readQuality(cursor: Cursor): Quality? {
        val logoToken = cursor.getString(cursor.getColumnIndex("logo_token"))
        val drmRequired = cursor.getInt(cursor.getColumnIndex("drm_required")) == 1
        val level = QualityLevel.find(cursor.getString(cursor.getColumnIndex("level")))

        val streams = cursor.getString(cursor.getColumnIndex("stream_types"))
        val streamTypeList = ArrayList<StreamType>(8)
        if (!TextUtils.isEmpty(streams)) {
            try {
                val array = JSONArray(streams)
                val length = array.length()
                for (i in 0 until length) {
                    // Lower-casing with Locale.US keeps matching independent of the device locale;
                    // UNKNOWN results are dropped.
                    val streamType = StreamType.find(array.getString(i).toLowerCase(Locale.US))

                    if (streamType !== StreamType.UNKNOWN) {
                        streamTypeList.add(streamType)
                    }
                }
            } catch (ignored: JSONException) {
                return null
            }

        }
        val title = cursor.getString(cursor.getColumnIndex("title"))

        val availability = Availability.find(cursor.getString(cursor.getColumnIndex("availability")))
        return Quality(title, logoToken, level, availability, drmRequired, streamTypeList)

    }

    /**
     * Needs rows ordered so that each channel's rows, and each group's channels, are adjacent; a
     * group name seen again later starts a second group. A null or empty cursor gives an empty
     * list.
     */
    fun readChannelGroups(cursor: Cursor?): List<ChannelDataGroup> {
        val result = ArrayList<ChannelDataGroup>()

        if (cursor != null && cursor.moveToFirst()) {
            var channel: Channel? = null
            var channelDataGroup: ChannelDataGroup? = null

            do {
                val cid = cursor.getString(cursor.getColumnIndex("cid"))
                // Example: rows (A, Q1), (A, Q2), (B, Q3) give channel A with two qualities and
                // channel B with one.
                if (channel == null || channel.cid != cid) {
                    channel = readChannel(cursor)
                    // The ArrayList made here is what lets the later MutableList cast succeed.
                    if (channelDataGroup == null || channelDataGroup.name != channel.groupName) {
                        channelDataGroup = ChannelDataGroup(channel.groupName, ArrayList())
                        result.add(channelDataGroup)
                    }
                    (channelDataGroup.channelDataList as MutableList<ChannelData>).add(channelDataFactory.create(channel))
                }

                // Runs on every row, including the one that created the channel.
                val quality = readQuality(cursor)
                if (quality != null) {
                    channel.addQuality(quality)
                }
            } while (cursor.moveToNext())
        }

        return result
    }

    fun readChannelList(channelCursor: Cursor): List<ChannelData> {
        return readChannelGroups(channelCursor)
                .flatMapTo(ArrayList(256)) { it.channelDataList }
    }

    /**
     * Every response built here is marked successful.
     */
    fun toJson(channelGroups: List<ChannelDataGroup>): String {
        val response = ChannelsResponseV2()
        response.setChannelGroupList(channelGroups.map { group -> ChannelGroup(group.name, group.channelDataList.map { it.channel }) })
        response.setSuccess(true)
        return gsonHelper.createDefaultWrapper().toJson(response, ChannelsResponseV2::class.java)
    }

}
