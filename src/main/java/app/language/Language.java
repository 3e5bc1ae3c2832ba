/*
 * Lists the audio languages the player offers, each with three lowercase codes and a string
 * resource for its label, and matches incoming language codes against them.
 */
package app.language;

import com.mnet.player.R;

import java.util.Locale;

public enum  Language {
    /**
     * The three codes are the bibliographic, the terminological and the two-letter code. For
     * example, "ger", "deu" and "de" all match GERMAN.
     */
    GERMAN("ger", "deu", "de", R.string.player_choose_language_german),
    FRENCH("fre", "fra" , "fr", R.string.player_choose_language_french),
    ITALIAN("ita", "ita", "it", R.string.player_choose_language_italian),
    ENGLISH("eng", "eng", "en", R.string.player_choose_language_english),
    SPANISH("spa", "spa", "es", R.string.player_choose_language_spanish),
    /**
     * OTHER's codes are empty, and matchesCode rejects empty input, so OTHER never matches any
     * code. It serves only as the fallback in LanguageResolver.
     */
    OTHER("", "", "", R.string.player_choose_language_other);


    // Deprecated codes
    @Deprecated
    private final String bibliographicCode;
    @Deprecated
    private final String terminologicalCode;

    private final String iso639_1;
    private final int stringRes;

    Language(String bibliographicCode, String terminologicalCode, String iso639_1, int stringRes) {
        this.bibliographicCode = bibliographicCode;
        this.terminologicalCode = terminologicalCode;
        this.iso639_1 = iso639_1;
        this.stringRes = stringRes;
    }

    public String getIso639_1() {
        return iso639_1;
    }

    public int getStringRes() {
        return stringRes;
    }

    public boolean matchesCode(String code) {
        if(code == null || code.isEmpty()) {
            return false;
        }
        // Lowercasing with Locale.US makes matching case-insensitive and independent of the device
        // locale, so "DE" matches GERMAN.
        code = code.toLowerCase(Locale.US);
        return bibliographicCode.equals(code) || terminologicalCode.equals(code) || iso639_1.equals(code);
    }
}
