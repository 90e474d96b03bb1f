/*
 * Defines the version-1 Room database in room_abt_reading.db for the reading mapping, base info
 * and lesson update time entities, built once and shared through getInstance.
 */
package com.teltatro.data.business

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.teltatro.MainApplication
import com.teltatro.data.business.dao.ReadingBaseInfoDao
import com.teltatro.data.business.dao.ReadingLessonUpdateTimeDao
import com.teltatro.data.business.dao.ReadingMappingDao
import app.db.entity.ReadingBaseInfo
import app.db.entity.ReadingLessonUpdateTime
import app.db.entity.ReadingMapping

@Database(
    entities = [
        ReadingMapping::class, ReadingBaseInfo::class, ReadingLessonUpdateTime::class],
    version = 1, exportSchema = false
)
abstract class ReadingDB : RoomDatabase() {
    abstract val textDao: ReadingBaseInfoDao
    abstract val paragraphDao: ReadingLessonUpdateTimeDao
    abstract val questionDao: ReadingMappingDao

    companion object {
        @Volatile
        private var instance: ReadingDB? = null
        /**
         * No migrations are registered, so raising the version above 1 makes Room fail when an
         * existing file is opened; the double-checked lock builds the database at most once.
         */
        fun getInstance(): ReadingDB {
            return instance ?: synchronized(ReadingDB::class) {
                instance ?: Room.databaseBuilder(
                    MainApplication.getContext(), ReadingDB::class.java,
                    "room_abt_reading.db"
                )
                    .allowMainThreadQueries().build().also { instance = it }
            }
        }
    }
}
