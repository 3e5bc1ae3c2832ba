/*
 * Shows the detail screen for one video-on-demand movie and forwards every user action to an
 * injected MovieDetailsPresenter, which updates the screen through the MovieDetailsView callbacks
 * implemented here. The movie arrives as a Parcelable argument built by newInstance and is handed
 * to the presenter in onCreate. The presenter is attached in onViewCreated and detached in
 * onDestroyView, so view callbacks are only valid between those two points. Buying or renting runs
 * as a chain of two dialogs, option choice then confirmation, and each dialog reports back to this
 * fragment and then to the presenter. Playback of the movie or its trailer is not done here; it is
 * passed to the hosting Context as a WatchListener.
 */
package com.lanvonex.mobile.trailer.injection

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.b.VodAction
import com.lanvonex.core.component.hub.vod.detail.MovieDetailsPresenter
import com.lanvonex.core.component.hub.vod.detail.MovieDetailsView
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodCreditsPerson
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.util.setImage
import com.lanvonex.core.views.CustomViewPager
import com.lanvonex.mobile.components.detail.BaseDetailFragment
import com.lanvonex.mobile.vod.detail.pager.VodDetailPagerAdapter
import com.lanvonex.mobile.vod.order.VodOrderConfirmationDialog
import com.lanvonex.mobile.vod.order.VodOrderOptionsDialog

import app.di.component.MainComponent
import app.hub.teaser.model.VodExtraInfo
import app.util2.DialogHelper
import app.util2.ToastFactory

import javax.inject.Inject

/**
 * Most view callbacks look up their widgets with requireView on every call, so they throw
 * IllegalStateException if the presenter calls them while no view exists.
 */
class VodMovieDetailFragment : BaseDetailFragment(),
    MovieDetailsView, VodOrderOptionsDialog.OrderOptionListener,
    VodOrderConfirmationDialog.OrderConfirmationListener {

    /**
     * Injected in onHubContentTypeSelected. onCreate reads it, so injection must already have
     * happened by then, or the lateinit access throws.
     */
    @Inject
    lateinit var vodMovieDetailPresenter: MovieDetailsPresenter

    @Inject
    lateinit var alertDialogProvider: DialogHelper

    @Inject
    lateinit var toastProvider: ToastFactory

    /**
     * Set from the host in onAttach and cleared in onDetach. Every use goes through ?., so calls
     * do nothing while the fragment is detached.
     */
    private var listener: WatchListener? = null

    /**
     * Created in setupPager. It is null before onViewCreated, and any overview or credits update
     * that arrives then is dropped.
     */
    private var pagerAdapter: VodDetailPagerAdapter? = null

    /**
     * Lazy because resources need an attached fragment. It is first read only when
     * showAvailability highlights the text.
     */
    private val teaserPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.vod_teaser_padding)
    }

    override fun getTrackingObject(): Tracking.TrackingObject = Tracking.TrackingObject("")

    override fun getTitleRes() = R.string.tvod

    companion object Factory {
        /**
         * Stores the movie under the "VOD_MOVIE" key, the same key onCreate reads back, so both
         * places must change together.
         */
        fun newInstance(vodMovie: VodMovie): VodMovieDetailFragment {
            return VodMovieDetailFragment().apply {
                val args = Bundle()
                args.putParcelable("VOD_MOVIE", vodMovie)
                arguments = args
            }
        }
    }

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        fragmentComponent.inject(this)
    }

    override fun getContentLayoutRes(): Int = R.layout.fragment_vod_movie_detail

    override fun isToolbarVisible(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement WatchListener; otherwise this cast throws ClassCastException and
        // attaching fails.
        listener = context as WatchListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, the presenter's vodMovie is left unset. With arguments but no movie
        // under the key, the cast to VodMovie throws.
        arguments?.let { bundle ->
            val vodMovie = bundle.getParcelable<Parcelable>("VOD_MOVIE") as VodMovie

            vodMovieDetailPresenter.vodMovie = vodMovie
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching after the view is destroyed stops the presenter from calling view methods that
        // would hit requireView with no view.
        vodMovieDetailPresenter.detach()
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Together these let the ScrollView itself take focus before any of its children is
        // offered it.
        requireView().findViewById<ScrollView>(R.id.scrollView).isFocusableInTouchMode = true
        requireView().findViewById<ScrollView>(R.id.scrollView).descendantFocusability =
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        // The adapter is created before attach, so overview or credits pushed straight away by the
        // presenter reach an existing adapter instead of being skipped.
        setupPager()
        vodMovieDetailPresenter.attach(this)

        // The host hears that the screen is ready once the presenter is attached. The click
        // listeners below are wired afterwards, still within this same call.
        listener?.onReady()

        // The close control does not close anything itself; it only asks the presenter to
        // hideLoading.
        requireView().findViewById<TextView>(R.id.close).setOnClickListener {
            vodMovieDetailPresenter.hideLoading()
        }

        requireView().findViewById<TextView>(R.id.posterPlayButton).setOnClickListener {
            vodMovieDetailPresenter.startPlayback()
        }

        // The trailer button only asks the presenter; showTrailer is the callback that actually
        // hands a trailer to the host.
        requireView().findViewById<TextView>(R.id.trailerButton).setOnClickListener {
            vodMovieDetailPresenter.playTrailer()
        }

        requireView().findViewById<Button>(R.id.buyButton).setOnClickListener {
            vodMovieDetailPresenter.buy()
        }

        requireView().findViewById<Button>(R.id.rentButton).setOnClickListener {
            vodMovieDetailPresenter.rent()
        }

        requireView().findViewById<TextView>(R.id.playButton).setOnClickListener {
            vodMovieDetailPresenter.play()
        }

        requireView().findViewById<TextView>(R.id.bookmarkButton).setOnClickListener {
            vodMovieDetailPresenter.toggleWatchList()
        }
    }


    private fun setupPager() {
        // requireNotNull throws IllegalArgumentException if the fragment has no context at this
        // point.
        pagerAdapter = VodDetailPagerAdapter(requireNotNull(context))
        requireView().findViewById<CustomViewPager>(R.id.movieViewPager).adapter = pagerAdapter
    }

    override fun showOverview(overview: Overview) {
        // Both showOverview and showCredits bind the tabs to the pager again before passing
        // content to the adapter, so whichever arrives first makes the tabs appear.
        requireView().findViewById<TabLayout>(R.id.descriptionTabLayout)
            .setupWithViewPager(requireView().findViewById<CustomViewPager>(R.id.movieViewPager))
        pagerAdapter?.setOverview(overview)
    }

    override fun showCredits(credits: Credits) {
        requireView().findViewById<TabLayout>(R.id.descriptionTabLayout)
            .setupWithViewPager(requireView().findViewById<CustomViewPager>(R.id.movieViewPager))
        pagerAdapter?.setCredits(credits)
    }

    override fun showLandscapeImage(imageUrl: String) {
        // The landscape poster and its gradient stay hidden until an image URL arrives here.
        requireView().findViewById<SimpleDraweeView>(R.id.moviePosterLandscape).setImageURI(imageUrl)
        requireView().findViewById<SimpleDraweeView>(R.id.moviePosterLandscape).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.moviePosterLandscapeGradient).visibility = View.VISIBLE
    }

    override fun showPortraitImage(imageUrl: String) {
        requireView().findViewById<SimpleDraweeView>(R.id.moviePosterPortrait).setImageURI(imageUrl)
        requireView().findViewById<SimpleDraweeView>(R.id.moviePosterPortrait).visibility = View.VISIBLE
        // The portrait URL is also loaded into the blurred backdrop behind the poster, through the
        // setImage extension with an extra argument of 30.
        requireView().findViewById<SimpleDraweeView>(R.id.posterBlurContainer).setImage(imageUrl, 30)
        requireView().findViewById<View>(R.id.posterBlurGradient).visibility = View.VISIBLE

    }

    override fun showTitle(title: String) {
        requireView().findViewById<TextView>(R.id.movieTitle).text = title
    }

    override fun showCopyright(brandStatement: String?) {
        // A null brandStatement still makes the view visible, with empty text.
        requireView().findViewById<TextView>(R.id.brandStatementTextView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.brandStatementTextView).text = brandStatement
    }

    override fun showRating(rating: Float) {
        requireView().findViewById<RatingBar>(R.id.movieRatingStars).rating = rating
        requireView().findViewById<RatingBar>(R.id.movieRatingStars).visibility = View.VISIBLE
    }

    override fun hideRating() {
        requireView().findViewById<RatingBar>(R.id.movieRatingStars).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.movieRatingStarsText).visibility = View.GONE
    }

    override fun showUserRating(userRating: Float) {
        // Progress is the rating times the bar's max, truncated: a userRating of 0.375 with a max
        // of 100 gives 37. ProgressBar clamps values outside its range, so a rating above 1 shows
        // a full bar.
        requireView().findViewById<ProgressBar>(R.id.watchedProgress).progress =
            (userRating * requireView().findViewById<ProgressBar>(R.id.watchedProgress).max).toInt()
        requireView().findViewById<ProgressBar>(R.id.watchedProgress).visibility = View.VISIBLE
    }

    override fun hideUserRating() {
        requireView().findViewById<ProgressBar>(R.id.watchedProgress).visibility = View.GONE
    }

    /**
     * Only delegates to BaseDetailFragment.showCast.
     */
    override fun showCast(vodCreditsPerson: List<VodCreditsPerson>) {
        super.showCast(vodCreditsPerson)
    }

    override fun showAvailability(extraInfo: VodExtraInfo) {
        // Every style property is set in both branches, so a reused view does not keep the
        // highlighted look when the next state is plain.
        requireView().findViewById<TextView>(R.id.movieExtraInfoText).apply {
            text = extraInfo.text
            if (extraInfo.isHighlighted) {
                setTextColor(context.getColorCompat(R.color.nuance20))
                setTypeface(typeface, Typeface.BOLD)
                setBackgroundResource(R.drawable.upcoming_content_background)
                setPadding(teaserPadding, 0, teaserPadding, 0)
            } else {
                setTextColor(context.getColorCompat(R.color.nuance80))
                setTypeface(Typeface.create(typeface, Typeface.NORMAL))
                setBackgroundResource(0)
                setPadding(0, 0, 0, 0)
            }
            visibility = View.VISIBLE
        }
        requireView().findViewById<AppCompatTextView>(R.id.movieExtraInfoIcon).apply {
            // INFO and ALERT share the same info glyph and differ only in tint. A null icon hides
            // the icon view while the text above can still show.
            when (extraInfo.icon) {
                VodExtraInfo.VodExtraIcon.PURCHASED -> {
                    setText(R.string.ic_z_success)
                    val stateList =
                        ContextCompat.getColorStateList(context, R.color.b100)
                    this.supportBackgroundTintList = stateList
                    visibility = View.VISIBLE
                }
                VodExtraInfo.VodExtraIcon.INFO -> {
                    setText(R.string.ic_z_info)
                    val stateList =
                        ContextCompat.getColorStateList(context, R.color.nuance80)
                    this.supportBackgroundTintList = stateList
                    visibility = View.VISIBLE
                }
                VodExtraInfo.VodExtraIcon.ALERT -> {
                    setText(R.string.ic_z_info)
                    val stateList =
                        ContextCompat.getColorStateList(context, R.color.s300)
                    this.supportBackgroundTintList = stateList
                    visibility = View.VISIBLE
                }
                null -> visibility = View.GONE
            }
        }
    }

    /**
     * The argument is loaded as the brand logo image, and a null value passes straight to
     * setImageURI.
     */
    override fun showGenre(brandLogo: String?) {
        requireView().findViewById<SimpleDraweeView>(R.id.brandLogoView).setImageURI(brandLogo)
    }

    override fun showTrailer(vodTrailerInfo: VodTrailerInfo) {
        // The trailer is handed to the host instead of being played here. It carries an empty
        // tracking object and -1 as the last argument, the same as showPlayback.
        listener?.startWatch(VodTrailerWatchIntentParams(vodTrailerInfo, Tracking.TrackingObject(""), -1))

        // Buy and rent are rebound to the same presenter calls that onViewCreated set, replacing
        // those earlier listeners.
        requireView().findViewById<Button>(R.id.buyButton).setOnClickListener {
            vodMovieDetailPresenter.buy()
        }

        requireView().findViewById<Button>(R.id.rentButton).setOnClickListener {
            vodMovieDetailPresenter.rent()
        }
    }

    // region OrderOptionListener

    override fun onOptionSelected(orderOptionViewState: OrderOptionViewState) {
        // First ordering step: a choice in VodOrderOptionsDialog goes back to the presenter
        // instead of opening the confirmation dialog directly.
        vodMovieDetailPresenter.showOrderConfirmation(orderOptionViewState)
    }

    // endregion

    // region OrderConfirmationListener

    override fun onConfirmed(orderOptionViewState: OrderOptionViewState) {
        // Second ordering step: the confirmed option is handed to the presenter to place the
        // order. The results this view can show are showPurchaseConfirmation,
        // showRentalConfirmation and showOrderError.
        vodMovieDetailPresenter.orderOption(orderOptionViewState)
    }

    // endregion


    override fun showTrailerButton() {
        // Switches the bookmark control to its remove state, with the remove icon and the remove
        // label; hideStartButton sets the add state back.
        requireView().findViewById<TextView>(R.id.bookmarkButton).setText(R.string.ic_z_bookmark_remove)
        requireView().findViewById<TextView>(R.id.bookmarkButtonLabel).text = getString(R.string.remove_bookmark)
    }

    override fun hideTrailerButton() {
        requireView().findViewById<TextView>(R.id.trailerButton).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.trailerButtonLabel).visibility = View.GONE
    }

    override fun hideStartButton() {
        requireView().findViewById<TextView>(R.id.bookmarkButton).setText(R.string.ic_z_bookmark)
        requireView().findViewById<TextView>(R.id.bookmarkButtonLabel).text = getString(R.string.bookmark)
    }

    override fun showNotInWatchList() {
        // showNotInWatchList hides the play button and its label, and showPlayable shows them
        // again.
        requireView().findViewById<TextView>(R.id.playButton).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.playButtonLabel).visibility = View.GONE
    }

    override fun showPlayable() {
        requireView().findViewById<TextView>(R.id.playButton).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.playButtonLabel).visibility = View.VISIBLE
    }

    override fun showOrderButtons() {
        // Only the poster play button is shown here. Buy and rent visibility is handled by
        // showReleaseInfo, showTagline, hideReleaseInfo and hideGenre.
        requireView().findViewById<TextView>(R.id.posterPlayButton).visibility = View.VISIBLE
    }

    override fun hideAvailability() {
        requireView().findViewById<TextView>(R.id.movieExtraInfoText).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.movieExtraInfoIcon).visibility = View.GONE
    }

    override fun hideGenre() {
        // hideGenre hides the rent button and its label; showTagline is what shows them.
        requireView().findViewById<Button>(R.id.rentButton).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.rentButtonLabel).visibility = View.GONE
    }

    override fun hideReleaseInfo() {
        requireView().findViewById<Button>(R.id.buyButton).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.buyButtonLabel).visibility = View.GONE
    }

    override fun showActionState(lastFocus: VodAction) {
        // Intentionally empty
    }

    override fun showTagline(rentFromPrice: String?) {
        // The rent price becomes the button text. A null price leaves the button visible but
        // empty.
        requireView().findViewById<Button>(R.id.rentButton).text = rentFromPrice
        requireView().findViewById<Button>(R.id.rentButton).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.rentButtonLabel).visibility = View.VISIBLE
    }

    override fun showReleaseInfo(buyFromPrice: String, primaryToneRequired: Boolean) {
        requireView().findViewById<Button>(R.id.buyButton).text = buyFromPrice
        // When primaryToneRequired is false, the button gets the secondary text colour and the
        // s100 background. When it is true nothing is reset, so the button keeps whatever styling
        // it already has, including a secondary look from an earlier false call.
        if (!primaryToneRequired) {
            context?.let {
                requireView().findViewById<Button>(R.id.buyButton).setTextColor(
                    ContextCompat.getColorStateList(
                        it,
                        R.color.mobile_button_text_color_secondary
                    )
                )
            }
            requireView().findViewById<Button>(R.id.buyButton).setBackgroundResource(R.drawable.button_s100_background)
        }
        requireView().findViewById<Button>(R.id.buyButton).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.buyButtonLabel).visibility = View.VISIBLE
    }

    override fun hideLoadingIndicator() {
        // closeOverlay comes from BaseDetailFragment.
        closeOverlay()
    }

    override fun showOrderOptions(orderOptionsViewStates: OrderOptionsViewState, vodType: VodType) {
        val dialog = VodOrderOptionsDialog.newInstance(
            orderOptionsViewStates.orderOptionViewStates,
            vodType
        )
        dialog.setListener(this)
        // With no fragmentManager the dialog is built but never shown, and the presenter gets no
        // option callback.
        fragmentManager?.let {
            dialog.show(it, VodOrderOptionsDialog.getTag())
        }
    }

    override fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState) {
        val dialog = VodOrderConfirmationDialog.newInstance(orderConfirmationViewState)
        dialog.setListener(this)
        fragmentManager?.let {
            dialog.show(it, VodOrderConfirmationDialog.getTag())
        }
    }


    override fun showOrderError() {
        // The first listener dismisses the dialog and asks the presenter to confirmSelectedOption.
        // DismissListener only closes the dialog.
        alertDialogProvider.showPurchaseFailedDialog(
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                vodMovieDetailPresenter.confirmSelectedOption()
            },
        DismissListener)
    }

    override fun showPurchaseConfirmation(title: String, quality: String, price: String) {
        showToast(getString(R.string.vod_purchase_success_message, title, quality, price))
    }

    override fun showRentalConfirmation(title: String, quality: String, price: String, availableHours: Int) {
        // The rental message format takes title, quality, price and availableHours in that order,
        // so the string resource's placeholders must match.
        showToast(getString(R.string.vod_rental_success_message, title, quality, price, availableHours))
    }

    override fun showPlayback(vodMovie: VodMovie, vodStatus: VodStatus?, vodLastPosition: Term?) {
        // Movie playback, like the trailer, is handed to the host together with the
        // presenter-supplied status and last position, either of which may be null.
        listener?.startWatch(
            VodMovieWatchIntentParams(vodMovie, vodStatus, vodLastPosition, Tracking.TrackingObject(""), -1)
        )
    }

    /**
     * Implemented by the host Context. startWatch receives either trailer or movie params, and
     * onReady is called once per onViewCreated.
     */
    interface WatchListener {
        fun startWatch(watchIntentParams: WatchIntentParams)

        fun onReady()
    }

    /**
     * A single shared listener with no state; the null check covers a missing dialog reference.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            dialogInterface?.dismiss()
        }

    }

    private fun showToast(message: String) {
        // LENGTH_LONG is passed to the toast factory; whether and how the toast appears is up to
        // ToastFactory.
        toastProvider.makeToastFromText(message, Toast.LENGTH_LONG)
    }

}
