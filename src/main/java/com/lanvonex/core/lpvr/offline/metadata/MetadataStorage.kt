/*
 * An empty class taking a Context, with an empty companion object.
 */
package com.lanvonex.core.lpvr.offline.metadata

import android.content.Context

class MetadataStorage(context: Context) {

    companion object
}
