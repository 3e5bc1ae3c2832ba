/*
 * Lists VOD kinds with integer codes, and fromSerialized maps a null code to UNKNOWN.
 */
package com.lanvonex.core.model

enum class VodType(val serialized: Int) {
    EST(0),
    TVOD(1),
    SVOD(2),
    AVOD(3),
    UNKNOWN(-1);

    companion object {
        fun fromSerialized(integer: Int?): VodType =
            integer?.let { values().first { it.serialized == integer } } ?: UNKNOWN
    }
}
