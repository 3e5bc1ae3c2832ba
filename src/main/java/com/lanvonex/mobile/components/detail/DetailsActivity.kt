/*
 * Hosts one detail screen, picked from intent extras, and reports how it ended back to the caller
 * through result codes. The companion's factory methods build the intents, and onCreate either
 * restores the fragment saved under DETAIL_FRAGMENT_TAG or creates it from those extras. On an
 * unmetered connection the enter transition is postponed until the fragment reports readiness
 * through onContentReady. When the transition ends, the fragment's enter-animation flag is reset.
 * The close, completed and watch-intent callbacks each set a result and then finish after the exit
 * transition.
 */
package com.lanvonex.mobile.components.detail

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.view.Window
import androidx.core.app.ActivityCompat
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional
import com.mnet.player.R
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.mobile.MobileAppComponent
import com.lanvonex.mobile.components.tvod.TvodDetailsFragment
import com.lanvonex.mobile.trailer.injection.VodMovieDetailFragment
import com.lanvonex.mobile.trailer.injection.VodMovieDetailFragment.WatchListener
import com.lanvonex.mobile.fragments.OverlayFragment
import com.lanvonex.mobile.image.BoundsTransitionSet
import app.di.main.MainComponent
import app.details.FragmentFactory
import app.util2.NetworkMonitor
import app.util2.VersionChecker
import javax.inject.Inject

class DetailsActivity : MobileAppComponent(), DetailPresenterView, OverlayFragment.OverlayCloseListener,
        TvodDetailsFragment.TvodHost, WatchListener {

    /**
     * This is null when no extra matched a content type, and onCreate then finishes the activity.
     */
    private var detailFragment: BaseDetailFragment? = null
    @Inject lateinit var connectivityProvider: NetworkMonitor
    @Inject lateinit var androidOSProvider: VersionChecker
    @Inject lateinit var detailsFragmentFactory : FragmentFactory

    /**
     * This must run before super.onCreate and setContentView, because Window.requestFeature has to
     * be called before any content is added.
     */
    private fun setupEnterTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.enterTransition = Fade()
                .setDuration(200)
                .addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {}
                    override fun onTransitionEnd(transition: Transition) {
                        // After the 200 ms fade the fragment is told that its enter animation is
                        // no longer pending.
                        detailFragment?.resetEnterAnimationPending()
                    }
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
            window.sharedElementEnterTransition = BoundsTransitionSet()
        }
    }

    override fun onClose() {
        // RESULT_OK means a plain close. Completion and watch intents use the codes 98 and 97
        // instead.
        setResult(Activity.RESULT_OK)
        supportFinishAfterTransition()
    }

    override fun onCompleted() {
        setResult(VOD_COMPLETED_RESULT_CODE)
        supportFinishAfterTransition()
    }

    override fun onWatchIntent(watchIntentParams: WatchIntentParams) {
        val data = Intent()
        // The caller must read the params back with this same key.
        data.putExtra("WATCH_INTENT_PARAMS", watchIntentParams)
        setResult(WATCH_INTENT_RESULT_CODE, data)
        supportFinishAfterTransition()
    }

    // VodMovieDetailFragment's WatchListener hands its watch intent and readiness back the same way.
    override fun startWatch(watchIntentParams: WatchIntentParams) = onWatchIntent(watchIntentParams)

    override fun onReady() = onContentReady()

    override fun trackPlayback(programId: Long, cid: String, teaserId: String, trackingReferenceLabel: TrackingObject) {
    }

    override fun trackAvodVideoIfPresent(avodVideo: AvodVideo?, trackingReferenceLabel: TrackingObject?) {
    }

    @Optional
    @OnClick(R.id.goBack)
    @JvmName("goBack\$app_mnetUiMobileAppRelease")
    internal fun goBack() {
        onBackPressed()
    }

    @TargetApi(21)
    override fun onContentReady() {
        // startPostponedEnterTransition exists only from API 21, hence the guard.
        if (androidOSProvider.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            startPostponedEnterTransition()
        }
        // Opened without a scene transition (during the opener's start-up), no enter transition ends: the details load now.
        if (intent.getBooleanExtra(BUNDLE_ARGS_NO_ENTER_TRANSITION, false)) {
            detailFragment?.resetEnterAnimationPending()
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        setupEnterTransition()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)
        ButterKnife.bind(this)

        // After recreation, the fragment instance stored by onSaveInstanceState is reused instead
        // of a new one being built.
        if (savedInstanceState != null) {
            detailFragment = supportFragmentManager.getFragment(savedInstanceState, DETAIL_FRAGMENT_TAG) as BaseDetailFragment?
        }
        if (detailFragment == null) {
            // Missing extras become "" and 0, which sends the intent to the VOD branch. For
            // example, channel "x" with no program id gives 0, so the branch at 190 is skipped.
            val channelCid = intent.extras?.getString(BUNDLE_ARGS_CHANNEL_ID) ?: ""
            val teaserId = intent.extras?.getString(BUNDLE_ARGS_TEASER_ID)
            val programId = intent.extras?.getLong(BUNDLE_ARGS_PROGRAM_ID) ?: 0L
            if (channelCid.isNotBlank() && programId > 0L) {
                // The four-argument overload is used only when a non-blank teaser id was supplied.
                detailFragment = if(!teaserId.isNullOrBlank()) detailsFragmentFactory.createFragment(channelCid, programId, teaserId, 1) as BaseDetailFragment else detailsFragmentFactory.createFragment(channelCid, programId, 1) as BaseDetailFragment
            } else {
                val avodVideo = intent.extras?.getParcelable<AvodVideo>(BUNDLE_ARGS_AVOD)
                val tvodFilm = intent.extras?.getParcelable<TvodFilm>(BUNDLE_ARGS_TVOD)
                val vodMovie = intent.extras?.getParcelable<VodMovie>(BUNDLE_ARGS_VOD_MOVIE)
                // If several VOD extras are present, the first match wins: AVOD, then TVOD, then
                // VOD movie.
                when{
                    avodVideo != null ->  detailFragment = detailsFragmentFactory.createFragment(avodVideo, 1) as BaseDetailFragment
                    tvodFilm != null -> detailFragment = TvodDetailsFragment.newInstance(tvodFilm)
                    vodMovie != null -> detailFragment = VodMovieDetailFragment.newInstance(vodMovie)
                }
            }
        }
        // Without a detail fragment there is nothing to show
        detailFragment?.let {
            // replace, rather than add, stops a restored fragment from being stacked twice in the
            // container.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.details_container, it, DETAIL_FRAGMENT_TAG)
            transaction.commit()
        } ?: finish()

        // Resumed in onContentReady()
        if (connectivityProvider.isUnmetered()) {
            ActivityCompat.postponeEnterTransition(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saves a reference that onCreate can restore under the same tag.
        detailFragment?.let {
            supportFragmentManager.putFragment(outState, DETAIL_FRAGMENT_TAG, it)
        }
    }

    override fun injectComponent(activityComponent: MainComponent) {
        activityComponent.inject(this)
    }

    /**
     * The program, TVOD and VOD movie keys are private, so outside callers can only set them
     * through the factory methods below.
     */
    companion object {
        const val BUNDLE_ARGS_CHANNEL_ID = "bundle_args_channel_id"
        const val BUNDLE_ARGS_TEASER_ID = "bundle_args_teaser_id"
        private const val BUNDLE_ARGS_PROGRAM_ID = "bundle_args_program_id"
        const val BUNDLE_ARGS_AVOD = "bundle_args_avod"
        private const val BUNDLE_ARGS_TVOD = "bundle_args_tvod"
        private const val BUNDLE_ARGS_VOD_MOVIE = "bundle_args_vod_movie"
        const val BUNDLE_ARGS_NO_ENTER_TRANSITION = "bundle_args_no_enter_transition"
        const val WATCH_INTENT_RESULT_CODE = 97
        const val VOD_COMPLETED_RESULT_CODE = 98

        private const val DETAIL_FRAGMENT_TAG = "DETAIL_FRAGMENT_TAG"

        @JvmStatic
        fun createChannelIntent(context: Context, channelCid: String, programId: Long): Intent {
            return with (Intent(context, DetailsActivity::class.java)) {
                putExtra(BUNDLE_ARGS_CHANNEL_ID, channelCid)
                putExtra(BUNDLE_ARGS_PROGRAM_ID, programId)
                this
            }
        }

        @JvmStatic
        fun createChannelTeaserIntent(context: Context, channelCid: String, programId: Long, teaserId: String): Intent {
            return with (Intent(context, DetailsActivity::class.java)) {
                putExtra(BUNDLE_ARGS_CHANNEL_ID, channelCid)
                putExtra(BUNDLE_ARGS_PROGRAM_ID, programId)
                putExtra(BUNDLE_ARGS_TEASER_ID, teaserId)
                this
            }
        }

        @JvmStatic
        fun createAvodIntent(context: Context, avodVideo: AvodVideo): Intent {
            return with(Intent(context, DetailsActivity::class.java)) {
                putExtra(BUNDLE_ARGS_AVOD, avodVideo)
                this
            }
        }

        @JvmStatic
        fun createTvodIntent(context: Context, tvodFilm: TvodFilm): Intent {
            return with(Intent(context, DetailsActivity::class.java)) {
                putExtra(BUNDLE_ARGS_TVOD, tvodFilm)
                this
            }
        }

        @JvmStatic
        fun createVodMovieIntent(context: Context, vodMovie: VodMovie): Intent {
            return with(Intent(context, DetailsActivity::class.java)) {
                putExtra(BUNDLE_ARGS_VOD_MOVIE, vodMovie)
                this
            }
        }
    }

}
