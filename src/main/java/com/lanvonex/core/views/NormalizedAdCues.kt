package com.lanvonex.core.views

/**
 * Container for a list of normalized ad cues.
 */
data class NormalizedAdCues(val list: List<Float>)
