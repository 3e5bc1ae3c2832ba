package app.stream;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.lanvonex.core.util.AnalyticsTracker;

/**
 * Creates a new PendingTracking on each get call, passing the AnalyticsTracker from its one
 * provider at that moment.
 */
public final class ConsumerFactory implements Factory<PendingTracking> {
    private final Provider<AnalyticsTracker> preferencesProvider;

    public ConsumerFactory(Provider<AnalyticsTracker> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static Factory<PendingTracking> create(Provider<AnalyticsTracker> preferencesProvider) {
        return new ConsumerFactory(preferencesProvider);
    }

    @Override
    public PendingTracking get() {
        return new PendingTracking(this.preferencesProvider.get());
    }
}
