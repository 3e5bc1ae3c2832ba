package app.di.main;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaTracksReceiver;

/**
 * Supplies MediaTracksReceiver by passing the presenter straight through
 * AppModule.provideBottomSheet.
 */
public final class BottomSheetFactory implements h.c.b<MediaTracksReceiver> {
  private final AppModule module;

  private final j.a.a<MediaBottomSheetPresenter> presenterProvider;

  public BottomSheetFactory(AppModule module,
      j.a.a<MediaBottomSheetPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MediaTracksReceiver get() {
    // The result is whichever presenter presenterProvider hands out, so sharing depends on how
    // that provider is scoped.
    MediaTracksReceiver provideBottomSheet = module.provideBottomSheet(presenterProvider.get());
    h.c.d.a(provideBottomSheet, "Cannot return null from a non-@Nullable @Provides method");
    return provideBottomSheet;
  }

  public static h.c.b<MediaTracksReceiver> create(AppModule module,
      j.a.a<MediaBottomSheetPresenter> presenterProvider) {
    return new BottomSheetFactory(module, presenterProvider);
  }
}
