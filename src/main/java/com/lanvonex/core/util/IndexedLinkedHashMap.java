package com.lanvonex.core.util;

import java.util.LinkedHashMap;

/**
 * A {@link LinkedHashMap} that offers the value-&gt;index mapping the keys-to-index mapping doesn't solve.
 */
public class IndexedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
	/**
	 * Returns the first index for the given value.
	 *
	 * @param value the value to search for
	 * @return the index in the value list
	 */
	public int indexOf(V value) {
		// Linear scan in insertion order, since no access-order constructor is declared, and null
		// matches null. With values a, b, c, indexOf(c) is 2 and an absent value gives -1.
		int currentIndex = 0;
		for (V currentObject : values()) {
			if ((value == null && currentObject == null) || (currentObject != null && currentObject.equals(value))) {
				return currentIndex;
			}
			currentIndex++;
		}
		return -1;
	}

	/**
	 * Returns the {@code index}-th element from the values.
	 *
	 * @param index the index
	 * @return the value at the given index
	 */
	public V valueAt(int index) {
		// An out-of-range or negative index returns null, the same as a stored null value.
		int currentIndex = 0;
		for (V value : values()) {
			if (index == currentIndex++) {
				return value;
			}
		}
		return null;
	}
}
