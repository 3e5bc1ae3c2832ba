/*
 * Projection that returns the row count under the column name count, which
 * RecordingCursorReader.readCount reads.
 */
package app.util2;

public class RecordingCountProjection {

    public static final String[] COUNT_PROJECTION = new String[]{"count(*) AS count"};
}
