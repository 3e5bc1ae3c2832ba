package com.lanvonex.mobile.components.common;

import app.base.AppSettings;

import h.b;

public final class PlayerTabFragment_MembersInjector implements b<PlayerTabFragment> {
    /**
     * Sets the field used by onViewCreated and p.
     */
    public static void injectPlaybackController(PlayerTabFragment playerTabFragment, AppSettings playbackController) {
        playerTabFragment.playbackController = playbackController;
    }
}
