/*
 * Receiver activity states, where SUSPENDED rather than ACTIVE carries the default-value mark.
 */
package com.lanvonex.mobile.models.settopbox

import com.lanvonex.core.service.GsonEnumFactory

@GsonEnumFactory.CaseInsensitive
enum class ReceiverState {
    @GsonEnumFactory.DefaultEnumValue SUSPENDED,
    ACTIVE
}
