/*
 * Checks how CompositePurchaseExecutor routes a purchase link and reports its outcome to a
 * PurchaseExecutionListener. The listener's callbacks are written into events as strings such as
 * "error:err". One notifier answers both executors: it records each reported SKU and calls
 * onSuccess or onError depending on zapiAccepts. A link carrying oldSku, oldPurchaseToken and
 * prorationMode goes to cross-grading over a FakeBillingClient. An upgrade is answered by feeding
 * a result code and purchases to the wrapper's onPurchasesUpdated, and the test then inspects the
 * fake's SKU queries, launches and acknowledgements.
 */
package com.lanvonex.mobile.purchase.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import app.billing.client.BillingClientWrapperImpl;
import app.billing.client.FakeBillingClient;
import app.billing.iap.PlayIap;
import app.billing.model.Purchase;
import app.billing.model.PurchaseHistoryRecord;
import app.billing.provider.Logger;
import app.billing.provider.VariantProvider;
import com.lanvonex.android.iab.crossgrading.CrossGradingClientImpl;
import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;
import com.lanvonex.mobile.iab.crossgrading.validator.CrossGradingPurchaseValidator;
import com.lanvonex.mobile.iab.crossgrading.validator.PurchaseValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompositePurchaseExecutorTest {

    /**
     * The success URL is "ok" and the error URL is "err", which is why events read "already:ok" or
     * "error:err".
     */
    private static final String BASIC = "https://shop.example/buy?selectedSku=premium&iapSuccessUrl=ok&iapErrorUrl=err";
    /**
     * Adds all three upgrade fields, so this link takes the cross-grading route.
     */
    private static final String UPGRADE = BASIC + "&oldSku=basic&oldPurchaseToken=T0&prorationMode=DEFERRED";

    private final FakeBillingClient billing = new FakeBillingClient();
    private final BillingClientWrapperImpl wrapper = new BillingClientWrapperImpl();
    private final List<String> events = new ArrayList<>();
    private final List<String> reportedSkus = new ArrayList<>();
    /**
     * Decides whether the notifier accepts a reported purchase (onSuccess) or rejects it (onError
     * with the link's error URL).
     */
    private boolean zapiAccepts = true;
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final PurchaseExecutor executor;

    public CompositePurchaseExecutorTest() {
        wrapper.setBillingClient(billing);
        ZapiPurchaseNotifier zapi = new ZapiPurchaseNotifier() {
            @Override
            public void reportPurchase(Purchase purchase, PurchaseData.BasicPurchaseData data,
                                       Function1<? super PurchaseData.BasicPurchaseData, Unit> onSuccess,
                                       Function1<? super String, Unit> onError) {
                reportedSkus.add(purchase.getSku());
                // A rejection passes the data's iapErrorUrl, which is "err" for both constants.
                if (zapiAccepts) onSuccess.invoke(data); else onError.invoke(data.getIapErrorUrl());
            }

            @Override
            public void reportPurchaseHistoryRecord(PurchaseHistoryRecord record) { }
        };
        // Stands for BasicPurchaseValidator (not in the build): refuses, so the Play flow is never reached.
        PurchaseValidator refusing = new PurchaseValidator() {
            @Override
            public <T extends PurchaseData> boolean validate(T data) { return false; }
        };
        PlayIap playIap = PlayIap.Factory.INSTANCE.create((Application) RuntimeEnvironment.getApplication(),
                Collections::emptyList, new VariantProvider() {
                    public String getVariantId() { return "v"; }
                    public boolean isTrialEnabled() { return false; }
                    public boolean isDefaultVariant() { return true; }
                    public String getVariantGroup() { return "g"; }
                }, new Logger() {
                    public void logInfo(String tag, String msg) { }
                    public void logError(String tag, String msg, Exception e) { }
                });
        executor = new CompositePurchaseExecutor(
                new GooglePurchaseExecutor(refusing, playIap, zapi),
                new CrossGradingExecutor(new CrossGradingClientImpl(wrapper), zapi, new CrossGradingPurchaseValidator()));
    }

    /**
     * Each test reads events afterwards, so the listener only records what it was called with.
     */
    private void execute(String uri) {
        executor.executePurchase(Uri.parse(uri), activity, new PurchaseExecutionListener() {
            public void onAlreadyPurchased(String url) { events.add("already:" + url); }
            public void onError(String url) { events.add("error:" + url); }
            public void onPurchaseStarted() { events.add("started"); }
            public void onSuccess(String sku) { events.add("success:" + sku); }
        });
    }

    /**
     * Builds a Play purchase of SKU "premium" with token "P1". State 0 is paid, and 4 is the state
     * the test labels a pending purchase.
     */
    private static com.android.billingclient.api.Purchase playPurchase(int state, boolean acknowledged) throws Exception {
        return new com.android.billingclient.api.Purchase("{\"orderId\":\"o1\",\"packageName\":\"com.mnet.player\","
                + "\"productId\":\"premium\",\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"P1\","
                + "\"acknowledged\":" + acknowledged + "}", "sig");
    }

    /** Runs an upgrade and lets Play answer the launched flow; returns the listener events. */
    private List<String> upgradeAnsweredWith(int code, com.android.billingclient.api.Purchase... purchases) {
        // Clearing the events first makes the result cover only this upgrade.
        events.clear();
        execute(UPGRADE);
        // An empty argument list is passed as null rather than an empty list, which is the "OK
        // without purchases" case.
        wrapper.onPurchasesUpdated(FakeBillingClient.result(code), purchases.length == 0 ? null : new ArrayList<>(Arrays.asList(purchases)));
        // A copy is returned so later clears of events do not change a result already taken.
        return new ArrayList<>(events);
    }

    @Test
    public void upgradeReplacesTheOldSubscriptionThenReportsAndAcknowledgesThePaidPurchase() throws Exception {
        // Code 0 with a paid purchase that is not yet acknowledged.
        List<String> result = upgradeAnsweredWith(0, playPurchase(0, false));
        // One SKU details query, for the subscription type and the new SKU.
        assertEquals(Collections.singletonList("subs:premium"), billing.skuQueries);
        assertEquals(1, billing.launches.size());
        assertEquals(Collections.singletonList("premium"), reportedSkus);
        // The success URL arrives through onAlreadyPurchased before onSuccess names the SKU.
        assertEquals(Arrays.asList("started", "already:ok", "success:premium"), result);
        // The token is acknowledged only after the notifier has accepted the purchase.
        assertEquals(Collections.singletonList("P1"), billing.acknowledged);
    }

    @Test
    public void billingAnswersWithoutAPaidPurchase() throws Exception {
        // A pending purchase leaves the flow open: only "started" is recorded.
        assertEquals("pending purchase: no outcome yet", Collections.singletonList("started"), upgradeAnsweredWith(0, playPurchase(4, false)));
        assertEquals("OK without purchases", Arrays.asList("started", "error:err"), upgradeAnsweredWith(0));
        // Code 7, labelled already owned, ends on the success URL without any report.
        assertEquals("already owned", Arrays.asList("started", "already:ok"), upgradeAnsweredWith(7));
        assertEquals("user cancelled", Arrays.asList("started", "error:err"), upgradeAnsweredWith(1));
        // None of the four answers reaches the notifier or gets acknowledged.
        assertEquals(Collections.emptyList(), reportedSkus);
        assertEquals(Collections.emptyList(), billing.acknowledged);

        billing.skuDetailsCode = 4; // ITEM_UNAVAILABLE: the new SKU cannot be bought, nothing is launched
        // The four upgrades above each launched a flow, so the launches are cleared and the next
        // check counts only this attempt.
        billing.launches.clear();
        events.clear();
        execute(UPGRADE);
        assertEquals(Arrays.asList("started", "error:err"), events);
        assertEquals(0, billing.launches.size());
    }

    @Test
    public void alreadyAcknowledgedPurchaseZapiRejectsGoesToTheErrorUrl() throws Exception {
        zapiAccepts = false;
        // The purchase is already acknowledged and the notifier rejects it, so the flow ends on
        // the error URL.
        assertEquals(Arrays.asList("started", "error:err"), upgradeAnsweredWith(0, playPurchase(0, true)));
        // A rejected purchase is not acknowledged.
        assertEquals(Collections.emptyList(), billing.acknowledged);
    }

    @Test
    public void uriRoutesToCrossGradeOnlyWhenEveryUpgradeFieldIsSetAndThrowsWhenIncomplete() {
        // "%20" decodes to a blank proration mode, so the upgrade is incomplete. It goes to the
        // other executor, whose validator refuses it: only the error event appears and no flow is
        // launched.
        execute(BASIC + "&oldSku=basic&oldPurchaseToken=T0&prorationMode=%20");
        assertEquals("incomplete upgrade goes the normal way", Collections.singletonList("error:err"), events);
        assertEquals(0, billing.launches.size());

        events.clear();
        try {
            // This link has no iapErrorUrl.
            execute("https://shop.example/buy?selectedSku=premium&iapSuccessUrl=ok&oldSku=basic&oldPurchaseToken=T0&prorationMode=DEFERRED");
            fail("no error URL: neither form is complete");
        } catch (IllegalStateException expected) {
            // The exception comes before any listener callback.
            assertTrue(events.isEmpty());
        }
    }
}
