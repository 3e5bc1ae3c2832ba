/*
 * Marker interface with no members; the ad countdown controller implements it.
 */
package app.player.host

interface AdController
