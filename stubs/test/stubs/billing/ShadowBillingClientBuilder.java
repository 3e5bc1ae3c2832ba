/*
 * Host side of the billing stand-in: a Robolectric shadow of the Play Billing Library's BillingClient.Builder, named
 * in src/test/resources/robolectric.properties so that every test and the start get it. The app builds its client as
 * on a device (BillingClient.newBuilder(context).enablePendingPurchases().setListener(listener).build()); build()
 * hands out PlayBillingStandIn with the app's purchase listener instead of a client of the Play service.
 */
package stubs.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(BillingClient.Builder.class)
public class ShadowBillingClientBuilder {

    @RealObject
    private BillingClient.Builder builder;
    private PurchasesUpdatedListener listener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return builder;
    }

    @Implementation
    protected BillingClient build() {
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        return new PlayBillingStandIn(listener);
    }
}
