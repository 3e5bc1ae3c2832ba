/*
 * Supplies the two channel workers with use cases built from a context holder and an app
 * component. The Builder must receive both, non-null, before build succeeds. A
 * ChannelsUpdateWorker gets a ChannelsUpdateUseCase and a FavoritesUpdateUseCase; a
 * FavoritesUpdateWorker gets only the FavoritesUpdateUseCase. Every inject call builds new use
 * cases and new ChannelProviderWrapper instances, reading each dependency from the context holder
 * or app component at that moment.
 */
package app.di;

import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.component.channel.ChannelsUpdateWorker;
import com.lanvonex.core.component.channel.ChannelsUpdateWorkerInjector;
import com.lanvonex.core.component.channel.FavoritesUpdateUseCase;
import com.lanvonex.core.component.channel.FavoritesUpdateWorker;
import com.lanvonex.core.component.channel.FavoritesUpdateWorkerInjector;

import app.di.providers.AppComponent;
import dagger.internal.Preconditions;

public final class ChannelWorkerInjector implements ChannelsInjector {
  private ContextHolder module;

  private AppComponent appComponent;

  private ChannelWorkerInjector(ChannelWorkerInjector.Builder builder) {
    initialize(builder);
  }

  public static ChannelsInjector.ChannelsInjectorBuilder builder() {
    return new ChannelWorkerInjector.Builder();
  }

  private void initialize(final ChannelWorkerInjector.Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  /**
   * The overload is chosen by the worker's static type; both overloads delegate to a private
   * method whose return value is dropped.
   */
  @Override
  public void inject(ChannelsUpdateWorker worker) {
    injectChannelsWorkerDeps(worker);
  }

  @Override 
  public void inject(FavoritesUpdateWorker worker) {
    injectFavoritesWorkerDeps(worker);
  }

  private ChannelsUpdateWorker injectChannelsWorkerDeps(ChannelsUpdateWorker instance) {
    // The channels use case takes, in order, a wrapper around the context, the service factory,
    // the channel repository and the stream URL provider; a null from any of these getters throws
    // NullPointerException with the message shown before this use case is injected.
    ChannelsUpdateWorkerInjector.injectService(instance, new ChannelsUpdateUseCase(new ChannelProviderWrapper(Preconditions.checkNotNull(
            this.module.getContext(), "Cannot return null from a non-@Nullable @Provides method")), Preconditions.checkNotNull(this.appComponent.getServiceFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getStreamUrlProvider(), "Cannot return null from a non-@Nullable component method")));
    // Builds a separate FavoritesUpdateUseCase with its own ChannelProviderWrapper, constructed
    // the same way as the one a FavoritesUpdateWorker receives; the argument order is service
    // factory, wrapper, broadcast manager.
    ChannelsUpdateWorkerInjector.injectRepository(instance, new FavoritesUpdateUseCase(Preconditions.checkNotNull(this.appComponent.getServiceFactory(), "Cannot return null from a non-@Nullable component method"), new ChannelProviderWrapper(Preconditions.checkNotNull(this.module.getContext(), "Cannot return null from a non-@Nullable @Provides method")), Preconditions.checkNotNull(this.appComponent.getBroadcastManager(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private FavoritesUpdateWorker injectFavoritesWorkerDeps(FavoritesUpdateWorker instance) {
    FavoritesUpdateWorkerInjector.injectRepository(instance, new FavoritesUpdateUseCase(Preconditions.checkNotNull(this.appComponent.getServiceFactory(), "Cannot return null from a non-@Nullable component method"), new ChannelProviderWrapper(Preconditions.checkNotNull(this.module.getContext(), "Cannot return null from a non-@Nullable @Provides method")), Preconditions.checkNotNull(this.appComponent.getBroadcastManager(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private static final class Builder implements ChannelsInjector.ChannelsInjectorBuilder {
    private ContextHolder module;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public ChannelsInjector.ChannelsInjectorBuilder withContextModule(final ContextHolder module) {
      this.putModule(module);
      return this;
    }

    @Override
    public ChannelsInjector.ChannelsInjectorBuilder appComponent(AppComponent appComponent) {
      this.putAppComponent(appComponent);
      return this;
    }

    @Override
    public ChannelsInjector build() {
      // Missing parts are reported by canonical class name; putModule and putAppComponent already
      // reject null, so these checks only catch a part that was never set.
      if (this.module == null) {
        throw new IllegalStateException(ContextHolder.class.getCanonicalName() + " must be set");
      }

      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new ChannelWorkerInjector(this);
    }

    public ChannelWorkerInjector.Builder putModule(final ContextHolder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ChannelWorkerInjector.Builder putAppComponent(final AppComponent module) {
      this.appComponent = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
