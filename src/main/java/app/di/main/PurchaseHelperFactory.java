/*
 * Produces the ZapiPurchaseNotifier: PlayerModule wraps a SubscriptionPurchaseHandler and a
 * ZapiClient, both resolved from providers on each get(), into a new ZapiPurchaseNotifierImpl.
 * IabPurchaseFactory takes a provider of this type as the second input of the
 * CrossGradingPresenter.
 */
package app.di.main;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;

public final class PurchaseHelperFactory implements dagger.internal.Factory<ZapiPurchaseNotifier> {
  private final PlayerModule module;

  private final javax.inject.Provider<SubscriptionPurchaseHandler> subscriptionPurchaseHandlerProvider;

  private final javax.inject.Provider<ZapiClient> zapiClientProvider;

  public PurchaseHelperFactory(PlayerModule module,
      javax.inject.Provider<SubscriptionPurchaseHandler> subscriptionPurchaseHandlerProvider,
      javax.inject.Provider<ZapiClient> zapiClientProvider) {
    this.module = module;
    this.subscriptionPurchaseHandlerProvider = subscriptionPurchaseHandlerProvider;
    this.zapiClientProvider = zapiClientProvider;
  }

  @Override
  public ZapiPurchaseNotifier get() {
    // The handler provider runs before the client provider, in argument order. Every call makes a
    // new notifier, and the null check cannot fail for a freshly constructed object.
    ZapiPurchaseNotifier providePurchaseHelper = module.providePurchaseHelper(subscriptionPurchaseHandlerProvider.get(), zapiClientProvider.get());
    dagger.internal.Preconditions.checkNotNull(providePurchaseHelper, "Cannot return null from a non-@Nullable @Provides method");
    return providePurchaseHelper;
  }

  public static dagger.internal.Factory<ZapiPurchaseNotifier> create(PlayerModule module,
      javax.inject.Provider<SubscriptionPurchaseHandler> subscriptionPurchaseHandlerProvider,
      javax.inject.Provider<ZapiClient> zapiClientProvider) {
    return new PurchaseHelperFactory(module, subscriptionPurchaseHandlerProvider, zapiClientProvider);
  }
}
