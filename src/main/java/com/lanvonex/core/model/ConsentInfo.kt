package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * One user consent as listed by zapi/zuya_list_consents. value is null when the user has not
 * decided yet; a non-empty redirectUrl makes the consent label open that page.
 */
data class ConsentInfo(
    @SerializedName("identifier") val identifier: String,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("value") val value: Boolean?,
    @SerializedName("redirect_url") val redirectUrl: String?,
    @SerializedName("confirmation_only") val isConfirmationOnly: Boolean = false
)
