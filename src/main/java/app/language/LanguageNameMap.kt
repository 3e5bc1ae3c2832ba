/*
 * A HashMap from string keys to the names of one item in each supported language.
 */
package app.language

class LanguageNameMap :
        HashMap<String, LanguageNames>()
