package app.di.main;

import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

/**
 * Takes no inputs. Every get() returns a new ProgramBottomSheetFactory from AppModule, so callers
 * never share one.
 */
public final class ProgramBottomSheetBuilderFactory implements h.c.b<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> {
  private final AppModule module;

  public ProgramBottomSheetBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory get() {
    ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory provideProgramBottomSheetBuilder = module.provideProgramBottomSheetBuilder();
    h.c.d.a(provideProgramBottomSheetBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return provideProgramBottomSheetBuilder;
  }

  public static h.c.b<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> create(AppModule module) {
    return new ProgramBottomSheetBuilderFactory(module);
  }
}
