/*
 * Supplies the MediaTracksReceiver by passing the injected MediaBottomSheetPresenter through
 * AppModule, which returns that presenter unchanged. The receiver is therefore whichever presenter
 * instance the provider yields on each get().
 */
package app.di.main;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaTracksReceiver;

public final class BottomSheetFactory implements dagger.internal.Factory<MediaTracksReceiver> {
  private final AppModule module;

  private final javax.inject.Provider<MediaBottomSheetPresenter> presenterProvider;

  public BottomSheetFactory(AppModule module,
      javax.inject.Provider<MediaBottomSheetPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MediaTracksReceiver get() {
    MediaTracksReceiver provideBottomSheet = module.provideBottomSheet(presenterProvider.get());
    // Null could only come from a null presenter, because the module returns its argument as is.
    dagger.internal.Preconditions.checkNotNull(provideBottomSheet, "Cannot return null from a non-@Nullable @Provides method");
    return provideBottomSheet;
  }

  public static dagger.internal.Factory<MediaTracksReceiver> create(AppModule module,
      javax.inject.Provider<MediaBottomSheetPresenter> presenterProvider) {
    return new BottomSheetFactory(module, presenterProvider);
  }
}
