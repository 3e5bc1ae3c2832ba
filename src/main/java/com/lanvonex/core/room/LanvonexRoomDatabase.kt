/*
 * Room database class whose abstract accessors return the VOD status DAO and the EPG entity DAO.
 */
package com.lanvonex.core.room

import androidx.room.RoomDatabase
import com.lanvonex.core.component.hub.vod.status.VodStatusDao
import com.lanvonex.core.epg.EpgEntityDao

abstract class LanvonexRoomDatabase : RoomDatabase() {
    abstract fun vodStatusDao(): VodStatusDao
    abstract fun epgEntityDao(): EpgEntityDao
}
