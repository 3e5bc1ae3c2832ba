/*
 * Dagger factory producing YouthPinPresenter instances from four providers: a DelayedRunner, a
 * PinBlockTimer, a StringResolver and an AmazonDeviceCheck. Each get() builds a new presenter with
 * its own attempt count, listener and pin state, while the timers it uses come from whatever the
 * providers return.
 */
package app.feature.youthpin;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util2.AmazonDeviceCheck;
import app.util2.StringResolver;
import com.lanvonex.core.util.DelayedRunner;

public final class YouthPinPresenterFactory implements Factory<YouthPinPresenter> {
  private final Provider<DelayedRunner> contextProvider;

  private final Provider<PinBlockTimer> timerProvider;

  private final Provider<StringResolver> resourcesProvider;

  private final Provider<AmazonDeviceCheck> settingsProvider;

  public YouthPinPresenterFactory(Provider<DelayedRunner> contextProvider,
      Provider<PinBlockTimer> timerProvider, Provider<StringResolver> resourcesProvider,
      Provider<AmazonDeviceCheck> settingsProvider) {

    this.contextProvider = contextProvider;
    this.timerProvider = timerProvider;
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<YouthPinPresenter> create(
      Provider<DelayedRunner> contextProvider, Provider<PinBlockTimer> timerProvider,
      Provider<StringResolver> resourcesProvider, Provider<AmazonDeviceCheck> settingsProvider) {

    return new YouthPinPresenterFactory(
        contextProvider,
        timerProvider,
        resourcesProvider,
        settingsProvider);
  }

  @Override
  public YouthPinPresenter get() {
    // Arguments follow the presenter constructor's order: runner, block timer, string resolver,
    // device check.
    return new YouthPinPresenter(
        contextProvider.get(),
        timerProvider.get(),
        resourcesProvider.get(),
        settingsProvider.get());
  }
}
