/*
 * Declares an injector that fills fields of the season and series detail fragments. It is created
 * by passing the app's MainComponent to setDependencies on the Builder, which returns itself so
 * the calls chain, and then calling build.
 */
package com.lanvonex.mobile.vod.details.di

import app.di.main.MainComponent
import com.lanvonex.mobile.seriesdetails.injection.VodSeriesDetailFragment
import com.lanvonex.mobile.vod.details.SeasonFragment

/**
 * Episode component that injects the season and series detail fragments.
 * */
interface VodEpisodeComponent {

    interface Builder {
        fun setDependencies(appComponent: MainComponent): Builder

        fun build(): VodEpisodeComponent
    }

    fun injectModule(seasonFragment: SeasonFragment)
    fun injectFragment(fragment: VodSeriesDetailFragment)

}
