/*
 * Supplies MediaBottomSheetView instances via AppModule, feeding it the FragmentManager from the
 * provider on each call. The module creates a new MediaBottomSheetFragment each time, so every
 * get() gives a view with its own fragment.
 */
package app.di.main;

import androidx.fragment.app.FragmentManager;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetView;

public final class BottomSheetControllerFactory implements dagger.internal.Factory<MediaBottomSheetView> {
  private final AppModule module;

  private final javax.inject.Provider<FragmentManager> fragmentManagerProvider;

  public BottomSheetControllerFactory(AppModule module,
      javax.inject.Provider<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public MediaBottomSheetView get() {
    // The FragmentManager is looked up at call time. One source for it in this package is
    // FragmentManagerFactory, which reads it from the module's activity.
    MediaBottomSheetView provideBottomSheetController = module.provideBottomSheetController(fragmentManagerProvider.get());
    dagger.internal.Preconditions.checkNotNull(provideBottomSheetController, "Cannot return null from a non-@Nullable @Provides method");
    return provideBottomSheetController;
  }

  public static dagger.internal.Factory<MediaBottomSheetView> create(AppModule module,
      javax.inject.Provider<FragmentManager> fragmentManagerProvider) {
    return new BottomSheetControllerFactory(module, fragmentManagerProvider);
  }
}
