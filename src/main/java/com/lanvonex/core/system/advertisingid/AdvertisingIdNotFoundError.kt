/*
 * Unchecked error that makes a Single fail when no advertising ID is available.
 */
package com.lanvonex.core.system.advertisingid

class AdvertisingIdNotFoundError(message: String) : RuntimeException(message)
