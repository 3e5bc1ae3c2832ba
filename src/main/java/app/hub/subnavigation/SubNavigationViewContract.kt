/*
 * View that takes the whole tab state and, through accept, the chosen tab.
 */
package app.hub.subnavigation

public interface SubNavigationViewContract<T> : ValueView<T> {
    public fun showState(state: SubNavigationTabsState<T>)
}
