/*
 * Filter that pairs an optional attribute with optional string values. equals and hashCode compare
 * both fields, and a null field contributes 0 to the hash.
 */
package com.lanvonex.core.service.response

data class ClientSideFilter(
        val attribute: FilterAttribute?,
        val values: List<String>?
) {

    override fun equals(other: Any?): Boolean {
        return other is ClientSideFilter && other.attribute == this.attribute && other.values == this.values
    }

    override fun hashCode(): Int {
        var hashCode = this.attribute?.hashCode() ?: 0
        // Worked example: an attribute hash of 5 with null values gives 31 * 5 + 0 = 155.
        hashCode = 31 * hashCode + (this.values?.hashCode() ?: 0)
        return hashCode
    }
}
