/*
 * Loads teasers for teaserCollectionId and perPage through the use case on attach and pushes them
 * to the attached MarqueeView. With more than two teasers, the last two are copied to the front
 * and the first two to the end, so real pages start at index FIRST_VISIBLE_PAGE.
 * teaserCollectionId must be set before attach. detach disposes the load and drops the view.
 */
package com.lanvonex.mobile.marquee.presenter

import app.hub.teaser.model.TeaserModel
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.mobile.components.hub.marquee.MarqueePresenter
import com.lanvonex.mobile.marquee.MarqueeView
import com.lanvonex.mobile.marquee.usecase.LoadMarqueeTeaserViewStateUseCase
import io.reactivex.disposables.Disposable

class MarqueeTeaserPresenter(
    private val loadMarqueeTeaserViewStateUseCase: LoadMarqueeTeaserViewStateUseCase
) : MarqueePresenter {

    lateinit var teaserCollectionId: String
    var perPage: Int = 0
    /**
     * -1 means no start page was requested; values at or below FIRST_VISIBLE_PAGE also fall back
     * to it.
     */
    var startPage: Int = -1

    private var view: MarqueeView? = null
    private var pendingSubscription: Disposable? = null

    override fun attach(view: MarqueeView) {
        this.view = view

        // Disposes any earlier load, so a repeated attach leaves only one subscription.
        pendingSubscription?.dispose()
        pendingSubscription = loadMarqueeTeaserViewStateUseCase.execute(
            LoadMarqueeTeaserViewStateUseCase.Params(
                teaserCollectionId = teaserCollectionId,
                perPage = perPage
            )
        ).subscribeWithErrorLog {
            // Scrolls here and again in showTeasers after the new list is set.
            scrollToStartPage()
            showTeasers(it)
        }
    }

    private fun scrollToStartPage() {
        when {
            startPage == -1 ->
                view?.scrollToPage(FIRST_VISIBLE_PAGE, false)

            startPage > FIRST_VISIBLE_PAGE ->
                view?.scrollToPage(startPage, false)

            else ->
                view?.scrollToPage(FIRST_VISIBLE_PAGE, false)
        }
    }

    private fun showTeasers(teasers: List<TeaserModel>) {
        val teaserViewStates = arrayListOf<TeaserModel>()
        teaserViewStates.clear()

        if (teasers.size > FIRST_VISIBLE_PAGE) {
            //  clone the last two pages to the front and the first two pages to the end for infinite pagination
            teaserViewStates.addAll(teasers)
            // Example, teasers A,B,C: the inserts give C,A,B,C and then B,C,A,B,C; the appends
            // give B,C,A,B,C,A,B, with real A at index 2.
            teaserViewStates.add(0, teaserViewStates[teaserViewStates.size - 1])
            teaserViewStates.add(0, teaserViewStates[teaserViewStates.size - 2])
            teaserViewStates.add(teaserViewStates[FIRST_VISIBLE_PAGE])
            teaserViewStates.add(teaserViewStates[FIRST_VISIBLE_PAGE + 1])
        } else {
            teaserViewStates.addAll(teasers)
        }
        view?.setTeasers(teaserViewStates)

        if (teaserViewStates.size > FIRST_VISIBLE_PAGE) {
            scrollToStartPage()
        } else {
            //  infinite pagination not possible
            view?.scrollToPage(0, false)
        }
    }

    override fun detach() {
        pendingSubscription?.dispose()
        view = null
    }

    companion object {
        /**
         *  invisible clones to the  left,so pages start from 2- not zero.
         */
        const val FIRST_VISIBLE_PAGE = 2
    }
}
