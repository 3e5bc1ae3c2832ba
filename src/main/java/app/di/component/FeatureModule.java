package app.di.component;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.tv.billing.store.client.BillingManager;
import app.tv.billing.store.provider.BillingTracker;
import app.tv.billing.store.provider.PurchaseHandler;
import app.billing.provider.SkuProvider;
import app.tv.core.FeatureFlags;
import app.tv.core.billing.catalog.DefaultProductCatalog;
import app.tv.core.billing.catalog.ProductCatalog;
import app.tv.core.billing.impl.DefaultBillingTracker;
import app.tv.core.billing.impl.DefaultPurchaseHandler;
import app.tv.core.billing.impl.DefaultSkuProvider;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.FavoritesLoader;
import app.channel.RecordingQueryLoader;
import app.prefs.CatalogStore;
import app.prefs.SessionStore;
import app.util2.NetworkMonitor;
import app.tv.core.util.ErrorReporter;

import com.lanvonex.android.iab.crossgrading.CrossgradingManager;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.service.retrofit.ShopService;
import com.lanvonex.core.util.AccountInfoProvider;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenter;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenterImpl;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.ui.shop.purchase.flow.BillingPurchaseFlow;
import com.lanvonex.mobile.ui.shop.purchase.flow.CompositePurchaseFlow;
import com.lanvonex.mobile.ui.shop.purchase.flow.CrossgradePurchaseFlow;
import com.lanvonex.mobile.ui.shop.purchase.flow.PurchaseFlow;
import com.lanvonex.mobile.ui.shop.purchase.products.EmptyProductSource;
import com.lanvonex.mobile.ui.shop.purchase.products.ProductSource;
import com.lanvonex.mobile.ui.shop.purchase.products.StoreProductSource;
import com.lanvonex.mobile.iab.crossgrading.validator.PurchaseValidator;
import com.lanvonex.mobile.ui.shop.purchase.validation.ServerPurchaseValidator;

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
      EpgRepository2 epgRepository, RecordingQueryLoader favoritesManager,
      ChannelAvailabilityChecker channelAvailabilityChecker) {
    return new ChannelListPresenterImpl(
        favoritesRepository,
        channelFilter,
        epgRepository,
        favoritesManager,
        channelAvailabilityChecker);
  }

  SkuProvider provideSkuProvider(CatalogStore catalogStore) {
    // DefaultSkuProvider and DefaultProductCatalog each get the CatalogStore passed in. They share
    // a store only if the same one is supplied to both.
    return new DefaultSkuProvider(catalogStore);
  }

  ProgramBottomSheetDialogFragment provideProgramBottomSheet() {
    // A new dialog per call, since one Fragment instance cannot be added to a manager twice.
    return new ProgramBottomSheetDialogFragment();
  }

  PurchaseHandler providePurchaseHandler(FeatureFlags featureFlags, ErrorReporter errorReporter) {
    return new DefaultPurchaseHandler(featureFlags, errorReporter);
  }

  BillingTracker provideBillingTracker() {
    return new DefaultBillingTracker();
  }

  BillingManager provideBillingManager(
      Application application, SkuProvider skuProvider,
      PurchaseHandler purchaseHandler, BillingTracker billingTracker) {
    // Built through the Kotlin companion factory with the Application rather than a narrower
    // Context.
    return BillingManager.Companion.create(application, skuProvider, purchaseHandler, billingTracker);
  }

  ProductCatalog provideProductCatalog(CatalogStore catalogStore) {
    return new DefaultProductCatalog(catalogStore);
  }

  CrossgradingManager provideCrossgradingManager(Context context) {
    return CrossgradingManager.Companion.create(context);
  }

  /**
   * Two methods return ProductSource. Which one a purchase flow receives is decided where these
   * methods are called, not by the return type.
   */
  ProductSource provideStoreProductSource(CatalogStore catalogStore, SessionStore sessionStore) {
    return new StoreProductSource(catalogStore, sessionStore);
  }

  ProductSource provideEmptyProductSource() {
    return new EmptyProductSource();
  }

  PurchaseValidator providePurchaseValidator(
      AccountInfoProvider accountInfoProvider, ShopService shopService) {
    return new ServerPurchaseValidator(accountInfoProvider, shopService);
  }

  PurchaseFlow provideBillingPurchaseFlow(
      ProductSource productSource, BillingManager billingManager,
      PurchaseValidator purchaseValidator) {
    return new BillingPurchaseFlow(productSource, billingManager, purchaseValidator);
  }

  PurchaseFlow provideCrossgradePurchaseFlow(
      ProductSource productSource, CrossgradingManager crossgradingManager,
      PurchaseValidator purchaseValidator) {
    // The constructor takes the manager, validator and source in a different order from this
    // method's parameters. Their types differ, so a swap fails to compile.
    return new CrossgradePurchaseFlow(crossgradingManager, purchaseValidator, productSource);
  }

  // Combines two purchase flows into one
  PurchaseFlow provideCompositePurchaseFlow(PurchaseFlow firstFlow, PurchaseFlow secondFlow) {
    // firstFlow and secondFlow are passed on in the same order. Swapping them changes which flow
    // CompositePurchaseFlow receives first.
    return new CompositePurchaseFlow(firstFlow, secondFlow);
  }

}
