/*
 * Category with a numeric id and a map of translations keyed by string.
 */
package com.lanvonex.core.service.response

data class Category(
    val id: Int,
    val translations: Map<String, String>
)
