package app.feature.badge.map

import android.graphics.Typeface.BOLD
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import com.mnet.player.R
import hub.teasercollection.IsRecordingPlaying
import app.channel.data.ChannelData
import app.channel.data.ChannelAvailabilityChecker
import app.hub.teaser.model.RecordingViewState
import app.prefs.SessionStore
import app.util2.VersionChecker
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.views.live.LiveInterval

/**
 * Creates TeaserModel objects from Teaser object. This factory contains a
 * common base implementation that subclasses can reuse.
 *
 */
abstract class TeaserFactoryBase(
    private val sessionPrefs: SessionStore,
    protected val programInfoHelper: RecallPolicy,
    private val androidOSProvider: VersionChecker,
    val zapiImageUrlFactory: ThumbnailUrlBuilder,
    private val channelLogoUriFactory: ChannelLogoUrlBuilder,
    protected open val channelFieldProvider: ChannelAvailabilityChecker
) {
    /**
     * The ripple drawable is used only on Lollipop and later; below that this is null.
     */
    protected val rippleDrawableId: Int?
        get() = if (androidOSProvider.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            R.drawable.ripple_effect
        } else null

    /**
     * Without a session, recording is never eligible.
     */
    protected val isRecordingEligible: Boolean
        get() {
            val sessionInfo = sessionPrefs.session ?: return false
            return sessionInfo.isRecordingEligible
        }

    /**
     * A null program gives a null interval.
     */
    protected fun toProgramTimeRange(programBaseInfo: ProgramBaseInfo?): LiveInterval? = programBaseInfo?.let{
        LiveInterval(it.startInMillis, it.endInMillis)
    }

    /**
     * Gets the brand image url for given channelData.
     *
     * @param channelData The channelData.
     * @return The brand URL.
     */
    protected fun getChannelLogo(channelData: ChannelData): String? =
        channelLogoUriFactory.buildLogoUrl(channelData, ChannelData.DIMEN_84_48)

    /**
     * Same size as getChannelLogo, but requested on a white background.
     */
    protected fun getBottomSheetChannelLogo(channelData: ChannelData): String? =
        channelLogoUriFactory.buildLogoUrl(channelData, ChannelData.DIMEN_84_48, LogoBackColor.WHITE)

    private fun isSeriesRecordingEligible(programInfo: ProgramBaseInfo?) = programInfo?.isSeriesRecordingEligible ?: false

    /**
     * Indicates whether recording the given program or playing the recording of the program
     * (if it is already recorded) allowed.
     *
     * @param channelData The [ChannelData] for the specified program. May be `null`.
     * @param recordingInfo The [RecordingInfo] associated for the given program. It may be `null`.
     *
     * @param programInfo The [ProgramBaseInfo] of the program for which the recording has to be done.
     * @return `true` if the given program can be recorded or its recording is already
     * available, `false` otherwise.
     */
    private fun isRecordingPlaying(channelData: ChannelData?, recordingInfo: RecordingInfo?,
                                   programInfo: ProgramBaseInfo?): Boolean {
        // For a ProgramInfo, the program counts as playable if it can be recorded now or a local
        // recording exists. Any other program, including null, depends only on the cloud recording
        // info.
        return if (programInfo is ProgramInfo) {
            val canRecord = programInfoHelper.canRecordProgram(channelData, programInfo)
            val localPlayable = programInfoHelper.isLocalRecordingAvailable(programInfo)
            canRecord || localPlayable
        } else {
            programInfoHelper.isRecordingAvailable(recordingInfo)
        }
    }

    /**
     * Builds the [RecordingViewState] associated to the given recording.
     *
     * @param isRecordingPlaying The recording playing object supplying [RecordingInfo] and cloud recording state
     * @param channelData        The channelData of the program. It may be `null`.
     * @param programInfo        The programBase used to check future or already available recording. It may be `null`.
     *
     * @return the [RecordingViewState] associated to the given recording.
     */
    protected fun buildTeaserState(isRecordingPlaying: IsRecordingPlaying?, channelData: ChannelData?,
                                   programInfo: ProgramBaseInfo?, isRemovableRecording: Boolean,
                                   localRecording: LocalRecordingInfo?): RecordingViewState {
        // Series recording can be started only when the program says so; a null program gives
        // false.
        val isPlayable = isRecordingPlaying(channelData, isRecordingPlaying?.recordingInfo, programInfo)
        val isStartable = isSeriesRecordingEligible(programInfo)
        return RecordingViewState(isRecordingPlaying, isPlayable, isStartable, channelData,
                isRemovableRecording, localRecording)
    }

    /**
     * Gets the recording progress of the given recording info. It may be `null`.
     *
     * @param recordingInfo the recording info (may be `null`)
     *
     * @return the recording progress, capped at `1`, if it is greater than `0`, `null` otherwise.
     * If the recording info is `null` the method returns `null`.
     */
    protected fun getRecordingProgress(recordingInfo: RecordingInfo?): Float? {
        // Example: start 0, end 1000 and position 250 give 0.25. Position 1500 is capped to 1. A
        // position at or before the start gives null. When start equals end, a position past start
        // gives 1; otherwise the NaN fails both checks and null is returned.
        recordingInfo ?: return null
        val duration = (recordingInfo.endInMillis - recordingInfo.startInMillis).toFloat()
        val progress = (recordingInfo.positionInMillis - recordingInfo.startInMillis) / duration
        return when {
            progress > 1.0 -> 1f
            (progress > 0) -> progress
            else -> null
        }
    }

    /**
     * The bold span runs from index 0 to the end, so it also covers any text already in the
     * builder, not just the appended "category | ".
     */
    protected fun appendCategory(sbExtraInfo: SpannableStringBuilder, category: String) {
        sbExtraInfo.append("${category} | ")
                .setSpan(StyleSpan(BOLD), 0, sbExtraInfo.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Gets the full image url for the given token.
     *
     * @param token The token.
     * @return The full image url.
     */
    protected fun getImageUrl(token: String?, resolution: ImageResolution = ImageResolution.None): String? =
        zapiImageUrlFactory.buildImageUrl(token, resolution)
}
