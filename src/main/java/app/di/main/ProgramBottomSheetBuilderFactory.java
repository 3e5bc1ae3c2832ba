/*
 * Supplies ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory from AppModule, which
 * creates a new one on every call, so each get() yields a separate instance. MainComponent exposes
 * the same type through getProgramBottomSheetBuilder.
 */
package app.di.main;

import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

public final class ProgramBottomSheetBuilderFactory implements dagger.internal.Factory<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> {
  private final AppModule module;

  public ProgramBottomSheetBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory get() {
    ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory provideProgramBottomSheetBuilder = module.provideProgramBottomSheetBuilder();
    // new never yields null, so this check cannot fail for the current module method.
    dagger.internal.Preconditions.checkNotNull(provideProgramBottomSheetBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return provideProgramBottomSheetBuilder;
  }

  public static dagger.internal.Factory<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> create(AppModule module) {
    return new ProgramBottomSheetBuilderFactory(module);
  }
}
