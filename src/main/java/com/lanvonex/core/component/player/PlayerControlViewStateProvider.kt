package com.lanvonex.core.component.player

import app.util2.Clock
import app.util2.PictureInPictureHelper
import app.util2.StringResolver
import com.lanvonex.core.util.RecallPolicy

/**
 * Injected into MobilePlayerFragment and handed on to MobilePlayerView, which keeps it for its
 * player controls: the fragment graph builds it from the same four parts as the controls' state
 * builder, PlayerInfoProvider, which it is.
 */
class PlayerControlViewStateProvider(
        recallPolicy: RecallPolicy,
        stringResolver: StringResolver,
        pictureInPictureHelper: PictureInPictureHelper,
        clock: Clock) : PlayerInfoProvider(recallPolicy, stringResolver, pictureInPictureHelper, clock)
