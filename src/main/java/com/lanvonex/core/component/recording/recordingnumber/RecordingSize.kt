/*
 * Playlist count in use; a null max means the size is unlimited.
 */
package com.lanvonex.core.component.recording.recordingnumber

data class RecordingSize(
    val inUse: Int,
    val max: Int?
)
