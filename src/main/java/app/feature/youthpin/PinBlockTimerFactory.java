/*
 * Stateless factory with one shared instance; each get() or createTimer() call builds a new
 * PinBlockTimer rather than reusing one.
 */
package app.feature.youthpin;

import dagger.internal.Factory;

public final class PinBlockTimerFactory implements Factory<PinBlockTimer> {
  private static final PinBlockTimerFactory INSTANCE = new PinBlockTimerFactory();

  public static Factory<PinBlockTimer> getInstance() {
    return INSTANCE;
  }

  public static PinBlockTimer createTimer() {
    return new PinBlockTimer();
  }

  @Override
  public PinBlockTimer get() {
    return createTimer();
  }
}
