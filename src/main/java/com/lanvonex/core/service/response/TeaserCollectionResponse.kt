/*
 * Holds a Gson-mapped collection of teasers together with its page identifiers, titles, total
 * count, optional provider logo token, optional sponsored ad, and the available and currently
 * selected sortings and filterings. It implements java.io.Serializable, so its field types need to
 * be serializable as well. The two helper methods turn the optional logo token and ad fields into
 * plain yes/no flags.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.HubFilterGroup
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.model.SponsoredTeasable
import com.lanvonex.core.model.Teaser
import java.io.Serializable

data class TeaserCollectionResponse(
    @SerializedName("teasers")
    val teasers: List<Teaser>,
    @SerializedName("public_id")
    val publicId: String,
    @SerializedName("page_public_id")
    val pagePublicId: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("teasers_total")
    val teaserTotal: Int = 0,
    @SerializedName("logo_token")
    val logoToken: String? = null,
    @SerializedName("ad")
    val sponsoredAd: SponsoredTeasable? = null,
    @SerializedName("sub_navigation_public_id")
    val subNavigationPublicId: String? = null,
    @SerializedName("sortings")
    val sortings: List<HubSort> = emptyList(),
    @SerializedName("current_sorting")
    val currentSorting: String?,
    @SerializedName("filterings")
    val filterings: List<HubFilterGroup> = emptyList(),
    @SerializedName("current_filterings")
    val currentFilterings: Map<String, Set<String>>?,
    @SerializedName("display_manage_recordings")
    val displayEditButton: Boolean,
    @SerializedName("client_side_filterings")
    val clientSideFilters: ClientSideFilters?
) : Serializable {

    /**
     * Returns true only when logoToken is both non-null and non-empty, so a null token and "" both
     * give false.
     */
    fun hasProviderTeaser(): Boolean {
        return !(logoToken == null || logoToken.isEmpty())
    }

    /**
     * Delegates to the ad's own isValid(); when no ad was sent, the elvis operator turns the null
     * into false.
     */
    fun hasSponsoredAd(): Boolean {
        return sponsoredAd?.isValid() ?: false
    }
}
