/*
 * Activity-style lifecycle callbacks, each with an empty default, so implementers override only
 * the stages they need.
 */
package app.base

import android.os.Bundle

interface PlaybackLifecycle {
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onDestroy() {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onSaveInstanceState(outState: Bundle?) {}


}
