/*
 * Content URIs for the recording provider: the base collection plus paths for one recording or one
 * program; for example, recordingUri(42) appends recording/42 to the base.
 */
package app.util2;

import android.net.Uri;

public class RecordingsUris {

    public static final Uri CONTENT_URI = Uri.parse("content://com.mnet.player.provider.recording/recordings");

    public static Uri recordingUri(long recordingId) {
        return Uri.withAppendedPath(CONTENT_URI, "recording/" + recordingId);
    }

    public static Uri programUri(long program_id) {
        return Uri.withAppendedPath(CONTENT_URI, "program/" + program_id);
    }
}
