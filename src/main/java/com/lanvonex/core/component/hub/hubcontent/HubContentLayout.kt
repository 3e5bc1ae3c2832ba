/*
 * Maps an int to a layout: fromValue gives LIST for 1 and GRID for any other value, such as 0.
 */
package com.lanvonex.core.component.hub.hubcontent

enum class HubContentLayout(val value: Int) {
    LIST(1), GRID(2);

    companion object {
        fun fromValue(value: Int): HubContentLayout {
            return when (value) {
                LIST.value -> LIST
                else -> GRID
            }
        }
    }
}
