/*
 * Callback that receives the stream type and the new format whenever a format changes.
 */
package app.player.host

import com.google.android.exoplayer2.Format
import com.lanvonex.core.model.StreamType

interface StreamFormatListener {

    fun onFormatChanged(streamType: StreamType, format: Format)
}
