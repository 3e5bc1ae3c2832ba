package app.recording.series;

import app.AppPreferences;
import app.prefs.SessionStore;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;

import h.c.b;

import j.a.a;

/**
 * Builds a SeriesRecordingRepository from seven providers. They are passed to the constructor in
 * the order the fields list them.
 */
public final class RecordingPresenterFactory implements b<SeriesRecordingRepository> {
  private final a<ZapiClient> apiProvider;
  private final a<ZapiService2> sessionProvider;
  private final a<AppPreferences> configProvider;
  private final a<RecordingRepository> dataSourceProvider;
  private final a<ZapiExceptionMapper> errorParserProvider;
  private final a<SessionStore> clockProvider;
  private final a<AnalyticsTracker> resourceProvider;

  public RecordingPresenterFactory(a<ZapiClient> apiProvider, a<ZapiService2> sessionProvider,
      a<AppPreferences> configProvider, a<RecordingRepository> dataSourceProvider,
      a<ZapiExceptionMapper> errorParserProvider, a<SessionStore> clockProvider,
      a<AnalyticsTracker> resourceProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.errorParserProvider = errorParserProvider;
    this.clockProvider = clockProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Static creator equivalent to calling the constructor with the same providers.
   */
  public static b<SeriesRecordingRepository> create(a<ZapiClient> apiProvider,
      a<ZapiService2> sessionProvider, a<AppPreferences> configProvider,
      a<RecordingRepository> dataSourceProvider, a<ZapiExceptionMapper> errorParserProvider,
      a<SessionStore> clockProvider, a<AnalyticsTracker> resourceProvider) {
    return new RecordingPresenterFactory(apiProvider, sessionProvider, configProvider,
        dataSourceProvider, errorParserProvider, clockProvider, resourceProvider);
  }

  /**
   * Every call builds a new repository and reads each provider again. Nothing is cached, so
   * callers never share an instance through this factory.
   */
  @Override
  public SeriesRecordingRepository get() {
    return new SeriesRecordingRepository(apiProvider.get(), sessionProvider.get(), configProvider.get(),
        dataSourceProvider.get(), errorParserProvider.get(), clockProvider.get(), resourceProvider.get());
  }
}
