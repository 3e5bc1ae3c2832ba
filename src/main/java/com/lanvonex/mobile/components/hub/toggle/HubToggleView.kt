/*
 * Defines the callbacks through which the toggle presenter updates its view.
 */
package com.lanvonex.mobile.components.hub.toggle

import com.lanvonex.core.component.hub.hubcontent.HubContentLayout

interface HubToggleView {
    fun showListMode()

    fun setViewMode(type: HubContentLayout)

    fun showGridMode()
}
