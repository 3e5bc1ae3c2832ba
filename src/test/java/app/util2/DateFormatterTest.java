/*
 * Checks the short date pattern DateFormatter picks for each locale qualifier: month first for US
 * English, and day first with two-digit day and month for German. It also checks that the reported
 * locale carries the configured country.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateFormatterTest {

    private DateFormatter formatter() {
        Context context = RuntimeEnvironment.getApplication();
        // A new formatter on each call, over the resources of the current test's configuration.
        return new DateFormatter(context.getResources(), new VersionChecker());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void usLocaleGetsMonthFirstShortDate() {
        assertEquals("EE M/d", formatter().getDateFormat().toPattern());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void otherLocalesGetDayFirstShortDateFromTheLocaleList() {
        assertEquals("EE dd.MM", formatter().getDateFormat().toPattern());
        // The country comes from the configured de-rDE locale.
        assertEquals("DE", formatter().getLocale().getCountry());
    }
}
