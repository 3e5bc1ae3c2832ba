/*
 * Plain values for a program bottom sheet; teaserId defaults to an empty string.
 */
package com.lanvonex.core.model

data class BaseProgramBottomSheet(
    val title: String?,
    val episodeTitle: String?,
    val channelLogo: String?,
    val infoVisibility: Boolean,
    val trackingReferenceLabel: String,
    val teaserId: String = ""
)
