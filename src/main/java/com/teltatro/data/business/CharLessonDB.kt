/*
 * A Room database in char_lesson.db that holds character, component, word, book summary and HC3
 * resource tables, with one DAO accessor for each area. It is at schema version 3. Older files are
 * brought up to date by running the listed migrations in sequence, so a version 1 file runs both.
 * A single instance is built lazily behind a volatile field and a class lock, and it allows
 * queries on the main thread.
 */
package com.teltatro.data.business

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.entity2.ComponentInfoEntity
import app.db.entity2.CharToComponentEntity
import app.db.entity2.CharWordEntity
import app.db.entity2.BookSummaryEntity
import app.db.entity2.BookWordListEntity
import app.db.entity2.HC3KpCharacterEntity
import app.db.entity2.HC3CharComponentEntity
import app.db.entity2.DownloadableResourceMappingEntity
import com.teltatro.MainApplication
import com.teltatro.data.business.dao.charlesson.BookSummaryDao
import com.teltatro.data.business.dao.charlesson.BookWordListDao
import com.teltatro.data.business.dao.charlesson.Char2ComponentDao
import com.teltatro.data.business.dao.charlesson.CharWordsDao
import com.teltatro.data.business.dao.charlesson.ComponentInfoDao
import com.teltatro.data.business.dao.charlesson.HC3CharComponentDao
import com.teltatro.data.business.dao.charlesson.HC3DownloadableResourceMappingDao
import com.teltatro.data.business.dao.charlesson.HC3KpCharacterDao

@Database(
    entities = [
        ComponentInfoEntity::class,
        CharToComponentEntity::class,
        CharWordEntity::class,
        BookSummaryEntity::class,
        BookWordListEntity::class,
        HC3KpCharacterEntity::class,
        HC3CharComponentEntity::class,
        DownloadableResourceMappingEntity::class,
    ],
    version = 3,
    exportSchema = false,
)
abstract class CharLessonDB : RoomDatabase() {

    abstract fun bookSummaryDao(): BookSummaryDao
    abstract fun bookWordListDao(): BookWordListDao

    abstract fun char2ComponentDao(): Char2ComponentDao
    abstract fun charWordsDao(): CharWordsDao

    abstract fun componentInfoDao(): ComponentInfoDao
    abstract fun hc3CharComponentDao(): HC3CharComponentDao
    abstract fun hc3DownloadableResourceMappingDao(): HC3DownloadableResourceMappingDao
    abstract fun hc3KpCharacterDao(): HC3KpCharacterDao

    companion object {

        /**
         * Adds the three HC3 tables. Their composite primary keys allow one row per language and
         * id, or per cid, language and type for the resource mappings. They use IF NOT EXISTS, so
         * they do not fail if a table is already present.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS HC3KpCharacterTable (id TEXT NOT NULL, lang TEXT NOT NULL, ts INTEGER NOT NULL, info TEXT NOT NULL, PRIMARY KEY(lang, id))")
                database.execSQL("CREATE TABLE IF NOT EXISTS HC3CharComponentTable (id TEXT NOT NULL, lang TEXT NOT NULL, ts INTEGER NOT NULL, info TEXT NOT NULL, PRIMARY KEY(lang, id))")
                database.execSQL("CREATE TABLE IF NOT EXISTS HC3DownloadableResourceMappingTable (cid TEXT NOT NULL, lang TEXT NOT NULL, type TEXT NOT NULL, mappingJson TEXT NOT NULL, PRIMARY KEY(cid, lang, type))")
            }
        }

        /**
         * Leaves the schema unchanged but deletes every HC3 character row, so a database upgraded
         * to version 3 starts with that table empty while the other tables keep their data.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DELETE FROM HC3KpCharacterTable")
            }
        }

        @Volatile private var INSTANCE: CharLessonDB? = null

        fun getInstance(): CharLessonDB =
                INSTANCE ?: synchronized(CharLessonDB::class) {
                    INSTANCE ?: buildDatabase().also { INSTANCE = it }
                }

        private fun buildDatabase(): CharLessonDB {
            // Room picks the chain of migrations from a file's stored version up to 3. A version 1
            // file runs MIGRATION_1_2 and then MIGRATION_2_3, and a version 2 file runs only the
            // second.
            return Room.databaseBuilder(MainApplication.getContext(), CharLessonDB::class.java, "char_lesson.db")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .allowMainThreadQueries()
                    .build()
        }
    }
}
