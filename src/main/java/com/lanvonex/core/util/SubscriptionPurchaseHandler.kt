/*
 * Submits a store purchase to the backend as a pending subscription and serializes purchase data
 * to JSON. handlePurchase is the entry point. It starts the submission and records a tracking
 * event only when no failed subscription is stored in the settings, and returns whether it did so.
 * The submission wraps purchaseToJson's text in a PendingSubscription for the Android shop and
 * calls ZapiClient on the io scheduler, observed on the main thread with an empty success
 * callback.
 */
package com.lanvonex.core.util

import android.annotation.SuppressLint
import android.content.Context
import app.base.AppSettings
import app.schedulers.Schedulers
import app.billing.model.Purchase
import app.billing.model.PurchaseHistoryRecord
import com.lanvonex.core.model.PendingSubscription
import com.lanvonex.core.model.Shop
import com.lanvonex.core.service.response.ZapiSuccessResponse
import com.lanvonex.core.service.retrofit.ZapiClient
import io.reactivex.Single
import org.json.JSONException
import org.json.JSONObject

class SubscriptionPurchaseHandler constructor(private val zapiClient: ZapiClient,
                                              private val appPrefs: AppSettings,
                                              private val trackingHelper: AnalyticsTracker,
                                              private val context: Context) {

  /**
   * The returned disposable is discarded, hence the CheckResult suppression, so the request cannot
   * be cancelled from here.
   */
  @SuppressLint("CheckResult")
  private fun subscribePurchase(purchase: Purchase) {
    createPendingSubscription(purchase).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.mainThread())
        .subscribeWithErrorLog({
        })
  }

  private fun createPendingSubscription(purchase: Purchase): Single<ZapiSuccessResponse> {
    return Single.just(PendingSubscription(Shop.ANDROID, purchaseToJson(purchase))).flatMap { pendingSubscription ->
      zapiClient.purchaseSubscription(pendingSubscription)
    }
  }

  /**
   * Takes the package name, sku and token from the purchase, and a JSONException yields an empty
   * string rather than propagating.
   */
  fun purchaseToJson(info: Purchase): String {
    var out: String
    try {
      val json = JSONObject().apply {
        put("packageName", info.packageName)
        put("subscriptionId", info.sku)
        put("purchaseToken", info.purchaseToken)
      }
      out = json.toString()
    } catch (e: JSONException) {
      out = ""
    }

    return out
  }

  /**
   * Same keys as purchaseToJson, but the package name comes from the context.
   */
  fun subscriptionInfoToJson(info: PurchaseHistoryRecord): String {
    var out: String
    try {
      val json = JSONObject().apply {
        put("packageName", context.packageName)
        put("subscriptionId", info.sku)
        put("purchaseToken", info.purchaseToken)
      }
      out = json.toString()
    } catch (e: JSONException) {
      out = ""
    }

    return out
  }

  fun handlePurchase(sku: String, purchase: Purchase): Boolean {
    if (appPrefs.failedSubscription == null) {
      subscribePurchase(purchase)
      trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.error, TrackingObjects.subscriptionRetried, "sku:$sku")
      return true
    }
    return false
  }
}
