/*
 * Dagger factory that constructs a fresh ChannelsUpdateScheduler on each get(), handing it the
 * WorkManager resolved from the provider at that call.
 */
package com.lanvonex.core.component.channel;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for a {@link ChannelsUpdateScheduler}
 */
public final class ChannelSyncSchedulerFactory implements Factory<ChannelsUpdateScheduler> {
  private final Provider<WorkManager> workManagerProvider;

  public ChannelSyncSchedulerFactory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ChannelsUpdateScheduler get() {
    return new ChannelsUpdateScheduler(workManagerProvider.get());
  }

  /**
   * Only stores the provider; the WorkManager is not obtained until get().
   */
  public static Factory<ChannelsUpdateScheduler> create(Provider<WorkManager> workManagerProvider) {
    return new ChannelSyncSchedulerFactory(workManagerProvider);
  }
}
