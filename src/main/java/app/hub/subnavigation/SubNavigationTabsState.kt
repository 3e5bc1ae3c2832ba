/*
 * Tab list plus selected index, where -1 means none; equality drives setTabs.
 */
package app.hub.subnavigation

public data class SubNavigationTabsState<T>(val subNavigationTabs: List<T>, val selectedIndex: Int)
