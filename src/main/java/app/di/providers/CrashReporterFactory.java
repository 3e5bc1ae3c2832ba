/*
 * Supplies the CrashReporter returned by AppModule.provideDefaultSettings and calls that method on
 * every get() without caching. A null return makes get() throw with the message below.
 */
package app.di.providers;

import com.lanvonex.core.util.CrashReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashReporterFactory implements Factory<CrashReporter> {
  private final AppModule module;

  public CrashReporterFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<CrashReporter> create(AppModule module) {
    return new CrashReporterFactory(module);
  }

  @Override
  public CrashReporter get() {
    CrashReporter result = module.provideDefaultSettings();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
