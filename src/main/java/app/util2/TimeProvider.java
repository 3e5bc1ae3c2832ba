package app.util2;

/**
 * The time comes from an instance method rather than a static call, so a subclass can override the
 * returned time.
 */
public class TimeProvider {
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
