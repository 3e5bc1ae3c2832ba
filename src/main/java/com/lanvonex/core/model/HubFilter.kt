package com.lanvonex.core.model

import java.io.Serializable

/**
 * One selectable filter value, flattened from a HubFilterGroup: its label, the group's param and
 * the value sent for it.
 */
data class HubFilter(
    val label: String,
    val param: String,
    val value: String
) : Serializable
