/*
 * Wrapper holding a list of Category entries taken from a response.
 */
package com.lanvonex.core.service.response

data class CategoriesResponse(
        val categories: List<Category>
)
