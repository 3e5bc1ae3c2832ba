/*
 * Declares an empty marker interface that SeriesRecordingPresenter implements.
 */
package app.feature.detail.factory

interface SeriesRecordingListener
