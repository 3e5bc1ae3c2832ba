package com.lanvonex.mobile.ads

import com.lanvonex.core.service.response.AdResponse

interface AdListener {

    /**
     * Called with the response of a loaded ad.
     *
     * @param adResponse The [AdResponse] object of the loaded ad
     */
    fun onAdLoaded(adResponse: AdResponse)
}
