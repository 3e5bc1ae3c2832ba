/*
 * Ad type for the sponsored header, which the ad loader sizes to the screen width.
 */
package app.util2

object SponsoredHeaderAdType : AdType("sponsored_header")
