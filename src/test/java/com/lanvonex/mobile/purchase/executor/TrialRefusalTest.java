/*
 * Checks which shop page a purchase link ends on, which shows whether a trial SKU was refused
 * before Play billing was asked. Each test sets the billing outcome to ITEM_ALREADY_OWNED, so any
 * purchase that reaches Play lands on the success page. An error page therefore means the app
 * refused the SKU itself. The server is started before each test and stopped after it, once the
 * billing setup has been reset.
 */
package com.lanvonex.mobile.purchase.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.billing.PlayBillingStandIn;

/**
 * An account that has already redeemed a trial buys from the shop page: the trial SKU of the catalog (fetched by
 * the catalog update the login screen schedules) is refused before Play is asked; a regular SKU goes on to Play.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialRefusalTest {

    /**
     * This query tail is appended to each purchase link and names the result pages. buy() cuts the
     * query off the URL that ends up shown, so the assertions compare against these two bases
     * alone.
     */
    private static final String PAGES = "iapSuccessUrl=https://shop.example/ok&iapErrorUrl=https://shop.example/err";

    @Before
    public void startServer() throws Exception {
        ProgramStart.startServer();
    }

    @After
    public void unpaidAgainAndStopServer() {
        // Billing is reset before the server stops, so SKU details and outcomes set by one test do
        // not carry into the next.
        PlayBillingStandIn.resetForTest();
        ProgramStart.stopServer();
    }

    /**
     * Every SKU built here is a subscription with the same price and currency, so the product id
     * is the only thing that differs between them.
     */
    private static SkuDetails details(String sku) throws Exception {
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"price\":\"9.99\","
                + "\"price_amount_micros\":9990000,\"price_currency_code\":\"EUR\"}");
    }

    @Test
    public void trialSkuIsRefusedToAnAccountThatRedeemedATrial() throws Exception {
        // Play (by this test's own call) would say "already owned" for either SKU, which leads to the success page.
        PlayBillingStandIn.setSkuDetailsForTest(Arrays.asList(details("premium_trial"), details("premium_monthly")));
        PlayBillingStandIn.setPurchaseOutcomeForTest(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, null);
        // The second argument is an "email:password" login; this account is a different one from
        // the LoggedInStart.EMAIL account used by the other test.
        MobileActivity activity = ProgramStart.start(null, "trial@example.com:secret");
        WebView web = LoggedInStart.open(activity, DrawerItem.SHOP).getView().findViewById(R.id.shop_webview);
        // The shop page is loaded with the purchase link as its purchaseUrl query parameter, so
        // the link is read back from the last loaded URL rather than built by the test.
        String purchaseLink = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("purchaseUrl");

        // Both purchases happen in one session, so the trial refusal does not block the regular
        // SKU that follows it.
        assertEquals("https://shop.example/err", buy(web, purchaseLink + "?selectedSku=premium_trial&" + PAGES));
        assertEquals("https://shop.example/ok", buy(web, purchaseLink + "?selectedSku=premium_monthly&" + PAGES));
    }

    @Test
    public void trialSkuGoesToPlayForAnAccountWithoutARedeemedTrial() throws Exception {
        PlayBillingStandIn.setSkuDetailsForTest(Arrays.asList(details("premium_trial")));
        PlayBillingStandIn.setPurchaseOutcomeForTest(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, null);
        MobileActivity activity = ProgramStart.start(null, LoggedInStart.EMAIL + ":secret");
        WebView web = LoggedInStart.open(activity, DrawerItem.SHOP).getView().findViewById(R.id.shop_webview);
        String purchaseLink = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("purchaseUrl");

        assertEquals("https://shop.example/ok", buy(web, purchaseLink + "?selectedSku=premium_trial&" + PAGES));
    }

    private static String buy(WebView web, String link) throws InterruptedException {
        // A true return means the WebView client takes over the purchase link instead of loading
        // it. settle() lets the purchase flow finish, and the last loaded URL is then the result
        // page. If that URL had no '?', indexOf would return -1 and substring would throw.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        LoggedInStart.settle();
        String shown = shadowOf(web).getLastLoadedUrl();
        return shown.substring(0, shown.indexOf('?'));
    }
}
