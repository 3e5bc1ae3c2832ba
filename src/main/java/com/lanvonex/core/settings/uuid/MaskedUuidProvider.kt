package com.lanvonex.core.settings.uuid

import app.base.AppSettings
import javax.inject.Inject

class MaskedUuidProvider @Inject constructor(
    private val appPrefs: AppSettings
) {

    fun maskedUuid(): String {
        // Show only the last characters of the UUID, padded with '*' to the full length
        val uuidPart = appPrefs.uuid.takeLast(uuidLengthShown)
        // With uuid "0123456789abcdef": takeLast gives "89abcdef", four stars pad it, and the
        // result is "**** 89ab cdef".
        return (1..(fullLength - uuidPart.length))
            .fold(uuidPart) { acc, _ -> "*$acc" }
            .chunked(4)
            .joinToString(" ")
    }

    companion object {
        /**
         * Must stay at most fullLength, or the range is empty and no padding is added.
         */
        private const val uuidLengthShown = 8

        private const val fullLength = 12
    }
}
