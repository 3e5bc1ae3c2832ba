/*
 * Hosts the hub's sub navigation strip and content-layout toggle inside a parent HubFragment2,
 * which must also implement Listener. The HubPagePresenter drives the fragment through the HubView
 * methods. The fragment forwards most of those calls to the parent listener or changes the strip's
 * visibility. Tab picks from the strip go back to the presenter, and mode picks from the toggle go
 * to the listener. The presenter is attached in onViewCreated and detached in onDestroyView, and
 * the view methods use requireView(), so they depend on the view existing.
 */
package com.lanvonex.mobile.hub.submenu

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import app.adstate.HubPage
import app.feature.teasable.map.HubPagePresenter
import app.feature.teasable.map.HubView
import app.hub.subnavigation.SubNavigationPresenter
import app.hub.subnavigation.ValueView
import app.di.component.MainComponent
import app.fragment.BaseFragment
import com.mnet.player.R
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.mobile.features.hub.HubFragment2
import com.lanvonex.mobile.components.hub.subnavigation.SubNavigationView
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchView
import com.lanvonex.mobile.components.hub.toggle.ToggleSwitchViewSelectionListener
import javax.inject.Inject

class HubSubMenuFragment : BaseFragment(),
    ValueView<HubItemSubNavigationTab>, HubView,
    ToggleSwitchViewSelectionListener {
    @Inject
    lateinit var hubSubMenuPresenter: HubPagePresenter

    @Inject
    lateinit var hubItemSubNavigationViewPresenter: SubNavigationPresenter

    @Inject
    lateinit var hubToggleSwitchPresenter: HubToggleSwitchPresenter
    private var listener: Listener? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_sub_menu
    }
    override fun getTrackingObject(): TrackingObject? {
        return null
    }

    /**
     * Injection goes through the parent's hubComponent, so the cast throws if this fragment is not
     * a child of HubFragment2.
     */
    override fun initComponent() {
        (parentFragment as HubFragment2).hubComponent.inject(this)
    }

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        // do nothing
    }

    /**
     * Listener calls are skipped while the fragment is detached, because listener is null then.
     */
    override fun showHubPage(hubPage: HubPage) {
        listener?.onHubPageSelected(hubPage)
    }

    override fun showPageError() {
        listener?.onPageError()
    }

    override fun hideLoading() {
        requireView().findViewById<HubToggleSwitchView>(R.id.hubToggleSwitchView).hide()
    }

    override fun showLoading() {
        requireView().findViewById<HubToggleSwitchView>(R.id.hubToggleSwitchView).show()
    }

    override fun showHubContent(hubContent: HubContent) {
        listener?.onHubContentSelected(hubContent)
    }

    /**
     * Notifies the parent before hiding the strip; GONE also removes the strip's space from the
     * layout.
     */
    override fun highlightNavigationTab() {
        listener?.onSubMenuHidden()
        val subnav = requireView().findViewById<View>(R.id.subNavigationView) as HorizontalScrollView
        subnav.visibility = View.GONE
    }

    /**
     * Reverses highlightNavigationTab in the opposite order: the strip becomes visible before the
     * parent is told.
     */
    override fun showContent() {
        val subnav = requireView().findViewById<View>(R.id.subNavigationView) as HorizontalScrollView
        subnav.visibility = View.VISIBLE
        listener?.onSubMenuShown()
    }

    /**
     * A page without a sub navigation hides the strip, as highlightNavigationTab does.
     */
    override fun showEmptyContent() = highlightNavigationTab()

    /**
     * The sub menu has no refresh indicator of its own.
     */
    override fun hideRefreshIndicator() {}

    /**
     * Here showSwitch comes from the presenter, whereas selectSubNavigation always passes false.
     */
    override fun showPageTitle(subNavigationId: String, showSwitch: Boolean) {
        val subNavigationView = requireView().findViewById<SubNavigationView>(R.id.subNavigationView)
        subNavigationView.selectSubNavigation(subNavigationId, showSwitch)
    }

    fun selectSubNavigation(subNavigationId: String) {
        val subNavigationView = requireView().findViewById<SubNavigationView>(R.id.subNavigationView)
        subNavigationView.selectSubNavigation(subNavigationId, false)
    }

    /**
     * Calls the presenter's refresh, while refreshSubMenu calls startBatchRecordingRemoval
     * instead.
     */
    fun loadSubMenu() {
        hubSubMenuPresenter.refresh()
    }

    fun refreshSubMenu() {
        hubSubMenuPresenter.startBatchRecordingRemoval()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException at attach time unless the parent fragment implements Listener,
        // so a wrong host fails early.
        listener = parentFragment as Listener
    }

    /**
     * Presenters and selection listeners are wired to the views before attachView, so any call the
     * presenter makes on attach finds them already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subNavigationView = requireView().findViewById<SubNavigationView>(R.id.subNavigationView)
        subNavigationView.setSubNavigationPresenter(hubItemSubNavigationViewPresenter)
        val hubToggleSwitchView =
            requireView().findViewById<HubToggleSwitchView>(R.id.hubToggleSwitchView)
        hubToggleSwitchView.setPresenter(hubToggleSwitchPresenter)
        // The fragment itself receives tab picks through accept and mode picks through
        // onModeSelected.
        requireView().findViewById<SubNavigationView>(R.id.subNavigationView)
            .subNavigationTabSelectionListener = this
        requireView().findViewById<HubToggleSwitchView>(R.id.hubToggleSwitchView)
            .toggleSwitchViewSelectionListener = this
        hubSubMenuPresenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated; once the view is gone, requireView() in the view
        // methods would throw.
        hubSubMenuPresenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to its parent once detached.
        listener = null
    }

    /**
     * Tab picks go to the presenter rather than straight to the parent.
     */
    override fun accept(subNavigationTab: HubItemSubNavigationTab) {
        hubSubMenuPresenter.selectSubNavigationTab(subNavigationTab)
    }

    override fun onModeSelected(type: HubContentLayout) {
        listener?.onHubContentTypeSelected(type)
    }

    /**
     * Implemented by the parent fragment; it receives page, content, layout and error results,
     * plus whether the strip is shown or hidden.
     */
    interface Listener {
        fun onSubMenuShown()
        fun onHubPageSelected(page: HubPage)
        fun onHubContentTypeSelected(type: HubContentLayout)
        fun onHubContentSelected(hubContent: HubContent)
        fun onSubMenuHidden()
        fun onPageError()
    }

    companion object {
        val TAG = HubSubMenuFragment::class.java.simpleName
        fun newInstance(): HubSubMenuFragment {
            return HubSubMenuFragment()
        }
    }
}
