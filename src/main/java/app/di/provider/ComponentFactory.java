package app.di.provider;

import android.content.res.Resources;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import app.channel.data.ChannelAvailabilityChecker;
import app.prefs.SessionStore;
import app.util2.StringResolver;
import app.util2.VersionChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SeriesViewStateFactory on every get from eight dependencies, each held as a
 * provider and resolved only when get runs. The constructor and create take the same eight
 * providers in the same order, and get passes their values on in that order, so the parameter
 * order here has to match the SeriesViewStateFactory constructor exactly.
 */
public final class ComponentFactory implements Factory<SeriesViewStateFactory> {
  /**
   * Supplies the SessionStore, which is passed first to SeriesViewStateFactory.
   */
  private final Provider<SessionStore> channelProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<RecallPolicy> recallPolicyProvider;

  private final Provider<VersionChecker> versionCheckerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;

  private final Provider<ChannelLogoUrlBuilder> channelLogoUrlBuilderProvider;

  private final Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get; none is
   * checked for null here, so a null provider would only fail when get runs.
   */
  public ComponentFactory(Provider<SessionStore> channelProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<RecallPolicy> recallPolicyProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<Resources> resourcesProvider,
      Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider,
      Provider<ChannelLogoUrlBuilder> channelLogoUrlBuilderProvider,
      Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
    this.channelProvider = channelProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.recallPolicyProvider = recallPolicyProvider;
    this.versionCheckerProvider = versionCheckerProvider;
    this.resourcesProvider = resourcesProvider;
    this.thumbnailUrlBuilderProvider = thumbnailUrlBuilderProvider;
    this.channelLogoUrlBuilderProvider = channelLogoUrlBuilderProvider;
    this.channelAvailabilityCheckerProvider = channelAvailabilityCheckerProvider;
  }

  /**
   * Static equivalent of the constructor that returns the factory typed as
   * Factory<SeriesViewStateFactory> rather than as this class.
   */
  public static Factory<SeriesViewStateFactory> create(Provider<SessionStore> channelProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<RecallPolicy> recallPolicyProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<Resources> resourcesProvider,
      Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider,
      Provider<ChannelLogoUrlBuilder> channelLogoUrlBuilderProvider,
      Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
    return new ComponentFactory(channelProvider, stringResolverProvider, recallPolicyProvider, versionCheckerProvider, resourcesProvider, thumbnailUrlBuilderProvider, channelLogoUrlBuilderProvider, channelAvailabilityCheckerProvider);
  }

  @Override
  public SeriesViewStateFactory get() {
    // Each get calls all eight providers afresh, in field order, so a provider that builds new
    // objects yields new ones for every SeriesViewStateFactory; a provider that throws stops
    // construction.
    return new SeriesViewStateFactory(channelProvider.get(), stringResolverProvider.get(), recallPolicyProvider.get(), versionCheckerProvider.get(), resourcesProvider.get(), thumbnailUrlBuilderProvider.get(), channelLogoUrlBuilderProvider.get(), channelAvailabilityCheckerProvider.get());
  }
}
