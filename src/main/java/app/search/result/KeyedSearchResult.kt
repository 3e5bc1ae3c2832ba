/*
 * Sealed SearchResult subtype; every subclass must pass a key string when it is constructed.
 */
package app.search.result

sealed class KeyedSearchResult(key: String) : SearchResult()
