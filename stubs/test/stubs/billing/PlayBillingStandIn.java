/*
 * Stand-in for the Google Play billing service behind the Play Billing Library's BillingClient
 * (com.android.billingclient 4.0.0). Play is not present in this build and a real BillingClient
 * cannot connect under Robolectric, so the host hands this client to the app: the app builds its
 * client with BillingClient.newBuilder (BillingFactory, IabHelper), and ShadowBillingClientBuilder,
 * named in robolectric.properties, builds this one for every test and the start. It talks to no
 * service and answers "unpaid": setup succeeds, nothing is
 * owned, the purchase history is empty, no SKU details are known, and a launched purchase flow ends
 * with USER_CANCELED and no purchase. Only a test's own call to one of the ...ForTest setters
 * changes these answers (resetForTest restores them). Callbacks are posted to the main looper, as
 * the real client delivers them. The app's own purchase and licence checks stay in force on top.
 */
package stubs.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayBillingStandIn extends BillingClient {

    // Answers shared by every stand-in client; defaults are the unpaid ones.
    private static int setupResponseCode = BillingResponseCode.OK;
    private static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static final Map<String, List<PurchaseHistoryRecord>> history = new HashMap<>();
    private static final List<SkuDetails> skuDetails = new ArrayList<>();
    private static int purchaseResponseCode = BillingResponseCode.USER_CANCELED;
    private static List<Purchase> purchaseResult = null;

    /** Test use only: the response code every later startConnection reports. */
    public static synchronized void setSetupResponseCodeForTest(int responseCode) {
        setupResponseCode = responseCode;
    }

    /** Test use only: the purchases reported as owned for a SKU type ("inapp" or "subs"). */
    public static synchronized void setOwnedPurchasesForTest(String skuType, List<Purchase> purchases) {
        owned.put(skuType, new ArrayList<>(purchases));
    }

    /** Test use only: the purchase history reported for a SKU type ("inapp" or "subs"). */
    public static synchronized void setPurchaseHistoryForTest(String skuType, List<PurchaseHistoryRecord> records) {
        history.put(skuType, new ArrayList<>(records));
    }

    /** Test use only: SKU details known to querySkuDetailsAsync (matched by SKU and type). */
    public static synchronized void setSkuDetailsForTest(List<SkuDetails> details) {
        skuDetails.clear();
        skuDetails.addAll(details);
    }

    /** Test use only: how a launched purchase flow ends (code and purchases given to the listener). */
    public static synchronized void setPurchaseOutcomeForTest(int responseCode, List<Purchase> purchases) {
        purchaseResponseCode = responseCode;
        purchaseResult = purchases == null ? null : new ArrayList<>(purchases);
    }

    /** Test use only: back to the unpaid answers. */
    public static synchronized void resetForTest() {
        setupResponseCode = BillingResponseCode.OK;
        owned.clear();
        history.clear();
        skuDetails.clear();
        purchaseResponseCode = BillingResponseCode.USER_CANCELED;
        purchaseResult = null;
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int connectionState = ConnectionState.DISCONNECTED;

    PlayBillingStandIn(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult notReady() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing stand-in is not connected");
    }

    private static synchronized <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        final int code;
        synchronized (PlayBillingStandIn.class) {
            code = setupResponseCode;
        }
        connectionState = code == BillingResponseCode.OK ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(code, "Billing stand-in"));
            }
        });
    }

    @Override
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return isReady() ? result(BillingResponseCode.OK, "") : notReady();
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return notReady();
        }
        final int code;
        final List<Purchase> purchases;
        synchronized (PlayBillingStandIn.class) {
            code = purchaseResponseCode;
            purchases = purchaseResult == null ? null : new ArrayList<>(purchaseResult);
        }
        // The flow "opens" (OK), and its outcome reaches the purchase listener afterwards.
        post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(result(code, "Billing stand-in purchase flow"), purchases);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    @Override
    @SuppressWarnings("deprecation")
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(notReady(), null);
        }
        synchronized (PlayBillingStandIn.class) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), copy(owned.get(skuType)));
        }
    }

    @Override
    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final BillingResult answer = isReady() ? result(BillingResponseCode.OK, "") : notReady();
        final List<Purchase> purchases;
        synchronized (PlayBillingStandIn.class) {
            purchases = isReady() ? copy(owned.get(skuType)) : Collections.<Purchase>emptyList();
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(answer, purchases);
            }
        });
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final BillingResult answer = isReady() ? result(BillingResponseCode.OK, "") : notReady();
        final List<PurchaseHistoryRecord> records;
        synchronized (PlayBillingStandIn.class) {
            records = isReady() ? copy(history.get(skuType)) : null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(answer, records);
            }
        });
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult answer = isReady() ? result(BillingResponseCode.OK, "") : notReady();
        final List<SkuDetails> found = new ArrayList<>();
        if (isReady()) {
            List<String> skus = params.getSkusList();
            synchronized (PlayBillingStandIn.class) {
                for (SkuDetails details : skuDetails) {
                    if (skus != null && skus.contains(details.getSku())
                            && (params.getSkuType() == null || params.getSkuType().equals(details.getType()))) {
                        found.add(details);
                    }
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(answer, found);
            }
        });
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult answer = isReady() ? result(BillingResponseCode.OK, "") : notReady();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(answer);
            }
        });
    }

    @Override
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        // Only a purchase a test reported as owned can be consumed.
        boolean ownedToken = false;
        synchronized (PlayBillingStandIn.class) {
            for (List<Purchase> purchases : owned.values()) {
                for (Purchase purchase : purchases) {
                    ownedToken |= purchase.getPurchaseToken().equals(params.getPurchaseToken());
                }
            }
        }
        final BillingResult answer = !isReady() ? notReady() : ownedToken
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Billing stand-in: item not owned");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(answer, params.getPurchaseToken());
            }
        });
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                                                  final PriceChangeConfirmationListener listener) {
        final BillingResult answer = isReady() ? result(BillingResponseCode.USER_CANCELED, "") : notReady();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPriceChangeConfirmationResult(answer);
            }
        });
    }
}
