/*
 * Supplies SeriesRecordingRepository instances to Dagger. create wraps seven providers, and each
 * get call pulls one value from every provider and passes them to the repository constructor in
 * field order. Nothing is cached here, so every get builds a new repository from whatever each
 * provider returns at that moment.
 */
package app.recording.series;

import app.base.AppSettings;
import app.prefs.SessionStore;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiApi;
import com.lanvonex.core.util.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingPresenterFactory implements Factory<SeriesRecordingRepository> {
  private final Provider<ZapiClient> apiProvider;
  private final Provider<ZapiApi> sessionProvider;
  private final Provider<AppSettings> configProvider;
  private final Provider<RecordingRepository> dataSourceProvider;
  private final Provider<ZapiExceptionMapper> errorParserProvider;
  private final Provider<SessionStore> clockProvider;
  private final Provider<AnalyticsTracker> resourceProvider;

  public RecordingPresenterFactory(Provider<ZapiClient> apiProvider, Provider<ZapiApi> sessionProvider,
      Provider<AppSettings> configProvider, Provider<RecordingRepository> dataSourceProvider,
      Provider<ZapiExceptionMapper> errorParserProvider, Provider<SessionStore> clockProvider,
      Provider<AnalyticsTracker> resourceProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.errorParserProvider = errorParserProvider;
    this.clockProvider = clockProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<SeriesRecordingRepository> create(Provider<ZapiClient> apiProvider,
      Provider<ZapiApi> sessionProvider, Provider<AppSettings> configProvider,
      Provider<RecordingRepository> dataSourceProvider, Provider<ZapiExceptionMapper> errorParserProvider,
      Provider<SessionStore> clockProvider, Provider<AnalyticsTracker> resourceProvider) {
    return new RecordingPresenterFactory(apiProvider, sessionProvider, configProvider,
        dataSourceProvider, errorParserProvider, clockProvider, resourceProvider);
  }

  @Override
  public SeriesRecordingRepository get() {
    // Provider values are taken at this call, not at construction time, so each repository
    // reflects the providers' current results.
    return new SeriesRecordingRepository(apiProvider.get(), sessionProvider.get(), configProvider.get(),
        dataSourceProvider.get(), errorParserProvider.get(), clockProvider.get(), resourceProvider.get());
  }
}
