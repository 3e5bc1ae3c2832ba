package com.lanvonex.core.component.player

/**
 * Injected into MobilePlayerFragment and handed on to MobilePlayerView, which keeps it for its
 * player controls. Nothing calls a member of it yet, so it carries none.
 */
class PlayerControlViewStateProvider
