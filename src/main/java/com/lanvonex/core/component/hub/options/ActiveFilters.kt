/*
 * Keeps the currently enabled filter values as a mutable map from filter parameter to a set of
 * values. Values are added and removed one at a time, and a parameter is dropped once its last
 * value is removed. The whole state can be counted or flattened into one comma-joined string per
 * parameter.
 */
package com.lanvonex.core.component.hub.options

import org.apache.commons.lang3.StringUtils

class ActiveFilters(
    activeFilters: Map<String, Set<String>> = HashMap()
) {

    private val filterValues: MutableMap<String, MutableSet<String>> = HashMap()

    init {
        // Each set is copied, so later edits never change the caller's map.
        activeFilters.forEach {
            filterValues[it.key] = it.value.toMutableSet()
        }
    }

    fun countActiveFilters(): Int {
        // Counts values, not parameters: {genre: [a, b], year: [x]} gives 3.
        return filterValues.values.sumBy { it.size }
    }

    fun removeFilterValue(filterParam: String, filterValue: String) {
        filterValues[filterParam]?.remove(filterValue)
        // Dropping the emptied key lets getJoinedFilterValues return null once nothing is
        // selected.
        if (filterValues[filterParam]?.isEmpty() == true) {
            filterValues.remove(filterParam)
        }
    }

    fun getFilterValues(filterParam: String): Set<String>? {
        return filterValues[filterParam]
    }

    fun getJoinedFilterValues(): Map<String, String>? {
        if (filterValues.isEmpty()) {
            return null
        }

        val joinedFilterValues = HashMap<String, String>()
        filterValues.forEach {
            val key = it.key
            // {genre: [a, b]} becomes genre -> "a,b", in the set's iteration order.
            val value = StringUtils.join(it.value, ',')
            joinedFilterValues[key] = value
        }

        return joinedFilterValues
    }

    fun addFilterValue(filterParam: String, filterValue: String) {
        if (filterValues[filterParam] == null) {
            filterValues[filterParam] = HashSet()
        }
        // Adding a value that is already present changes nothing, since the values are held in a
        // set.
        filterValues[filterParam]?.add(filterValue)
    }
}
