/*
 * Identifies the series page to show: series id, cid and a recordings-only flag.
 */
package app.di.provider

data class SeriesPage(
    val seriesId: Int,
    val cid: String,
    val recordingsOnly: Boolean
)
