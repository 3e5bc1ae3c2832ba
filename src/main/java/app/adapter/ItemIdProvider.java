package app.adapter;

/**
 * Provides the item id of a data model item.
 *
 * @param <DATA> the data model item.
 *
 * @see DelegateManager#getItemId(int)
 * @see AdapterType
 */
public interface ItemIdProvider<DATA> {
  /**
   * Gets both the item and its adapter position; the id should stay stable for the same item.
   */
  long idOf(DATA data, int pos);
}
