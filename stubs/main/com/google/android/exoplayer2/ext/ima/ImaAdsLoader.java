/*
 * Stand-in for the ExoPlayer IMA extension's ImaAdsLoader (com.google.android.exoplayer:extension-ima),
 * which is not served to this build, and for the IMA SDK objects it hands out (the SDK's own loader
 * needs Google's ad servers and a WebView). It offers only the members the app calls (Builder with
 * setVastLoadTimeoutMs / setImaSdkSettings / buildForAdTag, getAdsLoader, setPlayer, stopAd; on the
 * IMA side AdsLoader add/removeAdsLoadedListener, AdsManagerLoadedEvent getAdsManager, AdsManager
 * addAdEventListener / getAdCuePoints, AdEvent getType / getAd / getAdData, Ad getDuration /
 * isSkippable; their other members throw). The IMA SDK settings are taken and not used.
 * When an AdsMediaSource starts it, the content plays at once (an ad playback state without ad
 * groups: no ad media is played) and the ad tag is fetched off the main thread. From the VAST
 * document's first linear ad (its Duration, and its skipoffset, which makes it skippable) it hands the app's
 * loaded listeners an AdsManager and plays that ad as time on the main looper: LOADED,
 * CONTENT_PAUSE_REQUESTED, STARTED, then FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE at the quarters of
 * the ad's duration, COMPLETED at its end (or SKIPPED at once when the app calls stopAd), then
 * CONTENT_RESUME_REQUESTED. A tag that can't be fetched or holds no linear ad plays no ad.
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.annotation.Nullable;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ImaAdsLoader implements com.google.android.exoplayer2.source.ads.AdsLoader {

  private static final String TAG = "ImaAdsLoader";

  public static final class Builder {
    private final Context context;
    private int vastLoadTimeoutMs = -1;

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    public Builder setVastLoadTimeoutMs(int vastLoadTimeoutMs) {
      this.vastLoadTimeoutMs = vastLoadTimeoutMs;
      return this;
    }

    public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
      return this;
    }

    public ImaAdsLoader buildForAdTag(Uri adTagUri) {
      return new ImaAdsLoader(adTagUri, vastLoadTimeoutMs);
    }
  }

  /** The linear ad a VAST document describes. */
  private static final class VastAd {
    double durationS;
    boolean skippable; // a skipoffset given
  }

  private final Uri adTagUri;
  private final int vastLoadTimeoutMs;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final List<AdsLoader.AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();
  private final List<AdEvent.AdEventListener> eventListeners = new CopyOnWriteArrayList<>();
  private final AdsLoader adsLoader;
  @Nullable private Player player;
  @Nullable private Ad playingAd;
  private boolean started;
  private volatile boolean stopped;

  private ImaAdsLoader(Uri adTagUri, int vastLoadTimeoutMs) {
    this.adTagUri = adTagUri;
    this.vastLoadTimeoutMs = vastLoadTimeoutMs;
    adsLoader = only(AdsLoader.class, (p, m, a) -> {
      switch (m.getName()) {
        case "addAdsLoadedListener": loadedListeners.add((AdsLoader.AdsLoadedListener) a[0]); return null;
        case "removeAdsLoadedListener": loadedListeners.remove(a[0]); return null;
        default: throw unsupported(m.getName());
      }
    });
  }

  /** The IMA SDK loader whose loaded listeners get the AdsManager of the fetched ad. */
  public AdsLoader getAdsLoader() {
    return adsLoader;
  }

  /** Skips the playing ad: SKIPPED, then the content resumes. Nothing happens when no ad plays. */
  public void stopAd() {
    if (playingAd == null) {
      return;
    }
    main.removeCallbacksAndMessages(null);
    Ad ad = playingAd;
    playingAd = null;
    fire(AdEventType.SKIPPED, ad);
    fire(AdEventType.CONTENT_RESUME_REQUESTED, null);
  }

  @Override
  public void setPlayer(@Nullable Player player) {
    this.player = player;
  }

  @Override
  public void release() {
    end();
    player = null;
  }

  @Override
  public void setSupportedContentTypes(int... contentTypes) {
  }

  @Override
  public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
      AdViewProvider adViewProvider, EventListener eventListener) {
    // No ad groups: the content plays; the ad runs beside it as events.
    eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    if (started) {
      return;
    }
    started = true;
    new Thread(() -> {
      VastAd vast = fetch();
      if (vast != null) {
        main.post(() -> play(vast));
      }
    }, "ima-vast").start();
  }

  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    end();
  }

  @Override
  public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
  }

  @Override
  public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
      IOException exception) {
  }

  private void end() {
    stopped = true;
    playingAd = null;
    main.removeCallbacksAndMessages(null);
  }

  /** Reads the first linear ad of the VAST document at the ad tag; null when there is none. */
  @Nullable
  private VastAd fetch() {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(adTagUri.toString()).openConnection();
      if (vastLoadTimeoutMs > 0) {
        connection.setConnectTimeout(vastLoadTimeoutMs);
        connection.setReadTimeout(vastLoadTimeoutMs);
      }
      try (InputStream in = connection.getInputStream()) {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        NodeList linears = root.getElementsByTagName("Linear");
        if (linears.getLength() == 0) {
          return null;
        }
        Element linear = (Element) linears.item(0);
        VastAd vast = new VastAd();
        vast.durationS = seconds(linear.getElementsByTagName("Duration").item(0).getTextContent().trim());
        vast.skippable = !linear.getAttribute("skipoffset").isEmpty();
        return vast;
      } finally {
        connection.disconnect();
      }
    } catch (Exception e) {
      Log.w(TAG, "no ad from " + adTagUri + ": " + e);
      return null;
    }
  }

  /** VAST time "HH:MM:SS" or "HH:MM:SS.mmm" in seconds. */
  private static double seconds(String time) {
    String[] parts = time.split(":");
    return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
  }

  /** Hands the app the ad's manager, then plays the ad as timed events on the main looper. */
  private void play(VastAd vast) {
    if (stopped) {
      return;
    }
    Ad ad = only(Ad.class, (p, m, a) -> {
      switch (m.getName()) {
        case "getDuration": return vast.durationS;
        case "isSkippable": return vast.skippable;
        default: throw unsupported(m.getName());
      }
    });
    AdsManager manager = only(AdsManager.class, (p, m, a) -> {
      switch (m.getName()) {
        case "addAdEventListener": eventListeners.add((AdEvent.AdEventListener) a[0]); return null;
        case "getAdCuePoints": return Collections.singletonList(0f); // one pre-roll
        default: throw unsupported(m.getName());
      }
    });
    AdsManagerLoadedEvent loaded = only(AdsManagerLoadedEvent.class, (p, m, a) -> {
      if (m.getName().equals("getAdsManager")) return manager;
      throw unsupported(m.getName());
    });
    for (AdsLoader.AdsLoadedListener listener : loadedListeners) {
      listener.onAdsManagerLoaded(loaded);
    }
    playingAd = ad;
    fire(AdEventType.LOADED, ad);
    fire(AdEventType.CONTENT_PAUSE_REQUESTED, null);
    fire(AdEventType.STARTED, ad);
    long durationMs = (long) (vast.durationS * 1000);
    AdEventType[] quarters = {AdEventType.FIRST_QUARTILE, AdEventType.MIDPOINT, AdEventType.THIRD_QUARTILE};
    for (int q = 0; q < quarters.length; q++) {
      AdEventType type = quarters[q];
      main.postDelayed(() -> fire(type, ad), durationMs * (q + 1) / 4);
    }
    main.postDelayed(() -> {
      playingAd = null;
      fire(AdEventType.COMPLETED, ad);
      fire(AdEventType.CONTENT_RESUME_REQUESTED, null);
    }, durationMs);
  }

  private void fire(AdEventType type, @Nullable Ad ad) {
    AdEvent event = only(AdEvent.class, (p, m, a) -> {
      switch (m.getName()) {
        case "getType": return type;
        case "getAd": return ad;
        case "getAdData": return Collections.emptyMap();
        default: throw unsupported(m.getName());
      }
    });
    for (AdEvent.AdEventListener listener : eventListeners) {
      listener.onAdEvent(event);
    }
  }

  /** An IMA SDK interface answering only the members the app calls (and equals/hashCode/toString). */
  private static <T> T only(Class<T> type, InvocationHandler members) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
      switch (m.getName()) {
        case "equals": return proxy == args[0];
        case "hashCode": return System.identityHashCode(proxy);
        case "toString": return type.getSimpleName() + " (IMA stand-in)";
        default: return members.invoke(proxy, m, args);
      }
    }));
  }

  private static UnsupportedOperationException unsupported(String member) {
    return new UnsupportedOperationException(member + " is not offered by the IMA stand-in");
  }
}
