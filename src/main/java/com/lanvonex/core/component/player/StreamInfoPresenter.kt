/*
 * Fills a stats overlay from player callbacks, format changes and a settings flag. The top-right
 * slot joins a version tag, the current playback state and the DRM provider's HDCP and Widevine
 * levels. The top-left slot shows the active format's id, bitrate, height and stream type.
 * Visibility follows the video stats setting: it is subscribed in attach and disposed in detach.
 * Player events arrive only after attachControl.
 */
package com.lanvonex.core.component.player

import androidx.annotation.Nullable
import app.base.AppSettings
import app.di.presenter.DrmCapabilitiesProvider
import app.mvp.BasePresenter
import app.player.host.StreamFormatListener
import app.player.api.PlayerControl
import app.player.api.PlayerListener
import app.schedulers.Schedulers
import app.util2.AppVersion
import app.util2.DateFormatter
import com.google.android.exoplayer2.Format
import com.lanvonex.core.model.StreamType
import io.reactivex.disposables.Disposable
import java.util.Locale

class StreamInfoPresenter(
    private val appPrefs: AppSettings,
    localeProvider: DateFormatter,
    exoPlayerVersionProvider: AppVersion,
    private var localDrmCapabilitiesProvider: DrmCapabilitiesProvider
) : BasePresenter<StreamInfoPresenter.View>(), PlayerListener, StreamFormatListener {

    private var subscription: Disposable? = null
    /**
     * Computed once at construction as versionName, a dash, then the environment name uppercased
     * with the formatter's locale.
     */
    private val versionInfo = "${exoPlayerVersionProvider.versionName}-${appPrefs.zapiEnvironment.name.uppercase(localeProvider.locale)}"

    override fun attach(view: View) {
        super.attach(view)
        observeInfoVisibility()
    }

    override fun detach() {
        super.detach()
        // Stops visibility updates for the detached view.
        subscription?.dispose()
    }

    fun attachControl(playerControl: PlayerControl) {
        playerControl.addListener(this)
    }

    override fun onStarted() = updateTopRightText("playing")

    override fun onStopped() = updateTopRightText("stopped")

    override fun onPrepared() = updateTopRightText("paused")

    override fun onCompleted() = updateTopRightText("finished")

    override fun onBuffering() = updateTopRightText("buffering")

    override fun onError() = updateTopRightText("failed")

    override fun onSeek() = updateTopRightText("preparing")

    override fun onFormatChanged(streamType: StreamType, format: Format) {
        val bitrate = formatBitrate(format.bitrate)
        val formatInfo = "id: ${format.id}, bitrate: $bitrate, v-resolution: ${format.height}"
        view?.setTopLeftText("$formatInfo\n${streamType.name}")
    }

    /**
     * Shows the raw state number, for example "idle (3)".
     */
    override fun onStateChanged(state: Int) = updateTopRightText("idle ($state)")

    fun onBandwidthSamples(samples: List<Float>) {
        // Bandwidth samples are not shown; only the view is looked up.
        view
    }

    fun clearTopLeftText() {
        view?.setTopLeftText("")
    }

    @Suppress("MagicNumber")
    private fun formatBitrate(bitrate: Int): String =
        if (bitrate < 1_000_000) {
            // Below 1 Mbps the value is rounded to kbps. For example, 640500 gives 640.5, which
            // rounds to 641 kbps.
            String.format(Locale.getDefault(), "%d kbps", Math.round(bitrate / 1000f))
        } else {
            // 2450000 / 100000 = 24.5, which rounds to 25, and 25 / 10 gives "2.5 mbps". The
            // decimal separator follows the default locale.
            String.format(Locale.getDefault(), "%.1f mbps", Math.round(bitrate / 100_000f) / 10.0)
        }

    private fun updateTopRightText(info: String) {
        view?.setTopRightText(
            "$versionInfo\n$info\nHDCP-Level: ${localDrmCapabilitiesProvider.getCapabilities().maxHdcpLevel}" +
                "\nWidevine Security: ${localDrmCapabilitiesProvider.getCapabilities().drmLevel}"
        )
    }

    private fun observeInfoVisibility() {
        // Disposing first keeps repeated attach calls from stacking subscriptions.
        subscription?.dispose()
        subscription = appPrefs.observeVideoStatsEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe { enabled -> enabled?.let { view?.setInfoViewsVisible(it) } }
    }

    /**
     * The view slots this presenter writes.
     */
    interface View {

        fun setTopLeftText(@Nullable text: CharSequence?)

        fun setTopRightText(@Nullable text: CharSequence?)

        fun setInfoViewsVisible(visible: Boolean)
    }

}
