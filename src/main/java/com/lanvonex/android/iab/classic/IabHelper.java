/*
 * Wraps the asynchronous billing client in one callback per operation. startSetup connects and
 * sets setupDone; queryInventoryAsync and launchPurchaseFlow then each claim the single
 * asyncOperation slot through flagStartAsync, and release it through flagEndAsync when their
 * result is reported. An inventory query chains up to four billing calls through Step callbacks
 * (owned in-app items, owned subscriptions, then optionally in-app and subscription details), all
 * filling one shared Inventory. A purchase keeps its listener, SKU, item type and request code in
 * fields that onPurchasesUpdated and finishPurchase read and then clear.
 */
package com.lanvonex.android.iab.classic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The classic in-app billing helper that ClassicBillingManager drives (setup, inventory query,
 * purchase flow, each reporting to a listener), written over the Play Billing Library
 * (com.android.billingclient 4.0.0).
 * <p>
 * Response codes are the billing client's (0 OK, 1 user canceled, 4 item unavailable, 7 item
 * already owned, ...); the helper's own failures use negative codes. One operation runs at a
 * time: starting another before the first has reported (or flagEndAsync was called) throws
 * IabAsyncInProgressException. Listeners are always called on the main thread.
 * <p>
 * The purchase result arrives through the billing client's purchase listener, not through
 * onActivityResult; handleActivityResult only says whether a request code belongs to the running
 * purchase flow. A purchase reported as successful is acknowledged afterwards when it is not yet,
 * as the classic billing service did on delivery.
 */
public class IabHelper implements PurchasesUpdatedListener {
    public static final int BILLING_RESPONSE_RESULT_OK = BillingClient.BillingResponseCode.OK;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = BillingClient.BillingResponseCode.ITEM_UNAVAILABLE;

    /**
     * The helper's own codes lie below this base, far from the billing client's small codes, and
     * getResponseDescription names both kinds.
     */
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_SETUP_FAILED = -1010;

    public static final String ITEM_TYPE_INAPP = BillingClient.SkuType.INAPP;
    public static final String ITEM_TYPE_SUBS = BillingClient.SkuType.SUBS;

    private final Context context;
    /**
     * Kept as given by the caller (the billing variant id); the billing client needs no key.
     */
    private final String variantId;
    /**
     * Handler on the main looper; postToMain uses it when a billing callback arrives on another
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient billingClient;
    /**
     * True only after a connection reported OK; a disconnect or dispose sets it back to false.
     */
    private boolean setupDone;
    /**
     * Set once by dispose and never cleared; checkNotDisposed then makes startSetup and both
     * operations throw IllegalStateException.
     */
    private boolean disposed;
    /**
     * Name of the operation holding the slot, or null when the slot is free; it appears in the
     * IabAsyncInProgressException message.
     */
    private String asyncOperation;

    /**
     * Non-null only while a billing flow is running, from startBillingFlow until finishPurchase;
     * onPurchasesUpdated and handleActivityResult test it.
     */
    private OnIabPurchaseFinishedListener purchaseListener;
    private String purchasingSku;
    private String purchasingItemType;
    /**
     * -1 while no purchase flow is running; finishPurchase resets it to -1.
     */
    private int purchaseRequestCode = -1;

    public IabHelper(Context context, String variantId) {
        // Only the application context is kept, so a passed Activity is not held by the helper or
        // its billing client.
        this.context = context.getApplicationContext();
        this.variantId = variantId;
    }

    /**
     * A failed connection leaves setupDone false, so startSetup may be called again; after a
     * successful one a second call throws.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        // The builder is given pending purchases and this helper as purchase listener, so every
        // purchase update reaches onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A connection that finishes after dispose reports nothing to the listener.
                if (disposed) {
                    return;
                }
                // Any code other than OK counts as failed, and the listener receives the client's
                // code and debug message unchanged.
                setupDone = billingResult.getResponseCode() == BILLING_RESPONSE_RESULT_OK;
                final IabResult result = setupDone
                        ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")
                        : new IabResult(billingResult.getResponseCode(), billingResult.getDebugMessage());
                if (listener != null) {
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onIabSetupFinished(result);
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Later calls see the helper as not set up; a purchase waiting for its result is
                // told that the service went away.
                setupDone = false;
                // With no purchase running, purchaseListener is null, and finishPurchase only
                // resets the request code and reports nothing.
                finishPurchase(new IabResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                        "Billing service disconnected"), null);
            }
        });
    }

    public boolean isSetupDone() {
        // False after dispose, and also after a disconnect, even though the client object may
        // still exist.
        return setupDone && !disposed;
    }

    /**
     * Ends the running operation's claim, so the next operation may start.
     */
    public void flagEndAsync() {
        asyncOperation = null;
    }

    /**
     * disposed is set and purchaseListener cleared first, so a late setup callback or purchase
     * update reaching this helper is dropped.
     */
    public void dispose() {
        setupDone = false;
        disposed = true;
        purchaseListener = null;
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Queries owned purchases of both item types and, when querySkuDetails is set, the details of
     * moreItemSkus (in-app products) and moreSubsSkus (subscriptions). The first failing step ends
     * the query and is reported with a null inventory.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
                                    final List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // The setup check throws before the slot is claimed, so a failed check leaves
        // asyncOperation free for the next call.
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        // One Inventory collects results from every step; when any step fails it is dropped and
        // the listener receives null.
        final Inventory inventory = new Inventory();
        queryPurchases(ITEM_TYPE_INAPP, inventory, new Step() {
            @Override
            public void next() {
                queryPurchases(ITEM_TYPE_SUBS, inventory, new Step() {
                    @Override
                    public void next() {
                        // Without details the query ends after the two purchase lookups, reporting
                        // OK.
                        if (!querySkuDetails) {
                            finishInventory(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory, listener);
                            return;
                        }
                        // querySkuDetails calls next at once for a null or empty list, so an empty
                        // moreItemSkus skips straight to the subscription details.
                        querySkuDetails(ITEM_TYPE_INAPP, moreItemSkus, inventory, new Step() {
                            @Override
                            public void next() {
                                querySkuDetails(ITEM_TYPE_SUBS, moreSubsSkus, inventory, new Step() {
                                    @Override
                                    public void next() {
                                        finishInventory(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory, listener);
                                    }

                                    @Override
                                    public void fail(IabResult result) {
                                        finishInventory(result, null, listener);
                                    }
                                });
                            }

                            @Override
                            public void fail(IabResult result) {
                                finishInventory(result, null, listener);
                            }
                        });
                    }

                    @Override
                    public void fail(IabResult result) {
                        finishInventory(result, null, listener);
                    }
                });
            }

            @Override
            public void fail(IabResult result) {
                finishInventory(result, null, listener);
            }
        });
    }

    /**
     * Starts the Play purchase screen for sku. The subscription of that SKU is looked up first (the
     * shop sells subscriptions), then an in-app product; an unknown SKU reports code 4 (item
     * unavailable). requestCode identifies this flow for handleActivityResult.
     */
    public void launchPurchaseFlow(final Activity activity, final String sku, final int requestCode,
                                   final OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        // Subscriptions are looked up first, so a SKU found as a subscription is never looked up
        // as an in-app product.
        findSkuDetails(sku, ITEM_TYPE_SUBS, new SkuDetailsFound() {
            @Override
            public void onFound(com.android.billingclient.api.SkuDetails details, String itemType) {
                startBillingFlowOnMain(activity, sku, itemType, details, requestCode, listener);
            }

            @Override
            public void onNotFound(IabResult result) {
                // A successful lookup without a match moves on to in-app products, while a failed
                // query ends the flow with its own code. For example, if both lookups return OK
                // without the SKU, the listener gets code 4 with "SKU not found: " and the SKU.
                if (result.isSuccess()) {
                    findSkuDetails(sku, ITEM_TYPE_INAPP, new SkuDetailsFound() {
                        @Override
                        public void onFound(com.android.billingclient.api.SkuDetails details, String itemType) {
                            startBillingFlowOnMain(activity, sku, itemType, details, requestCode, listener);
                        }

                        @Override
                        public void onNotFound(IabResult result) {
                            // reportPurchase is called directly because purchaseListener is not
                            // set until startBillingFlow; it still frees the async slot.
                            reportPurchase(listener, result.isSuccess()
                                    ? new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "SKU not found: " + sku)
                                    : result, null);
                        }
                    });
                } else {
                    reportPurchase(listener, result, null);
                }
            }
        });
    }

    /**
     * True when requestCode is the one the running purchase flow was started with. The purchase
     * itself is delivered by the billing client, so nothing else is done here.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Once a flow ends, purchaseListener is null, so a stale request code arriving later no
        // longer matches.
        return purchaseListener != null && requestCode == purchaseRequestCode;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        // Updates arriving when no flow is running, such as after dispose or after the flow has
        // already finished, are ignored.
        if (purchaseListener == null) {
            return;
        }
        final int code = billingResult.getResponseCode();
        // A non-OK code, for example 1 when the user cancels, ends the flow with that code and the
        // client's debug message.
        if (code != BILLING_RESPONSE_RESULT_OK) {
            finishPurchase(new IabResult(code, billingResult.getDebugMessage()), null);
            return;
        }
        com.android.billingclient.api.Purchase bought = null;
        if (purchases != null) {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                // The first purchase listing the SKU being bought is taken; any others in the list
                // are ignored.
                if (purchase.getSkus().contains(purchasingSku)) {
                    bought = purchase;
                    break;
                }
            }
        }
        if (bought == null) {
            finishPurchase(new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data returned for " + purchasingSku), null);
        } else if (bought.getPurchaseState() != com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
            // A pending payment is not a completed purchase.
            finishPurchase(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Purchase is pending"), null);
        } else {
            // The item type stored when the flow started is used, the one under which
            // findSkuDetails found the SKU.
            final Purchase purchase = new Purchase(purchasingItemType, bought);
            // The listener is notified before the acknowledgement is sent, so it never waits on
            // the acknowledgement's outcome.
            finishPurchase(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            acknowledge(purchase);
        }
    }

    /**
     * Returns the code, a colon and a short text; for example 7 gives "7:Item already owned",
     * -1002 gives "-1002:Bad response received" and an unlisted 42 gives "42:Unknown".
     */
    public static String getResponseDescription(int code) {
        switch (code) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return code + ":Service timeout";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return code + ":Feature not supported";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return code + ":Service disconnected";
            case BillingClient.BillingResponseCode.OK:
                return code + ":OK";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return code + ":User canceled";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return code + ":Service unavailable";
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return code + ":Billing unavailable";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return code + ":Item unavailable";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return code + ":Developer error";
            case BillingClient.BillingResponseCode.ERROR:
                return code + ":Error";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return code + ":Item already owned";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return code + ":Item not owned";
            case IABHELPER_BAD_RESPONSE:
                return code + ":Bad response received";
            case IABHELPER_UNKNOWN_PURCHASE_RESPONSE:
                return code + ":Unknown purchase response";
            case IABHELPER_SETUP_FAILED:
                return code + ":Billing not set up";
            default:
                return code + ":Unknown";
        }
    }

    /**
     * The SKU details callback may arrive off the main thread; postToMain moves the launch onto
     * the main looper before the Activity is used.
     */
    private void startBillingFlowOnMain(final Activity activity, final String sku, final String itemType,
                                        final com.android.billingclient.api.SkuDetails details, final int requestCode,
                                        final OnIabPurchaseFinishedListener listener) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                startBillingFlow(activity, sku, itemType, details, requestCode, listener);
            }
        });
    }

    private void startBillingFlow(Activity activity, String sku, String itemType,
                                  com.android.billingclient.api.SkuDetails details, int requestCode,
                                  OnIabPurchaseFinishedListener listener) {
        // The client is null when dispose ran between the SKU lookup and this launch; that case is
        // reported with the setup-failed code -1010.
        if (billingClient == null) {
            reportPurchase(listener, new IabResult(IABHELPER_SETUP_FAILED, null), null);
            return;
        }
        // The purchase fields are stored before launching, so onPurchasesUpdated finds them
        // whenever the client delivers the result.
        purchaseListener = listener;
        purchasingSku = sku;
        purchasingItemType = itemType;
        purchaseRequestCode = requestCode;
        final BillingResult launchResult = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(details).build());
        // A launch refused by the client ends through finishPurchase, which picks up the listener
        // stored just above and frees the slot.
        if (launchResult.getResponseCode() != BILLING_RESPONSE_RESULT_OK) {
            finishPurchase(new IabResult(launchResult.getResponseCode(), launchResult.getDebugMessage()), null);
        }
    }

    /**
     * The listener is read and cleared before reporting, so a second result for the same flow,
     * such as a disconnect after the update, reports nothing.
     */
    private void finishPurchase(IabResult result, Purchase purchase) {
        final OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        purchaseRequestCode = -1;
        if (listener != null) {
            reportPurchase(listener, result, purchase);
        }
    }

    /**
     * The slot is freed even when there is no listener, so the next operation can start.
     */
    private void reportPurchase(final OnIabPurchaseFinishedListener listener, final IabResult result, final Purchase purchase) {
        flagEndAsync();
        if (listener == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(result, purchase);
            }
        });
    }

    /**
     * Purchases already acknowledged need no call, and after dispose there is no client to send
     * one through.
     */
    private void acknowledge(Purchase purchase) {
        if (purchase.isAcknowledged() || billingClient == null) {
            return;
        }
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build(), new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                // Nothing waits for this; a failed acknowledgement is retried by nobody.
            }
        });
    }

    /**
     * Queries a single SKU of one item type and passes it to onFound only on an exact SKU match;
     * an OK result without a match becomes onNotFound with an OK result and no message.
     */
    private void findSkuDetails(final String sku, final String itemType, final SkuDetailsFound callback) {
        final List<String> skus = new ArrayList<>();
        skus.add(sku);
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(itemType).build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<com.android.billingclient.api.SkuDetails> list) {
                        if (billingResult.getResponseCode() != BILLING_RESPONSE_RESULT_OK) {
                            callback.onNotFound(new IabResult(billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            return;
                        }
                        if (list != null) {
                            for (com.android.billingclient.api.SkuDetails details : list) {
                                if (sku.equals(details.getSku())) {
                                    callback.onFound(details, itemType);
                                    return;
                                }
                            }
                        }
                        callback.onNotFound(new IabResult(BILLING_RESPONSE_RESULT_OK, null));
                    }
                });
    }

    /**
     * Every returned purchase is added under the queried item type, and a null list counts as
     * empty before the chain continues.
     */
    private void queryPurchases(final String itemType, final Inventory inventory, final Step step) {
        billingClient.queryPurchasesAsync(itemType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<com.android.billingclient.api.Purchase> list) {
                if (billingResult.getResponseCode() != BILLING_RESPONSE_RESULT_OK) {
                    step.fail(new IabResult(billingResult.getResponseCode(), billingResult.getDebugMessage()));
                    return;
                }
                if (list != null) {
                    for (com.android.billingclient.api.Purchase purchase : list) {
                        inventory.addPurchase(new Purchase(itemType, purchase));
                    }
                }
                step.next();
            }
        });
    }

    /**
     * The SKUs are copied into a new list for the request builder, and each returned detail is
     * stored under the queried item type.
     */
    private void querySkuDetails(final String itemType, List<String> skus, final Inventory inventory, final Step step) {
        if (skus == null || skus.isEmpty()) {
            step.next();
            return;
        }
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(new ArrayList<>(skus)).setType(itemType).build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<com.android.billingclient.api.SkuDetails> list) {
                        if (billingResult.getResponseCode() != BILLING_RESPONSE_RESULT_OK) {
                            step.fail(new IabResult(billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            return;
                        }
                        if (list != null) {
                            for (com.android.billingclient.api.SkuDetails details : list) {
                                inventory.addSkuDetails(new SkuDetails(itemType, details));
                            }
                        }
                        step.next();
                    }
                });
    }

    /**
     * The slot is freed before the disposed check, so a query ending after dispose still releases
     * it but reports nothing.
     */
    private void finishInventory(final IabResult result, final Inventory inventory, final QueryInventoryFinishedListener listener) {
        flagEndAsync();
        if (disposed || listener == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /**
     * On the main thread the runnable runs at once, so a listener may be called before the method
     * that reported the result returns.
     */
    private void postToMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    /**
     * The client reference is checked as well as setupDone, so the operations always have a client
     * to call.
     */
    private void checkSetupDone(String operation) {
        checkNotDisposed();
        if (!setupDone || billingClient == null) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * A second start while one is running throws, for example "Can't start async operation
     * (launchPurchaseFlow) because another async operation (refresh inventory) is in progress."
     */
    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
    }

    /**
     * Continuation for one step of the inventory chain: each query callback calls next on success
     * or fail with the client's result.
     */
    private interface Step {
        void next();

        void fail(IabResult result);
    }

    /**
     * onFound passes back the item type that was searched, and the purchase later stores it.
     */
    private interface SkuDetailsFound {
        void onFound(com.android.billingclient.api.SkuDetails details, String itemType);

        /**
         * A successful result means the query worked but the SKU is not of that type.
         */
        void onNotFound(IabResult result);
    }

    /**
     * A checked exception, so callers of queryInventoryAsync and launchPurchaseFlow must handle a
     * busy helper.
     */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }
}
