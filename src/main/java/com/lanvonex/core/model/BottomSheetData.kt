/*
 * Sealed base holding the shared bottom sheet fields, which its subclasses fill in.
 */
package com.lanvonex.core.model

sealed class BottomSheetData(
    val title: String?,
    val episodeTitle: String?,
    val channelLogo: String?,
    val teaserId: String? = "",
)
