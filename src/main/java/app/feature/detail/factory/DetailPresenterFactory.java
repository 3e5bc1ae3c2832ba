package app.feature.detail.factory;

import app.di.factory.RemoveRecordingsUseCase;
import app.di.provider.SeriesPage;
import app.recording.series.SeriesRecordingActiveUseCase;
import com.lanvonex.core.component.hub.options.RecordingSelectionState;
import com.lanvonex.core.util.AnalyticsTracker;

/**
 * Builds a new SeriesRecordingPresenter on every get(). Nothing is cached, so each call yields a
 * separate presenter.
 */
public final class DetailPresenterFactory implements h.c.b<SeriesRecordingPresenter> {
  private final j.a.a<SeriesPage> repositoryProvider;

  private final j.a.a<SeriesRecordingRepository> stateProvider;

  private final j.a.a<AnalyticsTracker> prefsProvider;

  private final j.a.a<SeriesRecordingActiveUseCase> clockProvider;

  private final j.a.a<RemoveRecordingsUseCase> cacheProvider;

  private final j.a.a<RecordingSelectionState> presenterProvider;

  /**
   * Field names do not match the types they hold. Argument position alone ties each provider to
   * its constructor slot.
   */
  public DetailPresenterFactory(j.a.a<SeriesPage> repositoryProvider,
      j.a.a<SeriesRecordingRepository> stateProvider, j.a.a<AnalyticsTracker> prefsProvider,
      j.a.a<SeriesRecordingActiveUseCase> clockProvider,
      j.a.a<RemoveRecordingsUseCase> cacheProvider,
      j.a.a<RecordingSelectionState> presenterProvider) {

    this.repositoryProvider = repositoryProvider;
    this.stateProvider = stateProvider;
    this.prefsProvider = prefsProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static h.c.b<SeriesRecordingPresenter> create(j.a.a<SeriesPage> repositoryProvider,
      j.a.a<SeriesRecordingRepository> stateProvider, j.a.a<AnalyticsTracker> prefsProvider,
      j.a.a<SeriesRecordingActiveUseCase> clockProvider,
      j.a.a<RemoveRecordingsUseCase> cacheProvider,
      j.a.a<RecordingSelectionState> presenterProvider) {

    return new DetailPresenterFactory(
        repositoryProvider,
        stateProvider,
        prefsProvider,
        clockProvider,
        cacheProvider,
        presenterProvider);
  }

  @Override
  public SeriesRecordingPresenter get() {
    // Each provider is queried here, at creation time, in the same order as the presenter
    // constructor's parameters.
    return new SeriesRecordingPresenter(
        repositoryProvider.get(),
        stateProvider.get(),
        prefsProvider.get(),
        clockProvider.get(),
        cacheProvider.get(),
        presenterProvider.get());
  }
}
