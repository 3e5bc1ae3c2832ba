/*
 * Fills BaseChannelListFragment's fields from four Providers by assigning them directly, which is
 * possible because the fragment is in the same package.
 */
package com.lanvonex.mobile.components.channel.list;

import app.util2.VersionChecker;
import app.util2.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelListFragmentMembersInjector implements
        MembersInjector<BaseChannelListFragment> {
    private final Provider<ChannelListAdapter> adapterProvider;
    private final Provider<VersionChecker> dataLoaderProvider;
    private final Provider<DialogHelper> dialogHelperProvider;
    private final Provider<ChannelListPresenter> presenterProvider;

    public ChannelListFragmentMembersInjector(
            Provider<ChannelListAdapter> adapterProvider,
            Provider<VersionChecker> dataLoaderProvider,
            Provider<DialogHelper> dialogHelperProvider,
            Provider<ChannelListPresenter> presenterProvider) {
        this.adapterProvider = adapterProvider;
        this.dataLoaderProvider = dataLoaderProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Each call asks every provider once, in the order adapter, version checker, dialog helper,
     * presenter, and writes each result into the fragment.
     */
    @Override
    public void injectMembers(BaseChannelListFragment instance) {
        injectAdapter(instance, adapterProvider.get());
        injectPresenter(instance, dataLoaderProvider.get());
        injectDialogHelper(instance, dialogHelperProvider.get());
        injectFragmentPresenter(instance, presenterProvider.get());
    }

    public static void injectAdapter(
            BaseChannelListFragment instance,
            ChannelListAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * Takes its value from dataLoaderProvider, yet stores it in the fragment's sdkChecker field.
     */
    public static void injectPresenter(
            BaseChannelListFragment instance,
            VersionChecker dataLoader) {
        instance.sdkChecker = dataLoader;
    }

    /**
     * The graph's name for injectPresenter: both set the fragment's VersionChecker.
     */
    public static void injectSettings(
            BaseChannelListFragment instance,
            VersionChecker sdkChecker) {
        injectPresenter(instance, sdkChecker);
    }

    /**
     * Each static method sets one field, so the fields can also be filled one at a time without
     * building the injector.
     */
    public static void injectDialogHelper(
            BaseChannelListFragment instance,
            DialogHelper dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    public static void injectFragmentPresenter(
            BaseChannelListFragment instance,
            ChannelListPresenter presenter) {
        instance.presenter = presenter;
    }
}
