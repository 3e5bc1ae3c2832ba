/*
 * Checks RecordingRepository against the generated RecordingProvider registered in Robolectric:
 * inserting, reading back every field, counting, ordering, looking up by program or id, and
 * deleting. Reads return observables that the tests drain with blockingFirst, and each test starts
 * from an emptied table.
 */
package app.recording.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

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
public class RecordingRepositoryTest {

    private final RecordingRepository repository;

    public RecordingRepositoryTest() {
        // Registers the provider under the authority the repository's content URI uses; this has
        // to happen before any query through the resolver.
        Robolectric.setupContentProvider(RecordingProvider.class, "com.mnet.player.provider.recording");
        repository = new RecordingRepository(RuntimeEnvironment.getApplication().getContentResolver());
        // The database helper is a process-wide singleton, so rows outlive a test.
        RuntimeEnvironment.getApplication().getContentResolver().delete(repository.getContentUri(), null, null);
    }

    /**
     * Every field gets a value derived from the id, so a field lost in storage breaks equality;
     * the end is the start plus one hour (3,600,000 ms).
     */
    private static RecordingInfo recording(long id, long programId, long start, boolean partial, boolean eligible) {
        return new RecordingInfo(id, "cid" + id, start, start + 3_600_000L, programId, "Title " + id, "Episode " + id,
                "img" + id, "large" + id, 60_000L, partial, "hd", "tok" + id, 77, eligible, "2030-01-01");
    }

    @Test
    public void storedRecordingReadsBackWithEveryFieldAndIsCounted() {
        RecordingInfo stored = recording(1, 10, 1_000L, true, true);
        repository.insertRecording(stored);
        // Comparing whole lists with equals checks that every field survived the round trip.
        assertEquals(Collections.singletonList(stored), repository.getAllRecordings().blockingFirst());
        assertEquals(Integer.valueOf(1), repository.countRecordings().blockingFirst());
        // Inserting null gives null rather than throwing.
        assertNull(repository.insertRecording(null));
    }

    @Test
    public void recordingsAreListedNewestFirstFoundByProgramOrIdAndDeleted() {
        RecordingInfo first = recording(1, 10, 100L, false, false);
        RecordingInfo second = recording(2, 20, 200L, false, false);
        RecordingInfo third = recording(3, 10, 300L, false, false);
        repository.insertRecording(first);
        repository.insertRecording(second);
        repository.insertRecording(third);

        // Expected in reverse order of the start times 300, 200 and 100, which here is also the
        // reverse of insertion order.
        assertEquals(Arrays.asList(third, second, first), repository.getAllRecordings().blockingFirst());
        // Filtering by program 10 keeps third and first in the same newest-first order; an unknown
        // program such as -1 gives an empty list, not an error.
        assertEquals(Arrays.asList(third, first), repository.getRecordingsForProgram(10).blockingFirst());
        assertEquals(Collections.emptyList(), repository.getRecordingsForProgram(-1).blockingFirst());
        assertEquals(Collections.singletonList(second), repository.getRecordingsById(2).blockingFirst());

        // A batch delete of ids 1 and 3 leaves only second, and a single delete of id 2 brings the
        // count to 0.
        repository.deleteRecordings(Arrays.asList(1L, 3L));
        assertEquals(Collections.singletonList(second), repository.getAllRecordings().blockingFirst());
        repository.deleteRecording(2);
        assertEquals(Integer.valueOf(0), repository.countRecordings().blockingFirst());
    }
}
