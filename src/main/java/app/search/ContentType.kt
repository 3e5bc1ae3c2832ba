/*
 * Content categories that a SearchTypeFilter can include in or leave out of a search.
 */
package app.search

enum class ContentType {
    CHANNELS,
    AVOD,
    TVOD,
    PAST,
    LIVE,
    UPCOMING,
    RECORDINGS,
    VOD
}
