package com.lanvonex.mobile.fragments;

import com.lanvonex.core.util.DensityConverter;

import h.b;

/**
 * Injects into EasycastHowtoDialogFragment.
 */
public final class ContentFragmentMembersInjector implements b<EasycastHowtoDialogFragment> {

    /**
     * Writes helper with the DensityConverter.
     */
    public static void injectPreferences(EasycastHowtoDialogFragment instance, DensityConverter helper) {
        instance.helper = helper;
    }
}
