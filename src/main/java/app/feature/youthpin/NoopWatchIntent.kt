/*
 * Singleton variant carrying no WatchIntent, so its intent stays null.
 */
package app.feature.youthpin

object NoopWatchIntent : BaseWatchIntent()
