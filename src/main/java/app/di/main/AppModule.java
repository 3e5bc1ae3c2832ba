/*
 * Holds stateless provider methods that factories in this package call, each wrapping a
 * constructor or factory call. Some of them chain: the SkuProvider, VariantProvider and Logger
 * returned here are the inputs that provideImageLoader combines into a PlayIap. The class has no
 * fields, so nothing is shared between calls, and provideBottomSheet passes its argument straight
 * through.
 */
package app.di.main;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetFragment;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetView;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetViewImpl;
import com.lanvonex.mobile.components.bottomsheet.MediaTracksReceiver;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import app.base.DefaultAppConfig;
import app.billing.iap.PlayIap;
import app.billing.provider.Logger;
import app.billing.provider.SkuProvider;
import app.billing.provider.VariantProvider;
import app.prefs.CatalogStore;
import app.shop.AnalyticsLogger;
import app.shop.GooglePlayShopInfo;
import app.shop.ShopSkuProvider;
import app.util2.PlayServicesChecker;

public class AppModule {
    /**
     * Each call pairs a new MediaBottomSheetFragment with the given FragmentManager, so no two
     * views share a fragment.
     */
    MediaBottomSheetView provideBottomSheetController(FragmentManager fragmentManager) {
        return new MediaBottomSheetViewImpl(new MediaBottomSheetFragment(), fragmentManager);
    }

    ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory provideProgramBottomSheetBuilder() {
        return new ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory();
    }

    AlertDialog.Builder provideAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Whatever the method name says, this returns a ShopSkuProvider backed by the given
     * CatalogStore.
     */
    SkuProvider provideMediaCache(CatalogStore catalogStore) {
        return new ShopSkuProvider(catalogStore);
    }

    /**
     * Returns a GooglePlayShopInfo built from the app config and the Play Services checker, typed
     * as VariantProvider.
     */
    VariantProvider provideNetworkClient(DefaultAppConfig appConfig, PlayServicesChecker playServicesChecker) {
        return new GooglePlayShopInfo(appConfig, playServicesChecker);
    }

    Logger provideHttpCache() {
        return new AnalyticsLogger();
    }

    /**
     * Delegates to PlayIap.Factory.INSTANCE.create with the application and the three
     * collaborators produced above, and returns a PlayIap.
     */
    PlayIap provideImageLoader(Application application, SkuProvider skuProvider, VariantProvider variantProvider, Logger logger) {
        return PlayIap.Factory.INSTANCE.create(application, skuProvider, variantProvider, logger);
    }

    /**
     * Exposes the presenter itself as the MediaTracksReceiver, so receiver and presenter are one
     * object for any given presenter instance.
     */
    MediaTracksReceiver provideBottomSheet(MediaBottomSheetPresenter presenter) {
        return presenter;
    }
}
