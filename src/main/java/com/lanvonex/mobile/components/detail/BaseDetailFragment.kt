/*
 * Base for detail overlay fragments that tracks whether an enter animation is still owed and
 * clears a view cache when the view is torn down.
 */
package com.lanvonex.mobile.components.detail

import android.os.Build
import android.os.Bundle

import com.lanvonex.mobile.fragments.OverlayFragment

import java.util.HashMap

abstract class BaseDetailFragment : OverlayFragment() {
    private var cache: HashMap<*, *>? = null
    private var enterAnimationPending: Boolean = false

    open fun resetEnterAnimationPending() {
        enterAnimationPending = false
    }

    val isEnterAnimationPending: Boolean
        get() = enterAnimationPending

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment (non-null state) never sets the flag, so the enter animation is owed
        // only on a fresh create on Lollipop or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && savedInstanceState == null) {
            enterAnimationPending = true
        }
    }

    open fun clearFindViewCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }
}
