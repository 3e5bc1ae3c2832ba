/*
 * Ad type singleton for sponsored tiles, identified by the name sponsored_tile.
 */
package app.util2

object SponsoredTileAdType : AdType("sponsored_tile")
