/*
 * Supplies the fragment's LoaderManager by calling FragmentModule.provideLoaderManager on every
 * get(), so each call reaches the fragment again. A null return throws with the message below
 * rather than reaching the caller.
 */
package app.di.component;

import androidx.loader.app.LoaderManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoaderManagerFactory implements Factory<LoaderManager> {
  private final FragmentModule module;

  public LoaderManagerFactory(FragmentModule module) {
    this.module = module;
  }

  public static Factory<LoaderManager> create(FragmentModule module) {
    return new LoaderManagerFactory(module);
  }

  @Override
  public LoaderManager get() {
    LoaderManager result = module.provideLoaderManager();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
