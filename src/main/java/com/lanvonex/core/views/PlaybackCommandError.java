/*
 * Reasons a playback, seek, fast-forward, rewind or replay command is refused.
 */
package com.lanvonex.core.views;

public enum PlaybackCommandError {
    COMMAND_UNKNOWN,
    FASTFORWARD_ON_LIVE,
    REPLAY_NOT_ALLOWED,
    INVALID_SEEK_VALUE,
    FASTFORWARD_NOT_ALLOWED,
    REWIND_NOT_ALLOWED
}
