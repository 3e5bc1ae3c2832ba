/*
 * Supplies RecordingListLoader by passing the bound Context to AppModule.provideLocalStorage,
 * which constructs a new RecordingListLoader around it.
 */
package app.di.providers;

import android.content.Context;

import app.channel.RecordingListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<RecordingListLoader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public StorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecordingListLoader get() {
    // No instance is kept here, so every get() yields a separate loader unless the graph scopes
    // this factory; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideLocalStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordingListLoader> create(AppModule module,
      Provider<Context> contextProvider) {
    return new StorageFactory(module, contextProvider);
  }
}
