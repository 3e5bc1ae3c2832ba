/*
 * Answers each billing call synchronously on the caller's thread, with response codes and data
 * taken from public fields that a test sets before the call and reads afterwards. Purchase-history
 * queries can be held back: with answerHistory false the listener is parked in pendingHistory, so
 * the test decides when and how to answer it. SKU queries, launched flows and acknowledged tokens
 * are recorded in call order so a test can assert what the code asked for.
 */
package app.billing.client;

import android.app.Activity;

import com.android.billingclient.api.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stands in for Google Play's BillingClient: answers at once with the results a test sets. */
public class FakeBillingClient extends BillingClient {
    /**
     * Response code for the next history answer; 0 unless a test changes it.
     */
    public int historyCode = 0;
    public List<PurchaseHistoryRecord> history = new ArrayList<>();
    public boolean answerHistory = true;
    /**
     * Set only while answerHistory is false; a later parked listener replaces an earlier one, and
     * nothing here clears it.
     */
    public PurchaseHistoryResponseListener pendingHistory;
    public int skuDetailsCode = 0;
    /**
     * Each entry is the SKU type and the first SKU joined by a colon, e.g. "subs:abc"; other SKUs
     * in a query are not recorded.
     */
    public final List<String> skuQueries = new ArrayList<>();
    public final List<BillingFlowParams> launches = new ArrayList<>();
    public final List<String> acknowledged = new ArrayList<>();

    public static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Override public boolean isReady() { return true; }
    @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
    /**
     * Setup finishes inside startConnection, so code waiting for the callback carries on before
     * this call returns.
     */
    @Override public void startConnection(BillingClientStateListener l) { l.onBillingSetupFinished(result(0)); }
    @Override public void endConnection() { }

    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
        if (answerHistory) l.onPurchaseHistoryResponse(result(historyCode), history);
        else pendingHistory = l;
    }

    @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {
        // Only the first SKU is read and answered; params with an empty SKU list would throw here.
        String sku = p.getSkusList().get(0);
        skuQueries.add(p.getSkuType() + ":" + sku);
        try {
            l.onSkuDetailsResponse(result(skuDetailsCode), new ArrayList<>(Collections.singletonList(
                    new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + p.getSkuType() + "\",\"price\":\"1\"}"))));
        } catch (org.json.JSONException e) {
            // A JSONException can only come from SkuDetails parsing the built JSON, and it is
            // turned into a test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Records the params and returns code 0 without calling any purchase listener.
     */
    @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { launches.add(p); return result(0); }

    @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
        acknowledged.add(p.getPurchaseToken());
        l.onAcknowledgePurchaseResponse(result(0));
    }

    @Override public BillingResult isFeatureSupported(String f) { return result(0); }
    @Override public Purchase.PurchasesResult queryPurchases(String t) { return new Purchase.PurchasesResult(result(0), null); }
    @Override public void queryPurchasesAsync(String t, PurchasesResponseListener l) { l.onQueryPurchasesResponse(result(0), new ArrayList<>()); }
    @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
    @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
}
