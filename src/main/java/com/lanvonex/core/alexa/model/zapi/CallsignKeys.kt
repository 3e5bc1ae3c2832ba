/*
 * Holds the JSON key names that CallsignMapping's serializer and deserializer share.
 */
package com.lanvonex.core.alexa.model.zapi

object CallsignKeys {
    const val CALLSIGN = "callsign"
    const val CIDS = "lanvonex_channel_ids"
    const val AMAZON_COMBEE_ID = "amazon_combee_id"
}
