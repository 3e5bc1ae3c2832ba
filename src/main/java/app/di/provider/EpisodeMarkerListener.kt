/*
 * Empty marker interface, which EpisodeActionListener extends.
 */
package app.di.provider

interface EpisodeMarkerListener
