/*
 * Single-method callback through which a caller is told that a selection happened.
 */
package com.lanvonex.mobile.views;

public interface Callback {
    void onSelected();
}
