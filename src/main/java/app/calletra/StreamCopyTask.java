/*
 * Copies the bytes behind a URL into the content URI given by a Uri, when run as a Runnable. run()
 * opens both streams, passes them to copyStream, and closes them in its finally block. A failed
 * copy is only logged, so callers get no result or exception back.
 */
package app.calletra;

import android.content.Context;
import android.net.Uri;

import com.lanvonex.core.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * copy an InputStream from the server to
 * an OutputStream provided by a ContentResolver
 *
 */
public class StreamCopyTask implements Runnable {

    private static final String TAG = StreamCopyTask.class.getSimpleName();

    private final Context context;
    private final Uri uri;
    private final URL url;

    /**
     * The constructor is package-private, so only classes in app.calletra create these tasks.
     */
    StreamCopyTask(Context context, Uri uri, URL url) {
        this.context = context;
        this.uri = uri;
        this.url = url;
    }

    /**
     * Reads into a 1024-byte buffer until read returns -1, and writes only the count each read
     * returned. For example, a 2500-byte stream might arrive as 1024, 1024 and 452 bytes, and
     * exactly those counts are written.
     */
    private void copyStream(InputStream is, OutputStream os) throws IOException {
        int num;
        byte[] read = new byte[1024];

        while ((num = is.read(read)) != -1) {
            os.write(read, 0, num);
        }
    }

    @Override
    public void run() {
        // Both streams start as null so the finally block closes only the ones that were actually
        // opened.
        InputStream is = null;
        OutputStream os = null;

        try {
            is = url.openStream();
            os = context.getContentResolver().openOutputStream(uri);
            copyStream(is, os);

        } catch (IOException e) {
            // Any IOException from opening, reading or writing ends the copy here, and whatever
            // was already written stays in the target.
            Logger.debug(TAG,"Failed to write " + url + "  to " + uri + ", cause: " + e);

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }
}
