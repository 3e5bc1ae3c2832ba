package com.lanvonex.mobile.components.channel.list;

import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

import h.b;

public final class ChannelViewHolder_MembersInjector implements b<ChannelViewHolder> {
    public static void injectPresenter(ChannelViewHolder channelViewHolder, Object presenter) {
        // The presenter arrives as Object and is cast here. Any other type throws
        // ClassCastException during injection.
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
