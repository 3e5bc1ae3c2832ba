package app.di.component;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.billing.iap.PlayIap;
import app.billing.provider.Logger;
import app.billing.provider.VariantProvider;
import app.billing.provider.SkuProvider;
import app.base.DefaultAppConfig;
import app.catalog.CatalogProductLookup;
import app.catalog.ProductLookup;
import app.shop.AnalyticsLogger;
import app.shop.GooglePlayShopInfo;
import app.shop.ShopSkuProvider;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.FavoritesLoader;
import app.channel.RecordingQueryLoader;
import app.prefs.CatalogStore;
import app.prefs.SessionStore;
import app.util2.NetworkMonitor;
import app.util2.PlayServicesChecker;

import com.lanvonex.android.iab.crossgrading.CrossGradingClient;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenter;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenterImpl;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.purchase.executor.GooglePurchaseExecutor;
import com.lanvonex.mobile.purchase.executor.CompositePurchaseExecutor;
import com.lanvonex.mobile.purchase.executor.CrossGradingExecutor;
import com.lanvonex.mobile.purchase.executor.PurchaseExecutor;
import com.lanvonex.mobile.iab.crossgrading.validator.CrossGradingPurchaseValidator;
import com.lanvonex.mobile.iab.crossgrading.validator.PurchaseValidator;
import com.lanvonex.mobile.iab.crossgrading.validator.BasicPurchaseValidator;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifierImpl;

/**
 * Builds billing, purchase-flow and channel-list objects. Every method creates a new instance on
 * each call.
 */
public class FeatureModule {

  /**
   * The fragment argument is accepted but not stored, so nothing here depends on it.
   */
  public FeatureModule(Fragment fragment) {
  }

  ChannelListPresenter provideChannelListPresenter(
      FavoritesLoader favoritesRepository, NetworkMonitor channelFilter,
      EpgCache epgRepository, RecordingQueryLoader favoritesManager,
      ChannelAvailabilityChecker channelAvailabilityChecker) {
    return new ChannelListPresenterImpl(
        favoritesRepository,
        channelFilter,
        epgRepository,
        favoritesManager,
        channelAvailabilityChecker);
  }

  SkuProvider provideBillingHandler(CatalogStore catalogStore) {
    // ShopSkuProvider and CatalogProductLookup each get the CatalogStore passed in. They share
    // a store only if the same one is supplied to both.
    return new ShopSkuProvider(catalogStore);
  }

  ProgramBottomSheetDialogFragment provideProgramBottomSheet() {
    // A new dialog per call, since one Fragment instance cannot be added to a manager twice.
    return new ProgramBottomSheetDialogFragment();
  }

  VariantProvider provideBillingHelper(DefaultAppConfig appConfig, PlayServicesChecker playServicesChecker) {
    return new GooglePlayShopInfo(appConfig, playServicesChecker);
  }

  Logger provideBillingListener() {
    return new AnalyticsLogger();
  }

  PlayIap provideIabClient(
      Application application, SkuProvider skuProvider,
      VariantProvider variantProvider, Logger logger) {
    // Built through the Kotlin Factory object with the Application rather than a narrower
    // Context.
    return PlayIap.Factory.INSTANCE.create(application, skuProvider, variantProvider, logger);
  }

  ProductLookup provideProductLookup(CatalogStore catalogStore) {
    return new CatalogProductLookup(catalogStore);
  }

  CrossGradingClient provideCrossgradingClient(Context context) {
    return CrossGradingClient.CrossGradingClientFactory.create(context);
  }

  /**
   * Two methods return PurchaseValidator. Which one a purchase flow receives is decided where these
   * methods are called, not by the return type.
   */
  PurchaseValidator provideRemoteSource(CatalogStore catalogStore, SessionStore sessionStore) {
    return new BasicPurchaseValidator(catalogStore, sessionStore);
  }

  PurchaseValidator provideEmptySource() {
    return new CrossGradingPurchaseValidator();
  }

  ZapiPurchaseNotifier provideRepository(
      SubscriptionPurchaseHandler subscriptionPurchaseHandler, ZapiClient zapiClient) {
    return new ZapiPurchaseNotifierImpl(subscriptionPurchaseHandler, zapiClient);
  }

  PurchaseExecutor provideCompositeA(
      PurchaseValidator purchaseValidator, PlayIap playIap,
      ZapiPurchaseNotifier purchaseNotifier) {
    return new GooglePurchaseExecutor(purchaseValidator, playIap, purchaseNotifier);
  }

  PurchaseExecutor provideCompositeB(
      PurchaseValidator purchaseValidator, CrossGradingClient crossGradingClient,
      ZapiPurchaseNotifier purchaseNotifier) {
    // The constructor takes the client, notifier and validator in a different order from this
    // method's parameters. Their types differ, so a swap fails to compile.
    return new CrossGradingExecutor(crossGradingClient, purchaseNotifier, purchaseValidator);
  }

  // Combines two purchase flows into one
  PurchaseExecutor provideCompositeC(PurchaseExecutor firstFlow, PurchaseExecutor secondFlow) {
    // firstFlow and secondFlow are passed on in the same order. Swapping them changes which flow
    // CompositePurchaseExecutor receives first.
    return new CompositePurchaseExecutor(firstFlow, secondFlow);
  }

}
