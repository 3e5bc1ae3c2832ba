package com.lanvonex.core.model

/**
 * Sort direction of a SortData (JSON key "order"), read by GsonEnumFactory by case-insensitive
 * constant name.
 */
enum class SortOrder {
    ASC,
    DESC
}
