/*
 * Manages picture-in-picture for one attached Activity: checking support, entering PiP, returning
 * to the app, and the play or pause action in the PiP window. setVideoSize and setPipAllowed feed
 * buildPipParams, which both enterPip and updatePipParams pass to the activity. setPipAllowed
 * pushes new params at once, but setVideoSize does not, so a new size applies only at the next
 * update or entry. Playback state comes from the ApiConfig.
 */
package app.util2

import android.annotation.TargetApi
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.base.AppSettings
import app.player.host.ApiConfig
import com.google.common.collect.ImmutableList
import com.mnet.player.R
import com.lanvonex.core.util.Logger

class PictureInPictureHelper(
    private val androidOsProvider : VersionChecker,
    private val playerControl : ApiConfig,
    private val appPrefs : AppSettings,
    private val stringProvider : StringResolver,
    private val iconProvider : IconFactory,
    private val intentProvider : IntentFactory,
    private val packageManager : PackageManager)
{
    /**
     * Together with a nonzero video size and no ad playing, this decides whether the PiP window
     * gets an action.
     */
    private var pipAllowed = false

    private var videoWidth = 0

    private var videoHeight = 0
    /**
     * Set only between attachActivity and detachActivity; while it is null, each public PiP
     * operation returns false or does nothing.
     */
    private var activity : Activity? = null

    /**
     * The PiP action's PendingIntent uses this broadcast action, with the extra set to
     * PIP_REQUEST_CODE.
     */
    companion object {
        const val PIP_CONTROL_EXTRA: String = "pip_control_type"
        const val PIP_ACTION: String = "com.lanvonex.action.PIP_MEDIA_CONTROL"
        const val PIP_REQUEST_CODE: Int = 1
    }

    fun setVideoSize(width: Int, height: Int) {
        this.videoWidth = width
        this.videoHeight = height
    }

    fun setPipAllowed(allowed: Boolean) {
        this.pipAllowed = allowed
        updatePipParams()
    }

    @TargetApi(24)
    fun isPipSupported(): Boolean {
        // Requires API level O (26) or higher and the device's picture-in-picture system feature.
        return (androidOsProvider.isSdkAtLeast(Build.VERSION_CODES.O) &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))
    }

    @TargetApi(24)
    fun isInPipMode(): Boolean {
        return this.activity != null && isPipSupported() && this.activity!!.isInPictureInPictureMode
    }

    @TargetApi(26)
    fun enterPip(): Boolean {
        // Entry is refused with no activity attached, without PiP support, or when neither content
        // nor an ad is playing.
        return if (this.activity == null
                || !isPipSupported()
                || !isPlaybackActive()) {
            false

        } else try {
            this.activity!!.enterPictureInPictureMode(buildPipParams());
            true

        } catch (exception: IllegalStateException) {
            Logger.error(PipTags.getTag(), "Pip is enabled by system but not supported by device")
            false
        }
    }

    fun returnToApp() {
        // Restarts the activity's own class with REORDER_TO_FRONT, and only while the activity is
        // in PiP mode.
        if (this.activity != null && isPipSupported() && isInPipMode()) {
            this.activity!!.startActivity(intentProvider.createIntentWithFlags(
                this.activity!!, this.activity!!.javaClass, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        }
    }

    fun setAutoPipEnabled(enabled: Boolean) {
        appPrefs.setAutoPipOnAppLeaveEnabled(enabled)
    }

    fun isAutoPipEnabled(): Boolean {
        return appPrefs.isAutoPipOnAppLeaveEnabled
    }

    fun attachActivity(newActivity: Activity) {
        this.activity = newActivity
    }

    fun detachActivity() {
        this.activity = null
    }

    fun isPlaybackActive(): Boolean {
        return (playerControl.isPlaying() || playerControl.isAdPlaying())
    }

    @TargetApi(26)
    fun updatePipParams() {
        if (this.activity != null && isPipSupported()) {
            try {
                this.activity!!.setPictureInPictureParams(buildPipParams())
            } catch (exception: IllegalStateException) {
                Logger.error(PipTags.getTag(), "Pip is enabled by system but not supported by device")
            }
        }
    }

    private fun buildPipParams(): PictureInPictureParams {
        val builder = PictureInPictureParams.Builder()
        // With PiP allowed, 1920x1080 video, no ad and content playing, the window gets one pause
        // action; when paused it gets a play action instead. A width of 0 or a playing ad gives no
        // action.
        if (pipAllowed && videoWidth != 0 && videoHeight != 0 && !playerControl.isAdPlaying()) {
            val isPlaying = isPlaybackActive()
            val label : String = stringProvider.getString(
                    if (isPlaying) R.string.pause else R.string.epg_detailed_button)

            // The single RemoteAction uses the same label for its title and description, and fires
            // a PIP_ACTION broadcast.
            builder.setActions(ImmutableList.of(
                RemoteAction(iconProvider.createIcon(this.activity,
                                if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play),
                             label,
                             label,
                             PendingIntent.getBroadcast(this.activity,
                                                        PIP_REQUEST_CODE,
                                                        Intent(PIP_ACTION)
                                                            .putExtra(PIP_CONTROL_EXTRA, PIP_REQUEST_CODE),
                                                        0))))
        } else {
            // An empty list leaves the window with no actions.
            builder.setActions(emptyList())
        }

        return builder.build()
    }
}
