package com.lanvonex.mobile.components.tvod;

/**
 * Lifecycle calls the TVOD details screen forwards to its presenter.
 */
public interface TvodMarker {
    void onResume();

    void onStop();

    void onDestroy();
}
