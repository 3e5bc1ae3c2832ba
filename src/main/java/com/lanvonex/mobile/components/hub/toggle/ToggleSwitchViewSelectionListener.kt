/*
 * Receives the layout chosen by the toggle, through HubToggleSwitchView.setViewMode.
 */
package com.lanvonex.mobile.components.hub.toggle

import com.lanvonex.core.component.hub.hubcontent.HubContentLayout

interface ToggleSwitchViewSelectionListener {
    fun onModeSelected(type: HubContentLayout)
}
