package app.util2;

import h.c.b;

public final class TimeProvider_Factory implements b<TimeProvider> {
    /**
     * The factory holds no state, so one shared instance serves all callers. get() still returns a
     * new TimeProvider each time.
     */
    private static final TimeProvider_Factory instance = new TimeProvider_Factory();

    @Override
    public TimeProvider get() {
        return new TimeProvider();
    }

    public static b<TimeProvider> create() {
        return instance;
    }
}
