/*
 * Decides whether a mini detail fragment for the current playable, and a side ad next to it,
 * should be shown, based on a LayoutState snapshot. Between onStart and onStop the presenter
 * listens to the watch and cast managers; their callbacks, and the host's calls for ads,
 * fullscreen and layout flags, go through updateLayoutState. That method rebuilds the snapshot and
 * reports a change, and only then do updateLayout (fragment) and loadAd (ad) run. Two disposables
 * hold the pending program and ad requests, so a newer request cancels the older one and onDestroy
 * cancels both.
 */
package com.lanvonex.mobile.components.detail

import android.content.res.Resources
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdListener
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.mnet.player.R
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.player.types.RecallPlayable
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.mobile.cast.EasyCastManager

import app.ads.AdRepository
import app.mvp.BaseScreen
import app.player.host.Playable
import app.prefs.SessionStore
import app.schedulers.Schedulers
import app.util2.PublisherAdLoader
import app.util2.TvSideAdType

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Provider

/**
 * @param resources source of the flag that tells whether the layout allows mini details.
 */
class MiniDetailPresenter(private val resources: Resources,
                          private val watchManager: WatchManager,
                          private val miniDetailRepository: MiniDetailRepository,
                          private val sessionPrefs: SessionStore,
                          private val publisherAdViewBuilder: Provider<PublisherAdLoader>,
                          private val adsRepository: AdRepository,
                          private val easycastManager: EasyCastManager
) : BaseScreen<MiniDetailPresenter.MiniDetailView>(), WatchManager.PlayableListener, EasyCastManager.EasyCastListener{

    /**
     * Operations the presenter calls on its host; every call goes through the nullable view, so
     * they are skipped while no view is attached.
     */
    interface MiniDetailView {
        fun setMiniDetailVisibility(visibility: Int)
        fun setAdVisibility(visibility: Int)
        fun removeMiniDetail()
        /**
         * Adds the adview
         */
        fun addAdView(ad: PublisherAdView)

        /**
         * Removes the adview
         */
        fun removeAdView(ad: PublisherAdView)

        /**
         * Shows the fragment
         */
        fun showMiniDetail(fragment: Fragment)

        /**
         * Read by canShowMiniDetail to leave an existing mini detail alone when no playable is
         * present.
         */
        fun shouldKeepMiniDetail(): Boolean

    }

    /**
     * Starts with everything false and no playable, so the first call that computes a playable or
     * sets a flag counts as a change.
     */
    private var layoutState: LayoutState = LayoutState(layoutAllowsMiniDetails = false, isFullscreen = false, adPlaying = false, isCasting = false, playable = null)
    private var adView: PublisherAdView? = null
    /**
     * A failed load drops the ad completely, while a successful load shows the container and
     * attaches the view only once.
     */
    val adListener: AdListener = object : AdListener(){
        override fun onAdFailedToLoad(errorCode: Int) {
            removeAdView()
        }

        override fun onAdLoaded() {
            val ad = adView
            val view = this@MiniDetailPresenter.view
            if(!(ad == null || view == null)) {
                view.setAdVisibility(View.VISIBLE)
                // Android rejects adding a view that already has a parent, so repeated load
                // callbacks for the same ad must not re-add it.
                if(ad.parent != null) {
                    //it was already added
                    return
                }
                view.addAdView(ad)
            }
        }
    }
    private var adRequestDisposable: Disposable? = null
    private var programDisposable: Disposable? = null


    /**
     * Listeners are registered only while started, so state changes during a stop are missed until
     * the next event recomputes the state.
     */
    override fun onStart() {
        super.onStart()
        watchManager.addListener(this)
        easycastManager.addListener(this)
    }


    override fun onStop() {
        super.onStop()
        watchManager.removeListener(this)
        easycastManager.removeListener(this)
    }

    /**
     * The ad's own pause and resume follow the screen's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }
    override fun onDestroy() {
        super.onDestroy()
        adRequestDisposable?.dispose()
        programDisposable?.dispose()
        adView?.destroy()
    }

    override fun onRoutesAdded(routes: MutableList<MediaRouter.RouteInfo>?) {
    }

    override fun onRoutesRemoved(routes: MutableList<MediaRouter.RouteInfo>?) {
        // Casting: a route other than this device's own is selected and no longer connecting; only a real change
        // re-lays out and reloads the ad.
        if(updateLayoutState(isCasting = !easycastManager.isActiveRouteSelected && !easycastManager.isSelectedRouteConnecting)){
            updateLayout()
            loadAd()
        }
    }
    override fun onStreamChanged(){

    }
    /**
     * With no arguments the flags keep their values, and only the playable is read again from the
     * watch manager, so a stop that clears it shows up as a change.
     */
    override fun onStreamStopped(){
        if(updateLayoutState()){
            updateLayout()
            loadAd()
        }
    }


    /**
     * A playable may return no fragment; the mini detail is then removed and hidden instead of
     * left stale.
     */
    private fun showFragment(playable: Playable, info: ProgramInfo) {
        playable.createFragment(0, info)?.let{
            view?.showMiniDetail(it)
            view?.setMiniDetailVisibility(View.VISIBLE)
        } ?: run{
            view?.removeMiniDetail()
            view?.setMiniDetailVisibility(View.GONE)
        }
    }

    /**
     * True only when a view is attached, there is no playable and the view asks to keep its mini
     * detail.
     */
    private fun canShowMiniDetail() : Boolean {
        val currentView = view
        return currentView != null
                && layoutState.playable == null
                && currentView.shouldKeepMiniDetail()
    }

    /**
     * With an ad playing, no playable, mini details not allowed by the layout or ads off in the
     * session, the pending request is cancelled and any side ad is removed.
     */
    private fun loadAd() {
        if(layoutState.adPlaying || layoutState.playable == null
                || !layoutState.layoutAllowsMiniDetails || !sessionPrefs.areAdsAllowed()){
            adRequestDisposable?.dispose()
            removeAdView()
            return
        }
        adRequestDisposable?.dispose()
        val channelId = layoutState.playable?.channelId
        // The fetch runs on the io scheduler and is delivered on the main thread; errors are
        // ignored, so a failed fetch leaves the current ad in place.
        adRequestDisposable = adsRepository.fetchTvSideAd(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe({ adResponse ->
                    //always remove the previous ad
                    removeAdView()
                    // Each response gets a fresh loader from the provider, and the new ad view
                    // replaces the one just removed.
                    val adLoader = publisherAdViewBuilder.get()
                    adLoader.setAdListener(adListener)
                    adLoader.setHideFlags(false, false)
                    adView = adLoader.loadAd(TvSideAdType, adResponse)
                }, ErrorIgnorer.IGNORE_ERROR)

    }

    /**
     * The ad is destroyed before it is detached, and the field is cleared so lifecycle calls no
     * longer reach it; with no ad, only the container is hidden.
     */
    private fun removeAdView() {
        adView?.run {
            destroy()
            view?.removeAdView(this)
        }
        adView = null
        view?.setAdVisibility(View.GONE)
    }

    /**
     * Cancelling the pending program lookup first stops a late result from showing a fragment for
     * an old playable. In the first branch the current mini detail stays, the second loads info
     * for the playable when the layout allows it and is not fullscreen, and the third removes it.
     */
    private fun updateLayout(){
        programDisposable?.dispose()
        if(canShowMiniDetail()){
            // nothing to update
        }else if(layoutState.layoutAllowsMiniDetails && !layoutState.isFullscreen && layoutState.playable != null){
            //show detail
            layoutState.playable?.let { loadProgramInfo(it) }

        }else {
            view?.removeMiniDetail()
            view?.setMiniDetailVisibility(View.GONE)
        }
    }

    /**
     * An empty or null cid shows the invalid program info, a RecallPlayable uses its own info, and
     * any other playable asks the repository for the program now on air; a failed lookup also
     * falls back to the invalid info.
     */
    private fun loadProgramInfo(playable: Playable) {
        val cid = playable.channelId
        if (cid.isNullOrEmpty()) {
            showFragment(playable, PowerGuide.INVALID_PROGRAM_INFO)

        } else {
            if (playable is RecallPlayable) {
                //recall playables carry their own program info -> show immediately
                showFragment(playable, playable.programInfo)
            } else {
                programDisposable?.dispose()
                programDisposable = miniDetailRepository.getNowProgram(cid)
                        .observeOn(Schedulers.mainThread())
                        .subscribe(
                                { info ->
                                    showFragment(playable, info)
                                }, {
                            showFragment(playable, PowerGuide.INVALID_PROGRAM_INFO)
                        })

            }
        }
    }

    /**
     * An ad starting only changes the ad state, and loadAd then removes the side ad because
     * adPlaying is true.
     */
    fun onAdLoaded(){
        if(updateLayoutState(adPlaying = true)){
            loadAd()
        }
    }

    /**
     * When the ad ends, the layout is rebuilt and a side ad may load again.
     */
    fun onAdClosed(){
        if(updateLayoutState(adPlaying = false)){
            updateLayout()
            loadAd()
        }
    }

    fun onMiniDetailsAllowed(){
        // The flag is read from resources on each call, so a configuration with a different value
        // takes effect here.
        if(updateLayoutState(layoutAllowsMiniDetails = resources.getBoolean(R.bool.showMiniDetails))) {
            updateLayout()
            //if the ad was previously not allowed we need to load it
            loadAd()
        }
    }

    fun onFullscreenChanged(isFullscreen: Boolean){
        if(updateLayoutState(isFullscreen = isFullscreen)){
            //no ad loading required
            updateLayout()
        }
    }

    /**
     * A null argument keeps the current value, while the playable is always read again. For
     * example, onFullscreenChanged(true) on a non-fullscreen state with the same playable builds a
     * state that differs only in isFullscreen, stores it and returns true.
     */
    private fun updateLayoutState(layoutAllowsMiniDetails: Boolean? = null, isFullscreen: Boolean? = null, adPlaying: Boolean? = null, isCasting: Boolean? = null) : Boolean{
        val layoutAllowsMiniDetails: Boolean = layoutAllowsMiniDetails ?: this.layoutState.layoutAllowsMiniDetails
        val isFullscreen : Boolean = isFullscreen ?: this.layoutState.isFullscreen
        val isCasting : Boolean = isCasting ?: this.layoutState.isCasting
        val adPlaying : Boolean = adPlaying ?: this.layoutState.adPlaying
        // While casting, the playable is forced to null, which hides the ad and drops the mini
        // detail unless the view asks to keep it.
        val playable = if(isCasting) null else watchManager.getPlayable()

        val newLayoutState = LayoutState(layoutAllowsMiniDetails = layoutAllowsMiniDetails, isFullscreen = isFullscreen, adPlaying = adPlaying, isCasting = isCasting, playable = playable)
        if(layoutState == newLayoutState){
            return false
        }else{
            layoutState = newLayoutState
            return true
        }
    }

    /**
     * As a data class, == compares all five fields, including the playable through its equals.
     */
    data class LayoutState(val layoutAllowsMiniDetails: Boolean, val isFullscreen: Boolean, val adPlaying: Boolean, val isCasting: Boolean, val playable: Playable?)

    /**
     * Swallows the errors of the ad subscription; the single shared instance avoids a new object
     * per request.
     */
    internal class ErrorIgnorer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            //ignore
        }

        companion object {
            internal val IGNORE_ERROR: Consumer<Throwable> = ErrorIgnorer()
        }
    }
}
