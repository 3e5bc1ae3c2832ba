package app.adapter;

import javax.inject.Provider;

/**
 * Holds a binder and a view holder.
 *
 * This works together with {@link DelegateManager}.
 *
 * @param <Data> the data type which is int the model item.
 * @param <ViewHolder> the defined view holder with model type bind of {@link Data}.
 *
 * @see DelegateManager
 */
public abstract class AdapterType<Data, ViewHolder extends ItemViewHolder<Data>> {
  private ItemIdProvider<Data> binder;
  private final Provider<ViewHolder> viewHolderProvider;

  public AdapterType(Provider<ViewHolder> viewHolderProvider) {
    this.viewHolderProvider = viewHolderProvider;
  }

  public ItemIdProvider<Data> getBinder() {
    return binder;
  }

  /**
   * Each call should yield a new holder, because RecyclerView cannot share one holder between
   * positions.
   */
  public ViewHolder createViewHolder() {
    return viewHolderProvider.get();
  }
}
