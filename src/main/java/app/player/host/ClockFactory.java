/*
 * Supplies an AdTimerController built from a TimerFactory taken from the stored provider.
 */
package app.player.host;

import com.lanvonex.core.util.TimerFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClockFactory implements Factory<AdTimerController> {
  private final Provider<TimerFactory> timerFactoryProvider;

  public ClockFactory(Provider<TimerFactory> timerFactoryProvider) {
    this.timerFactoryProvider = timerFactoryProvider;
  }

  /**
   * Each call resolves the TimerFactory again and constructs a new controller, so this factory
   * keeps nothing between calls.
   */
  @Override
  public AdTimerController get() {
    return new AdTimerController(timerFactoryProvider.get());
  }

  public static Factory<AdTimerController> create(Provider<TimerFactory> timerFactoryProvider) {
    return new ClockFactory(timerFactoryProvider);
  }
}
