package app.di.main;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;

/**
 * Supplies the notifier type that IabPurchaseFactory consumes. Each get() wraps the current
 * purchase handler and ZapiClient in a new ZapiPurchaseNotifierImpl, so nothing is shared between
 * calls here.
 */
public final class PurchaseHelperFactory implements h.c.b<ZapiPurchaseNotifier> {
  private final PlayerModule module;

  private final j.a.a<SubscriptionPurchaseHandler> subscriptionPurchaseHandlerProvider;

  private final j.a.a<ZapiClient> zapiClientProvider;

  public PurchaseHelperFactory(PlayerModule module,
      j.a.a<SubscriptionPurchaseHandler> subscriptionPurchaseHandlerProvider,
      j.a.a<ZapiClient> zapiClientProvider) {
    this.module = module;
    this.subscriptionPurchaseHandlerProvider = subscriptionPurchaseHandlerProvider;
    this.zapiClientProvider = zapiClientProvider;
  }

  @Override
  public ZapiPurchaseNotifier get() {
    ZapiPurchaseNotifier providePurchaseHelper = module.providePurchaseHelper(subscriptionPurchaseHandlerProvider.get(), zapiClientProvider.get());
    h.c.d.a(providePurchaseHelper, "Cannot return null from a non-@Nullable @Provides method");
    return providePurchaseHelper;
  }

  public static h.c.b<ZapiPurchaseNotifier> create(PlayerModule module,
      j.a.a<SubscriptionPurchaseHandler> subscriptionPurchaseHandlerProvider,
      j.a.a<ZapiClient> zapiClientProvider) {
    return new PurchaseHelperFactory(module, subscriptionPurchaseHandlerProvider, zapiClientProvider);
  }
}
