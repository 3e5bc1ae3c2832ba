/*
 * Checks which purchase-history record the cross-grading presenter forwards to the server
 * notifier. The presenter runs on a CrossGradingClientImpl over a BillingClientWrapperImpl that
 * holds a FakeBillingClient. The fake's history, historyCode and answerHistory fields steer what
 * billing answers. The notifier ignores purchases and collects history records in reported, which
 * each test compares to its expectation. The tests cover three cases: only the newest record is
 * sent, an empty or failed history sends nothing, and an answer arriving after destroy is dropped.
 */
package com.lanvonex.mobile.iab.crossgrading.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.billing.client.BillingClientWrapperImpl;
import app.billing.client.FakeBillingClient;
import app.billing.model.Purchase;
import app.billing.model.PurchaseHistoryRecord;
import com.lanvonex.android.iab.crossgrading.CrossGradingClientImpl;
import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrossGradingPresenterImplTest {

    private final FakeBillingClient billing = new FakeBillingClient();
    private final List<PurchaseHistoryRecord> reported = new ArrayList<>();
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh fake, list and
     * presenter.
     */
    private final CrossGradingPresenterImpl presenter;

    public CrossGradingPresenterImplTest() {
        BillingClientWrapperImpl wrapper = new BillingClientWrapperImpl();
        // Handing the fake to the wrapper makes the client's billing calls made through this
        // wrapper reach the fake.
        wrapper.setBillingClient(billing);
        presenter = new CrossGradingPresenterImpl(new CrossGradingClientImpl(wrapper), new ZapiPurchaseNotifier() {
            // These tests only check history reports, so a purchase report is ignored.
            @Override
            public void reportPurchase(Purchase purchase, PurchaseData.BasicPurchaseData data,
                                       Function1<? super PurchaseData.BasicPurchaseData, Unit> onSuccess,
                                       Function1<? super String, Unit> onError) {
            }

            @Override
            public void reportPurchaseHistoryRecord(PurchaseHistoryRecord record) {
                // Each forwarded record is kept in call order, so duplicates would show up as
                // extra entries.
                reported.add(record);
            }
        });
    }

    /**
     * Builds a Play record from JSON with the SKU as productId, "tok-" plus the SKU as token, and
     * the given time. For example, record("new", 9) yields token tok-new and purchaseTime 9.
     */
    private static com.android.billingclient.api.PurchaseHistoryRecord record(String sku, long time) throws Exception {
        return new com.android.billingclient.api.PurchaseHistoryRecord(
                "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"tok-" + sku + "\",\"purchaseTime\":" + time + "}", "sig");
    }

    @Test
    public void startSendsTheNewestSubscriptionToZapi() throws Exception {
        // The times 5, 9 and 7 are out of list order, so the newest record has to be picked by
        // purchaseTime ("new" at 9), not by position.
        billing.history = Arrays.asList(record("old", 5), record("new", 9), record("mid", 7));
        presenter.start();
        // Exactly one report is expected, converted to the app model as token "tok-new", SKU "new"
        // and time 9.
        assertEquals(Collections.singletonList(new PurchaseHistoryRecord("tok-new", "new", 9)), reported);
    }

    @Test
    public void nothingIsSentWhenBillingHasNoHistoryOrAnswersWithAnError() throws Exception {
        // First case: billing answers successfully with no records.
        billing.history = new ArrayList<>();
        presenter.start();
        billing.history = Collections.singletonList(record("a", 1));
        billing.historyCode = 6; // BillingResponseCode.ERROR
        presenter.start();
        // Neither start may have forwarded anything.
        assertEquals(Collections.emptyList(), reported);
    }

    @Test
    public void destroyDropsAHistoryAnswerArrivingLater() throws Exception {
        // With answerHistory false, the fake keeps the history callback in pendingHistory instead
        // of answering at once.
        billing.answerHistory = false;
        presenter.start();
        presenter.destroy();
        // This answer has code 0 and a record, so it would have been forwarded had destroy not
        // come first.
        billing.pendingHistory.onPurchaseHistoryResponse(FakeBillingClient.result(0), Collections.singletonList(record("late", 3)));
        assertEquals(Collections.emptyList(), reported);
    }
}
