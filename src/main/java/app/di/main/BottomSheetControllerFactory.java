package app.di.main;

import androidx.fragment.app.FragmentManager;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetView;

/**
 * Each get() creates a new MediaBottomSheetViewImpl with its own new fragment. It uses the
 * FragmentManager current at call time.
 */
public final class BottomSheetControllerFactory implements h.c.b<MediaBottomSheetView> {
  private final AppModule module;

  private final j.a.a<FragmentManager> fragmentManagerProvider;

  public BottomSheetControllerFactory(AppModule module,
      j.a.a<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public MediaBottomSheetView get() {
    MediaBottomSheetView provideBottomSheetController = module.provideBottomSheetController(fragmentManagerProvider.get());
    h.c.d.a(provideBottomSheetController, "Cannot return null from a non-@Nullable @Provides method");
    return provideBottomSheetController;
  }

  public static h.c.b<MediaBottomSheetView> create(AppModule module,
      j.a.a<FragmentManager> fragmentManagerProvider) {
    return new BottomSheetControllerFactory(module, fragmentManagerProvider);
  }
}
