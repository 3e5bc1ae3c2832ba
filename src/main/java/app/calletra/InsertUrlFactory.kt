/*
 * Builds a StreamCopyTask from the held context, the given Uri and the source URL.
 */
package app.calletra

import android.content.Context
import android.net.Uri
import java.net.URL

class InsertUrlFactory(private val context: Context) {

    fun createRequest(uri: Uri, url: URL): StreamCopyTask {
        return StreamCopyTask(context, uri, url)
    }
}
