/*
 * Writes recording rows through the ContentResolver at RecordingsUris.CONTENT_URI, converting each
 * RecordingInfo with RecordingRepository.toContentValues. syncRecordings makes the stored set
 * match a list: it bulk-inserts every item, then deletes rows whose id is not in that list.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.recording.series.RecordingRepository;

import com.lanvonex.core.model.RecordingInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RecordingsWriter {

    public static Uri insertRecording(Context context, RecordingInfo recording) {
        ContentValues values = RecordingRepository.toContentValues(recording);
        return context.getContentResolver().insert(RecordingsUris.CONTENT_URI, values);
    }

    /**
     * Updates only the position column of the row whose id matches, passing the id as a selection
     * argument; returns the row count the provider reports.
     */
    public static int updateRecordingPosition(Context context, RecordingInfo recording) {

        ContentResolver contentResolver = context.getContentResolver();

        final String selection = "id = ?";
        final String[] args = new String[]{Long.toString(recording.getId())};

        ContentValues values = new ContentValues();
        values.put("position", recording.getPositionInMillis());
        return contentResolver.update(RecordingsUris.CONTENT_URI, values, selection, args);
    }

    public static int syncRecordings(Context context, List<RecordingInfo> recordings) {
        List<Long> usedIds = new ArrayList<>(recordings.size());
        ArrayList<ContentValues> contentValues = new ArrayList<>(recordings.size());
        for (RecordingInfo recording : recordings) {
            ContentValues values = RecordingRepository.toContentValues(recording);
            contentValues.add(values);
            usedIds.add(recording.getId());
        }
        ContentResolver contentResolver = context.getContentResolver();
        // Returns only the bulk insert count; the number of rows the delete removes is not
        // reported.
        int ret = contentResolver.bulkInsert(RecordingsUris.CONTENT_URI, contentValues.toArray(new ContentValues[contentValues.size()]));
        contentResolver.delete(RecordingsUris.CONTENT_URI, buildNotInIdClause(usedIds), null);
        return ret;
    }

    /**
     * A null selection deletes every row at the base URI.
     */
    public static int deleteAllRecordings(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.delete(RecordingsUris.CONTENT_URI, null, null);
    }

    /**
     * Lists ids from the end of the list backwards, each in single quotes; for ids [3, 7] the
     * result is id NOT IN ('7','3').
     */
    private static String buildNotInIdClause(List<Long> validIds) {
        StringBuilder notInIds = new StringBuilder();
        notInIds.append("id").append(" NOT IN ").append("(");
        int idsLength = validIds.size();
        int count = idsLength;
        while (count > 0) {
            --count;
            notInIds.append("'" + validIds.get(count) + "'");
            if (count > 0) {
                notInIds.append(",");
            }
        }
        notInIds.append(")");
        String selection = notInIds.toString();
        return selection;
    }
}
