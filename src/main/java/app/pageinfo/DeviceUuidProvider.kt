/*
 * Yields a device id: for one flavor with a non-empty serial, a UUID derived from the serial that
 * stays the same across reads; otherwise a new random one on each read.
 */
package app.pageinfo

import android.text.TextUtils
import java.util.UUID

class DeviceUuidProvider(
    private var currentFlavor: String,
    private val currentSerial: String,
    private val generateRandomUUIDUseCase: UuidGenerator
) {

    val uuid: String
        get() = when {
            "lanvonexAmazonUiTvApp" == currentFlavor && !TextUtils.isEmpty(currentSerial) -> UUID.nameUUIDFromBytes(
                currentSerial.toByteArray()
            ).toString()
            else -> generateRandomUUIDUseCase.generateUuid()
        }
}
