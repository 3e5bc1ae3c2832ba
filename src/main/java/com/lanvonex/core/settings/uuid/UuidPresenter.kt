/*
 * Gets the masked UUID and sends it to the display, prefixed by the preset text and a space when
 * that text is not null.
 */
package com.lanvonex.core.settings.uuid

class UuidPresenter(
    private val factory: MaskedUuidProvider,
    private val view: UuidDisplay
) {
    fun showUuid(presetText: String?) {
        val uuidStr = factory.maskedUuid()
        view.setUuid(presetText?.let { "$it $uuidStr" } ?: uuidStr)
    }
}
