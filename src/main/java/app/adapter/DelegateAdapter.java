/*
 * RecyclerView adapter that forwards its callbacks to a DelegateManager, which holds the items and
 * the adapter types registered per item class, so the adapter keeps no item state itself. The
 * constructor registers the adapter as the manager's observer, so setItems on either object ends
 * in notifyDataSetChanged here. Attach and recycle callbacks reach each holder's presenter, as
 * start and stop, through the manager.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A adapter that work with {@link DelegateManager}.
 *
 * @see DelegateManager
 * @see AdapterType
 */
public class DelegateAdapter extends RecyclerView.Adapter<ItemViewHolder>
    implements DelegateManager.Observer {
  private DelegateManager registry;

  DelegateAdapter(DelegateManager registry) {
    this.registry = registry;
    // This must happen before any setItems call, because DelegateManager.setItems notifies through
    // the view set here.
    registry.setView(this);
  }

  public void registerAdapterType(Class clazz, AdapterType adapterType) {
    registry.registerAdapterType(clazz, adapterType);
  }

  public void setItems(@NonNull List delegateList) {
    registry.setItems(delegateList);
  }

  public boolean isEmpty() {
    return registry.getItems().isEmpty();
  }

  @Override
  public int getItemCount() {
    return registry.getItemCount();
  }

  @Override
  public long getItemId(int position) {
    return registry.getItemId(position);
  }

  @Override
  public int getItemViewType(int position) {
    return registry.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
    registry.bindViewHolder(viewHolder, position);
  }

  @Override
  public void onViewRecycled(ItemViewHolder holder) {
    super.onViewRecycled(holder);
    // Calls the holder's onViewDetached, which stops its presenter.
    registry.recycle(holder);

  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is the index from getItemViewType; -1 or an index past the registered types throws
    // MissingAdapterTypeException.
    return registry.createViewHolder(viewType);
  }

  @Override
  public void onViewAttachedToWindow(ItemViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    registry.attachViewHolder(holder);
  }

  static class MissingAdapterTypeException extends RuntimeException {
    MissingAdapterTypeException() {
      super("Did you forget to register an AdapterType?");
    }
  }
}
