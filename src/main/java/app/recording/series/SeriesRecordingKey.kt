package app.recording.series

/**
 * One teaser's series on one channel, as asked of SeriesRecordingActiveUseCase. A key without cid
 * or seriesId never matches a recorded series.
 */
data class SeriesRecordingKey(
    val teasableId: String,
    val cid: String?,
    val seriesId: Int?
)
