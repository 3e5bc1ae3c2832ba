/*
 * Lists the two bulk selection actions: select all and unselect all.
 */
package com.lanvonex.core.component.hub.options

enum class SelectionAction {
    SELECT_ALL,
    UNSELECT_ALL
}
