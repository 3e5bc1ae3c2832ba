/*
 * Dagger members injector for ChannelViewHolder. It writes four dependencies straight into the
 * holder's non-private fields: the row presenter, a toast factory, a dialog helper and a recording
 * snackbar. injectMembers pulls one value from each provider, in that order. The static inject
 * methods let callers set a single field with a value they already hold.
 */
package com.lanvonex.mobile.components.channel.list;

import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelViewHolder_MembersInjector implements MembersInjector<ChannelViewHolder> {
    private final Provider<ChannelRecordingPresenter> presenterProvider;
    private final Provider<ToastFactory> messageDisplayerProvider;
    private final Provider<DialogHelper> dialogHelperProvider;
    private final Provider<RecordingSnackbar> navigatorProvider;

    public ChannelViewHolder_MembersInjector(Provider<ChannelRecordingPresenter> presenterProvider, Provider<ToastFactory> messageDisplayerProvider, Provider<DialogHelper> dialogHelperProvider, Provider<RecordingSnackbar> navigatorProvider) {
        this.presenterProvider = presenterProvider;
        this.messageDisplayerProvider = messageDisplayerProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(ChannelViewHolder instance) {
        // Each call asks every provider again, so a holder injected twice may receive a new
        // presenter.
        injectPresenter(instance, presenterProvider.get());
        injectMessageDisplayer(instance, messageDisplayerProvider.get());
        injectDialogHelper(instance, dialogHelperProvider.get());
        injectNavigator(instance, navigatorProvider.get());
    }

    /**
     * The graph's name for injectPresenter: the presenter reports the row's playback status.
     */
    public static void injectPlaybackStatusProvider(ChannelViewHolder channelViewHolder, ChannelRecordingPresenter presenter) {
        injectPresenter(channelViewHolder, presenter);
    }

    /**
     * The presenter is typed as Object and then cast. Passing any other type throws
     * ClassCastException.
     */
    public static void injectPresenter(ChannelViewHolder channelViewHolder, Object presenter) {
        // Direct field writes require ChannelViewHolder to be in this package and its fields to be
        // non-private.
        channelViewHolder.presenter = (ChannelRecordingPresenter) presenter;
    }

    public static void injectNavigator(ChannelViewHolder channelViewHolder, RecordingSnackbar navigator) {
        channelViewHolder.navigator = navigator;
    }

    public static void injectDialogHelper(ChannelViewHolder channelViewHolder, DialogHelper dialogHelper) {
        channelViewHolder.dialogHelper = dialogHelper;
    }

    public static void injectMessageDisplayer(ChannelViewHolder channelViewHolder, ToastFactory messageDisplayer) {
        channelViewHolder.messageDisplayer = messageDisplayer;
    }
}
