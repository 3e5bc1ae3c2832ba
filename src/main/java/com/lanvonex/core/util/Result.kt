/*
 * A success-or-error result: Success wraps non-null data, Error wraps an exception, and toString
 * names the case.
 */
package com.lanvonex.core.util

sealed class Result<out T> {

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success($data)"
            is Error -> "Error($exception)"
        }
    }

    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

}
