package app.feature.youthpin;

import app.util2.AmazonDeviceCheck;
import app.util2.StringResolver;
import com.lanvonex.core.util.DelayedRunner;

/**
 * Builds a new YouthPinPresenter on every get(). Each call also asks timerProvider for a timer, so
 * presenters share a PinBlockTimer only if that provider hands out the same one.
 */
public final class YouthPinPresenterFactory implements h.c.b<YouthPinPresenter> {
  private final j.a.a<DelayedRunner> contextProvider;

  private final j.a.a<PinBlockTimer> timerProvider;

  private final j.a.a<StringResolver> resourcesProvider;

  private final j.a.a<AmazonDeviceCheck> settingsProvider;

  public YouthPinPresenterFactory(j.a.a<DelayedRunner> contextProvider,
      j.a.a<PinBlockTimer> timerProvider, j.a.a<StringResolver> resourcesProvider,
      j.a.a<AmazonDeviceCheck> settingsProvider) {

    this.contextProvider = contextProvider;
    this.timerProvider = timerProvider;
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static h.c.b<YouthPinPresenter> create(
      j.a.a<DelayedRunner> contextProvider, j.a.a<PinBlockTimer> timerProvider,
      j.a.a<StringResolver> resourcesProvider, j.a.a<AmazonDeviceCheck> settingsProvider) {

    return new YouthPinPresenterFactory(
        contextProvider,
        timerProvider,
        resourcesProvider,
        settingsProvider);
  }

  @Override
  public YouthPinPresenter get() {
    // Arguments follow the presenter constructor order: runner, block timer, string resolver,
    // device check.
    return new YouthPinPresenter(
        contextProvider.get(),
        timerProvider.get(),
        resourcesProvider.get(),
        settingsProvider.get());
  }
}
