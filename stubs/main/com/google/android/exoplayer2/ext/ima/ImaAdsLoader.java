/*
 * Stand-in for the ExoPlayer IMA extension's ImaAdsLoader (com.google.android.exoplayer:extension-ima),
 * which is not served to this build. It offers only the members the app calls (Builder with
 * setVastLoadTimeoutMs / setImaSdkSettings / buildForAdTag, getAdsLoader, setPlayer, stopAd) and
 * plays no ads: when an AdsMediaSource starts it, it reports an ad playback state without ad
 * groups, so the content plays straight away. getAdsLoader returns an IMA SDK AdsLoader built with
 * the given settings that never requests ads, so listeners added to it are never called.
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements com.google.android.exoplayer2.source.ads.AdsLoader {

  public static final class Builder {
    private final Context context;
    @Nullable private ImaSdkSettings imaSdkSettings;
    private int vastLoadTimeoutMs = -1;

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    public Builder setVastLoadTimeoutMs(int vastLoadTimeoutMs) {
      this.vastLoadTimeoutMs = vastLoadTimeoutMs;
      return this;
    }

    public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
      this.imaSdkSettings = imaSdkSettings;
      return this;
    }

    public ImaAdsLoader buildForAdTag(Uri adTagUri) {
      ImaSdkFactory factory = ImaSdkFactory.getInstance();
      ImaSdkSettings settings = imaSdkSettings != null ? imaSdkSettings : factory.createImaSdkSettings();
      AdsLoader adsLoader = factory.createAdsLoader(context, settings, factory.createAdDisplayContainer());
      return new ImaAdsLoader(adsLoader);
    }
  }

  private final AdsLoader adsLoader;
  @Nullable private Player player;

  private ImaAdsLoader(AdsLoader adsLoader) {
    this.adsLoader = adsLoader;
  }

  /** The IMA SDK loader; the stand-in never requests ads with it. */
  public AdsLoader getAdsLoader() {
    return adsLoader;
  }

  /** Skips the playing ad; no ad ever plays here, so there is nothing to stop. */
  public void stopAd() {
  }

  @Override
  public void setPlayer(@Nullable Player player) {
    this.player = player;
  }

  @Override
  public void release() {
    player = null;
  }

  @Override
  public void setSupportedContentTypes(int... contentTypes) {
  }

  @Override
  public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
      AdViewProvider adViewProvider, EventListener eventListener) {
    // No ad groups: the content plays without ads.
    eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
  }

  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
  }

  @Override
  public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
  }

  @Override
  public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
      IOException exception) {
  }
}
