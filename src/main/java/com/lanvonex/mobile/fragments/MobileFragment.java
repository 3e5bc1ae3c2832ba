package com.lanvonex.mobile.fragments;

/**
 * Base of the phone drawer screens (TabFragment and its tabbed subclasses). Drawer item, title,
 * toolbar and search switches come from BaseDrawerFragment; dependency injection goes through
 * BaseFragment.onHubContentTypeSelected(MainComponent).
 */
public abstract class MobileFragment extends BaseDrawerFragment {
}
