/*
 * Read-only fields a timed show exposes so it can be recorded, including whether its series can be
 * recorded.
 */
package com.lanvonex.core.model

interface RecordableShow : DiscreteTimeShow {
    val programId: Long
    val cid: String?
    val title: String?

    val episodeTitle: String?

    val imageToken: String?

    val seriesId: Int

    val isSeriesRecordingEligible: Boolean
}
