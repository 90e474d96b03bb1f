/*
 * A Room database in HCGlobalDB.db that holds the ApiCache and GlobalStuff tables. Upgrading from
 * version 1 adds the global_stuff table. One instance is shared through lazy double-checked
 * creation that locks on the companion object, and main-thread queries are allowed.
 */
package com.teltatro.data.business

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.entity.ApiCache
import app.db.entity.GlobalStuff
import com.teltatro.MainApplication
import com.teltatro.data.business.dao.ApiCacheDao
import com.teltatro.data.business.dao.GlobalStuffDao

@Database(entities = [ApiCache::class,
                      GlobalStuff::class],
          version = 2, exportSchema = false)
abstract class GlobalDB : RoomDatabase() {

    abstract fun globalStuffDao(): ApiCacheDao

    abstract fun settingsDao(): GlobalStuffDao

    companion object {

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // stuffCategory is the primary key, so the table holds at most one stuffValue per
                // category. IF NOT EXISTS keeps the step from failing when the table exists.
                database.execSQL("CREATE TABLE IF NOT EXISTS `global_stuff` (`stuffCategory` TEXT NOT NULL, `stuffValue` TEXT NOT NULL, PRIMARY KEY(`stuffCategory`))")
            }
        }

        @Volatile
        private var instance: GlobalDB? = null

        /**
         * A single volatile read serves the common case. Under the lock, a second read returns the
         * instance if another thread finished building it while this one waited.
         */
        fun getInstance(): GlobalDB {
            val ins = instance
            if (ins != null) return ins
            return synchronized(this) {
                val ins1 = instance
                if (ins1 != null) return ins1
                buildDatabase().also { instance = it }
            }
        }

        private fun buildDatabase(): GlobalDB {
            // Only the version 1 to 2 step is registered. An existing version 1 file keeps its
            // ApiCache rows and gains the empty global_stuff table.
            return Room.databaseBuilder(MainApplication.getContext(), GlobalDB::class.java, "HCGlobalDB.db")
                    .addMigrations(MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build()
        }
    }
}
