/*
 * Receiver modes covering cast, live, replay, timeshift, recordings, TVOD and PIN blocks, with
 * UNKNOWN marked as the default.
 */
package com.lanvonex.mobile.models.settopbox

import com.lanvonex.core.service.GsonEnumFactory

@GsonEnumFactory.CaseInsensitive
enum class ReceiverMode {
    CAST_MODE,
    LIVE,
    REPLAY,
    RECORDING,
    LOCAL_RECORDING,
    TVOD,
    TIMESHIFT,
    PIN_BLOCK,
    @GsonEnumFactory.DefaultEnumValue UNKNOWN
}
