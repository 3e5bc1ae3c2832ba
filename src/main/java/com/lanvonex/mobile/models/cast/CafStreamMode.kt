/*
 * Each value selects one branch of createPlayableFromCaf.
 */
package com.lanvonex.mobile.models.cast

import com.lanvonex.core.service.GsonEnumFactory

@GsonEnumFactory.CaseInsensitive
enum class CafStreamMode {
    VOD_TRAILER,
    VOD_MOVIE,
    VOD_EPISODE
}
