/*
 * A stateless RxJava Function singleton that turns a Cursor into a list of RecordingInfo by
 * delegating entirely to RecordingCursorReader.readRecordings.
 */
package app.recording.series

import android.database.Cursor
import app.util2.RecordingCursorReader
import com.lanvonex.core.model.RecordingInfo
import io.reactivex.functions.Function

internal object RecordingListMapper : Function<Cursor, List<RecordingInfo>> {
    override fun apply(inputCursor: Cursor): List<RecordingInfo> = RecordingCursorReader.readRecordings(inputCursor)
}
