/*
 * List modes: none, editing only, sorting only, or both together.
 */
package com.lanvonex.core.component.hub.options

enum class ListEditMode {
        NONE, EDIT, EDIT_AND_SORT, SORT
    }
