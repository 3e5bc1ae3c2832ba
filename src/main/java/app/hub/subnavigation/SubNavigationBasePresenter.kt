/*
 * Keeps tab state for subclasses and pushes it to each view as soon as that view is set.
 */
package app.hub.subnavigation

import app.mvp.BaseScreen

public open class SubNavigationBasePresenter<T> : BaseScreen<SubNavigationViewContract<T>>() {

    /**
     * An empty list with index -1 means no tab is selected.
     */
    public var state: SubNavigationTabsState<T> = SubNavigationTabsState(emptyList(), -1)

    override fun setView(view: SubNavigationViewContract<T>) {
        super.setView(view)
        view.showState(state)
    }
}
