package com.lanvonex.mobile.purchase.executor;

import static com.lanvonex.mobile.LoggedInStart.subscribedSkus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import java.io.IOException;
import java.util.Collections;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.billing.PlayBillingStandIn;

/**
 * A subscription bought from the shop page: the page's purchase link goes through the purchase executors to Play
 * (the billing stand-in) and the page then shows the success or error address the link named. Unpaid unless the
 * test itself makes Play answer otherwise; only a paid purchase reported to the server subscribes the account, and the
 * server takes a subscription only where the test granted it (grantNextPurchase): the tests that look for no
 * subscription grant one too, so that a purchase wrongly reported would show.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseTest {

    private static final String PAGES = "iapSuccessUrl=https://shop.example/ok&iapErrorUrl=https://shop.example/err";

    /** A server of its own for each test: the account starts without subscriptions. */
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

    private WebView web;
    private String purchaseLink;

    private void openShop() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        web = LoggedInStart.open(activity, DrawerItem.SHOP).getView().findViewById(R.id.shop_webview);
        // The shop page is told the app's own purchase link, which it navigates to for a purchase.
        purchaseLink = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("purchaseUrl");
    }

    /** The page navigates to the purchase link; returns the address the page shows afterwards (without its query). */
    private String buy(String query) throws InterruptedException {
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, purchaseLink + "?" + query));
        LoggedInStart.settle();
        String shown = shadowOf(web).getLastLoadedUrl();
        return shown.substring(0, shown.indexOf('?'));
    }

    @Test
    public void purchaseAndUpgradeEndUnpaidOnTheErrorPage() throws InterruptedException {
        ProgramStart.server().grantNextPurchase();
        openShop();
        assertEquals("https://shop.example/err", buy("selectedSku=premium_monthly&" + PAGES));
        // An upgrade whose new SKU Play does not offer launches nothing and ends on the error page too.
        assertEquals("https://shop.example/err", buy("selectedSku=premium_monthly&" + PAGES
                + "&oldSku=basic_monthly&oldPurchaseToken=T0&prorationMode=1"));
        assertEquals(Collections.emptyList(), subscribedSkus());
    }

    @Test
    public void paidPurchaseIsReportedToTheServerAndAlreadyOwnedGoesToTheSuccessPage() throws Exception {
        offerPremiumMonthly();
        ProgramStart.server().grantNextPurchase();
        openShop();

        PlayBillingStandIn.setPurchaseOutcomeForTest(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, null);
        assertEquals("https://shop.example/ok", buy("selectedSku=premium_monthly&" + PAGES));
        assertEquals("owned elsewhere: nothing reported", Collections.emptyList(), subscribedSkus());

        PlayBillingStandIn.setPurchaseOutcomeForTest(BillingClient.BillingResponseCode.OK,
                Collections.singletonList(purchase(Purchase.PurchaseState.PURCHASED)));
        assertEquals("https://shop.example/ok", buy("selectedSku=premium_monthly&" + PAGES));
        assertEquals(Collections.singletonList("premium_monthly"), subscribedSkus());
    }

    @Test
    public void paidPurchaseTheServerRefusesEndsOnTheErrorPageWithoutASubscription() throws Exception {
        offerPremiumMonthly();
        PlayBillingStandIn.setPurchaseOutcomeForTest(BillingClient.BillingResponseCode.OK,
                Collections.singletonList(purchase(Purchase.PurchaseState.PURCHASED)));
        openShop();
        // Play says paid, but the server takes no subscription this test did not grant (402).
        assertEquals("https://shop.example/err", buy("selectedSku=premium_monthly&" + PAGES));
        assertEquals(Collections.emptyList(), subscribedSkus());
    }

    @Test
    public void pendingPaymentIsNotAPurchase() throws Exception {
        offerPremiumMonthly();
        PlayBillingStandIn.setPurchaseOutcomeForTest(BillingClient.BillingResponseCode.OK,
                Collections.singletonList(purchase(Purchase.PurchaseState.PENDING)));
        ProgramStart.server().grantNextPurchase();
        openShop();
        assertEquals("https://shop.example/err", buy("selectedSku=premium_monthly&" + PAGES));
        assertEquals(Collections.emptyList(), subscribedSkus());
    }

    /** Play offers the monthly subscription (its SKU details), as the shop's purchase link names it. */
    private static void offerPremiumMonthly() throws JSONException {
        PlayBillingStandIn.setSkuDetailsForTest(Collections.singletonList(new SkuDetails("{\"productId\":\"premium_monthly\","
                + "\"type\":\"subs\",\"price\":\"9.99\",\"price_amount_micros\":9990000,\"price_currency_code\":\"EUR\"}")));
    }

    private static Purchase purchase(int state) throws JSONException {
        return new Purchase("{\"orderId\":\"o1\",\"packageName\":\"com.mnet.player\",\"productId\":\"premium_monthly\","
                + "\"purchaseTime\":1,\"purchaseState\":" + (state == Purchase.PurchaseState.PURCHASED ? 0 : 4)
                + ",\"purchaseToken\":\"P1\",\"acknowledged\":false}", "sig");
    }

    @Test
    public void billingThatCannotBeSetUpEndsOnTheErrorPage() throws Exception {
        PlayBillingStandIn.setSetupResponseCodeForTest(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        ProgramStart.server().grantNextPurchase();
        openShop();
        assertEquals("https://shop.example/err", buy("selectedSku=premium_monthly&" + PAGES));
        assertEquals(Collections.emptyList(), subscribedSkus());
    }
}
