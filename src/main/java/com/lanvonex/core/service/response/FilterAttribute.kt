package com.lanvonex.core.service.response

/**
 * Recording attribute a client-side filter matches on, read by GsonEnumFactory by
 * case-insensitive constant name ("category_id").
 */
enum class FilterAttribute {
    CATEGORY_ID
}
