package app.stream;

import com.lanvonex.core.util.AnalyticsTracker;

/**
 * Builds a PendingTracking from the AnalyticsTracker provider.
 */
public final class ConsumerFactory implements h.c.b<PendingTracking> {
    private final j.a.a<AnalyticsTracker> preferencesProvider;

    public ConsumerFactory(j.a.a<AnalyticsTracker> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static h.c.b<PendingTracking> create(j.a.a<AnalyticsTracker> preferencesProvider) {
        return new ConsumerFactory(preferencesProvider);
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    @Override
    public PendingTracking get() {
        return new PendingTracking(this.preferencesProvider.get());
    }
}
