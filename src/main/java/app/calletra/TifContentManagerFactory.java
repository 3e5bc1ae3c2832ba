package app.calletra;

import android.content.ContentResolver;
import android.content.Context;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import app.channel.data.ChannelAvailabilityChecker;
import app.util2.ChannelCursorReader;
import app.util2.NetworkMonitor;

import h.c.b;

import j.a.a;

/**
 * Each get() call builds a new TifContentManager with its own executor and parked-insert state.
 * Channel and EPG inserts are serialized only within one instance.
 */
public final class TifContentManagerFactory implements b<TifContentManager> {
  private final a<Context> context;

  private final a<ContentResolver> contentResolver;

  private final a<ChannelCursorReader> channelMapper;

  private final a<NetworkMonitor> featureToggles;

  private final a<InsertUrlFactory> inputRegistry;

  private final a<ThumbnailUrlBuilder> imageUrlBuilder;

  private final a<ChannelLogoUrlBuilder> channelManager;

  private final a<ChannelAvailabilityChecker> channelFilter;

  /**
   * Providers are stored unresolved and resolved only in get().
   */
  public TifContentManagerFactory(a<Context> context, a<ContentResolver> contentResolver, a<ChannelCursorReader> channelMapper, a<NetworkMonitor> featureToggles, a<InsertUrlFactory> inputRegistry, a<ThumbnailUrlBuilder> imageUrlBuilder, a<ChannelLogoUrlBuilder> channelManager, a<ChannelAvailabilityChecker> channelFilter) {  
    this.context = context;
    this.contentResolver = contentResolver;
    this.channelMapper = channelMapper;
    this.featureToggles = featureToggles;
    this.inputRegistry = inputRegistry;
    this.imageUrlBuilder = imageUrlBuilder;
    this.channelManager = channelManager;
    this.channelFilter = channelFilter;
  }

  public static b<TifContentManager> create(a<Context> context, a<ContentResolver> contentResolver, a<ChannelCursorReader> channelMapper, a<NetworkMonitor> featureToggles, a<InsertUrlFactory> inputRegistry, a<ThumbnailUrlBuilder> imageUrlBuilder, a<ChannelLogoUrlBuilder> channelManager, a<ChannelAvailabilityChecker> channelFilter) {  
    return new TifContentManagerFactory(context, contentResolver, channelMapper, featureToggles, inputRegistry, imageUrlBuilder, channelManager, channelFilter);
  }

  @Override
  public TifContentManager get() {
    // Arguments follow the constructor order. The channelManager provider supplies the
    // ChannelLogoUrlBuilder passed as logoUrlBuilder.
    return new TifContentManager(context.get(), contentResolver.get(), channelMapper.get(), featureToggles.get(), inputRegistry.get(), imageUrlBuilder.get(), channelManager.get(), channelFilter.get());
  }
}
