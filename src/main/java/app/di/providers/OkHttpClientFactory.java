/*
 * Builds the HTTP client binding by reading five providers and handing their values to
 * NetworkModule.provideOkHttpClient. The providers are stored at construction and read only when
 * get() runs, so the client is built lazily. Each call builds another client unless the graph
 * scopes this factory.
 */
package app.di.providers;

import android.app.Application;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.lanvonex.core.service.ZapiExceptionInterceptor;
import com.lanvonex.core.service.factory.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies okhttp3.OkHttpClient from the network module. It is built from the application, the exception
 * interceptor, the okhttp3.EventListener binding, the user agent provider and the persistent cookie jar.
 */
public final class OkHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ZapiExceptionInterceptor> interceptorProvider;

  /**
   * Carries the okhttp3.EventListener binding, the type ConfigFactory supplies from
   * provideApiHost.
   */
  private final Provider<okhttp3.EventListener> apiHostProvider;

  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<PersistentCookieJar> cookieJarProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Application> applicationProvider,
      Provider<ZapiExceptionInterceptor> interceptorProvider, Provider<okhttp3.EventListener> apiHostProvider,
      Provider<UserAgentProvider> userAgentProvider, Provider<PersistentCookieJar> cookieJarProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.interceptorProvider = interceptorProvider;
    this.apiHostProvider = apiHostProvider;
    this.userAgentProvider = userAgentProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Each provider's get() runs left to right before the module method, so an exception from any
    // of them stops the client from being built; a null client throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOkHttpClient(applicationProvider.get(), interceptorProvider.get(), apiHostProvider.get(), userAgentProvider.get(), cookieJarProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same providers in the same order as the constructor and returns the new instance
   * typed as Factory.
   */
  public static Factory<okhttp3.OkHttpClient> create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<ZapiExceptionInterceptor> interceptorProvider, Provider<okhttp3.EventListener> apiHostProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<PersistentCookieJar> cookieJarProvider) {
    return new OkHttpClientFactory(module, applicationProvider, interceptorProvider, apiHostProvider, userAgentProvider, cookieJarProvider);
  }
}
