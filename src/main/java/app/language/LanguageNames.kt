/*
 * Holds one name per supported language and returns the name matching a given Language.
 */
package app.language

data class LanguageNames(
        val fr: String,
        val de: String,
        val en: String,
        val it: String,
        val es: String
) {

    /**
     * OTHER shares the ENGLISH branch, so an unsupported language gets the English name.
     */
    fun getName(language: Language): String {
        return when(language) {
            Language.GERMAN -> de
            Language.FRENCH -> fr
            Language.ITALIAN -> it
            Language.SPANISH -> es
            Language.OTHER, Language.ENGLISH -> en
        }
    }

}
