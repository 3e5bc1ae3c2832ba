/*
 * Supplies a Dagger factory that builds a TifContentManager from eight providers. Each get() call
 * reads every provider again and returns a new manager. Because each manager owns its own
 * executor, futures and pending-EPG slot, the channel-before-EPG ordering holds only within a
 * single instance.
 */
package app.calletra;

import android.content.ContentResolver;
import android.content.Context;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import app.channel.data.ChannelAvailabilityChecker;
import app.util2.ChannelCursorReader;
import app.util2.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TifContentManagerFactory implements Factory<TifContentManager> {
  private final Provider<Context> context;

  private final Provider<ContentResolver> contentResolver;

  private final Provider<ChannelCursorReader> channelMapper;

  private final Provider<NetworkMonitor> featureToggles;

  private final Provider<InsertUrlFactory> inputRegistry;

  private final Provider<ThumbnailUrlBuilder> imageUrlBuilder;

  /**
   * Despite its name, this provider supplies the ChannelLogoUrlBuilder that the manager keeps as
   * its logo URL builder.
   */
  private final Provider<ChannelLogoUrlBuilder> channelManager;

  private final Provider<ChannelAvailabilityChecker> channelFilter;

  public TifContentManagerFactory(Provider<Context> context, Provider<ContentResolver> contentResolver, Provider<ChannelCursorReader> channelMapper, Provider<NetworkMonitor> featureToggles, Provider<InsertUrlFactory> inputRegistry, Provider<ThumbnailUrlBuilder> imageUrlBuilder, Provider<ChannelLogoUrlBuilder> channelManager, Provider<ChannelAvailabilityChecker> channelFilter) {  
    this.context = context;
    this.contentResolver = contentResolver;
    this.channelMapper = channelMapper;
    this.featureToggles = featureToggles;
    this.inputRegistry = inputRegistry;
    this.imageUrlBuilder = imageUrlBuilder;
    this.channelManager = channelManager;
    this.channelFilter = channelFilter;
  }

  public static Factory<TifContentManager> create(Provider<Context> context, Provider<ContentResolver> contentResolver, Provider<ChannelCursorReader> channelMapper, Provider<NetworkMonitor> featureToggles, Provider<InsertUrlFactory> inputRegistry, Provider<ThumbnailUrlBuilder> imageUrlBuilder, Provider<ChannelLogoUrlBuilder> channelManager, Provider<ChannelAvailabilityChecker> channelFilter) {  
    return new TifContentManagerFactory(context, contentResolver, channelMapper, featureToggles, inputRegistry, imageUrlBuilder, channelManager, channelFilter);
  }

  @Override
  public TifContentManager get() {
    // Arguments are passed by position in the manager constructor's order, so reordering either
    // side would hand a provider's value to the wrong parameter where types coincide.
    return new TifContentManager(context.get(), contentResolver.get(), channelMapper.get(), featureToggles.get(), inputRegistry.get(), imageUrlBuilder.get(), channelManager.get(), channelFilter.get());
  }
}
