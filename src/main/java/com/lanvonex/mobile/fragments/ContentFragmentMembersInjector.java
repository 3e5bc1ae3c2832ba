/*
 * Stores the given DensityConverter into the package-visible helper field of an
 * EasycastHowtoDialogFragment.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.core.util.DensityConverter;


public final class ContentFragmentMembersInjector {

    public static void injectPreferences(EasycastHowtoDialogFragment instance, DensityConverter helper) {
        instance.helper = helper;
    }
}
