/*
 * Holds the construction logic that the AppModule2-backed factories in this package call. Each
 * method builds and returns one dependency from the arguments it is given, and the class has no
 * fields or shared state. Every method except provideAdTracker constructs a new object per call,
 * so repeated calls never return the same instance. provideAdTracker instead delegates to
 * AmazonIap.Factory.INSTANCE.
 */
package app.di.providers;

import android.app.Application;
import android.content.Context;

import app.billing.iap.AmazonIap;
import app.billing.provider.SkuProvider;
import app.cast.CastStatus;
import app.cast.CastStatusAdapter;
import app.channel.FavoritesLoader;
import app.details.FragmentFactory;
import app.player.access.AccessPolicy;
import app.player.access.impl.DefaultAccessPolicy;
import app.player.loadcontrol.DefaultLoadControlFactory;
import app.player.loadcontrol.LoadControlFactory;
import app.prefs.CatalogStore;
import app.prefs.SessionStore;
import app.shop.ShopSkuProvider;
import app.util2.ChannelCursorReader;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.ToastFactoryImpl;
import com.lanvonex.core.component.login.LoginCallback;
import com.lanvonex.core.util.n1.CommandHolder;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.components.detail.DetailFragmentFactory;

public class AppModule2 {
    CastStatus provideCastManager(CastStateManager manager) {
        // Adapts the CastStateManager to the CastStatus type through CastStatusAdapter; the
        // manager is passed in, not created here.
        return new CastStatusAdapter(manager);
    }

    LoadControlFactory provideCastSettings() {
        return new DefaultLoadControlFactory();
    }

    // Callback that ignores both login outcomes.
    LoginCallback provideLoginListener() {
        return new LoginCallback() {
            @Override
            public void onLoginSucceeded() {}

            @Override
            public void onLoginFailed() {}
        };
    }

    AccessPolicy provideAccessPolicy() {
        return new DefaultAccessPolicy();
    }

    FragmentFactory provideDetailComponent() {
        return new DetailFragmentFactory();
    }

    ToastFactory provideCastSession(Context context, StringResolver resolver) {
        return new ToastFactoryImpl(context, resolver);
    }

    /**
     * Wraps the context in a ContextHolder command and returns it as a CommandHolder.
     */
    CommandHolder provideAdManager(Context context) {
        // The diamond infers the holder's type argument from ContextHolder, while the declared
        // return type stays the raw CommandHolder.
        return new CommandHolder<>(new ContextHolder(context));
    }

    FavoritesLoader provideSessionService(Context context, ChannelCursorReader channelCursorReader, SessionStore sessionStore, NetworkMonitor networkMonitor) {
        return new FavoritesLoader(context, channelCursorReader, sessionStore, networkMonitor);
    }

    SkuProvider provideSkuProvider(CatalogStore store) {
        return new ShopSkuProvider(store);
    }

    AmazonIap provideAdTracker(Application application, SkuProvider provider) {
        // Unlike the other methods, this one does not construct the object itself; the shared
        // AmazonIap.Factory.INSTANCE builds it from the application and the SKU provider.
        return AmazonIap.Factory.INSTANCE.create(application, provider);
    }
}
