/*
 * Drives a series screen's episode list and the purchase and playback steps that start from it,
 * reporting each result to an attached OrderFlowNavigator. loadEpisodes must run first: it stores
 * the raw episodes and the series view state that later paths read, and maps the episodes into
 * view states off the main thread. showEpisodeDetails sets the episode that ordering works on,
 * leading through order options and confirmation to placeOrder. Each asynchronous step keeps its
 * own Disposable, and release disposes them all.
 */
package com.lanvonex.core.component.hub.vod.carousel

import app.schedulers.Schedulers
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase
import com.lanvonex.core.component.hub.vod.orderflow.findOrderOptions
import com.lanvonex.core.component.hub.vod.orderflow.findTokenForOrderOption
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesOrderMapper
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodType
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable

class SeriesEpisodesPresenter(
    private val vodEpisodeViewStateRepository: EpisodesMapper,
    private val vodStatusRepository: VodStatusRepository,
    private val contentOrderFactory: VodSeriesOrderMapper,
    private val vodOrderUseCase: VodOrderUseCase
) : SeriesEpisodesContract {

    /**
     * Nullable so that callbacks made before attachView or after release become no-ops through the
     * safe calls.
     */
    private var view: OrderFlowNavigator? = null

    private var orderDisposable: Disposable? = null
    private var playDisposable: Disposable? = null
    private var episodesDisposable: Disposable? = null

    /**
     * Set only by loadEpisodes; reading it in the order or confirmation paths before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var seriesDetailsViewState: VodSeriesDetailsViewState
    /**
     * Episode chosen in showEpisodeDetails; while it is null, confirmation and ordering do
     * nothing.
     */
    private var vodEpisodeViewState: VodEpisodeViewState? = null
    /**
     * Second value of the last mapping result, used as the loading state and passed into the
     * content order view state.
     */
    private var autoPlay: Boolean = false

    /**
     * Raw episodes kept beside the mapped view states because playback data is built from these,
     * looked up by id.
     */
    private var episodes: List<VodEpisode> = emptyList()
    /**
     * When set, the next finished load replays the selected episode; pendingAutoPlay instead
     * starts the first episode, but only if that load also reports autoPlay.
     */
    private var pendingRefresh = false
    private var pendingAutoPlay = false

    override fun attachView(view: OrderFlowNavigator) {
        this.view = view
    }

    /**
     * A null list is stored as empty, so later lookups see no episodes instead of failing on null.
     */
    override fun loadEpisodes(episodes: List<VodEpisode>?, vodSeriesDetailsViewState: VodSeriesDetailsViewState) {
        this.episodes = episodes ?: emptyList()
        this.seriesDetailsViewState = vodSeriesDetailsViewState
        // Cancels a load still in flight so an older result cannot overwrite this one.
        episodesDisposable?.dispose()
        episodesDisposable = vodEpisodeViewStateRepository
            .mapEpisodes(this.episodes, vodSeriesDetailsViewState)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog {
                view?.onEpisodeViewStates(it.first)
                autoPlay = it.second
                view?.onLoadingChanged(autoPlay)
                // Runs after autoPlay is updated because the pending first-episode play checks it.
                playFirstEpisodeIfPending(it)
                refreshPendingEpisode()
            }
    }

    /**
     * Shows nothing when no episode is selected or its terms catalog has no entry of the option's
     * vodType.
     */
    override fun showOrderConfirmation(orderOptionViewState: OrderOptionViewState) {
        vodEpisodeViewState
            ?.termsCatalog
            ?.firstOrNull { it.vodType == orderOptionViewState.vodType }
            ?.let { catalog ->
                view?.onOrderConfirmation(
                    OrderConfirmationViewState(
                        title = vodEpisodeViewState?.title ?: "",
                        disclaimer = catalog.disclaimer,
                        orderOptionViewState = orderOptionViewState,
                        imageUrl = seriesDetailsViewState.backgroundImageUrl,
                        logoUrl = seriesDetailsViewState.brandLogo,
                        subTitle = seriesDetailsViewState.brandStatement,
                        seasonNumber = seriesDetailsViewState.selectedSeasonNumber
                    )
                )
            }
    }

    /**
     * Retrying reuses the same option, so the token lookup and order request repeat unchanged.
     */
    override fun onOrderFailed(failedOrderOption: OrderOptionViewState) {
        placeOrder(failedOrderOption)
    }

    /**
     * Uses autoPlay from the last completed load, which stays false until a load finishes.
     */
    override fun showEpisodeDetails(vodEpisodeViewState: VodEpisodeViewState) {
        this.vodEpisodeViewState = vodEpisodeViewState
        view?.onContentOrder(
            contentOrderFactory.buildContentOrderViewState(
                seriesDetailsViewState, vodEpisodeViewState, autoPlay
            )
        )
    }

    override fun onContentOrderOption(contentOption: ContentOrderOptionViewState) {
        if (contentOption.buyEpisode) {
            showOrderOptions()
        } else {
            view?.onDismissed()
        }
    }

    /**
     * Only the latest order subscription stays alive. If no token matches the option, the let
     * block is skipped, orderDisposable becomes null and nothing is requested.
     */
    override fun placeOrder(orderOptionViewState: OrderOptionViewState) {
        orderDisposable?.dispose()
        orderDisposable = vodEpisodeViewState
            ?.termsCatalog
            ?.findTokenForOrderOption(orderOptionViewState)
            ?.let {
                vodOrderUseCase
                    .execute(
                        VodOrderUseCase.VodOrderRequest
                            .VodEpisodeOrderRequest(vodEpisodeViewState?.id ?: "", it)
                    ).observeOn(Schedulers.mainThread())
                    .subscribe({
                        // Only EST orders produce an order action; other vod types succeed with no
                        // view update.
                        if (orderOptionViewState.vodType == VodType.EST) {
                            view?.onOrderAction(
                                contentTitle = vodEpisodeViewState?.title ?: "",
                                quality = orderOptionViewState.quality.name,
                                price = orderOptionViewState.price
                            )
                        }
                    }, {
                        // On failure the view is sent back to the same option, from which
                        // onOrderFailed can retry.
                        view?.onOrderOption(orderOptionViewState)
                    })
            }
    }

    /**
     * Offers EST options only: two or more open a list, exactly one goes straight to its
     * confirmation, none shows nothing.
     */
    private fun showOrderOptions() {
        findOrderOptions(vodEpisodeViewState?.termsCatalog, VodType.EST)
            .also {
                if (it.size > 1) {
                    view?.onOrderOptions(
                        OrderOptionsViewState(
                            title = vodEpisodeViewState?.title ?: "",
                            orderOptionViewStates = it,
                            imageUrl = seriesDetailsViewState.backgroundImageUrl,
                            logoUrl = seriesDetailsViewState.brandLogo,
                            subTitle = seriesDetailsViewState.brandStatement
                        ), VodType.EST
                    )
                } else if (it.isNotEmpty()) {
                    showOrderConfirmation(it.first())
                }
            }
    }

    /**
     * The non-null assertion requires a selected episode whenever the flag is on.
     */
    private fun refreshPendingEpisode() {
        if (pendingRefresh) {
            playEpisode(vodEpisodeViewState!!, forceFirstEpisodePlay = false)
            pendingRefresh = false
        }
    }

    /**
     * Indexes the first mapped view state, so that list must be non-empty when both flags are on.
     */
    private fun playFirstEpisodeIfPending(
        it: Pair<List<EpisodeViewState>, Boolean>
    ) {
        if (pendingAutoPlay && autoPlay) {
            // Passing pendingAutoPlay, true here, makes playEpisode use the first raw episode
            // instead of an id lookup.
            playEpisode(it.first[0], pendingAutoPlay)
            pendingAutoPlay = false
        }
    }

    /**
     * Takes the first emitted watch status list, or an empty list if none arrives, and hands its
     * first entry or null to the view with the playable data.
     */
    fun playEpisode(vodEpisodeViewState: EpisodeViewState, forceFirstEpisodePlay: Boolean = false) {
        playDisposable = vodStatusRepository
            .getVodStatus(vodEpisodeViewState.id, TeasableType.VOD_EPISODE)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .first(emptyList())
            .subscribeWithErrorLog { vodStatus ->
                if (!forceFirstEpisodePlay) {
                    // An id missing from the raw list ends here without onPlay. A runtime of 45
                    // gives 60000 × 45 = 2,700,000 ms; the token is the first term of the first
                    // catalog, or null if either is absent.
                    episodes
                        .firstOrNull { it.id == vodEpisodeViewState.id }
                        ?.let { vodEpisodeDetails ->
                            view?.onPlay(
                                VodEpisodePlayableData(
                                    id = vodEpisodeDetails.id,
                                    title = vodEpisodeDetails.title ?: "",
                                    subtitle = vodEpisodeDetails.subtitle ?: "",
                                    imageToken = vodEpisodeDetails.imageToken,
                                    // runtime is given in minutes
                                    durationInMillis = 60000L * vodEpisodeDetails.runtimeInMinutes,
                                    token = vodEpisodeDetails.termsCatalogs
                                        ?.firstOrNull()?.terms?.firstOrNull()?.token
                                ), vodStatus.firstOrNull()
                            )
                        }
                } else {
                    // first() throws on an empty list, so forced play needs loaded episodes.
                    val vodEpisodeDetails = episodes.first()
                    view?.onPlay(
                        VodEpisodePlayableData(
                            id = vodEpisodeDetails.id,
                            title = vodEpisodeDetails.title ?: "",
                            subtitle = vodEpisodeDetails.subtitle ?: "",
                            imageToken = vodEpisodeDetails.imageToken,
                            durationInMillis = 60000L * vodEpisodeDetails.runtimeInMinutes,
                            token = vodEpisodeDetails.termsCatalogs?.firstOrNull()?.terms?.firstOrNull()?.token
                        ),
                        vodStatus.firstOrNull()
                    )
                }
            }
    }

    /**
     * Disposing all three handles stops pending results, and clearing the view turns any late
     * callback into a no-op.
     */
    override fun release() {
        orderDisposable?.dispose()
        playDisposable?.dispose()
        episodesDisposable?.dispose()
        view = null
    }
}
