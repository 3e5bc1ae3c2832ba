/*
 * Defines the Room row kept in the epg table: one show as aired on one channel, with its times,
 * text fields, category and genre lists, recording flags and series numbers. EpgEntityMapper
 * converts it to and from ProgramInfo, and EpgEntityDao reads and writes it.
 */
package com.lanvonex.core.epg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key _id is built by the mapper from the show id and the cid, so the same show on two
 * channels is stored as two rows. start and end hold the milliseconds from ProgramInfo. The List
 * columns can only be stored through Room type converters.
 */
@Entity(tableName = "epg")
data class EpgEntity(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    val id: String,
    @ColumnInfo(name = "show_id")
    val showId: Long,
    val title: String?,
    @ColumnInfo(name = "episode_title")
    val episodeTitle: String,
    val cid: String,
    @ColumnInfo(name = "category_list")
    val categoryList: List<String>,
    @ColumnInfo(name = "category_ids")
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
    @ColumnInfo(name = "i_t")
    val imageToken: String?,
    @ColumnInfo(name = "sr_u")
    val selectiveRecallUntilInSec: Long,
    @ColumnInfo(name = "genres_list")
    val genresList: List<String>,
    @ColumnInfo(name = "ser_e")
    val isSeriesRecordingEligible: Boolean,
    @ColumnInfo(name = "r_e")
    val isRecordingEligible: Boolean,
    @ColumnInfo(name = "ts_id")
    val seriesId: Int,
    @ColumnInfo(name = "yp_r")
    val fsk: String?,
    /**
     * Logical episode number in a series or null, if not available.
     */
    @ColumnInfo(name = "e_no")
    val episode: Int?,
    /**
     * Logical season number in a series or null, if not available.
     */
    @ColumnInfo(name = "s_no")
    val season: Int?,
    @ColumnInfo(name = "hide_unless_recording")
    val hideUnlessRecording: Boolean,
    @ColumnInfo(name = "cw")
    val continueWatching: Boolean
)
