/*
 * Builds the CrossGradingPresenter through PlayerModule from a CrossGradingClient and a
 * ZapiPurchaseNotifier, both drawn from providers when get() runs. In this package those inputs
 * can come from CrossgradingClientFactory and PurchaseHelperFactory. That forms a small chain: a
 * Context becomes the client, a purchase handler and API client become the notifier, and both go
 * into a new CrossGradingPresenterImpl.
 */
package app.di.main;

import com.lanvonex.android.iab.crossgrading.CrossGradingClient;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;
import com.lanvonex.mobile.iab.crossgrading.presenter.CrossGradingPresenter;

public final class IabPurchaseFactory implements dagger.internal.Factory<CrossGradingPresenter> {
  private final PlayerModule module;

  private final javax.inject.Provider<CrossGradingClient> crossGradingClientProvider;

  private final javax.inject.Provider<ZapiPurchaseNotifier> zapiPurchaseNotifierProvider;

  public IabPurchaseFactory(PlayerModule module,
      javax.inject.Provider<CrossGradingClient> crossGradingClientProvider,
      javax.inject.Provider<ZapiPurchaseNotifier> zapiPurchaseNotifierProvider) {
    this.module = module;
    this.crossGradingClientProvider = crossGradingClientProvider;
    this.zapiPurchaseNotifierProvider = zapiPurchaseNotifierProvider;
  }

  @Override
  public CrossGradingPresenter get() {
    // The client is resolved before the notifier, following Java's left-to-right argument order,
    // and each call yields a new presenter.
    CrossGradingPresenter provideIabPurchase = module.provideIabPurchase(crossGradingClientProvider.get(), zapiPurchaseNotifierProvider.get());
    dagger.internal.Preconditions.checkNotNull(provideIabPurchase, "Cannot return null from a non-@Nullable @Provides method");
    return provideIabPurchase;
  }

  public static dagger.internal.Factory<CrossGradingPresenter> create(PlayerModule module,
      javax.inject.Provider<CrossGradingClient> crossGradingClientProvider,
      javax.inject.Provider<ZapiPurchaseNotifier> zapiPurchaseNotifierProvider) {
    return new IabPurchaseFactory(module, crossGradingClientProvider, zapiPurchaseNotifierProvider);
  }
}
