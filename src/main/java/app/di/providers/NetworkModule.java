/*
 * Builds the HTTP stack. One OkHttpClient carries a disk cache, persistent cookies, a
 * UserAgentInterceptor and the ZapiExceptionInterceptor. A Retrofit instance sits on that client,
 * and the API interfaces are generated from the Retrofit. ZapiRequests takes the same client and
 * base URL directly instead of going through Retrofit.
 */
package app.di.providers;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import app.util2.ZapiUrlProvider;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.lanvonex.core.component.hub.vod.api.VodApi;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingZapiInterface;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.UserAgentInterceptor;
import com.lanvonex.core.service.ZapiExceptionInterceptor;
import com.lanvonex.core.service.ZapiRequests;
import com.lanvonex.core.service.factory.UserAgentProvider;
import com.lanvonex.core.service.retrofit.ZapiRetrofitApi;
import com.lanvonex.core.service.retrofit.ZapiApi;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
  OkHttpClient provideOkHttpClient(
          Application application,
          ZapiExceptionInterceptor zapiExceptionInterceptor,
          okhttp3.EventListener apiHostInterceptor,
          UserAgentProvider userAgentProvider,
          PersistentCookieJar persistentCookieJar) {

    // 10 MiB response cache
    Cache cache = new Cache(application.getCacheDir(), 10 * 1024 * 1024);

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(10, TimeUnit.SECONDS);
    builder.readTimeout(10, TimeUnit.SECONDS);
    builder.writeTimeout(10, TimeUnit.SECONDS);
    builder.cache(cache);
    builder.cookieJar(persistentCookieJar);
    // The user-agent string is read once, when the client is built, and handed to the interceptor.
    // OkHttp runs application interceptors in the order they are added, so this one sees each
    // request before zapiExceptionInterceptor does.
    builder.addInterceptor(new UserAgentInterceptor(userAgentProvider.getUserAgent()));
    builder.addInterceptor(zapiExceptionInterceptor);
    builder.eventListener(apiHostInterceptor);
    return builder.build();
  }

  Gson provideGson() {
    return GsonProvider.gson();
  }

  okhttp3.EventListener provideApiHost() {
    return SharedEmptyComponent.INSTANCE;
  }

  /**
   * CookieManager.getInstance returns the WebView cookie store shared by the whole process, which
   * is separate from the PersistentCookieJar the HTTP client uses.
   */
  CookieManager provideCookieManager() {
    return CookieManager.getInstance();
  }

  okhttp3.JavaNetCookieJar provideRetrofitService(ZapiRetrofitApi api) {
    return new okhttp3.JavaNetCookieJar(api);
  }

  Retrofit provideRetrofit(
          OkHttpClient okHttpClient, ZapiUrlProvider zapiUrlProvider, Gson gson) {
    Retrofit.Builder builder = new Retrofit.Builder();
    // Retrofit throws IllegalArgumentException when the base URL has a path that does not end in a
    // slash, so getBaseUri has to supply one that does.
    builder.baseUrl(zapiUrlProvider.getBaseUri().toString());
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.client(okHttpClient);

    return builder.build();
  }

   /**
    * SetCookieCache holds cookies in memory and the persistor writes them to SharedPreferences, so
    * cookies survive app restarts.
    */
   PersistentCookieJar provideCookieJar(Context context) {
     return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
  }

  /**
   * These create methods share the one Retrofit, so its base URL, Gson converter, RxJava 2 call
   * adapter and client apply to VodApi and ZapiApi as well.
   */
  LocalRecordingZapiInterface provideLocalRecordingApi(Retrofit retrofit) {
    return retrofit.create(LocalRecordingZapiInterface.class);
  }

  ZapiRequests provideServiceApi(OkHttpClient okHttpClient, ZapiUrlProvider zapiUrlProvider) {
    return new ZapiRequests(okHttpClient, zapiUrlProvider.getBaseUri().toString());
  }

  VodApi provideVodApi(Retrofit retrofit) {
    return retrofit.create(VodApi.class);
  }

  ZapiApi provideZapiService2(Retrofit retrofit) {
    return retrofit.create(ZapiApi.class);
  }
}
