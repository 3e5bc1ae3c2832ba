/*
 * Dagger factory that builds a SeriesRecordingPresenter from six injected providers. The
 * constructor and the static create method only store the providers, and no dependency is resolved
 * until get() is called. Each get() then resolves all six providers again and constructs a new
 * presenter. Whether presenters share any of these dependencies depends on how each provider is
 * bound, not on this class.
 */
package app.feature.detail.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.di.factory.RemoveRecordingsUseCase;
import app.di.provider.SeriesPage;
import app.recording.series.SeriesRecordingActiveUseCase;
import com.lanvonex.core.component.hub.options.RecordingSelectionState;
import com.lanvonex.core.util.AnalyticsTracker;

public final class DetailPresenterFactory implements Factory<SeriesRecordingPresenter> {
  private final Provider<SeriesPage> repositoryProvider;

  private final Provider<SeriesRecordingRepository> stateProvider;

  private final Provider<AnalyticsTracker> prefsProvider;

  private final Provider<SeriesRecordingActiveUseCase> clockProvider;

  private final Provider<RemoveRecordingsUseCase> cacheProvider;

  private final Provider<RecordingSelectionState> presenterProvider;

  public DetailPresenterFactory(Provider<SeriesPage> repositoryProvider,
      Provider<SeriesRecordingRepository> stateProvider, Provider<AnalyticsTracker> prefsProvider,
      Provider<SeriesRecordingActiveUseCase> clockProvider,
      Provider<RemoveRecordingsUseCase> cacheProvider,
      Provider<RecordingSelectionState> presenterProvider) {

    this.repositoryProvider = repositoryProvider;
    this.stateProvider = stateProvider;
    this.prefsProvider = prefsProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point equivalent to the public constructor, returned as the Factory interface
   * type.
   */
  public static Factory<SeriesRecordingPresenter> create(Provider<SeriesPage> repositoryProvider,
      Provider<SeriesRecordingRepository> stateProvider, Provider<AnalyticsTracker> prefsProvider,
      Provider<SeriesRecordingActiveUseCase> clockProvider,
      Provider<RemoveRecordingsUseCase> cacheProvider,
      Provider<RecordingSelectionState> presenterProvider) {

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
    // Provider results are passed positionally in constructor-parameter order, so reordering
    // fields or arguments changes which dependency goes into which presenter parameter.
    return new SeriesRecordingPresenter(
        repositoryProvider.get(),
        stateProvider.get(),
        prefsProvider.get(),
        clockProvider.get(),
        cacheProvider.get(),
        presenterProvider.get());
  }
}
