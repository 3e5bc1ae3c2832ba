/*
 * Declares the entry points of the main graph: two plus methods that open subcomponents, and one
 * inject overload for each fragment, view holder or adapter type whose members the graph fills. A
 * members-injection method fills an instance that already exists, so its injected fields stay
 * unset until the matching inject call has run. Java chooses the overload from the argument's
 * compile-time type, so a caller holding only a plain Fragment reference has no overload to call.
 */
package app.di.component;

import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;
import com.lanvonex.mobile.carousel.CarouselAdapter;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.guide.GuideTabFragment;
import com.lanvonex.mobile.components.help.HelpFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewScreen;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.recording.RecordingsFragment;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.components.tvod.TvodDetailsFragment;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;
import com.lanvonex.mobile.fragments.AccountFragment;
import com.lanvonex.mobile.fragments.DrillDownFragment;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.fragments.TvodFragment;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragment;
import com.lanvonex.mobile.search.SearchResultsFragment;
import com.lanvonex.mobile.hub.HubComponent;
import com.lanvonex.mobile.hub.HubModule;
import com.lanvonex.mobile.hub.RecordingsUpsellFragment;
import com.lanvonex.mobile.hubcontent.HubContentFragment;
import com.lanvonex.mobile.drilldown.DrillDownFragment2;
import com.lanvonex.mobile.components.hub.series.SeriesComponent;
import com.lanvonex.mobile.trailer.injection.VodMovieDetailFragment;
import com.lanvonex.mobile.injection.ShopFragment;

import app.di.provider.SeriesComponentFactory;

public interface MainComponent extends BaseComponent {

  /**
   * The HubModule comes from the caller. HubFragment2 has no inject overload here; it is injected
   * through the HubComponent this returns.
   */
  HubComponent plus(HubModule hubModule);

  /**
   * Overloaded with the plus above by parameter type alone. The caller supplies the
   * SeriesComponentFactory instance that the returned SeriesComponent uses.
   */
  SeriesComponent plus(SeriesComponentFactory actionsProvider);

  void inject(CarouselAdapter carouselAdapter);

  void inject(MarqueeItemViewHolder marqueeItemViewHolder);

  void inject(MarqueeViewHolder marqueeViewHolder);

  void inject(ProviderViewHolder providerViewHolder);

  void inject(SponsoredAdViewHolder sponsoredAdViewHolder);

  void inject(TeaserViewHolder teaserViewHolder);

  void inject(RecordingsUpsellFragment recordingsUpsellFragment);

  /**
   * DrillDownFragment2 and DrillDownFragment come from different packages and have separate
   * overloads, so each must be passed as its own type.
   */
  void inject(DrillDownFragment2 drillDownFragment2);

  void inject(HubContentFragment hubContentFragment);

  void inject(VodMovieDetailFragment vodMovieDetailFragment);

  void inject(ShopFragment shopFragment);

  void inject(ChannelsFragment channelsFragment);

  void inject(ChannelFavoriteFragment channelFavoriteFragment);

  /**
   * Injection is per instance, so each newly created holder needs its own call before it reads
   * injected fields.
   */
  void inject(ChannelViewHolder channelViewHolder);

  void inject(ChannelListFragment channelListFragment);

  void inject(DetailFragment detailFragment);

  void inject(GuideFavoritesFragment guideFavoritesFragment);

  void inject(GuideFragment guideFragment);

  void inject(GuideTabFragment guideTabFragment);

  void inject(HelpFragment helpFragment);

  void inject(LivePreviewFragment livePreviewFragment);

  void inject(LivePreviewScreen livePreviewScreen);

  void inject(LoginFragment loginFragment);

  void inject(OnboardingFragment onboardingFragment);

  void inject(OnboardingWebviewFragment onboardingWebviewFragment);

  void inject(RecordingsFragment recordingsFragment);

  void inject(RecordingsListFragment recordingsListFragment);

  void inject(SettingsFragment settingsFragment);

  void inject(TvodDetailsFragment tvodDetailsFragment);

  void inject(TvodTeaserViewHolder tvodTeaserViewHolder);

  void inject(SearchResultsFragment searchResultsFragment);

  void inject(AccountFragment accountFragment);

  void inject(DrillDownFragment drillDownFragment);

  void inject(HubFragment hubFragment);

  void inject(TvodFragment tvodFragment);

  void inject(TvodMyRentalsFragment tvodMyRentalsFragment);

  void inject(MobilePlayerFragment playerFragment);

}
