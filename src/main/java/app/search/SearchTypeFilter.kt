/*
 * The set of content types a search covers. getAll returns one shared filter that contains every
 * ContentType.
 */
package app.search

class SearchTypeFilter(vararg val types: ContentType) {

    fun includes(type: ContentType): Boolean = type in types

    companion object {

        private val all = SearchTypeFilter(*ContentType.values())

        fun getAll(): SearchTypeFilter = all
    }

}
