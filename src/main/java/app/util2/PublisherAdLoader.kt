package app.util2

import android.content.res.Resources
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.mnet.player.R
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.DensityConverter
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.TrackingObjects
import javax.inject.Provider

/**
 * Configures one ad view through chained setters, then loadAd requests an ad. A wrapping listener
 * handles visibility and impression tracking before passing each event on to the caller's
 * listener.
 */
class PublisherAdLoader(
    private val publisherAdViewProvider: Provider<PublisherAdView>,
    private val resources: Resources,
    private val pixelConverter: DensityConverter,
    private val trackingHelper: AnalyticsTracker,
    private val publisherAdRequestBuilderProvider: AdSizeFactory) {


    companion object { private val TAG = PublisherAdLoader::class.java.simpleName }

    private var preferLargest = false
    private var hideOnFailure = true
    private var hideParentOnFailure = false
    private var adView: PublisherAdView? = null
    private var adListener: AdListener? = null
    private var adType: AdType? = null

    private var extraTargetingParams: Map<String, String> = HashMap()

    /**
     * This listener always replaces the caller's listener on the view. Each override does its own
     * work first and then forwards to adListener.
     */
    private val internalAdListener = object : AdListener() {
        override fun onAdFailedToLoad(i: Int) {
            Logger.debug(TAG, "Ad type $adType failed to load with code: $i")
            if (hideOnFailure) {
                val parent = adView?.parent
                // If the parent is not a View (for example, null before the view is attached), the
                // ad view itself is hidden instead.
                if (hideParentOnFailure && parent != null && parent is View) {
                    parent.visibility = View.GONE
                } else {
                    adView?.visibility = View.GONE
                }
            }
            adListener?.onAdFailedToLoad(i)
        }

        override fun onAdClosed() {
            adListener?.onAdClosed()
        }

        override fun onAdLoaded() {
            Logger.debug(TAG, "Ad type $adType loaded")
            // Both the view and a View parent are made visible, which undoes either hide mode used
            // on failure.
            adView?.visibility = View.VISIBLE
            (adView?.parent as? View)?.visibility = View.VISIBLE
            trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.advertising,
                    TrackingObjects.impression, adType?.name)
            adListener?.onAdLoaded()
        }

        override fun onAdOpened() {
            adListener?.onAdOpened()
        }

        override fun onAdClicked() {
            adListener?.onAdClicked()
        }
    }

    fun setAdView(publisherAdView: PublisherAdView): PublisherAdLoader {
        adView = publisherAdView
        return this
    }

    fun setAdListener(adListener: AdListener): PublisherAdLoader {
        this.adListener = adListener
        return this
    }

    fun setPreferLargest(shouldPreferLargest: Boolean): PublisherAdLoader {
        preferLargest = shouldPreferLargest
        return this
    }

    /**
     * This method sets the flags for hiding a view (either the adView or its parent) if the ad fails to load.
     *
     * @param hideIfFail Sets whether the listener should hide the adView or the parent if the request fails
     * @param hideParentIfFail If set to true, the hide action will be applied to the parent view
     *  instead of the adView itself. This is useful when you have an in-between layer
     *  (Like a frame layout) which adds additional padding
     */
    fun setHideFlags(hideIfFail: Boolean, hideParentIfFail: Boolean): PublisherAdLoader {
        hideOnFailure = hideIfFail
        hideParentOnFailure = hideParentIfFail
        return this
    }

    fun setExtraTargeting(extraTargetingParams: Map<String, String>): PublisherAdLoader {
        this.extraTargetingParams = extraTargetingParams
        return this
    }

    /**
     *
     * @param adType The ad unit type we are going to request
     *
     * @see PublisherAdLoader.setPreferLargest
     */
    fun loadAd(adType: AdType, adResponse: AdResponse): PublisherAdView {
        this.adType = adType
        /* Start building the request */
        val adRequestBuilder = publisherAdRequestBuilderProvider.createBuilder()
        val adView = this.adView ?: publisherAdViewProvider.get()
        // This must run before the view's listener is overwritten below, or a listener set on the
        // view would be lost. A listener passed to setAdListener takes precedence.
        adListener = adListener ?: adView.adListener?.takeIf { it !== internalAdListener }
        adView.setAdUnitId(adResponse.adUnitId)
        adView.adListener = internalAdListener /* Force our own listener */
        // A size already set on the view overrides any size derived from the ad type.
        val adSizes = chooseAdSizes(adView.adSize, adType, adResponse)
        if (adSizes != null) {
            // The sizes are copied into a fresh array before being spread into the vararg call.
            val temp = arrayOfNulls<AdSize>(adSizes.size)
            System.arraycopy(adSizes, 0, temp, 0, adSizes.size)
            adView.setAdSizes(*temp)
        }
        // Targeting from the response is added first and extra targeting second. A null response
        // target adds nothing.
        adResponse.targetInfo?.customTargetingParameters?.forEach {
            val (k, v) = it
            adRequestBuilder.addCustomTargeting(k, v)
        }
        extraTargetingParams.forEach {
            val (key, value) = it
            adRequestBuilder.addCustomTargeting(key, value)
        }
        adView.loadAd(adRequestBuilder.build())
        // The view is kept, so a later loadAd reuses it instead of taking a new one from the
        // provider.
        this.adView = adView

        return adView
    }

    /**
     * An explicitly passed size always wins, otherwise the sizes depend on the ad type.
     *
     * @return Sizes for the ad
     */
    private fun chooseAdSizes(adSize: AdSize?, adType: AdType?, adResponse: AdResponse): Array<AdSize?>? {
        var ret : Array<AdSize?>? = null
        when {
            // The checks run in order: explicit view size, then type-specific sizes, then the
            // sizes from the response. Null leaves the view's sizes untouched.
            adSize != null -> /* Always use single size which passed explicitly */
                ret = arrayOf(adSize)
            adType == HubAdStyle -> {
                /* Always try to pick a size from the list received */
                ret = pickSizeFromList(adResponse, preferLargest)
            }
            adType == SponsoredHeaderAdType -> /* The sponsored header spans the screen width */
                ret = arrayOf(buildScreenWidthSize())
            adType == BrandingDayAdStyle -> ret = arrayOf(AdSize.FLUID)
            else -> ret = adResponse.adSizes
        }
        return ret
    }

    private fun buildScreenWidthSize(): AdSize {
        val screenWidthDp = pixelConverter.pxToDp(resources.displayMetrics.widthPixels)
        // Width follows the screen width converted to dp. Height is 160 on tablet layouts and 100
        // otherwise.
        return AdSize(screenWidthDp, if (resources.getBoolean(R.bool.tablet_ui)) 160 else 100)
    }

    /**
     * Pick size from list
     *
     *
     * !!! MAKE SURE TO ONLY CALL THIS METHOD IF YOU ARE SURE THAT YOU WORK WITH HUBS !!!
     *
     *
     * @param useMaxVal Whether the largest or the smallest size of the list should be picked
     *
     */
    private fun pickSizeFromList(adResponse: AdResponse, useMaxVal: Boolean): Array<AdSize?>? {
        val adSizes = adResponse.sizesList
        // A null or empty list returns null, so no sizes are set on the view.
        if (adSizes == null || adSizes.isEmpty()) {
            return null
        }
        var designatedAdSize = AdSize.BANNER
        /* Replaced whenever a better matching size is found */
        var currentSize = AdSize(adSizes[0][0], adSizes[0][1])
        // Only the first element of each pair is compared with currentSize.width, and the second
        // comes along with it. Because the comparison is strict, the earlier entry wins a tie.
        for (i in 1 until adSizes.size) {
            when {
                useMaxVal -> {
                    if (adSizes[i][0] > currentSize.width) {
                        currentSize = AdSize(adSizes[i][0], adSizes[i][1])
                    }
                }
                adSizes[i][0] < currentSize.width -> currentSize = AdSize(adSizes[i][0], adSizes[i][1])
            }
        }
        /* Set the result size */
        designatedAdSize = currentSize
        return arrayOf(designatedAdSize)
    }

    fun setAdSize(adSize: AdSize): PublisherAdLoader {
        return this
    }
}
