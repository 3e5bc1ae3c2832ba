/*
 * Gson model that wraps the JSON consents array as a nullable list that can be reassigned.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.ConsentInfo

data class ConsentResponse(

    @SerializedName("consents")
    var consentInfoList: List<ConsentInfo>?
)
