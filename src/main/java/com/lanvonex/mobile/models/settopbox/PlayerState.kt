/*
 * Playback states read through GsonEnumFactory with case-insensitive matching, and UNKNOWN is
 * marked as the default value.
 */
package com.lanvonex.mobile.models.settopbox

import com.lanvonex.core.service.GsonEnumFactory

@GsonEnumFactory.CaseInsensitive
enum class PlayerState {
    PLAYING,
    PAUSED,
    ENDED,
    @GsonEnumFactory.DefaultEnumValue UNKNOWN
}
