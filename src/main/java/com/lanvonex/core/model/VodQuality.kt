/*
 * Maps integer quality codes to VodQuality, giving UNKNOWN for null; an unmatched code makes first
 * throw NoSuchElementException.
 */
package com.lanvonex.core.model

/**
 * Video on demand quality.
 */
enum class VodQuality(internal val serialized: Int) {
  SD(0),
  HD(1),
  UHD(2),
  UNKNOWN(-1);

  companion object {
    fun fromSerialized(integer: Int?) = if (integer != null) {
      values().first { it.serialized == integer }
    } else {
      UNKNOWN
    }
  }
}
