/*
 * Resolves the device's primary locale from the resources configuration and builds a short
 * weekday-and-date format for that locale.
 */
package app.util2;

import android.annotation.TargetApi;
import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatter {
    private final Resources resources;
    private VersionChecker versionChecker;

    public DateFormatter(Resources resources, VersionChecker versionChecker) {
        this.resources = resources;
        this.versionChecker = versionChecker;
    }

    @TargetApi(24)
    public Locale getLocale() {
        return resolveLocale(this.resources, this.versionChecker);
    }

    // US locales get a month-first short date, all others a day-first one.
    public SimpleDateFormat getDateFormat() {
        // A new SimpleDateFormat is built on each call, and the locale is resolved twice, once for
        // the country check and once for the format.
        return new SimpleDateFormat(Locale.US.getCountry().equals(getLocale().getCountry()) ? "EE M/d" : "EE dd.MM", getLocale());
    }

    @TargetApi(24)
    public static Locale resolveLocale(Resources resources, VersionChecker versionChecker) {
        // From API 24 the configuration holds a locale list, whose first entry is used; older
        // releases only have the single locale field.
        return versionChecker.isSdkAtLeast(24) ? resources.getConfiguration().getLocales().get(0) : resources.getConfiguration().locale;
    }
}
