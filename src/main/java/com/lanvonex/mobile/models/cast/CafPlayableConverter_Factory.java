/*
 * Dagger factory that builds a CafPlayableConverter from five injected providers. It stores the
 * providers when constructed, and on each get() it pulls one value from every provider and passes
 * them to the converter's constructor. The static create() returns the same kind of factory, typed
 * as Factory<CafPlayableConverter>.
 */
package com.lanvonex.mobile.models.cast;

import com.lanvonex.core.player.types.VodEpisodeStream;
import com.lanvonex.core.player.types.VodMovieStream;
import com.lanvonex.core.player.types.VodTrailerStream;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CafPlayableConverter_Factory implements Factory<CafPlayableConverter> {
    /**
     * Providers are held instead of their values, so nothing is resolved until get() runs. The
     * field names do not all match their types: zapiImageUrlFactoryProvider, for example, supplies
     * a ThumbnailUrlBuilder.
     */
    private final Provider<GsonProvider> gsonHelperProvider;
    private final Provider<VodTrailerStream.Factory> vodTrailerPlayableFactoryProvider;
    private final Provider<VodMovieStream.Factory> vodMoviePlayableFactoryProvider;
    private final Provider<VodEpisodeStream.Factory> vodEpisodePlayableFactoryProvider;
    private final Provider<ThumbnailUrlBuilder> zapiImageUrlFactoryProvider;

    public CafPlayableConverter_Factory(Provider<GsonProvider> gsonHelperProvider, Provider<VodTrailerStream.Factory> vodTrailerPlayableFactoryProvider, Provider<VodMovieStream.Factory> vodMoviePlayableFactoryProvider, Provider<VodEpisodeStream.Factory> vodEpisodePlayableFactoryProvider, Provider<ThumbnailUrlBuilder> zapiImageUrlFactoryProvider) {
        this.gsonHelperProvider = gsonHelperProvider;
        this.vodTrailerPlayableFactoryProvider = vodTrailerPlayableFactoryProvider;
        this.vodMoviePlayableFactoryProvider = vodMoviePlayableFactoryProvider;
        this.vodEpisodePlayableFactoryProvider = vodEpisodePlayableFactoryProvider;
        this.zapiImageUrlFactoryProvider = zapiImageUrlFactoryProvider;
    }

    @Override
    public CafPlayableConverter get() {
        // Every call invokes each provider again and creates a new converter, so whether
        // dependencies are shared between converters depends on how those providers are bound. The
        // argument order must match the CafPlayableConverter constructor.
        return new CafPlayableConverter(this.gsonHelperProvider.get(), this.vodTrailerPlayableFactoryProvider.get(), this.vodMoviePlayableFactoryProvider.get(), this.vodEpisodePlayableFactoryProvider.get(), this.zapiImageUrlFactoryProvider.get());
    }

    /**
     * Equivalent to calling the constructor, but returns the factory typed as the Dagger
     * interface.
     */
    public static Factory<CafPlayableConverter> create(Provider<GsonProvider> gsonHelperProvider, Provider<VodTrailerStream.Factory> vodTrailerPlayableFactoryProvider, Provider<VodMovieStream.Factory> vodMoviePlayableFactoryProvider, Provider<VodEpisodeStream.Factory> vodEpisodePlayableFactoryProvider, Provider<ThumbnailUrlBuilder> zapiImageUrlFactoryProvider) {
        return new CafPlayableConverter_Factory(gsonHelperProvider, vodTrailerPlayableFactoryProvider, vodMoviePlayableFactoryProvider, vodEpisodePlayableFactoryProvider, zapiImageUrlFactoryProvider);
    }
}
