/*
 * Shows the detail screen for one VOD series: the injected presenter decides what to display and
 * calls back the show, hide and select methods here, while navigation and messages go on to the
 * hosting Context through SeriesDetailCallbacks. newInstance stores the series and an optional
 * season id as arguments, onCreate copies them into the presenter, and onViewCreated builds the
 * two pagers before attaching the view. Ordering runs as a chain: the buy button opens the options
 * dialog, onOptionSelected opens the confirmation dialog, and onConfirmed places the order. Season
 * changes travel both ways, from page swipes into the presenter and from the presenter back to the
 * tabs and pager.
 */
package com.lanvonex.mobile.seriesdetails.injection

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeasonViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsPresenter
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsView
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.views.CustomViewPager
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.fragments.StringCallback
import com.lanvonex.mobile.models.DrawerItem
import com.lanvonex.mobile.vod.detail.pager.VodDetailPagerAdapter
import com.lanvonex.mobile.vod.details.SeasonFragment
import com.lanvonex.mobile.vod.details.SeasonPagerAdapter
import com.lanvonex.mobile.vod.details.di.VodDetailsComponentImpl
import com.lanvonex.mobile.vod.order.VodOrderConfirmationDialog
import com.lanvonex.mobile.vod.order.VodOrderConfirmationDialog.OrderConfirmationListener
import com.lanvonex.mobile.vod.order.VodOrderOptionsDialog
import com.lanvonex.mobile.vod.order.VodOrderOptionsDialog.OrderOptionListener
import app.base.BaseActivity
import app.base.ViewIds
import app.di.component.MainComponent
import app.util2.DialogHelper
import app.util2.ToastFactory
import javax.inject.Inject

/**
 * Acts as the presenter's view, and also as the listener for the season pager, for each
 * SeasonFragment and for both order dialogs, so all their events end up in presenter calls.
 */
class VodSeriesDetailFragment : BaseDrawerFragment(), VodSeriesDetailsView,
  ViewPager.OnPageChangeListener,
  SeasonFragment.Listener,
  OrderOptionListener, OrderConfirmationListener {

  /**
   * The hosting Context must implement this, because onAttach casts to it.
   */
  interface SeriesDetailCallbacks : StringCallback {
    fun onDetailsReady()
    fun openWatchIntent(watchIntentParams: WatchIntentParams)
    fun openSeriesDetail(vodSeries: VodSeries, vodSeasonId: String?)
  }

  /**
   * This is read in onCreate, so injection through initComponent must have run before then, or the
   * lateinit access throws.
   */
  @Inject
  lateinit var presenter: VodSeriesDetailsPresenter

  @Inject
  lateinit var alertDialogProvider: DialogHelper

  @Inject
  lateinit var toastProvider: ToastFactory

  /**
   * Stays null until setupSeriesPager runs in onViewCreated, and the ?. calls drop any credits or
   * overview that arrive earlier.
   */
  private var seriesPagerAdapter: VodDetailPagerAdapter? = null

  private var seasonPagerAdapter: SeasonPagerAdapter? = null

  /**
   * Null after onDetach, so host events sent while detached are skipped by the ?. calls.
   */
  private var callbacks: SeriesDetailCallbacks? = null

  override fun getDrawerItem(): DrawerItem {
    return DrawerItem.NONE
  }

  override fun getLayoutResId(): Int {
    return R.layout.fragment_vod_series_detail
  }

  override fun getTitleResId(): Int {
    return -1
  }

  fun isNavigationBackEnabled(): Boolean {
    return true
  }

  /**
   * The cast to BaseActivity? throws if the activity is some other type, and a null activity skips
   * injection, which leaves the lateinit fields unset.
   */
  override fun initComponent() {
    val baseActivity = activity as BaseActivity?
    baseActivity?.let {
      val builder = VodDetailsComponentImpl.builder()
      builder.setDependencies(it.activityComponent)
      builder.build().injectFragment(this@VodSeriesDetailFragment)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails at attach time with a ClassCastException if the host does not implement
    // SeriesDetailCallbacks.
    callbacks = context as SeriesDetailCallbacks
  }

  override fun onDetach() {
    super.onDetach()
    callbacks = null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = arguments
    // Without arguments the presenter keeps whatever series and season it already had.
    if (args != null) {
      // Casting a missing entry, which is null, to the non-null VodSeries throws, so the fragment
      // needs to be created through newInstance.
      presenter.vodSeries = args.getParcelable<Parcelable>(VOD_SERIES_EXTRA_ARGUMENT) as VodSeries
      presenter.selectedSeasonId = args.getString(VOD_SEASON_ID_EXTRA_ARGUMENT)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both adapters exist before attachView, so data the presenter sends once attached finds them
    // in place.
    setupSeriesPager()
    setupSeasonPager()
    presenter.attachView(this)
    // Playback is allowed only in portrait, and this is set once per view creation.
    presenter.isPlayable = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    callbacks?.onDetailsReady()

    requireView().findViewById<TextView>(ViewIds.trailerButton).setOnClickListener {
      presenter.openTrailer()
    }
    requireView().findViewById<TextView>(ViewIds.bookmarkButton).setOnClickListener {
      presenter.toggleWatchList()
    }
    requireView().findViewById<Button>(ViewIds.buyButton).setOnClickListener {
      presenter.showOrderOptions()
    }
  }

  /**
   * Detaching stops presenter callbacks, since their requireView() calls would throw once the view
   * is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    presenter.detachView()
  }

  override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
  }

  override fun getTrackingObject(): TrackingObject {
    return TrackingObject("")
  }

  /**
   * Shows the buy button with the price, plus a label formatted with the season count, which may
   * be null.
   */
  override fun showMetadata(buyFromPrice: String, numberOfSeasons: Int?) {
    requireView().findViewById<Button>(ViewIds.buyButton).text = buyFromPrice
    requireView().findViewById<Button>(ViewIds.buyButton).visibility = View.VISIBLE
    requireView().findViewById<TextView>(ViewIds.buyButtonLabel).text =
      getString(R.string.vod_series_detail_buy_season_label, numberOfSeasons)
    requireView().findViewById<TextView>(ViewIds.buyButtonLabel).visibility = View.VISIBLE
  }

  override fun showCredits(credits: Credits) {
    // Re-linking the tabs rebuilds them from the adapter's current pages, so they pick up the
    // newly added credits.
    requireView().findViewById<TabLayout>(ViewIds.descriptionTabLayout)
      .setupWithViewPager(requireView().findViewById<CustomViewPager>(ViewIds.seriesViewPager))
    seriesPagerAdapter?.setCredits(credits)
  }

  override fun showOverview(overview: Overview) {
    // Same re-link as in showCredits, so the tabs reflect the overview page.
    requireView().findViewById<TabLayout>(ViewIds.descriptionTabLayout)
      .setupWithViewPager(requireView().findViewById<CustomViewPager>(ViewIds.seriesViewPager))
    seriesPagerAdapter?.setOverview(overview)
  }

  override fun showLandscapeImage(imageUrl: String) {
    requireView().findViewById<SimpleDraweeView>(ViewIds.seriesPosterLandscape).setImageURI(
      imageUrl
    )
    requireView().findViewById<SimpleDraweeView>(ViewIds.seriesPosterLandscape).visibility =
      View.VISIBLE
    requireView().findViewById<View>(ViewIds.seriesPosterLandscapeGradient).visibility = View.VISIBLE
  }

  override fun showBrandLogo(brandLogo: String) {
    requireView().findViewById<SimpleDraweeView>(ViewIds.brandLogoView).setImageURI(brandLogo)
  }

  /**
   * Moves the tab indicator and then jumps the pager without animation, for example index 2
   * selects the third season. If the page changes, ViewPager reports it through onPageSelected,
   * which passes that season's id back to presenter.selectSeason.
   */
  override fun showSeason(seasonViewState: VodSeasonViewState, seasonIndex: Int) {
    requireView().findViewById<TabLayout>(ViewIds.vodSeasonTabLayout).setScrollPosition(seasonIndex, 0f, true)
    requireView().findViewById<CustomViewPager>(ViewIds.vodSeasonViewPager).setCurrentItem(
      seasonIndex,
      false
    )
  }

  override fun showSeasons(
    seasons: List<VodSeasonViewState>,
    vodSeriesDetailsViewState: VodSeriesDetailsViewState,
    capSeasonSelection: Boolean
  ) {
    // The shared view state is set before setSeasons so the adapter already has it when it builds
    // the season pages.
    seasonPagerAdapter?.vodSeriesDetailsViewState = vodSeriesDetailsViewState
    seasonPagerAdapter?.setSeasons(seasons)
  }

  override fun showOrderOptions(
    orderOptionsViewStates: OrderOptionsViewState,
    vodType: VodType
  ) {
    val orderOptionsDialog = VodOrderOptionsDialog.newInstance(
      orderOptionsViewStates.orderOptionViewStates, vodType
    )
    orderOptionsDialog.setListener(this)
    // With no fragmentManager, which happens when the fragment is not attached, the dialog is not
    // shown.
    fragmentManager?.let {
      orderOptionsDialog.show(it, VodOrderOptionsDialog.getTag())
    }
  }

  override fun showOrderConfirmation(confirmationViewState: OrderConfirmationViewState) {
    val orderConfirmationDialog = VodOrderConfirmationDialog.newInstance(confirmationViewState)
    orderConfirmationDialog.setListener(this)
    // Same attach check as for the options dialog, and the listener set above brings onConfirmed
    // back here.
    fragmentManager?.let {
      orderConfirmationDialog.show(it, VodOrderConfirmationDialog.getTag())
    }
  }

  /**
   * Shows a long toast that reports the bought title, quality and price.
   */
  override fun showPurchaseInfo(title: String, quality: String, price: String) {
    val message = getString(
      R.string.vod_purchase_success_message, title, quality,
      price
    )
    toastProvider.makeToastFromText(message, Toast.LENGTH_LONG)
  }

  override fun showTrailer(vodTrailerInfo: VodTrailerInfo) {
    // Hands the trailer to the host as a watch intent instead of playing it in this fragment.
    callbacks?.openWatchIntent(
      VodTrailerWatchIntentParams(
        vodTrailerInfo, TrackingObject(""), -1
      )
    )
  }

  override fun showSeries(vodSeries: VodSeries, seasonId: String?) {
    callbacks?.openSeriesDetail(vodSeries, seasonId)
  }

  override fun onWatchIntent(watchIntentParams: WatchIntentParams) {
    callbacks?.openWatchIntent(watchIntentParams)
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

  override fun onPageScrollStateChanged(state: Int) {}

  /**
   * getOrNull ignores positions beyond the list, so with 3 seasons position 3 does nothing.
   */
  override fun onPageSelected(position: Int) {
    seasonPagerAdapter?.seasons?.getOrNull(position)?.let {
      presenter.selectSeason(it.seasonViewState.seasonId)
    }
  }

  /**
   * Switches the bookmark icon and label to the remove state, and showSignupPrompt switches them
   * back to the add state.
   */
  override fun refreshView() {
    requireView().findViewById<TextView>(ViewIds.bookmarkButton).setText(R.string.ic_z_bookmark_remove)
    requireView().findViewById<TextView>(ViewIds.bookmarkButtonLabel).setText(R.string.remove_bookmark)
  }

  /**
   * Hides the rating stars, which showRating makes visible again.
   */
  override fun showWatchListAdded() {
    requireView().findViewById<RatingBar>(ViewIds.seriesRatingStars).visibility = View.GONE
  }

  override fun showSignupPrompt() {
    requireView().findViewById<TextView>(ViewIds.bookmarkButton).setText(R.string.ic_z_bookmark)
    requireView().findViewById<TextView>(ViewIds.bookmarkButtonLabel).setText(R.string.bookmark)
  }

  override fun showRating(rating: Float) {
    requireView().findViewById<RatingBar>(ViewIds.seriesRatingStars).setRating(rating)
    requireView().findViewById<RatingBar>(ViewIds.seriesRatingStars).visibility = View.VISIBLE
  }

  /**
   * Hides the trailer button and its label.
   */
  override fun hideWatchList() {
    requireView().findViewById<TextView>(ViewIds.trailerButton).visibility = View.GONE
    requireView().findViewById<TextView>(ViewIds.trailerButtonLabel).visibility = View.GONE
  }

  /**
   * Shows the given text in the brand statement view.
   */
  override fun openUrl(brandStatement: String) {
    requireView().findViewById<TextView>(ViewIds.brandStatementTextView).visibility = View.VISIBLE
    requireView().findViewById<TextView>(ViewIds.brandStatementTextView).text = brandStatement
  }

  /**
   * Puts the text in the series title and also forwards it to the host.
   */
  override fun showMessage(title: String) {
    requireView().findViewById<TextView>(ViewIds.seriesTitle).text = title
    callbacks?.onMessage(title)
  }

  /**
   * Hides the extra info icon and text, and showErrorDialog shows them again.
   */
  override fun showPlayer() {
    requireView().findViewById<AppCompatTextView>(ViewIds.extraInfoIcon).visibility = View.GONE
    requireView().findViewById<TextView>(ViewIds.extraInfoText).visibility = View.GONE
  }

  override fun showErrorDialog() {
    requireView().findViewById<AppCompatTextView>(ViewIds.extraInfoIcon).visibility = View.VISIBLE
    requireView().findViewById<TextView>(ViewIds.extraInfoText).visibility = View.VISIBLE
  }

  /**
   * Uses view?. so this does nothing after the view is destroyed.
   */
  override fun hideProgress() {
    view?.findViewById<TextView>(ViewIds.posterPlayButton)?.visibility = View.INVISIBLE
  }

  override fun navigateBack() {
    // Shows the poster play button and wires it to open the trailer, like the trailer button.
    view?.findViewById<TextView>(ViewIds.posterPlayButton)?.visibility = View.VISIBLE
    requireView().findViewById<TextView>(ViewIds.posterPlayButton).setOnClickListener {
      presenter.openTrailer()
    }
  }

  /**
   * Hides the buy button and label, which showMetadata shows again.
   */
  override fun showProgress() {
    requireView().findViewById<Button>(ViewIds.buyButton).visibility = View.GONE
    requireView().findViewById<TextView>(ViewIds.buyButtonLabel).visibility = View.GONE
  }

  override fun selectSeason(seasonNumber: Int) {
    requireView().findViewById<TextView>(ViewIds.currentSeasonNumberText).text =
      resources.getString(
        R.string.vod_series_current_season, seasonNumber
      )
  }

  override fun showOrderOption(failedOrderOption: OrderOptionViewState) {
    // The first button dismisses the dialog and reports the failed option back to the presenter,
    // while the other button only dismisses.
    alertDialogProvider.showPurchaseFailedDialog(DialogInterface.OnClickListener { dialog, _ ->
      dialog.dismiss()
      presenter.onOrderFailed(failedOrderOption)
    }, DismissClickListener)
  }

  override fun onConfirmed(orderOptionViewState: OrderOptionViewState) {
    presenter.orderOption(orderOptionViewState)
  }

  override fun onLoadingChanged(isLoading: Boolean) {
    presenter.onLoadingChanged(isLoading)
  }

  override fun onOptionSelected(orderOptionViewState: OrderOptionViewState) {
    presenter.showOrderConfirmation(orderOptionViewState)
  }

  /**
   * Android calls this only when the activity handles configuration changes itself, and isPlayable
   * is not recomputed here.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    presenter.share()
  }

  /**
   * A season page asking for episodes starts the same order flow as the buy button.
   */
  override fun onEpisodesRequested() {
    presenter.showOrderOptions()
  }

  private fun setupSeriesPager() {
    seriesPagerAdapter = VodDetailPagerAdapter(requireNotNull(context))
    // The view already exists during onViewCreated, so ?. only guards against a missing pager id.
    view?.findViewById<CustomViewPager?>(ViewIds.seriesViewPager)?.adapter = seriesPagerAdapter
  }

  private fun setupSeasonPager() {
    // Uses childFragmentManager so the season fragments are owned by this fragment.
    seasonPagerAdapter = SeasonPagerAdapter(childFragmentManager, requireNotNull(context))
    with(
      requireView().findViewById<CustomViewPager>(ViewIds.vodSeasonViewPager)
    ) {
      // This fragment listens for page changes so that swipes reach onPageSelected.
      addOnPageChangeListener(this@VodSeriesDetailFragment)
      adapter = seasonPagerAdapter
      // Links the season tabs to this pager so tabs and pages stay in step.
      requireView().findViewById<TabLayout>(ViewIds.vodSeasonTabLayout).setupWithViewPager(this)
    }
  }

  companion object {
    /**
     * Argument keys used by newInstance to write and by onCreate to read.
     */
    private const val VOD_SERIES_EXTRA_ARGUMENT = "VOD_SERIES"
    private const val VOD_SEASON_ID_EXTRA_ARGUMENT = "VOD_SEASON_ID"

    @JvmStatic
    fun newInstance(vodSeries: VodSeries, vodSeasonId: String?) = VodSeriesDetailFragment().apply {
      val args = Bundle()
      args.putParcelable(VOD_SERIES_EXTRA_ARGUMENT, vodSeries)
      args.putString(VOD_SEASON_ID_EXTRA_ARGUMENT, vodSeasonId)
      arguments = args
    }
  }
}

/**
 * One stateless listener, shared by every failure dialog, that only dismisses.
 */
private object DismissClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
