/*
 * Turns a language code, or the current locale's language, into a Language value, and falls back
 * to OTHER when no entry matches.
 */
package app.language;

import app.util2.DateFormatter;

public class LanguageResolver {

    private final DateFormatter localeProvider;

    LanguageResolver(DateFormatter localeProvider) {
        this.localeProvider = localeProvider;
    }

    public Language getLocaleLanguage() {
        // getISO3Language gives a three-letter code such as "deu" for German, which matches
        // GERMAN's terminological code.
        String currentLanguageCode = localeProvider.getLocale().getISO3Language();
        return getLanguageByIso(currentLanguageCode);
    }

    /**
     * Entries are checked in declaration order and the first match wins. Null or empty codes fall
     * through to OTHER.
     */
    public Language getLanguageByIso(String languageCode) {
       for(Language language: Language.values()) {
           if (language.matchesCode(languageCode)) {
               return language;
           }
       }
       return Language.OTHER;
   }

}
