/*
 * Base class for a data-access object that declares a batch insert and a single insert for entity
 * type T.
 */
package com.lanvonex.core.room

abstract class BaseDao<T> {
    abstract fun insertAll(entries: List<T>): Array<Long>

    abstract fun insert(vodStatus: T)
}
