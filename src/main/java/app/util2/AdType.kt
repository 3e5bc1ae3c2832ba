/*
 * Sealed base for ad kinds; each singleton subclass carries one name string.
 */
package app.util2

sealed class AdType(val name:String)
