/*
 * Shows one season's episodes in a list and turns presenter callbacks into bottom sheets, dialogs
 * and toasts for ordering. The presenter is injected in initComponent, attached in onViewCreated,
 * given the episodes and series state from the arguments, and released in onDestroyView. User
 * choices from the adapter and dialogs go back to the presenter. Loading changes, dismissals and
 * playback requests are passed up to the parent fragment's Listener.
 */
package com.lanvonex.mobile.vod.details

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.carousel.EpisodeViewState
import com.lanvonex.core.component.hub.vod.carousel.OrderFlowNavigator
import com.lanvonex.core.component.hub.vod.carousel.SeriesEpisodesPresenter
import com.lanvonex.core.component.hub.vod.carousel.VodEpisodeViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.util.Tracking
import com.lanvonex.mobile.vod.details.di.VodDetailsComponentImpl
import com.lanvonex.mobile.vod.details.type.EpisodeActionListener
import com.lanvonex.mobile.vod.details.type.EpisodeAdapter
import com.lanvonex.mobile.vod.order.VodOrderConfirmationDialog
import com.lanvonex.mobile.vod.order.VodOrderConfirmationDialog.OrderConfirmationListener
import com.lanvonex.mobile.vod.order.VodOrderOptionsDialog
import com.lanvonex.mobile.vod.order.VodOrderOptionsDialog.OrderOptionListener
import com.lanvonex.mobile.vod.orderoptions.VodContentOrderBottomSheet
import com.lanvonex.mobile.vod.orderoptions.VodContentOrderBottomSheet.OnOptionSelectedListener
import app.base.BaseActivity
import app.di.main.MainComponent as ActivityComponent
import app.di.component.MainComponent
import app.fragment.BaseFragment
import app.util2.DialogHelper
import app.util2.ToastFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_vod_series_season_fragment.*

class SeasonFragment : BaseFragment(), OrderFlowNavigator, OnOptionSelectedListener,
    OrderOptionListener, OrderConfirmationListener, EpisodeActionListener {

    @Inject
    lateinit var presenter: SeriesEpisodesPresenter

    @Inject
    lateinit var alertDialogProvider: DialogHelper

    @Inject
    lateinit var toastProvider: ToastFactory

    // One adapter lives as long as the fragment; it is attached to the list each time a view is
    // created and detached in onDestroyView.
    private val episodesAdapter = EpisodeAdapter()
    // Set in onAttach from the parent fragment; calls through it are skipped while it is null.
    private var listener: Listener? = null

    // With a null activity nothing is injected, and the first use of presenter throws for an
    // uninitialized lateinit; a non-null activity that is not a BaseActivity makes the cast throw.
    override fun initComponent() {
        val baseActivity: BaseActivity? = activity as BaseActivity?

        baseActivity?.let {
            val builder = VodDetailsComponentImpl.builder()
            val activityComponent: ActivityComponent = it.activityComponent
            builder.setDependencies(activityComponent)
            // injectModule fills the three @Inject fields above from the component built on the
            // activity's dependencies.
            builder.build().injectModule(this)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_vod_series_season_fragment

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {}

    override fun getTrackingObject(): Tracking.TrackingObject? = null

    override fun onLoadingChanged(isLoading: Boolean) {
        listener?.onLoadingChanged(isLoading)
    }

    override fun onEpisodeViewStates(vodEpisodeViewStates: List<EpisodeViewState>) {
        episodesAdapter.setEpisodes(vodEpisodeViewStates)
    }

    // When a dismissal is reported, the parent is asked to request the episodes again.
    override fun onDismissed() {
        listener?.onEpisodesRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement Listener; with no parent or a parent of another type,
        // this cast throws.
        listener = parentFragment as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter, then clears the adapter's listener and unhooks the adapter, so
        // neither the dead view nor this fragment stays referenced through them; onViewCreated
        // restores all three links.
        presenter.release()
        episodesAdapter.setListener(null)
        vodSeriesSeasonEpisodes.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and its listener are wired before the presenter is attached, so episode
        // states pushed during loadEpisodes reach a ready list.
        vodSeriesSeasonEpisodes.layoutManager = LinearLayoutManager(context)
        vodSeriesSeasonEpisodes.adapter = episodesAdapter
        episodesAdapter.setListener(this)

        presenter.attachView(this)

        arguments?.let {
            val episode = it.getParcelableArrayList<VodEpisode>(VOD_EPISODES)
            // The cast is non-null, so missing arguments throw; newInstance always stores both
            // keys.
            val vodSeriesViewState = it.getParcelable<Parcelable>(VOD_SERIES_VIEW_STATE) as VodSeriesDetailsViewState
            presenter.loadEpisodes(episode, vodSeriesViewState)
        }
    }

    // Opens the order option bottom sheet, whose choice comes back through
    // onOptionSelected(ContentOrderOptionViewState); without a fragmentManager nothing is shown.
    override fun onContentOrder(createOrderViewState: ContentOrderViewState) {
        val orderOptionsSheet = VodContentOrderBottomSheet.newInstance(createOrderViewState)
        orderOptionsSheet.setListener(this)

        fragmentManager?.let {
            orderOptionsSheet.show(it, VodContentOrderBottomSheet.TAG)
        }
    }

    // Builds the success message from the order's title, quality and price and shows it as a long
    // toast.
    override fun onOrderAction(title: String, quality: String, price: String) {
        val string = getString(R.string.vod_purchase_success_message, title, quality, price)
        toastProvider.makeToastFromText(string, Toast.LENGTH_LONG)
    }

    // The option picked in this dialog comes back through onOptionSelected(OrderOptionViewState).
    override fun onOrderOptions(orderOptions: OrderOptionsViewState, vodType: VodType) {
        val dialog = VodOrderOptionsDialog.newInstance(orderOptions.orderOptionViewStates, VodType.EST)
        dialog.setListener(this)

        fragmentManager?.let {
            dialog.show(it, VodOrderOptionsDialog.getTag())
        }
    }

    override fun onOptionSelected(contentOption: ContentOrderOptionViewState) {
        presenter.onContentOrderOption(contentOption)
    }

    // Confirming in this dialog calls onConfirmed, which places the order.
    override fun onOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState) {
        val dialog = VodOrderConfirmationDialog.newInstance(orderConfirmationViewState)
        dialog.setListener(this)

        fragmentManager?.let {
            dialog.show(it, VodOrderConfirmationDialog.getTag())
        }
    }

    // Receives the option whose order failed; the first listener dismisses and hands that option
    // to the presenter's onOrderFailed, while DismissListener only dismisses.
    override fun onOrderOption(failedOrderOption: OrderOptionViewState) {
        alertDialogProvider.showPurchaseFailedDialog(DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            presenter.onOrderFailed(failedOrderOption)
        }, DismissListener)
    }

    // An option picked in the options dialog leads to the confirmation step.
    override fun onOptionSelected(orderOptionViewState: OrderOptionViewState) {
        presenter.showOrderConfirmation(orderOptionViewState)
    }

    override fun onConfirmed(orderOptionViewState: OrderOptionViewState) {
        presenter.placeOrder(orderOptionViewState)
    }

    // This overload opens an episode's details; the MainComponent overload does nothing.
    override fun onHubContentTypeSelected(vodEpisodeViewState: VodEpisodeViewState) {
        presenter.showEpisodeDetails(vodEpisodeViewState)
    }

    // The presenter is asked to play the episode; the result reaches the parent through onPlay.
    override fun onEpisodeSelected(vodEpisodeViewState: EpisodeViewState) {
        presenter.playEpisode(vodEpisodeViewState)
    }

    override fun onPlay(vodEpisodePlayableData: VodEpisodePlayableData, vodStatus: VodStatus?) {
        // Playback is not started here; the parent gets a watch intent built from the playable
        // data and status, which may be null.
        listener?.onWatchIntent(VodEpisodeWatchIntentParams(vodEpisodePlayableData, vodStatus, trackingObject, -1))
    }

    // A stateless listener that only closes the dialog; as an object, it is shared by every
    // failed-order dialog.
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    companion object {
        // Argument keys
        private const val VOD_EPISODES: String = "VOD_EPISODES"
        private const val VOD_SERIES_VIEW_STATE: String = "VOD_SERIES_VIEW_STATE"

        /**
         * A null episodes list is stored as empty; it is copied into an ArrayList because
         * putParcelableArrayList only accepts an ArrayList.
         */
        fun newInstance(episodes: List<VodEpisode>?, vodSeriesDetailsViewState: VodSeriesDetailsViewState) =
            SeasonFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(VOD_EPISODES, ArrayList(episodes.orEmpty()))
                    putParcelable(VOD_SERIES_VIEW_STATE, vodSeriesDetailsViewState)
                }
            }
    }

    // Must be implemented by the parent fragment; see onAttach.
    interface Listener {
        fun onWatchIntent(watchIntentParams: WatchIntentParams)
        fun onLoadingChanged(isLoading: Boolean)
        fun onEpisodesRequested()
    }
}
