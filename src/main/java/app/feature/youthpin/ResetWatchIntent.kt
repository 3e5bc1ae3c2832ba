/*
 * Singleton variant with a null intent, told apart from NoopWatchIntent by type.
 */
package app.feature.youthpin

object ResetWatchIntent : BaseWatchIntent()
