package com.lanvonex.core.model.watchintent

/**
 * Sealed, so the set of results is closed and `when` over it can be exhaustive.
 */
sealed class ValidationResult

/**
 * The params passed every check.
 */
object Successful : ValidationResult()

/**
 * The channel has a quality only on an unmetered (Wi-Fi or better) connection.
 */
object WifiNeededError : ValidationResult()

/**
 * The channel has no quality available to this account (an upgrade is needed).
 */
object HiQNeededError : ValidationResult()

/**
 * The channel could not be found or resolved.
 */
object ChannelUnavailableError : ValidationResult()

/**
 * The show is neither in the recall window nor a selective-recall show.
 */
object RecallIsNotAllowed : ValidationResult()

/**
 * The TVOD rental has expired.
 */
object Expired : ValidationResult()
