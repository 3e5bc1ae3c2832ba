/*
 * Supplies a FragmentFactory through AppModule2.provideDetailComponent, which builds a new
 * DetailFragmentFactory each time. No dependencies are needed, so get() only calls the module and
 * checks the result, throwing NullPointerException if it is null.
 */
package app.di.providers;

import app.details.FragmentFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailComponentFactory implements Factory<FragmentFactory> {
  private final AppModule2 module;

  public DetailComponentFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public FragmentFactory get() {
    FragmentFactory provided = module.provideDetailComponent();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FragmentFactory> create(AppModule2 module) {
    return new DetailComponentFactory(module);
  }
}
