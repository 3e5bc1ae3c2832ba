package app.feature.youthpin;

/**
 * Stateless shared instance, but every get() still returns a new PinBlockTimer.
 */
public final class PinBlockTimerFactory implements h.c.b<PinBlockTimer> {
  private static final PinBlockTimerFactory INSTANCE = new PinBlockTimerFactory();

  public static h.c.b<PinBlockTimer> getInstance() {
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
