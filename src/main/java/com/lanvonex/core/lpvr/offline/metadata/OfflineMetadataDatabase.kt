/*
 * Abstract Room database for offline metadata, whose concrete implementation Room generates.
 */
package com.lanvonex.core.lpvr.offline.metadata

import androidx.room.RoomDatabase

abstract class OfflineMetadataDatabase : RoomDatabase()
