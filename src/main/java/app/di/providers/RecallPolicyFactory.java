/*
 * Builds a RecallPolicy from a SessionStore, a StringResolver and a ChannelAvailabilityChecker
 * through AppModule.provideConfigRepository. The three providers are kept unresolved and are asked
 * for values only inside get(), so constructing this factory creates none of those objects.
 */
package app.di.providers;

import app.channel.data.ChannelAvailabilityChecker;
import app.prefs.SessionStore;
import app.util2.StringResolver;
import com.lanvonex.core.util.RecallPolicy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecallPolicyFactory implements Factory<RecallPolicy> {
  private final AppModule module;

  private final Provider<SessionStore> dataSourceProvider;

  private final Provider<StringResolver> settingsProvider;

  private final Provider<ChannelAvailabilityChecker> trackerProvider;

  public RecallPolicyFactory(AppModule module, Provider<SessionStore> dataSourceProvider,
      Provider<StringResolver> settingsProvider,
      Provider<ChannelAvailabilityChecker> trackerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static Factory<RecallPolicy> create(AppModule module,
      Provider<SessionStore> dataSourceProvider, Provider<StringResolver> settingsProvider,
      Provider<ChannelAvailabilityChecker> trackerProvider) {
    return new RecallPolicyFactory(module, dataSourceProvider, settingsProvider, trackerProvider);
  }

  @Override
  public RecallPolicy get() {
    // Java evaluates the arguments left to right: the SessionStore, then the StringResolver, then
    // the checker. All three resolve before the module runs, so if any provider throws, the module
    // is never called.
    RecallPolicy result =
        module.provideConfigRepository(dataSourceProvider.get(), settingsProvider.get(), trackerProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
