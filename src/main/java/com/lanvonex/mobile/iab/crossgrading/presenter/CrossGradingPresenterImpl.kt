/*
 * Gets the latest purchase history record from the cross-grading client and gives it to the
 * notifier, which reports it to ZAPI. The subscription is kept in a composite, so destroy cancels
 * a request that is still pending.
 */
package com.lanvonex.mobile.iab.crossgrading.presenter

import app.billing.model.PurchaseHistoryRecord
import com.lanvonex.android.iab.crossgrading.CrossGradingClient
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class CrossGradingPresenterImpl(private val crossGradingInteractor: CrossGradingClient, private val zapiPurchaseNotifier: ZapiPurchaseNotifier) : CrossGradingPresenter {

    /**
     * After destroy has disposed this composite, any subscription that a later start adds is
     * disposed at once.
     */
    private val disposables = CompositeDisposable()

    // Reports the latest purchase history record to ZAPI
    override fun start() {
        val disposable = crossGradingInteractor.getLatestPurchaseHistory()
                .subscribeBy(PrintStackTraceErrorConsumer, ZapiReportConsumer())

        disposables.add(disposable)
    }

    override fun destroy() {
        disposables.dispose()
    }

    private object PrintStackTraceErrorConsumer : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // A failed lookup is only printed, and nothing is reported to ZAPI.
            it.printStackTrace()
        }
    }

    private inner class ZapiReportConsumer : (PurchaseHistoryRecord) -> Unit {
        override fun invoke(record: PurchaseHistoryRecord) {
            zapiPurchaseNotifier.reportPurchaseHistoryRecord(record)
        }
    }
}
