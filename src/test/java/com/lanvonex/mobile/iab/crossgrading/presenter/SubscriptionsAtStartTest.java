package com.lanvonex.mobile.iab.crossgrading.presenter;

import static com.lanvonex.mobile.LoggedInStart.subscribedSkus;
import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.ProgramStart;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.billing.PlayBillingStandIn;

/**
 * At every start the program re-sends to the server what Play knows of the account's subscriptions: the newest
 * record of the purchase history (cross-grading sync) and the subscriptions the Play inventory reports as owned.
 * With Play unpaid (the stand-in's default) nothing is sent. The server takes the one subscription each test grants
 * (grantNextPurchase).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsAtStartTest {

    @Before
    public void startServer() throws Exception {
        ProgramStart.startServer();
        // BillingFactory keeps one billing controller for the process, built with the first Application's stores;
        // each test runs a new Application in the same JVM, so the controller is dropped as a new process would.
        java.lang.reflect.Field controller = Class.forName("app.billing.factory.BillingFactory").getDeclaredField("instance");
        controller.setAccessible(true);
        controller.set(null, null);
    }

    @After
    public void unpaidAgainAndStopServer() {
        PlayBillingStandIn.resetForTest();
        ProgramStart.stopServer();
    }

    private static PurchaseHistoryRecord record(String sku, long time) throws Exception {
        return new PurchaseHistoryRecord("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"tok-" + sku
                + "\",\"purchaseTime\":" + time + "}", "sig");
    }

    @Test
    public void startReportsTheNewestRecordOfThePurchaseHistory() throws Exception {
        ProgramStart.server().grantNextPurchase();
        LoggedInStart.logIn();
        LoggedInStart.start(null);
        assertEquals("unpaid: nothing to report", Collections.emptyList(), subscribedSkus());

        PlayBillingStandIn.setPurchaseHistoryForTest(BillingClient.SkuType.SUBS,
                Arrays.asList(record("basic_monthly", 5), record("premium_monthly", 9), record("old_monthly", 7)));
        LoggedInStart.start(null);
        assertEquals(Collections.singletonList("premium_monthly"), subscribedSkus());
    }

    @Test
    public void startSendsTheOwnedSubscriptionOfTheInventoryAgain() throws Exception {
        PlayBillingStandIn.setOwnedPurchasesForTest(BillingClient.SkuType.SUBS, Collections.singletonList(new Purchase(
                "{\"orderId\":\"o1\",\"packageName\":\"com.mnet.player\",\"productId\":\"premium_monthly\","
                        + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"P1\",\"acknowledged\":true}", "sig")));
        ProgramStart.server().grantNextPurchase();
        // The first start logs in on the onboarding's login screen, which loads the catalog (the SKUs asked for).
        ProgramStart.start(null, LoggedInStart.EMAIL + ":secret");
        LoggedInStart.start(null);
        assertEquals(Collections.singletonList("premium_monthly"), subscribedSkus());
    }
}
