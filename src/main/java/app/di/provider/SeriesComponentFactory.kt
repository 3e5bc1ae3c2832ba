/*
 * Holds one SeriesPage and builds a SeriesPresenter from it plus the three data sources passed in,
 * so every presenter this factory creates works on the same page.
 */
package app.di.provider

import app.channel.data.ChannelDataRepository

internal class SeriesComponentFactory(
        val seriesPage: SeriesPage
) {

    fun createPresenter(seriesZapiDataSource: SeriesDataSource,
                        seriesViewStateFactory: SeriesViewStateFactory,
                        channelsDataSource: ChannelDataRepository
    ) = SeriesPresenter(
            seriesPage = seriesPage,
            seriesZapiDataSource = seriesZapiDataSource,
            seriesViewStateFactory = seriesViewStateFactory,
            channelsDataSource = channelsDataSource
    )
}
