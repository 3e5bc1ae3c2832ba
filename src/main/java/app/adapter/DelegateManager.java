/*
 * Keeps the item list and a registry of adapter types keyed by item class, and answers the count,
 * id, view-type, creation and binding calls that DelegateAdapter forwards. An item's view type is
 * the index typeMap reports for the adapter type registered under the item's runtime class.
 * createViewHolder turns that index back into an adapter type with valueAt. setItems replaces the
 * list and notifies the observer installed by DelegateAdapter.
 */
package app.adapter;

import androidx.annotation.NonNull;

import app.mvp.BaseScreen;

import com.lanvonex.core.util.IndexedLinkedHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An adapter registry to support generic adapter without the need of implementing an adapter
 * each time.
 *
 * @see DelegateAdapter
 * @see AdapterType
 */
public class DelegateManager extends BaseScreen<DelegateManager.Observer> {

  private IndexedLinkedHashMap<Class,AdapterType> typeMap = new IndexedLinkedHashMap<>();
  private List items = new ArrayList<>();

  DelegateManager() {
    // created through DelegateManagerFactory
  }

  private AdapterType findAdapterType(int position) {
    // The key is the item's exact runtime class from getClass.
    final Class clazz = items.get(position).getClass();

    return typeMap.get(clazz);
  }

  @SuppressWarnings("unchecked")
  public void registerAdapterType(Class clazz, AdapterType adapterType) {
    typeMap.put(clazz, adapterType);
  }

  public void recycle(ItemViewHolder holder) {
    holder.onViewDetached();
  }

  public int getItemCount() {
    return items.size();
  }

  public List getItems() {
    // This is a read-only view over the live list, so later setItems calls show through it.
    return Collections.unmodifiableList(items);
  }

  public long getItemId(int position) {
    final AdapterType type = findAdapterType(position);

    return type.getBinder().idOf(items.get(position), position);
  }

  public int getItemViewType(int position) {
    final AdapterType type = findAdapterType(position);

    if (type == null) {
      // -1 marks an item whose class has no registered type; createViewHolder rejects it.
      return -1;
    }

    //noinspection unchecked
    return typeMap.indexOf(type);
  }

  public ItemViewHolder createViewHolder(int viewType) {
    if (viewType == -1 || viewType >= typeMap.size()) {
      throw new DelegateAdapter.MissingAdapterTypeException();
    }

    return typeMap.valueAt(viewType).createViewHolder();
  }

  public void setItems(@NonNull List delegateList) {
    // Copies the caller's elements instead of keeping the list, so later changes to delegateList
    // do not reach the adapter.
    items.clear();
    items.addAll(delegateList);

    getView().notifyDataSetChanged();
  }

  /**
   * Binds the item at the given position to the view holder.
   *
   * @see ItemViewHolder
   */
  public void bindViewHolder(ItemViewHolder viewHolder, int position) {
    //noinspection unchecked
    viewHolder.bind(items.get(position));
  }



  public void attachViewHolder(ItemViewHolder holder) {
    holder.onViewAttached();
  }

  public interface Observer {
    void notifyDataSetChanged();
  }
}
