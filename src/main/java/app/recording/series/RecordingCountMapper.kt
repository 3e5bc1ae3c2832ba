/*
 * A stateless RxJava Function that turns a Cursor into an Int by delegating to
 * RecordingCursorReader.readCount.
 */
package app.recording.series

import android.database.Cursor
import app.util2.RecordingCursorReader
import io.reactivex.functions.Function

internal object RecordingCountMapper : Function<Cursor, Int> {
    override fun apply(cursor: Cursor): Int = RecordingCursorReader.readCount(cursor)
}
