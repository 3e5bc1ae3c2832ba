/*
 * Shows sub-navigation tabs in a Material TabLayout and passes choices on through a
 * SubNavigationPresenter. The host calls setSubNavigationPresenter first, which links view and
 * presenter both ways. selectSubNavigation then asks the presenter to load tabs, and showState
 * rebuilds the tab row from a state object. A tab the user picks goes to the presenter's
 * selectTab, and accept passes a tab on to subNavigationTabSelectionListener. Detaching from the
 * window unlinks the presenter and drops the listener.
 */
package com.lanvonex.mobile.components.hub.subnavigation

import android.content.Context
import android.util.AttributeSet
import app.hub.subnavigation.SubNavigationContract
import app.hub.subnavigation.SubNavigationPresenter
import app.hub.subnavigation.SubNavigationTabsState
import app.hub.subnavigation.SubNavigationViewContract
import app.hub.subnavigation.ValueView
import com.google.android.material.tabs.TabLayout
import com.lanvonex.core.model.HubItemSubNavigationTab

class SubNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), SubNavigationViewContract<HubItemSubNavigationTab>, SubNavigationContract {

    /**
     * Must be set through setSubNavigationPresenter before any tab selection, load or detach, or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var hubItemSubNavigationViewPresenter: SubNavigationPresenter
    var subNavigationTabSelectionListener: ValueView<HubItemSubNavigationTab>? = null

    init {
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabData = tab.tag

                // Only tabs built in showState carry a tab in their tag. The trailing blank tab
                // has none, so selecting it reaches no presenter.
                if (tabData is HubItemSubNavigationTab) {
                    hubItemSubNavigationViewPresenter.selectTab(tabData)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hubItemSubNavigationViewPresenter.detachView()
        subNavigationTabSelectionListener = null
    }

    fun setSubNavigationPresenter(hubItemSubNavigationViewPresenter: SubNavigationPresenter) {
        this.hubItemSubNavigationViewPresenter = hubItemSubNavigationViewPresenter
        hubItemSubNavigationViewPresenter.setView(this)
    }

    fun selectSubNavigation(subNavigationPublicId: String, shouldSelect: Boolean) {
        hubItemSubNavigationViewPresenter.loadSubNavigationTabs(subNavigationPublicId, shouldSelect)
    }

    override fun showState(subNavigationTabsState: SubNavigationTabsState<HubItemSubNavigationTab>) {
        removeAllTabs()

        val subNavigationTabs = subNavigationTabsState.subNavigationTabs

        visibility = if (subNavigationTabs.isEmpty()) GONE else VISIBLE

        subNavigationTabs.forEachIndexed { index, tab ->
            val tabLayout = newTab().apply {
                setText(tab.title)
                setTag(tab)
            }

            // Adding a tab as selected fires onTabSelected, so selectTab runs during the rebuild.
            // With selectedIndex 1 and three tabs, only the second tab is selected, and an index
            // outside 0..2 selects none.
            addTab(tabLayout, subNavigationTabsState.selectedIndex == index)
        }

        // An extra empty tab is appended after the sub-navigation tabs, never selected
        addTab(newTab(), false)
    }

    override fun accept(subNavigationTab: HubItemSubNavigationTab) {
        subNavigationTabSelectionListener?.accept(subNavigationTab)
    }
}
