/*
 * Builds the stream info view state for the player controls from channel and program data: title,
 * subtitle, logo, background image, overlay settings and the cast device name. When the channel
 * and the program are both flagged empty, the title, subtitle, logo and overlay colour are
 * cleared. The background image URL and cid are still passed through in that case.
 */
package com.lanvonex.core.component.player

import android.graphics.Color
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Nullable
import androidx.core.net.toUri
import app.channel.data.ChannelData
import com.mnet.player.R
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.model.ProgramBaseInfo

class PlayerInfoStateFactory {

    fun createViewState(
        channelData: ChannelData?,
        info: ProgramBaseInfo?,
        channelLogoUriFactory: ChannelLogoUrlBuilder,
        isEmptyChannel: Boolean,
        isEmptyProgram: Boolean,
        @Nullable castDeviceName: CharSequence? = null,
        @Nullable imageUrl: String? = null,
        blurProgramImage: Boolean = true,
        @ColorInt backgroundOverlayColor: Int = Color.WHITE,
        @DrawableRes backgroundOverlayResourceDrawable: Int = R.drawable.mobile_player_background_overlay
    ): PlayerControlStreamInfoViewState {
        // No logo when both channel and program are empty.

        val channelLogoUri = if (isEmptyChannel && isEmptyProgram) {
            null
        } else {
            // The channel logo from the builder at the ChannelData.DIMEN_84_48 dimension takes
            // priority. If the builder returns null, the program's own logo is used instead.
            channelLogoUriFactory.buildLogoUrl(channelData, ChannelData.DIMEN_84_48)?.toUri()
                ?: logoUri(info)
        }

        val imageUri = imageUrl?.toUri()

        // `&&` binds tighter than `||`, so info must be non-null. For example,
        // isEmptyChannel=false, isEmptyProgram=true and a non-null info still yields info.title.
        val title = if (isEmptyChannel && isEmptyProgram || info == null) null else info.title
        val subtitle = if (isEmptyChannel && isEmptyProgram) {
            null
        } else {
            // Plain let (not ?.let) runs even when info is null. A null or empty episodeTitle
            // falls back to info?.subtitle, which is itself null when info is null.
            info?.episodeTitle.let { if (it.isNullOrEmpty()) info?.subtitle else it }
        }
        // blurProgramImage is passed positionally as the fifth argument. The overlay colour
        // becomes 0 only when both flags are set. The overlay drawable is kept only when the
        // program is empty, so a channel with no program gets both the drawable and the given
        // colour.
        return PlayerControlStreamInfoViewState(
            title = title,
            subTitle = subtitle,
            iconUrl = channelLogoUri,
            backgroundUrl = imageUri,
            blurProgramImage,
            backgroundOverlayColor = if (isEmptyProgram && isEmptyChannel) 0 else backgroundOverlayColor,
            backgroundOverlayResourceDrawable = if (isEmptyProgram) backgroundOverlayResourceDrawable else 0,
            castDeviceName = castDeviceName,
            cid = channelData?.cid
        )
    }

    /**
     * The first three arguments are null, and every other parameter takes its declared default.
     */
    fun empty() = PlayerControlStreamInfoViewState(null, null, null)

    /**
     * A null or empty logo string gives null rather than an empty Uri.
     */
    private fun logoUri(info: ProgramBaseInfo?): Uri? = info?.logo.takeUnless { it.isNullOrEmpty() }?.toUri()

    companion object
}
