/*
 * Supplies a Dagger factory that builds a new RecordingSearchDataSource from six providers on
 * every get() call. The field names do not follow the types they hold; for example,
 * channelRepository supplies a RecordingRepository.
 */
package app.presenter.channel;

import app.channel.data.ChannelDataRepository;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;

public final class ChannelPresenterFactory implements dagger.internal.Factory<RecordingSearchDataSource> {
  private final javax.inject.Provider<RecordingRepository> channelRepository;

  private final javax.inject.Provider<ChannelDataRepository> sessionStore;

  private final javax.inject.Provider<RecordingActionsProvider> watchRepository;

  private final javax.inject.Provider<com.lanvonex.core.component.channel.ChannelLogoUrlBuilder> channelManager;

  private final javax.inject.Provider<com.lanvonex.core.util.ThumbnailUrlBuilder> imageUrlBuilder;

  private final javax.inject.Provider<com.lanvonex.core.util.ProgramTimeFormatter> remoteConfig;

  public ChannelPresenterFactory(javax.inject.Provider<RecordingRepository> channelRepository, javax.inject.Provider<ChannelDataRepository> sessionStore, javax.inject.Provider<RecordingActionsProvider> watchRepository, javax.inject.Provider<com.lanvonex.core.component.channel.ChannelLogoUrlBuilder> channelManager, javax.inject.Provider<com.lanvonex.core.util.ThumbnailUrlBuilder> imageUrlBuilder, javax.inject.Provider<com.lanvonex.core.util.ProgramTimeFormatter> remoteConfig) {  
    this.channelRepository = channelRepository;
    this.sessionStore = sessionStore;
    this.watchRepository = watchRepository;
    this.channelManager = channelManager;
    this.imageUrlBuilder = imageUrlBuilder;
    this.remoteConfig = remoteConfig;
  }

  public static dagger.internal.Factory<RecordingSearchDataSource> create(javax.inject.Provider<RecordingRepository> channelRepository, javax.inject.Provider<ChannelDataRepository> sessionStore, javax.inject.Provider<RecordingActionsProvider> watchRepository, javax.inject.Provider<com.lanvonex.core.component.channel.ChannelLogoUrlBuilder> channelManager, javax.inject.Provider<com.lanvonex.core.util.ThumbnailUrlBuilder> imageUrlBuilder, javax.inject.Provider<com.lanvonex.core.util.ProgramTimeFormatter> remoteConfig) {  
    return new ChannelPresenterFactory(channelRepository, sessionStore, watchRepository, channelManager, imageUrlBuilder, remoteConfig);
  }

  @Override
  public RecordingSearchDataSource get() {
    // Arguments go by position in the data source constructor's order: RecordingRepository,
    // ChannelDataRepository, RecordingActionsProvider, ChannelLogoUrlBuilder, ThumbnailUrlBuilder,
    // ProgramTimeFormatter. Each get() reads every provider again.
    return new RecordingSearchDataSource(channelRepository.get(), sessionStore.get(), watchRepository.get(), channelManager.get(), imageUrlBuilder.get(), remoteConfig.get());
  }
}
