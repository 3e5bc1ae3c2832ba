package com.lanvonex.mobile.injection

/**
 * Declares no members, so it is usable only as a type tag.
 */
interface ShopMarker
