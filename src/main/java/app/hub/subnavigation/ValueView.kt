package app.hub.subnavigation

/**
 * View that receives single values from its presenter.
 */
public interface ValueView<T> {
    /**
     * SubNavigationPresenter calls this with the selected tab from a posted task.
     */
    public fun accept(value: T)
}
