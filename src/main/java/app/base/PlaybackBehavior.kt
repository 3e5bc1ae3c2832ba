/*
 * Sealed root of the cold-start and two resume behaviors that ResumeBehaviorProvider returns.
 */
package app.base

sealed class PlaybackBehavior
