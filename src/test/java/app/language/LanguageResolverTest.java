/*
 * Checks how LanguageResolver picks the user's language from the Robolectric locale qualifiers,
 * how it maps track codes to Language values, and how a parsed name table names a track in that
 * language. The resolver is built from a DateFormatter over the application's resources, so the
 * @Config qualifiers on each test method decide the locale it reports. The helper parses the JSON
 * with Gson, maps it with IsoLanguageNamesMapper and looks a name up with the resolver's language.
 */
package app.language;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.util2.DateFormatter;
import app.util2.VersionChecker;
import com.google.gson.Gson;
import com.lanvonex.core.component.language.IsoLanguageNamesMapper;
import com.lanvonex.core.component.language.LanguageNameResult;
import com.lanvonex.core.service.response.IsoLanguageNamesResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageResolverTest {

    /**
     * A name table keyed by the three-letter code, naming German in five languages; it has no
     * Dutch entry, so the Dutch test can only get a fallback name.
     */
    private static final String ZAPI_NAMES = "{\"deu\":{\"fr\":\"allemand\",\"de\":\"Deutsch\",\"en\":\"German\","
            + "\"it\":\"tedesco\",\"es\":\"alemán\"}}";

    /**
     * A new resolver is made for each test instance, from the application's resources as
     * configured for that test.
     */
    private final LanguageResolver resolver = LanguageResolverFactory.newInstance(
            new DateFormatter(RuntimeEnvironment.getApplication().getResources(), new VersionChecker()));

    /** A track language named in the user's own language, from the ZAPI name table. */
    private String nameOfGermanTrack() {
        IsoLanguageNamesResponse response = new Gson().fromJson(ZAPI_NAMES, IsoLanguageNamesResponse.class);
        // The cast states that the mapper must succeed on this table; any other result type throws
        // ClassCastException and fails the test.
        LanguageNameMap names = ((LanguageNameResult.Success) new IsoLanguageNamesMapper().toLanguageNames(response)).getResult();
        // getName takes the user's Language; for OTHER, as with Dutch, the test expects the
        // English name "German".
        return names.get("deu").getName(resolver.getLocaleLanguage());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void trackLanguageIsNamedInTheUsersLanguage() {
        assertEquals(Language.FRENCH, resolver.getLocaleLanguage());
        assertEquals("allemand", nameOfGermanTrack());
    }

    @Test
    @Config(qualifiers = "nl-rNL")
    public void unsupportedUserLanguageFallsBackToEnglishNames() {
        assertEquals(Language.OTHER, resolver.getLocaleLanguage());
        assertEquals("German", nameOfGermanTrack());
    }

    @Test
    public void trackCodesMatchInAnyOfTheThreeFormsAndUnknownOrEmptyGiveOther() {
        // Both three-letter forms, "ger" and "deu", give GERMAN, and the two-letter code matches
        // in upper case; unknown, empty and null codes all give OTHER rather than throwing.
        assertEquals(Language.GERMAN, resolver.getLanguageByIso("ger"));
        assertEquals(Language.GERMAN, resolver.getLanguageByIso("deu"));
        assertEquals(Language.FRENCH, resolver.getLanguageByIso("FR"));
        assertEquals(Language.OTHER, resolver.getLanguageByIso("xx"));
        assertEquals(Language.OTHER, resolver.getLanguageByIso(""));
        assertEquals(Language.OTHER, resolver.getLanguageByIso(null));
    }
}
