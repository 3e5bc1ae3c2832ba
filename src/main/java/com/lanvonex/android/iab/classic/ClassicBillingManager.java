/*
 * Wraps an IabHelper behind the IabController interface: startSetup builds and starts a helper for
 * the configured variant id, and the other entry points use that helper once its setup has
 * finished. Inventory queries send the SKUs from the SkuProvider to the helper and report through
 * success and error consumers, and purchases report an app error code on failure.
 * handleActivityResult passes forwarded activity results to the helper so it can finish a
 * purchase. destroy disposes the helper and clears it, so a later setup builds a new one.
 */
package com.lanvonex.android.iab.classic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.billing.provider.Logger;
import app.billing.provider.SkuProvider;
import app.billing.provider.VariantProvider;
import app.util.StringUtils;
import androidx.core.util.Consumer;

import java.util.List;

class ClassicBillingManager implements IabController {
    private static final String TAG = "c";

    private final Application application;
    private final VariantProvider billingConfig;
    private final SkuProvider skuProvider;
    private final Logger logger;

    /**
     * Null until setupHelper runs and again after destroy; callers check for null before using it.
     */
    private IabHelper helper;
    /**
     * Set to false in each helper callback.
     */
    private boolean asyncInProgress;

    ClassicBillingManager(Application application, SkuProvider skuProvider, VariantProvider billingConfig, Logger logger) {
        this.application = application;
        this.billingConfig = billingConfig;
        this.skuProvider = skuProvider;
        this.logger = logger;
    }

    /**
     * True only when a helper exists and it reports its setup as finished.
     */
    private boolean isHelperReady() {
        if (helper == null) {
            return false;
        } else {
            return helper.isSetupDone();
        }
    }

    private void stopAsyncWork() {
        if (helper != null) {
            helper.flagEndAsync();
        }
    }

    /**
     * Clearing the field makes isHelperReady false, so the next startSetup creates a fresh helper
     * instead of reusing a disposed one.
     */
    @Override
    public void destroy() {
        if (helper != null) {
            helper.dispose();
            helper = null;
        }
    }

    /**
     * If a helper is already set up, this reports true at once without touching it; otherwise it
     * replaces the helper and reports the result only when setup finishes.
     */
    private void setupHelper(final Consumer<Boolean> callback) {
        if (isHelperReady()) {
            callback.accept(true);
            return;
        }

        helper = new IabHelper(application, billingConfig.getVariantId());
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                logger.logInfo(TAG, "onIabSetupFinished()");
                asyncInProgress = false;
                if (result.isSuccess()) {
                    logger.logInfo(TAG, "Google Billing Services are available");
                    callback.accept(true);
                } else {
                    logger.logInfo(TAG, "Problem setting up In-app Billing: " + result);
                    callback.accept(false);
                }
            }
        });
    }

    @Override
    public void startSetup(Consumer<Boolean> callback) {
        setupHelper(callback);
    }

    @Override
    public void queryInventory(final Consumer<Inventory> successCallback, final Consumer<Exception> errorCallback) {
        // Queries need a finished setup, not just an existing helper.
        if (helper == null || !helper.isSetupDone()) {
            return;
        }

        final List<String> list = skuProvider.getSkus();
        // An empty SKU list reports an empty Inventory straight away, without asking the helper.
        if (list.isEmpty()) {
            successCallback.accept(new Inventory());
            return;
        }
        try {
            queryInventoryAsync(successCallback, errorCallback, list);
        } catch (IabHelper.IabAsyncInProgressException warning) {
            logger.logError(TAG, "requestInventory(): async in progress already", warning);
            errorCallback.accept(new IllegalStateException("Async in progress already!"));
        }
    }


    /**
     * The same list is passed as both the in-app and the subscription SKUs. A failed result
     * reaches the error consumer wrapped in an IabException, and either consumer may be null.
     */
    private void queryInventoryAsync(final Consumer<Inventory> successCallback, final Consumer<Exception> errorCallback, List<String> list) throws IabHelper.IabAsyncInProgressException {
        helper.queryInventoryAsync(true, list, list, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
                asyncInProgress = false;
                if (!iabResult.isSuccess()) {
                    logger.logInfo(TAG, "Problem querying play inventory: " + iabResult);
                    if (errorCallback != null) {
                        errorCallback.accept(new IabException(iabResult));
                    }
                } else if (successCallback != null) {
                    successCallback.accept(inventory);
                }
            }
        });
    }

    @Override
    public void launchPurchaseFlow(final Activity activity, final String sku, final Consumer<PurchaseFlowResponse> successCallback, final Consumer<Integer> failureCallback) {
        // The blank-SKU check runs before the helper check, so a blank SKU reports 9006 even when
        // no helper exists.
        if (StringUtils.INSTANCE.isBlank(sku)) {
            logger.logInfo(TAG, "Purchase failed, invalid sku");
            failureCallback.accept(9006);
            return;
        }

        // Only a missing helper is rejected here; a helper whose setup has not finished still gets
        // the launch call.
        if (helper == null) {
            logger.logInfo(TAG, "Purchase failed, google in-app not initialized");
            failureCallback.accept(9009);
            return;
        }

        // Clearing the helper's async flag first keeps an earlier unfinished operation from making
        // this launch throw IabAsyncInProgressException.
        stopAsyncWork();

        try {
            helper.launchPurchaseFlow(activity, sku, 3003, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult iabResult, Purchase purchase) {
                    logger.logInfo(TAG, "onIabPurchaseFinished()");
                    asyncInProgress = false;
                    if (iabResult.isSuccess()) {
                        successCallback.accept(new PurchaseFlowResponse(iabResult, purchase));
                    } else {
                        logger.logInfo(TAG, "Problem with purchase: " + iabResult.toString());
                        // Map the billing response code to the app's purchase error code
                        switch (iabResult.getCode()) {
                            case 1:
                                failureCallback.accept(9010);
                                break;
                            case 4:
                                failureCallback.accept(9006);
                                break;
                            case 7:
                                failureCallback.accept(9007);
                                break;
                            default:
                                failureCallback.accept(9005);
                        }
                    }
                }
            });
        } catch (IabHelper.IabAsyncInProgressException warning) {
            logger.logError(TAG, "startPurchaseFlow(): async in progress already", warning);
        }
    }

    @Override
    public boolean isSetupDone() {
        // All five conditions must hold. The config checks run first and short-circuit, so a
        // non-default or trial-disabled variant reports false even when the helper is ready.
        return billingConfig.isDefaultVariant() &&
                InstallSource.AndroidInstallSource.INSTANCE.getName().equals(billingConfig.getVariantGroup()) &&
                StringUtils.INSTANCE.isNotBlank(billingConfig.getVariantId()) &&
                billingConfig.isTrialEnabled() &&
                isHelperReady();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Hosts forward every activity result here (sign-in results too), so without a finished
        // setup there is no billing result to handle and this returns, like the other entry points.
        if (helper == null || !helper.isSetupDone()) {
            return;
        }

        helper.handleActivityResult(requestCode, resultCode, data);
    }
}
