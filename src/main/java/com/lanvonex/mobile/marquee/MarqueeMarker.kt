/*
 * Declares an empty marker interface with no members.
 */
package com.lanvonex.mobile.marquee

interface MarqueeMarker
