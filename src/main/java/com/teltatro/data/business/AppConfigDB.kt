/*
 * A Room database stored in app_config.db that holds the AppConfig and UserAccount tables. It is
 * created once per process through a lazily built singleton. It is at schema version 2, and
 * upgrading from version 1 runs a single migration. Queries are allowed on the main thread.
 */
package com.teltatro.data.business

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.entity.AppConfig
import app.db.entity.UserAccount
import com.teltatro.MainApplication
import com.teltatro.data.business.dao.AppConfigDao
import com.teltatro.data.business.dao.UserAccountDao

@Database(entities = [AppConfig::class, UserAccount::class],
          version = 2,
          exportSchema = false)
abstract class AppConfigDB : RoomDatabase() {

    abstract fun userAccountDao(): AppConfigDao

    abstract fun settingsDao(): UserAccountDao

    companion object {

        /**
         * IF NOT EXISTS lets this run on a database that already has the table. The columns must
         * match the UserAccount entity, or Room's schema check throws when the database opens.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(_db: SupportSQLiteDatabase) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_account_table` (`uid` TEXT NOT NULL, `ts` INTEGER NOT NULL, `userInfo` TEXT NOT NULL, PRIMARY KEY(`uid`))")
            }
        }

        @Volatile private var INSTANCE: AppConfigDB? = null

        /**
         * The unlocked check skips the lock once the database is built. The check under the lock
         * stops two threads that both saw null from building two instances.
         */
        fun getInstance(): AppConfigDB =
                INSTANCE ?: synchronized(AppConfigDB::class) {
                    INSTANCE ?: buildDatabase().also { INSTANCE = it }
                }

        private fun buildDatabase(): AppConfigDB {
            return Room.databaseBuilder(MainApplication.getContext(), AppConfigDB::class.java, "app_config.db")
                    .addMigrations(MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build()
        }
    }
}
