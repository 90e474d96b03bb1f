/*
 * A Room database in game_arcade.db that holds game-to-topic mappings and game records, exposed
 * through two DAOs. It is at schema version 1 and has no migrations. One instance is created
 * lazily and shared, and it allows queries on the main thread.
 */
package com.teltatro.data.business

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.entity.GameInTopicMapping
import app.db.entity.GameNoreRecord
import com.teltatro.MainApplication
import com.teltatro.data.business.dao.GameInTopicMappingDao
import com.teltatro.data.business.dao.GameNoreRecordDao

@Database(entities = [
    GameInTopicMapping::class,
    GameNoreRecord::class
], version = 1, exportSchema = false)
abstract class GameArcadeDB : RoomDatabase() {

    abstract fun arcadeDao(): GameInTopicMappingDao
    abstract fun scoreDao(): GameNoreRecordDao

    companion object {

        @Volatile
        private var instance: GameArcadeDB? = null

        /**
         * The value is read into a local so the volatile field is read only once on the fast path.
         */
        fun getInstance(): GameArcadeDB {
            val ins = instance
            if (ins != null) return ins
            return synchronized(GameArcadeDB::class) {
                val ins1 = instance
                // This return leaves getInstance directly from inside the synchronized block, and
                // the lock is released on the way out.
                if (ins1 != null) return ins1
                buildDatabase().also { instance = it }
            }
        }

        private fun buildDatabase(): GameArcadeDB {
            // No migrations are registered, so raising the schema version later needs one added
            // here, or Room throws when it opens an older file.
            return Room.databaseBuilder(MainApplication.getContext(), GameArcadeDB::class.java, "game_arcade.db")
                    .allowMainThreadQueries()
                    .build()
        }
    }
}
