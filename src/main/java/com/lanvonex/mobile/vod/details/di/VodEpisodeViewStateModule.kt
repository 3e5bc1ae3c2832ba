/*
 * Supplies the EpisodesMapper for season episodes. Each call wraps the given view state factory
 * and status repository in a new VodEpisodeViewStateProvider.
 */
package com.lanvonex.mobile.vod.details.di

import com.lanvonex.core.component.hub.vod.carousel.EpisodeViewStateFactory
import com.lanvonex.core.component.hub.vod.carousel.EpisodesMapper
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.mobile.vod.episode.viewstate.impl.VodEpisodeViewStateProvider

/**
 * Provides the episodes mapper instance.
 * */
class VodEpisodeViewStateModule {

    fun provideEpisodesMapper(
        vodEpisodeViewStateFactory: EpisodeViewStateFactory,
        vodStatusRepository: VodStatusRepository
    ): EpisodesMapper {
        return VodEpisodeViewStateProvider(vodEpisodeViewStateFactory, vodStatusRepository)
    }
}
