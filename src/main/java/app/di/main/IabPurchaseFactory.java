package app.di.main;

import com.lanvonex.android.iab.crossgrading.CrossGradingClient;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;
import com.lanvonex.mobile.iab.crossgrading.presenter.CrossGradingPresenter;

/**
 * Builds a CrossGradingPresenterImpl from a client and a notifier. Both are fetched anew on every
 * get(), so whether presenters share them depends on how those providers are scoped.
 */
public final class IabPurchaseFactory implements h.c.b<CrossGradingPresenter> {
  private final PlayerModule module;

  private final j.a.a<CrossGradingClient> crossGradingClientProvider;

  private final j.a.a<ZapiPurchaseNotifier> zapiPurchaseNotifierProvider;

  public IabPurchaseFactory(PlayerModule module,
      j.a.a<CrossGradingClient> crossGradingClientProvider,
      j.a.a<ZapiPurchaseNotifier> zapiPurchaseNotifierProvider) {
    this.module = module;
    this.crossGradingClientProvider = crossGradingClientProvider;
    this.zapiPurchaseNotifierProvider = zapiPurchaseNotifierProvider;
  }

  @Override
  public CrossGradingPresenter get() {
    CrossGradingPresenter provideIabPurchase = module.provideIabPurchase(crossGradingClientProvider.get(), zapiPurchaseNotifierProvider.get());
    h.c.d.a(provideIabPurchase, "Cannot return null from a non-@Nullable @Provides method");
    return provideIabPurchase;
  }

  public static h.c.b<CrossGradingPresenter> create(PlayerModule module,
      j.a.a<CrossGradingClient> crossGradingClientProvider,
      j.a.a<ZapiPurchaseNotifier> zapiPurchaseNotifierProvider) {
    return new IabPurchaseFactory(module, crossGradingClientProvider, zapiPurchaseNotifierProvider);
  }
}
