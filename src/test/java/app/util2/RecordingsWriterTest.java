/*
 * Checks RecordingsWriter's static helpers: syncing the stored recordings to a server list, and
 * saving a watched position. The writer writes through the context, and RecordingRepository reads
 * the same provider, so each assertion checks what was actually stored.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.recording.series.RecordingRepository;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.generated.RecordingProvider;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordingsWriterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingRepository repository = new RecordingRepository(context.getContentResolver());

    public RecordingsWriterTest() {
        // Registers the provider before deleteAllRecordings touches it.
        Robolectric.setupContentProvider(RecordingProvider.class, "com.mnet.player.provider.recording");
        // The database helper is a process-wide singleton, so rows outlive a test.
        RecordingsWriter.deleteAllRecordings(context);
    }

    /**
     * The id sets the times, so id 1 runs from 1000 to 1500 and id 3 from 3000 to 3500; position
     * is the watched position.
     */
    private static RecordingInfo recording(long id, String title, long position) {
        return new RecordingInfo(id, "cid", id * 1000, id * 1000 + 500, 10, title, null, null, null,
                position, false, "hd", null, 0, false, null);
    }

    @Test
    public void syncLeavesExactlyTheServerListStored() {
        RecordingsWriter.insertRecording(context, recording(1, "gone", 0));
        RecordingsWriter.insertRecording(context, recording(2, "old title", 0));
        RecordingInfo renamed = recording(2, "new title", 0);
        RecordingInfo added = recording(3, "added", 0);

        // The test expects 2, the size of the server list: row 1 is removed, row 2 takes the new
        // title and row 3 is added.
        assertEquals(2, RecordingsWriter.syncRecordings(context, Arrays.asList(renamed, added)));
        // added (start 3000) is listed before renamed (start 2000), newest first.
        assertEquals(Arrays.asList(added, renamed), repository.getAllRecordings().blockingFirst());

        // An empty server list clears every stored row.
        RecordingsWriter.syncRecordings(context, Collections.emptyList());
        assertEquals(Collections.emptyList(), repository.getAllRecordings().blockingFirst());
    }

    @Test
    public void watchedPositionIsSavedOnlyForAStoredRecording() {
        RecordingsWriter.insertRecording(context, recording(1, "a", 0));
        // One row is updated to 42,000 ms, and the read-back row differs from the stored one only
        // in that position.
        assertEquals(1, RecordingsWriter.updateRecordingPosition(context, recording(1, "a", 42_000)));
        assertEquals(Collections.singletonList(recording(1, "a", 42_000)), repository.getAllRecordings().blockingFirst());
        // Id 7 was never stored, so no row is updated and the call returns 0.
        assertEquals(0, RecordingsWriter.updateRecordingPosition(context, recording(7, "x", 1)));
    }
}
