/*
 * Builds the adapters' view holders and hands each one the MainComponent that the owning
 * fragment's getPresenterComponent returned when the factory was made. Each create method
 * constructs a new holder on every call and passes its arguments through. In some methods the
 * arguments go to the holder's constructor in a different order than this factory takes them. The
 * ToastFactory reaches only the marquee item holders, set after construction through setSnackbar.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.ViewGroup;

import com.lanvonex.mobile.carousel.CarouselAdapter;
import com.lanvonex.mobile.carousel.HighlightsAdapter;
import com.lanvonex.mobile.carousel.TeaserCarouselAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;

import app.di.component.MainComponent;
import app.fragment.BaseFragment;
import app.util2.ToastFactory;

/**
 * Instanciates relevant view holder objects
 */
public class ViewHolderFactory {
    /**
     * Read once in the constructor, so later changes to the fragment's presenter component are not
     * seen here.
     */
    private final MainComponent imageLoader;
    /**
     * Used only by createMarqueeItemViewHolder.
     */
    private final ToastFactory settings;

    /**
     * Package-private, so ViewHolderFactoryProvider.newInstance is the way in from outside the
     * package. getPresenterComponent is called here once, and whatever it returns is what every
     * holder receives.
     */
    ViewHolderFactory(final BaseFragment factory, final ToastFactory resourceProvider) {
        this.imageLoader = factory.getPresenterComponent();
        this.settings = resourceProvider;
    }

    public MarqueeItemViewHolder createMarqueeItemViewHolder(final HighlightsAdapter.HighlightsListener listener, final TeaserCarouselAdapter.CarouselPositionListener positionListener, final String groupUuid, final ViewGroup parent, final String trackerReferer) {
        // The snackbar is set only after the constructor returns, so the holder's constructor runs
        // without it.
        final MarqueeItemViewHolder viewHolder = new MarqueeItemViewHolder(parent, listener, positionListener, groupUuid, this.imageLoader, trackerReferer);
        viewHolder.setSnackbar(settings);
        return viewHolder;
    }

    public MarqueeViewHolder createMarqueeViewHolder(final ViewGroup parent) {
        return new MarqueeViewHolder(parent, this.imageLoader);
    }

    public TeaserViewHolder createTeaserViewHolder(final ViewGroup parent, final CarouselAdapter.CarouselListener carouselListener, final TeaserViewHolder.TeaserItemAdapter itemAdapter, final String trackerReferer, final String origin, final int layoutRes) {
        return new TeaserViewHolder(parent, this.imageLoader, carouselListener, itemAdapter, trackerReferer, origin, layoutRes);
    }

    /**
     * The listener goes to the constructor before the tracking provider, the reverse of this
     * method's parameter order.
     */
    public TvodTeaserViewHolder createTvodTeaserViewHolder(final ViewGroup parent, final TvodTeaserViewHolder.TrackingProvider trackerRefererProvider, final CarouselAdapter.CarouselListener carouselListener, final String origin) {
        return new TvodTeaserViewHolder(parent, this.imageLoader, carouselListener, trackerRefererProvider, origin);
    }

    public SponsoredAdViewHolder createSponsoredAdViewHolder(final ViewGroup parent, final SponsoredAdViewHolder.AdListener listener) {
        return new SponsoredAdViewHolder(parent, listener,this.imageLoader);
    }

    /**
     * The data and listener go ahead of the component and referer, unlike this method's parameter
     * order.
     */
    public ProviderViewHolder createProviderViewHolder(final ViewGroup parent, final ProviderViewHolder.ProviderData data, final String trackerReferer, final CarouselAdapter.CarouselListener carouselListener) {
        return new ProviderViewHolder(parent, data, carouselListener, this.imageLoader, trackerReferer);
    }

    public ChannelViewHolder createChannelViewHolder(final ViewGroup parent, final ChannelListAdapter.OnProgramSelectedListener onProgramSelectedListener) {
        return new ChannelViewHolder(parent, this.imageLoader, onProgramSelectedListener);
    }
}
