/*
 * Supplies a RecordingActionsProvider from AppModule.provideCategoryRepository, given a
 * SessionStore and a RecallPolicy. Both providers are resolved inside get(), the SessionStore
 * first and then the RecallPolicy, just before the module call, so nothing is fetched when the
 * factory is constructed. A null result throws with the message below instead of reaching the
 * caller.
 */
package app.di.providers;

import app.recording.series.RecordingActionsProvider;
import app.prefs.SessionStore;
import com.lanvonex.core.util.RecallPolicy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncServiceFactory implements Factory<RecordingActionsProvider> {
  private final AppModule module;

  private final Provider<SessionStore> dataSourceProvider;

  private final Provider<RecallPolicy> settingsProvider;

  public SyncServiceFactory(AppModule module, Provider<SessionStore> dataSourceProvider,
      Provider<RecallPolicy> settingsProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<RecordingActionsProvider> create(AppModule module,
      Provider<SessionStore> dataSourceProvider, Provider<RecallPolicy> settingsProvider) {
    return new SyncServiceFactory(module, dataSourceProvider, settingsProvider);
  }

  @Override
  public RecordingActionsProvider get() {
    RecordingActionsProvider result =
        module.provideCategoryRepository(dataSourceProvider.get(), settingsProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
