/*
 * Rewrites three tables of a plain SQLiteDatabase. Each table is renamed, created again with a
 * fixed schema and filled with every old row, whose date is passed through
 * DateUtils.getOriginText; the renamed copy is then dropped. runMigration is the entry point and
 * runs the three rebuilds in a set order, because the daily goal rebuild also writes rows into the
 * cache table.
 */
package com.teltatro.data.business

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.teltatro.utils.DateUtils
import java.util.UUID

object UserDBUpdateHelper {
    private fun rebuildDailyGoalTable(database: SQLiteDatabase) {
        val tempTableName = "user_daily_goal_old"
        database.execSQL("ALTER TABLE user_daily_goal RENAME TO $tempTableName")
        database.execSQL("CREATE TABLE user_daily_goal (date TEXT PRIMARY KEY UNIQUE , coin_num INTEGER DEFAULT(0) , " +
                "goal_num INTEGER DEFAULT(0)  )")
        val oldData = database.rawQuery("SELECT * FROM $tempTableName", null)
        if (oldData.moveToFirst()) {
            do {
                // An exception for a row is printed and the loop moves on, so that row is left
                // only in the renamed table, which is dropped at the end.
                try {
                    val goal = oldData.getInt(oldData.getColumnIndex("goal_num"))
                    val coin = oldData.getInt(oldData.getColumnIndex("coin_num"))
                    val dateText = oldData.getString(oldData.getColumnIndex("date"))
                    val date = DateUtils.getOriginText(dateText)
                    var values: ContentValues = ContentValues()
                    values.put("goal_num", goal)
                    values.put("coin_num", coin)
                    values.put("date", date)
                    // date is the primary key, so if two old rows map to the same converted date,
                    // insert returns -1 for the second one and that row is not copied.
                    database.insert("user_daily_goal", null, values)

                    values = ContentValues()
                    // Each copied date also gets a cache row with a fresh random uuid; replace
                    // inserts it, or overwrites a row that already has that uuid.
                    values.put("uuid", UUID.randomUUID().toString())
                    values.put("date", date)
                    database.replace("user_daily_goal_cache", null, values)
                }catch(e: Exception){
                    e.printStackTrace()
                }
            } while (oldData.moveToNext())
        }
        oldData.close()
        database.execSQL("DROP TABLE $tempTableName")
    }

    private fun rebuildDailyGoalCacheTable(database: SQLiteDatabase) {
        val tempTableName = "user_daily_goal_cache_old"
        database.execSQL("ALTER TABLE user_daily_goal_cache RENAME TO $tempTableName")
        database.execSQL("CREATE TABLE user_daily_goal_cache (uuid TEXT PRIMARY KEY UNIQUE , date TEXT )")
        val oldData = database.rawQuery("SELECT * FROM $tempTableName", null)
        if (oldData.moveToFirst()) {
            do {
                try {
                    val uuid = oldData.getString(oldData.getColumnIndex("uuid"))
                    val dateText = oldData.getString(oldData.getColumnIndex("date"))
                    val date = DateUtils.getOriginText(dateText)
                    val values: ContentValues = ContentValues()
                    values.put("uuid", uuid)
                    values.put("date", date)
                    database.insert("user_daily_goal_cache", null, values)
                }catch(e: Exception){
                    e.printStackTrace()
                }
            } while (oldData.moveToNext())
        }
        oldData.close()
        database.execSQL("DROP TABLE $tempTableName")
    }

    private fun rebuildGameSkillHistoryTable(database: SQLiteDatabase) {
        val tempTableName = "user_game_skill_history_old"
        database.execSQL("ALTER TABLE user_game_skill_history RENAME TO $tempTableName")
        // _id is left out of the copied values, so AUTOINCREMENT gives the copied rows new ids as
        // they are inserted.
        database.execSQL("CREATE TABLE user_game_skill_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "skill_id TEXT, skill_value FLOAT DEFAULT (0.00) , date TEXT)")
        val oldData = database.rawQuery("SELECT * FROM $tempTableName", null)
        if (oldData.moveToFirst()) {
            do {
                try {
                    val skillId = oldData.getString(oldData.getColumnIndex("skill_id"))
                    val skillValue = oldData.getFloat(oldData.getColumnIndex("skill_value"))
                    val dateText = oldData.getString(oldData.getColumnIndex("date"))
                    val date = DateUtils.getOriginText(dateText)
                    val values: ContentValues = ContentValues()
                    values.put("skill_id", skillId)
                    values.put("skill_value", skillValue)
                    values.put("date", date)
                    database.insert("user_game_skill_history", null, values)
                }catch(e:Exception){
                    e.printStackTrace()
                }
            } while (oldData.moveToNext())
        }
        oldData.close()
        database.execSQL("DROP TABLE $tempTableName")
    }

    fun runMigration(db: SQLiteDatabase) {
        // The cache table is rebuilt before the daily goal table. If the order were reversed, the
        // cache rows added by rebuildDailyGoalTable, whose dates are already converted, would pass
        // through getOriginText a second time during the cache rebuild.
        rebuildGameSkillHistoryTable(db)
        rebuildDailyGoalCacheTable(db)
        rebuildDailyGoalTable(db)
    }
}
