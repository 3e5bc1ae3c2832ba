/*
 * Sealed base for the search hit types, letting a when expression cover them exhaustively.
 */
package app.search.result

sealed class SearchResult
