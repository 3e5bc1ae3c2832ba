/*
 * Drives a movie details screen from two reactive sources and the user's actions. attach
 * subscribes to the details stream and the status stream on the io scheduler and handles results
 * on the main thread. Each details emission is cached, pushed into the view and used to recompute
 * the highlighted action through the shared ActionStateHolder. Play, trailer, buy, rent and watch
 * list actions first record an explicit action on that holder, and ordering runs from an options
 * list or a direct confirmation into VodOrderUseCase. vodMovie must be assigned before attach, and
 * detach cancels all subscriptions.
 */
package com.lanvonex.core.component.hub.vod.detail

import com.lanvonex.core.component.hub.vod.b.VodAction
import com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase
import com.lanvonex.core.component.hub.vod.orderflow.findOrderOptions
import com.lanvonex.core.component.hub.vod.orderflow.findTokenForOrderOption
import com.lanvonex.core.component.hub.vod.presenter.AddToWatchListUseCase
import com.lanvonex.core.component.hub.vod.presenter.RemoveFromWatchListUseCase
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import app.schedulers.Schedulers

class MovieDetailsPresenter(
    private val vodMovieDetailsViewStateRepository: VodMovieDetailsLoader,
    private val vodStatusRepository: VodStatusRepository,
    private val addToWatchListUseCase: AddToWatchListUseCase,
    private val removeFromWatchListUseCase: RemoveFromWatchListUseCase,
    private val vodOrderUseCase: VodOrderUseCase,
    private val vodTrailerInfoFactory: VodTrailerInfo.Factory,
    private val movieUiStateProvider: ActionStateHolder,
    private val vodSubscriptionUtils: SubscriptionTerms
) : Presenter {

    /**
     * Must be assigned before attach or any action method, since each of them reads it; reading it
     * earlier throws.
     */
    lateinit var vodMovie: VodMovie

    /**
     * First entry of the latest status list; null until the status stream emits, or when it emits
     * an empty list.
     */
    private var vodStatus: VodStatus? = null

    /**
     * Assigned only from details emissions; toggleWatchList reads it to choose between remove and
     * add.
     */
    private var inWatchList = false

    /**
     * Null before attach and after detach; every view call uses ?. so it does nothing then.
     */
    private var view: MovieDetailsView? = null

    /**
     * Holds the option of a failed order so confirmSelectedOption can retry it; cleared when an
     * order succeeds.
     */
    private var selectedOption: OrderOptionViewState? = null

    private var pendingPlay = false

    /**
     * Latest details state; buy and rent dereference it with !!, so they throw if no details have
     * arrived yet.
     */
    private var vodMovieDetailsViewState: VodMovieDetailsViewState? = null

    private val disposables = CompositeDisposable()

    init {
        movieUiStateProvider.state
    }

    /**
     * Caches the state for the order dialogs, shows or hides each optional field depending on
     * whether it is null, and recomputes the highlighted action last so it sees this state.
     */
    private fun bindViewState(viewState: VodMovieDetailsViewState) {
        vodMovieDetailsViewState = viewState
        if (viewState.title != null) {
            view?.showTitle(viewState.title)
        }
        bindImage(viewState)
        if (viewState.credits != null) {
            view?.showCredits(viewState.credits)
        }
        view?.showOverview(viewState.overview)

        if (viewState.extraInfo != null) {
            view?.showAvailability(viewState.extraInfo)
        } else {
            view?.hideAvailability()
        }
        if (viewState.rating != null) {
            view?.showRating(viewState.rating.toFloat())
        } else {
            view?.hideRating()
        }
        if (viewState.progressPercent != null) {
            view?.showUserRating(viewState.progressPercent.toFloat())
        } else {
            view?.hideUserRating()
        }
        if (viewState.isWatchable) {
            view?.showPlayable()
        } else {
            view?.showNotInWatchList()
        }
        if (viewState.rentFromPrice != null) {
            view?.showTagline(viewState.rentFromPrice)
        } else {
            view?.hideGenre()
        }
        if (viewState.buyFromPrice != null) {
            view?.showReleaseInfo(viewState.buyFromPrice, viewState.buyButtonHighlighted)
        } else {
            view?.hideReleaseInfo()
        }

        if (viewState.isWatchable || viewState.trailerAvailable) {
            view?.showOrderButtons()
        }

        // Depends only on the movie's trailer token, not on trailerAvailable.
        if (vodMovie.trailerToken == null) {
            view?.hideTrailerButton()
        }

        if (viewState.inWatchList) {
            view?.showTrailerButton()
        } else {
            view?.hideStartButton()
        }

        val actors = viewState.vodCredits?.actors ?: emptyList()
        val directors = viewState.vodCredits?.directors ?: emptyList()
        // Actors come before directors, e.g. two actors and one director give three entries; when
        // both lists are empty takeIf yields null and showCast is skipped.
        val cast = listOf(actors, directors).flatten().takeIf { it.isNotEmpty() }

        if (cast != null)
            view?.showCast(cast)
        if (viewState.brandLogo != null) {
            view?.showGenre(viewState.brandLogo)
        }
        if (viewState.brandStatement != null) {
            view?.showCopyright(viewState.brandStatement)
        }
        updateActionState(viewState)
    }

    private fun playIfPending() {
        // Needs both the flag and a loaded status; clearing the flag after play stops later status
        // emissions from replaying it.
        if (pendingPlay && vodStatus != null) {
            play()
            pendingPlay = false
        }
    }

    /**
     * Records PLAY as the explicit action so later updateState calls keep it highlighted.
     */
    fun play() {
        movieUiStateProvider.setState(VodAction.PLAY)
        view?.showPlayback(
            vod = vodMovie,
            status = vodStatus,
            term = vodSubscriptionUtils.findActiveTerm(vodMovie.termsCatalog)
        )
    }

    /**
     * Unlike play, leaves the explicit action unchanged and falls back to the trailer when
     * isPlayable is false.
     */
    fun startPlayback() {
        if (vodSubscriptionUtils.isPlayable(vodMovie, vodStatus)) {
            view?.showPlayback(
                vodMovie,
                vodStatus,
                vodSubscriptionUtils.findActiveTerm(vodMovie.termsCatalog)
            )
        } else
            view?.showTrailer(vodTrailerInfoFactory.crateFromVodMovie(vodMovie))
    }

    fun playTrailer() {
        movieUiStateProvider.setState(VodAction.TRAILER)
        view?.showTrailer(
            vodTrailerInfoFactory.crateFromVodMovie(
                vodMovie
            )
        )
    }

    /**
     * BUY is stored as the explicit action, which resolveState turns into META_LAYER, then the EST
     * order options are opened.
     */
    fun buy() {
        movieUiStateProvider.setState(VodAction.BUY)
        showOrderOptions(VodType.EST)
        updateActionState(vodMovieDetailsViewState!!)
    }

    /**
     * Same flow as buy, with RENT and the TVOD options.
     */
    fun rent() {
        movieUiStateProvider.setState(VodAction.RENT)
        showOrderOptions(VodType.TVOD)
        updateActionState(vodMovieDetailsViewState!!)
    }

    /**
     * Retries an order that failed earlier; does nothing when none is pending.
     */
    fun confirmSelectedOption() {
        selectedOption?.let {
            orderOption(it)
        }
    }

    /**
     * Portrait style uses moviePosterUrl and landscape uses landscapeImageUrl; a null URL or any
     * other style shows no image.
     */
    private fun bindImage(viewState: VodMovieDetailsViewState) =
        when (viewState.moviePosterStyle) {
            ImageStyle.PORTRAIT -> viewState.moviePosterUrl?.let { view?.showPortraitImage(it) }
            ImageStyle.LANDSCAPE -> viewState.landscapeImageUrl?.let {
                view?.showLandscapeImage(it)
            }
            else -> { // Do nothing
            }
        }

    private fun updateActionState(viewState: VodMovieDetailsViewState) {
        movieUiStateProvider.updateState(
            viewState,
            vodMovie
        )
        // Reads state after updateState so the view gets the freshly resolved action.
        view?.showActionState(movieUiStateProvider.state)
    }

    fun showOrderConfirmation(orderOptionViewState: OrderOptionViewState) {
        // Uses the first term whose vodType matches the option; with no catalog or no match no
        // confirmation is shown, and a null title becomes an empty string.
        vodMovie.termsCatalog?.let { terms ->
            terms.find { it.vodType == orderOptionViewState.vodType }?.let {
                view?.showOrderConfirmation(
                    OrderConfirmationViewState(
                        vodMovie.title ?: "",
                        it.disclaimer,
                        orderOptionViewState,
                        vodMovieDetailsViewState?.backgroundImageUrl,
                        vodMovieDetailsViewState?.brandLogo,
                        vodMovieDetailsViewState?.brandStatement,
                        null
                    )
                )
            }
        }
    }

    fun attach(view: MovieDetailsView) {
        this.view = view

        // Both subscriptions join disposables so detach cancels them.
        vodMovieDetailsViewStateRepository.observeDetails(vodMovie)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog({
                // Stored before binding so toggleWatchList acts on the same value the view was
                // just given.
                inWatchList = it.inWatchList
                bindViewState(it)
            }).addTo(disposables)

        vodStatusRepository.getVodStatus(vodMovie.id, TeasableType.VOD_MOVIE)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog({
                vodStatus = it.firstOrNull()
                playIfPending()
            }).addTo(disposables)
    }

    private fun showOrderOptions(vodType: VodType) {

        val options = findOrderOptions(vodMovie.termsCatalog, vodType)

        // More than one option opens the chooser, exactly one goes straight to confirmation, and
        // none shows nothing.
        if (options.size > 1) {
            view?.showOrderOptions(
                OrderOptionsViewState(
                    vodMovie.title ?: "", options, vodMovieDetailsViewState?.backgroundImageUrl,
                    vodMovieDetailsViewState?.brandLogo, vodMovieDetailsViewState?.brandStatement
                ),
                vodType
            )
        } else if (options.size == 1) {
            showOrderConfirmation(options.single())
        }
    }

    fun toggleWatchList() {
        // Records BOOKMARK as the explicit action; inWatchList is not flipped here and changes
        // only on the next details emission.
        movieUiStateProvider.setState(VodAction.BOOKMARK)
        val observable =
            if (inWatchList) removeFromWatchListUseCase.execute(
                RemoveFromWatchListUseCase.Params(
                    vodMovie.id, TeasableType.VOD_MOVIE
                )
            ) else addToWatchListUseCase.execute(
                AddToWatchListUseCase.Params(
                    vodMovie.id,
                    TeasableType.VOD_MOVIE
                )
            )

        // The result is ignored apart from error logging.
        observable.subscribeWithErrorLog().addTo(disposables)
    }

    fun orderOption(orderOptionViewState: OrderOptionViewState) {
        // Nothing happens when the movie has no terms catalog or no token matches the option.
        vodMovie.termsCatalog?.let { terms ->
            terms.findTokenForOrderOption(orderOptionViewState)?.let { token ->
                vodOrderUseCase
                    .execute(
                        VodOrderUseCase.VodOrderRequest.VodMovieOrderRequest(
                            vodMovie.id,
                            token
                        )
                    )
                    .observeOn(Schedulers.mainThread())
                    .subscribe({ response ->
                        selectedOption = null
                        // EST orders show a purchase confirmation; every other type is reported as
                        // a rental.
                        if (orderOptionViewState.vodType == VodType.EST) {
                            view?.showPurchaseConfirmation(
                                vodMovie.title ?: "",
                                orderOptionViewState.quality.name,
                                orderOptionViewState.price
                            )
                        } else {
                            // Converts seconds to whole hours by truncation, e.g. 172800 gives 48
                            // and 5400 gives 1.5, shown as 1; a missing period gives 0.
                            val period =
                                (response.rentalPeriodInSeconds ?: 0).toFloat() / 3600
                            view?.showRentalConfirmation(
                                vodMovie.title ?: "",
                                orderOptionViewState.quality.name,
                                orderOptionViewState.price,
                                period.toInt()
                            )
                        }
                    }, {
                        // Keeps the option so confirmSelectedOption can retry it.
                        selectedOption = orderOptionViewState
                        view?.showOrderError()
                    }).addTo(disposables)
            }
        }
    }

    fun hideLoading() {
        view?.hideLoadingIndicator()
    }

    fun detach() {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // attach can add new ones.
        disposables.clear()
        view = null
    }
}
