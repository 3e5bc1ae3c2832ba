/*
 * Builds IMA ads loaders for an ad's VAST tag. Every loader shares one settings object, whose
 * language comes from the supplied formatter's locale. No ad info yields no loader.
 */
package app.player.host

import android.content.Context
import android.net.Uri
import app.util2.DateFormatter
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.lanvonex.core.model.AdInfo

class AdsLoaderFactory(private val context: Context, localeProvider: DateFormatter) {

    private val imaSettings = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
        language = localeProvider.locale.language
    }

    fun createAdsLoader(adInfo: AdInfo?): ImaAdsLoader? {
        val uri = adInfo?.let {
            Uri.parse(it.vastUrl)
        }
        return uri?.let {
            // The VAST load timeout is 60 * 1000 = 60000 ms, which is one minute.
            ImaAdsLoader.Builder(context).setVastLoadTimeoutMs(60 * 1000)
                    .setImaSdkSettings(imaSettings)
                    .buildForAdTag(it)
        }
    }
}
