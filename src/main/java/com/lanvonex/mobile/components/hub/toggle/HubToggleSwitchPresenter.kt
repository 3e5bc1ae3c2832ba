/*
 * Keeps the hub's list-or-grid layout choice in app settings and drives a HubToggleView to match
 * it. setView applies the stored choice to the button text as soon as a view attaches.
 * switchToGrid and switchToList each save the new layout, update the view's text, report the mode
 * through setViewMode, and then log a tracking event.
 */
package com.lanvonex.mobile.components.hub.toggle

import app.base.AppSettings
import app.mvp.BaseScreen
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.TrackingObjects

class HubToggleSwitchPresenter(
    private val appPrefs: AppSettings,
    private val trackingHelper: AnalyticsTracker
) : BaseScreen<HubToggleView>(), HubToggleSwitchContract {

    fun switchToGrid() {
        // The guard turns repeated taps into no-ops. If GRID is already stored, nothing is saved,
        // shown, reported or tracked.
        if (appPrefs.selectedHubViewType !== HubContentLayout.GRID) {
            appPrefs.selectedHubViewType = HubContentLayout.GRID
            view?.showGridMode()
            view?.setViewMode(HubContentLayout.GRID)
            trackingHelper.trackEventWithObjects(
                null,
                null,
                ContentTrackingObjects.teaserCollections,
                TrackingObjects.listToggle,
                "toggleToCard"
            )
        }
    }

    fun switchToList() {
        if (appPrefs.selectedHubViewType !== HubContentLayout.LIST) {
            appPrefs.selectedHubViewType = HubContentLayout.LIST
            view?.showListMode()
            view?.setViewMode(HubContentLayout.LIST)
            trackingHelper.trackEventWithObjects(
                null,
                null,
                ContentTrackingObjects.teaserCollections,
                TrackingObjects.listToggle,
                "toggleToList"
            )
        }
    }

    override fun setView(view: HubToggleView) {
        super.setView(view)
        when (appPrefs.selectedHubViewType) {
            HubContentLayout.LIST -> view.showListMode()
            HubContentLayout.GRID -> view.showGridMode()
        }
    }
}
