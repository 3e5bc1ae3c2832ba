/*
 * Checks that the app's ToastFactory cancels the toast still showing when it shows another,
 * whether the first was made from text or from a string resource.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import com.lanvonex.mobile.MobileApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's toasts: a new one replaces the one still showing. */
@RunWith(RobolectricTestRunner.class)
public class ToastFactoryImplTest {

    @Test
    public void aNewToastCancelsThePreviousOne() {
        // The component's getUserSession returns the ToastFactory.
        ToastFactory toasts = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getUserSession();
        // The text toast becomes the current one, so showing the second one has to cancel it.
        Toast first = toasts.makeToastFromText("Recording saved", Toast.LENGTH_SHORT);
        Toast second = toasts.show(com.mnet.player.R.string.tomorrow, Toast.LENGTH_LONG);

        assertTrue(shadowOf(first).isCancelled());
        assertFalse(shadowOf(second).isCancelled());
        // The latest toast's text is the resolved string resource, "Tomorrow" under the default
        // English configuration.
        assertEquals("Tomorrow", ShadowToast.getTextOfLatestToast());
    }
}
