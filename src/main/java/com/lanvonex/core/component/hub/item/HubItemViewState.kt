package com.lanvonex.core.component.hub.item

import android.os.Parcelable

/**
 * Base view state of a hub item, identified by its id
 */
sealed class HubItemViewState(
    open val id: String
) : Parcelable
