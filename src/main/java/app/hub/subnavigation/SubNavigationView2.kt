package app.hub.subnavigation

public interface SubNavigationView2<T> : ValueView<T> {
    /**
     * Receives the tab list and the selected index together in one state.
     */
    public fun showState(state: SubNavigationTabsState<T>)
}
