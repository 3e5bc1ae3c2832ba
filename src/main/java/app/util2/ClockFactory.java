package app.util2;

import dagger.internal.Factory;

public final class ClockFactory implements Factory<Clock> {
    /**
     * The factory holds no state, so one shared instance serves all callers. get() still returns a
     * new Clock each time.
     */
    private static final ClockFactory instance = new ClockFactory();

    @Override
    public Clock get() {
        return new Clock();
    }

    public static Factory<Clock> create() {
        return instance;
    }
}
