/*
 * A singleton AdType keyed by the literal string hub rather than by an AdStyle value.
 */
package app.util2

object HubAdStyle : AdType("hub")
