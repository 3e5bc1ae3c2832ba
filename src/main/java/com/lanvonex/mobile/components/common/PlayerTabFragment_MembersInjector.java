/*
 * Static injector that writes the AppSettings instance into the fragment's playbackController
 * field.
 */
package com.lanvonex.mobile.components.common;

import app.base.AppSettings;


public final class PlayerTabFragment_MembersInjector {
    public static void injectPlaybackController(PlayerTabFragment playerTabFragment, AppSettings playbackController) {
        playerTabFragment.playbackController = playbackController;
    }
}
