/*
 * Drives the cast menu item's icon and visibility from EasyCastManager route events and
 * CastStateManager state. On each update, CastPresenter picks one of two inner IconPresenters, and
 * that presenter shows the connecting, connected or idle icon. Switching presenters resets the old
 * one's timer and animation. Icons are drawn only after setMenuItem has stored an item, and
 * unregister drops the listener and cancels pending work.
 */
package com.lanvonex.mobile.cast.factory

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.view.MenuItem
import androidx.mediarouter.media.MediaRouter
import app.base.DefaultAppConfig
import app.util2.PlayServicesChecker
import com.mnet.player.R
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.mobile.cast.CastStateManager
import com.lanvonex.mobile.cast.EasyCastManager

/**
 * Updates the cast menu item icon when routes change.
 *
 * @see [EasyCastManager.EasyCastListener]
 */
class CastPresenter(
    private val variant: DefaultAppConfig,
    private val castCoordinator: CastStateManager,
    private val easycastManager: EasyCastManager,
    private val resources: Resources,
    private val googlePlayServiceProvider: PlayServicesChecker
) : EasyCastManager.EasyCastListener {

    companion object {
        /**
         * Milliseconds that showConnecting waits before checking needsReconnect; while this wait
         * is pending, further showConnecting and showConnected calls are ignored.
         */
        private const val CONNECTING_CANCELLATION_DELAY = 3000L
    }

    private var menuItem: MenuItem? = null
    private val idlePresenter = IdlePresenter()
    private val connectingPresenter = ConnectingPresenter()
    private var hidden: Boolean = false
    /**
     * Presenter that last drew the icon; updateIcon resets it when currentPresenter picks the
     * other one, so its timer and animation stop acting on the item.
     */
    private var activePresenter: IconPresenter? = null

    /**
     * Registers listener with Device manager for internal callbacks.
     *
     * @see [EasyCastManager.addListener]
     */
    fun register() {
        easycastManager.addListener(this)
        updateIcon()
    }

    /**
     * Unregisters listener with Device manager for internal callbacks.
     *
     * @see [EasyCastManager.removeListener]
     */
    fun unregister() {
        easycastManager.removeListener(this)
        idlePresenter.reset()
        connectingPresenter.reset()
    }

    /**
     * Sets menu item when reloaded.
     */
    fun setMenuItem(newMenuItem: MenuItem) {
        if (!variant.hasChromecastAppId() || menuItem == newMenuItem || !googlePlayServiceProvider.isPlayServicesAvailable()) return

        // Resets before the swap so a pending timer or animation started for the old item stops.
        currentPresenter().reset()
        menuItem = newMenuItem
        updateIcon()
    }

    /**
     * Makes the menu item visible.
     */
    fun show() {
        hidden = false
        updateIcon()
    }

    /**
     * Hides the menu item.
     */
    fun hide() {
        hidden = true
        updateIcon()
    }

    override fun onRoutesAdded(routes: List<MediaRouter.RouteInfo>) {
        updateIcon()
    }

    override fun onRoutesRemoved(routes: List<MediaRouter.RouteInfo>) {
        updateIcon()
    }

    private fun updateIcon() {
        // Until a menu item is set, show, hide and route events only change state and draw
        // nothing.
        if (menuItem == null) return

        val presenter = currentPresenter()
        if (activePresenter !== presenter) {
            activePresenter?.reset()
            activePresenter = presenter
        }

        // Update menu item
        when {
            // Active casting is checked first: if both checks report true, the connecting icon is
            // shown, and the delayed task may later switch it to connected.
            castCoordinator.isCastingActive() -> presenter.showConnecting()
            castCoordinator.needsReconnect() -> presenter.showConnected()
            else -> presenter.showIdle()
        }
        menuItem?.setVisible(!hidden)
    }

    internal fun currentPresenter(): IconPresenter {
        // For example, analytics allowed and two available routes with no player route gives the
        // connecting presenter; a player route among them, or analytics off, gives the idle one.
        val isConnecting = variant.isAnalyticsAllowed &&
            easycastManager.hasAvailableRoutes() &&
            !easycastManager.routes.hasPlayerRoute()

        return when (isConnecting) {
            true -> connectingPresenter
            false -> idlePresenter
        }
    }

    /**
     * Icon resource of the active icon presenter's idle state, e.g. for the cast icon shown in the
     * onboarding pages.
     */
    fun getCastIconResId(): Int = currentPresenter().castIconResId

    private fun List<MediaRouter.RouteInfo>.hasPlayerRoute(): Boolean =
        any(easycastManager::isPlayerRoute)

    interface IconAnimation {
        fun stop()
        fun start()
    }

    open class CastIconStates(
        val idleState: CastIconState,
        val connectingState: CastIconState,
        val connectedState: CastIconState
    )

    data class CastIconState(
        val iconResId: Int,
        val iconColorResId: Int
    )

    abstract inner class IconPresenter(private val castIcon: CastIconStates) {

        val castIconResId: Int
            get() = castIcon.idleState.iconResId

        private val delayedRunner = DelayedRunner()

        open fun reset() {
            delayedRunner.cancelTask()
            // A fresh IconAnimation wraps the same animator or the item's current drawable, so
            // stopping it halts an animation that an earlier object started.
            createAnimation().stop()
        }

        /**
         * Shows the connected icon.
         */
        fun showConnected() {
            // While the connecting timer is pending, the connecting icon stays for the full delay.
            if (delayedRunner.isScheduled()) return

            createAnimation().stop()
            menuItem?.let { showIcon(it, resources, castIcon.connectedState) }
        }

        /**
         * Shows the connecting icon; after [CONNECTING_CANCELLATION_DELAY] it shows the connected icon
         * if the cast coordinator reports so.
         */
        fun showConnecting() {
            // A pending timer means connecting is already shown, so only one timer and animation
            // run.
            if (delayedRunner.isScheduled()) return

            menuItem?.let { showIcon(it, resources, castIcon.connectingState) }
            // The icon is set first so the animation acts on the newly set drawable.
            createAnimation().start()
            delayedRunner.postTask(
                CONNECTING_CANCELLATION_DELAY,
                object : DelayedRunner.Task {
                    override fun execute() {
                        // If needsReconnect is false when the timer fires, the connecting icon
                        // stays until the next update.
                        if (castCoordinator.needsReconnect()) {
                            showConnected()
                        }
                    }
                }
            )
        }

        /**
         * Shows the idle icon.
         */
        fun showIdle() {
            // Unlike showConnected, this cancels the timer, so idle takes effect at once.
            delayedRunner.cancelTask()
            createAnimation().stop()
            menuItem?.let { showIcon(it, resources, castIcon.idleState) }
        }

        abstract fun createAnimation(): IconAnimation
    }

    internal inner class IdlePresenter : IconPresenter(IdleIconStates) {

        /**
         * One animator per presenter, shared by every IconAnimation that createAnimation returns.
         */
        private val animator = ValueAnimator()

        init {
            // Pulses alpha from 255 down to 100 and back every 400 ms until cancelled; showIcon
            // restores alpha to 255.
            animator.setIntValues(255, 100)
            animator.duration = 400L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
        }

        override fun createAnimation(): IconAnimation {
            return object : IconAnimation {
                override fun stop() {
                    animator.cancel()
                }

                override fun start() {
                    // Clearing listeners first keeps repeated starts from stacking alpha updates.
                    animator.removeAllUpdateListeners()
                    animator.addUpdateListener { animation ->
                        menuItem?.icon?.alpha = animation.animatedValue as Int
                    }
                    animator.start()
                }
            }
        }
    }

    inner class ConnectingPresenter : IconPresenter(ConnectingIconStates) {

        /**
         * Only an icon that is an AnimationDrawable is started or stopped; other icons are left
         * unchanged.
         */
        override fun createAnimation(): IconAnimation {
            return object : IconAnimation {
                override fun stop() {
                    (menuItem?.icon as? AnimationDrawable)?.stop()
                }

                override fun start() {
                    (menuItem?.icon as? AnimationDrawable)?.start()
                }
            }
        }
    }

    /**
     * Every state uses the same drawable; only the connected state changes the tint.
     */
    object IdleIconStates : CastIconStates(
        idleState = CastIconState(
            iconResId = R.drawable.ic_easycast_menu_item,
            iconColorResId = R.color.nuance90
        ),
        connectingState = CastIconState(
            iconResId = R.drawable.ic_easycast_menu_item,
            iconColorResId = R.color.nuance90
        ),
        connectedState = CastIconState(
            iconResId = R.drawable.ic_easycast_menu_item,
            iconColorResId = R.color.brand_secondary
        )
    )

    /**
     * Every state uses the nuance90 tint and differs only in drawable.
     */
    object ConnectingIconStates : CastIconStates(
        idleState = CastIconState(
            iconResId = R.drawable.cast_connecting_3,
            iconColorResId = R.color.nuance90
        ),
        connectingState = CastIconState(
            iconResId = R.drawable.cast_connecting,
            iconColorResId = R.color.nuance90
        ),
        connectedState = CastIconState(
            iconResId = R.drawable.cast_connected,
            iconColorResId = R.color.nuance90
        )
    )
}
