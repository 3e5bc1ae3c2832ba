/*
 * Turns rows of a recordings cursor into RecordingInfo objects and reads a single count value,
 * looking up every column by name.
 */
package app.util2;

import android.database.Cursor;

import com.lanvonex.core.model.RecordingInfo;

import java.util.ArrayList;
import java.util.List;

public class RecordingCursorReader {

    /**
     * Column indexes are looked up by name for each row. The flag columns differ: partial is true
     * for any positive value, but series_recording_eligible only for exactly 1, so a stored 2
     * gives true for the first and false for the second.
     */
    private static RecordingInfo readRecording(Cursor cursor) {
        return new RecordingInfo(cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("cid")),
                cursor.getLong(cursor.getColumnIndex("start")),
                cursor.getLong(cursor.getColumnIndex("end")),
                cursor.getLong(cursor.getColumnIndex("program_id")),
                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getString(cursor.getColumnIndex("episode_title")),
                cursor.getString(cursor.getColumnIndex("image_url")),
                cursor.getString(cursor.getColumnIndex("image_url_tumb")),
                cursor.getLong(cursor.getColumnIndex("position")),
                cursor.getInt(cursor.getColumnIndex("partial")) > 0,
                cursor.getString(cursor.getColumnIndex("level")),
                cursor.getString(cursor.getColumnIndex("image_token")),
                cursor.getInt(cursor.getColumnIndex("tv_series_id")),
                cursor.getInt(cursor.getColumnIndex("series_recording_eligible")) == 1,
                cursor.getString(cursor.getColumnIndex("expiration")));
    }

    public static List<RecordingInfo> readRecordings(Cursor cursor) {
        List<RecordingInfo> recordings = new ArrayList<>();
        // moveToFirst returns false for an empty cursor, which yields an empty list. Otherwise
        // rows are read from the first onward until moveToNext fails, which leaves the cursor past
        // its last row.
        if (cursor.moveToFirst()) {
            do {
                recordings.add(readRecording(cursor));
            } while (cursor.moveToNext());
        }
        return recordings;
    }

    public static int readCount(Cursor cursor) {
        cursor.moveToFirst();
        return cursor.getInt(cursor.getColumnIndex("count"));
    }
}
