package app.recording.series

import android.content.ContentValues
import android.net.Uri
import app.schedulers.Schedulers
import app.util2.RecordingCountProjection
import app.util2.RecordingsUris
import com.lanvonex.core.model.RecordingInfo
import com.squareup.sqlbrite3.QueryObservable
import com.squareup.sqlbrite3.SqlBrite
import io.reactivex.Observable

/**
 * Queries and mutations of the recordings stored by the recording content provider.
 */
class RecordingRepository(private val contentResolver: android.content.ContentResolver) {

    companion object {
        /**
         * Maps a RecordingInfo to ContentValues for DB insertion.
         */
        @JvmStatic
        fun toContentValues(recording: RecordingInfo): ContentValues = ContentValues().apply {
            // The keys must match the provider's column names. image_url_tumb stores
            // imageUrlLarge. Booleans are stored as 1 or 0.
            put("id", recording.id)
            put("cid", recording.cid)
            put("start", recording.startInMillis)
            put("end", recording.endInMillis)
            put("episode_title", recording.episodeTitle)
            put("title", recording.title)
            put("image_url", recording.imageUrl)
            put("image_url_tumb", recording.imageUrlLarge)
            put("level", recording.level)
            put("partial", if (recording.isPartial) 1 else 0)
            put("position", recording.positionInMillis)
            put("program_id", recording.programId)
            put("image_token", recording.imageToken)
            put("tv_series_id", recording.tvSeriesId)
            put("series_recording_eligible", if (recording.isSeriesRecordingEligible) 1 else 0)
            put("expiration", recording.expiration)
        }
    }

    val contentUri: Uri
        get() = RecordingsUris.CONTENT_URI

    /** Queries recordings; an empty list is emitted when nothing is found. */
    fun queryRecordings(
        uri: Uri = contentUri,
        selection: String? = null,
        sortOrder: String = "start DESC",
        projection: Array<String>? = null,
    ): Observable<List<RecordingInfo>> {
        val builder = query(uri, selection, sortOrder, projection)
        return builder.mapToOneOrDefault(RecordingListMapper, emptyList<RecordingInfo>())
    }

    /** Get all recordings sorted by start desc. */
    fun getAllRecordings(): Observable<List<RecordingInfo>> = queryRecordings()

    /** Count recordings. */
    fun countRecordings(): Observable<Int> {
        // Uses the count projection with the default sort, and maps the cursor to a single number.
        return query(projection = RecordingCountProjection.COUNT_PROJECTION)
            .mapToOne(RecordingCountMapper)
    }

    /** Get all recordings for a given program ID. */
    fun getRecordingsForProgram(programId: Long): Observable<List<RecordingInfo>> {
        // -1 means no program, so an empty list is emitted without running a query.
        if (programId == -1L) return Observable.just(emptyList())
        val uri = RecordingsUris.programUri(programId)
        return queryRecordings(uri)
    }

    /** Delete single recording by id. */
    fun deleteRecording(recordingId: Long) {
        // The id is formatted into the selection, so no selection arguments are passed.
        contentResolver.delete(contentUri, "id IN ($recordingId)", null)
    }

    /** Get the recordings with the given recording ID. */
    fun getRecordingsById(recordingId: Long): Observable<List<RecordingInfo>> {
        val uri = RecordingsUris.recordingUri(recordingId)
        return queryRecordings(uri)
    }

    /** Delete recordings by IDs (batch). */
    fun deleteRecordings(recordingIds: List<Long>) {
        // The default separator is ", ", so the ids [3, 7] produce the selection "id IN (3, 7)".
        val ids = recordingIds.joinToString()
        contentResolver.delete(contentUri, "id IN ($ids)", null)
    }

    /**
     * Insert a recording into the local DB.
     * Returns null if [recording] is null.
     */
    fun insertRecording(recording: RecordingInfo?): Uri? {
        // A null recording skips the insert and returns null.
        return recording?.let { contentResolver.insert(RecordingsUris.CONTENT_URI, toContentValues(it)) }
    }

    /**
     * Unlike queryRecordings, sortOrder may be null here. The default is "start DESC".
     */
    private fun query(
        uri: Uri = contentUri,
        selection: String? = null,
        sortOrder: String? = "start DESC",
        projection: Array<String>? = null,
    ): QueryObservable = SqlBrite.Builder()
        .build()
        .wrapContentProvider(contentResolver, Schedulers.io())
        .createQuery(uri, projection, selection, null, sortOrder, false)

}
