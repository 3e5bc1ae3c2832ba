/*
 * Calls AppModule.provideWorkManager with the bound Context on each get(), and that method returns
 * WorkManager.getInstance for the Context.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies androidx.work.WorkManager from the app module, using the bound Context.
 */
public final class WorkManagerFactory implements Factory<androidx.work.WorkManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public WorkManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public androidx.work.WorkManager get() {
    // WorkManager.getInstance hands back WorkManager's process-wide singleton, so every get() here
    // returns the same object even though the factory caches nothing; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideWorkManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<androidx.work.WorkManager> create(AppModule module,
      Provider<Context> contextProvider) {
    return new WorkManagerFactory(module, contextProvider);
  }
}
