/*
 * Sealed root of episode row states, each overriding id.
 */
package com.lanvonex.core.component.hub.vod.carousel

sealed class EpisodeViewState(open val id: String)
