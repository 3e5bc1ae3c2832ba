package com.lanvonex.core.epg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Holds one row per show per channel. The id is "showId:cid" as built by EpgEntityMapper, so
 * show_id alone is not unique.
 */
@Entity(tableName = "EPG")
internal data class EpgEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "show_id")
    val showId: Long,
    val title: String?,
    @ColumnInfo(name = "episode_title")
    val episodeTitle: String,
    val cid: String,
    @ColumnInfo(name = "show_categories")
    val categoryList: List<String>,
    @ColumnInfo(name = "show_categories_ids")
    val categoryIds: List<Int>,
    @ColumnInfo(name = "start")
    val start: Long,
    @ColumnInfo(name = "end")
    val end: Long,
    val description: String?,
    val year: Int,
    val country: String?,
    val credits: String?,
    @ColumnInfo(name = "isBlackout")
    val isBlackout: Boolean,
    val imageToken: String?,
    val selectiveRecallUntilInSec: Long,
    @ColumnInfo(name = "genres_list")
    val genresList: List<String>,
    @ColumnInfo(name = "series_recording_eligible")
    val isSeriesRecordingEligible: Boolean,
    @ColumnInfo(name = "recording_eligible")
    val isRecordingEligible: Boolean,
    @ColumnInfo(name = "series_id")
    val seriesId: Int,
    val fsk: String?,
    /**
     * Logical episode number in a series or null, if not available.
     */
    val episode: Int?,
    /**
     * Logical season number in a series or null, if not available.
     */
    val season: Int?,
    @ColumnInfo(name = "hide_unless_recording")
    val hideUnlessRecording: Boolean,
    @ColumnInfo(name = "continue_watching")
    val continueWatching: Boolean
)
