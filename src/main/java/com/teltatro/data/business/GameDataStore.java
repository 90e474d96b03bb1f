/*
 * Persists one user's game progress in the SQLite database that GameDatabaseHelper opens for the
 * session user. Per-game progress goes in user_game, each day's chosen games in user_daily_game,
 * and per-day game details as JSON in user_daily_game_information, while skill data and history
 * are only read. The constructor opens read and write handles once, and most methods run their SQL
 * through them; the two bulk course methods take a writable database from the helper to hold a
 * transaction. Save methods first query for a row with the same course and game (plus date, or
 * date and language), then insert or update.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltatro.data.bean.unproguard.game.GameDailyInformation;
import com.teltatro.data.bean.unproguard.game.GameDailyRecord;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameRecord;
import com.teltatro.data.bean.unproguard.game.GameVoice;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDataStore {

    /**
     * Taken from GameDatabaseHelper.getInstance at construction, so the store stays bound to the
     * database of the user who was logged in at that time.
     */
    private GameDatabaseHelper dbHelper;
    private SQLiteDatabase writeDb;
    private SQLiteDatabase readDb;
    private Context context;

    /**
     * Opening both handles here lets the helper create or upgrade the tables before any query in
     * this class runs.
     */
    public GameDataStore(Context context) {
        dbHelper = GameDatabaseHelper.getInstance(context);
        readDb = dbHelper.getReadableDatabase();
        writeDb = dbHelper.getWritableDatabase();
        this.context = context;
    }

    /**
     * Upsert keyed by course and game: a matching row is rewritten with every progress field,
     * otherwise a new row is added; the result is the success flag of whichever write ran.
     */
    public boolean saveGameRecord(String courseId, GameProgress mData) {
        if (!hasGameRecord(courseId, mData.gameId)) {
            return insertGameRecord(courseId, mData);
        }
        return updateGameRecord(courseId, mData);
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure, which becomes false.
     */
    private boolean insertGameRecord(String courseId, GameProgress mData) {
        ContentValues values = new ContentValues();
        values.put("game_id", mData.gameId);
        values.put("level", mData.level);
        values.put("course_id", courseId);
        values.put("top_score", mData.top_score);
        values.put("total_time", mData.total_time);
        values.put("close_times", mData.closed_times);
        values.put("passed_times", mData.passed_times);
        values.put("failed_times", mData.failed_times);
        return writeDb.insert("user_game", null, values) != -1;
    }

    /**
     * Removes rows for every course; true only when at least one row was deleted, so an already
     * empty table gives false.
     */
    public boolean deleteAllGameRecords() {
        return writeDb.delete("user_game", null, null) > 0;
    }

    /**
     * True when at least one row matches; the loop only walks the cursor to learn that, and the
     * cursor is closed before returning.
     */
    private boolean hasGameRecord(String courseId, String gameId) {
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_game WHERE game_id=? AND course_id=?", new String[]{gameId, courseId});
        boolean res = false;
        while (cursor.moveToNext()) {
            res = true;
        }
        cursor.close();
        return res;
    }

    /**
     * game_id and course_id appear only in the where clause, so an update never moves a row to
     * another game or course.
     */
    private boolean updateGameRecord(String courseId, GameProgress mData) {
        ContentValues values = new ContentValues();
        values.put("level", mData.level);
        values.put("top_score", mData.top_score);
        values.put("total_time", mData.total_time);
        values.put("close_times", mData.closed_times);
        values.put("passed_times", mData.passed_times);
        values.put("failed_times", mData.failed_times);
        return writeDb.update("user_game", values, "game_id = ? AND course_id=?", new String[]{mData.gameId, courseId}) != -1;
    }

    /**
     * Clears the daily selection for one course, date and language; rows for other dates and
     * languages stay.
     */
    public boolean deleteDailyGame(String courseId, String date, String lang) {

        String whereClause = "date=?and language=? and course_id=?";
        String[] whereArgs = new String[]{date, lang, courseId};
        return writeDb.delete("user_daily_game", whereClause, whereArgs) != -1;
    }

    private boolean hasDailyGame(String courseId, GameRecord mData) {
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_daily_game WHERE game_id=? and date=? and language=? and course_id=?"
                , new String[]{mData.gameId, mData.date, mData.language,courseId});
        boolean res = false;
        while (cursor.moveToNext()) {
            res = true;
        }
        cursor.close();
        return res;
    }

    /**
     * Adds the game to the day's list only when the same game, date, language and course is not
     * already stored; a duplicate leaves the table unchanged and still returns true.
     */
    public boolean saveDailyGame(String courseId, GameRecord mData) {
        if (!hasDailyGame(courseId,mData)) {
            return insertDailyGame(courseId, mData);
        }
        return true;
    }

    /**
     * Inserts without any duplicate check, so calling it directly can store the same game twice
     * for a day; saveDailyGame is the checked path.
     */
    public boolean insertDailyGame(String courseId, GameRecord mData) {
        ContentValues values = new ContentValues();
        values.put("date", mData.date);
        values.put("game_id", mData.gameId);
        values.put("language", mData.language);
        values.put("course_id", courseId);
        return writeDb.insert("user_daily_game", null, values) != -1;
    }

    /**
     * Decides by loading and parsing the whole stored record; a row whose JSON fails to parse
     * still counts as present, since getDailyGameInformation then returns a record whose bean was
     * never assigned.
     */
    public boolean hasDailyGameInformation(String courseId, GameDailyRecord mData) {
        return getDailyGameInformation(courseId, mData.date, mData.gameId) != null;
    }

    public boolean saveDailyGameInformation(String courseId, GameDailyRecord mData) {
        if (!hasDailyGameInformation(courseId, mData)) {
            return insertDailyGameInformation(courseId, mData);
        } else {
            return updateDailyGameInformation(courseId, mData);
        }
    }

    /**
     * If the bean cannot be serialized, the IOException is printed, nothing is inserted and res
     * stays -1, so the method returns false.
     */
    private boolean insertDailyGameInformation(String courseId, GameDailyRecord mData) {
        long res = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("date", mData.date);
            values.put("course_id", courseId);
            values.put("game_id", mData.gameId);
            values.put("game_daily_information_bean_json", JsonUtils.toJsonString(mData.gameDailyInformationBean));
            res = writeDb.insert("user_daily_game_information", null, values);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res != -1;
    }

    /**
     * Matches on date, game and course and replaces the JSON; date and game_id are rewritten with
     * the same values they were matched on.
     */
    private boolean updateDailyGameInformation(String courseId, GameDailyRecord mData) {
        long res = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("date", mData.date);
            values.put("game_id", mData.gameId);
            values.put("game_daily_information_bean_json", JsonUtils.toJsonString(mData.gameDailyInformationBean));
            res = writeDb.update("user_daily_game_information", values,
                                "date = ? and game_id = ? AND course_id=?", new String[]{mData.date, mData.gameId,courseId});
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res != -1;
    }

    /**
     * Never returns null: with no matching row the result is a new GameProgress with only gameId
     * set, and if several rows match, the last one read wins.
     */
    public GameProgress getGameRecord(String courseId, String gameId) {
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_game WHERE game_id=? AND course_id=?", new String[]{gameId,courseId});
        GameProgress emDailyGame = null;
        while (cursor.moveToNext()) {
            emDailyGame = new GameProgress();
            emDailyGame.gameId = cursor.getString(cursor.getColumnIndex("game_id"));
            emDailyGame.level = cursor.getFloat(cursor.getColumnIndex("level"));
            emDailyGame.top_score = cursor.getInt(cursor.getColumnIndex("top_score"));
            emDailyGame.total_time = cursor.getInt(cursor.getColumnIndex("total_time"));
            emDailyGame.closed_times = cursor.getInt(cursor.getColumnIndex("close_times"));
            emDailyGame.passed_times = cursor.getInt(cursor.getColumnIndex("passed_times"));
            emDailyGame.failed_times = cursor.getInt(cursor.getColumnIndex("failed_times"));
        }
        cursor.close();
        if (emDailyGame == null) {
            emDailyGame = new GameProgress();
            emDailyGame.gameId = gameId;
        }
        return emDailyGame;
    }

    /**
     * Deletes one course's progress in its own transaction; a null courseId is ignored, and if
     * execSQL throws, the transaction is not marked successful, so endTransaction rolls the delete
     * back and the error produces no output.
     */
    public void deleteGameRecordsByCourse(String courseId) {
        if (courseId == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE  FROM user_game WHERE course_id=?", new String[]{courseId});
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves each entry through saveGameRecord inside one transaction so the list commits as a
     * whole; a null course or list does nothing, and an exception mid-loop rolls back the saves
     * already made in the batch.
     */
    public void saveGameRecords(String courseId, List<GameProgress> gameProgresses) {
        if (courseId == null || gameProgresses == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i=0;i<gameProgresses.size();i++) {
                saveGameRecord(courseId, gameProgresses.get(i));
            }
            db.setTransactionSuccessful();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * Builds one GameProgress per stored row for the course, in query order; an unknown course
     * gives an empty list rather than null.
     */
    public List<GameProgress> getGameRecords(String courseId) {
        List<GameProgress> res = new ArrayList<>();
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_game WHERE course_id=?", new String[]{courseId});
        while (cursor.moveToNext()) {
            GameProgress emDailyGame = new GameProgress();
            emDailyGame.gameId = cursor.getString(cursor.getColumnIndex("game_id"));
            emDailyGame.level = cursor.getFloat(cursor.getColumnIndex("level"));
            emDailyGame.top_score = cursor.getInt(cursor.getColumnIndex("top_score"));
            emDailyGame.total_time = cursor.getInt(cursor.getColumnIndex("total_time"));
            emDailyGame.closed_times = cursor.getInt(cursor.getColumnIndex("close_times"));
            emDailyGame.passed_times = cursor.getInt(cursor.getColumnIndex("passed_times"));
            emDailyGame.failed_times = cursor.getInt(cursor.getColumnIndex("failed_times"));
            res.add(emDailyGame);
        }
        cursor.close();
        return res;
    }

    /**
     * Returns 0.0 when no row matches, and the last row read when several do.
     */
    public Float getGameLevel(String courseId, String gameId) {
        Float level = 0.0f;
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_game WHERE game_id=? AND course_id=?", new String[]{gameId,courseId});
        while (cursor.moveToNext()) {
            level = cursor.getFloat(cursor.getColumnIndex("level"));
        }
        cursor.close();
        return level;
    }

    /**
     * The table is read without a filter and the last row's timestamp is kept; an empty table
     * gives -1.
     */
    public long getUserSkillTimestamp() {
        long timestamp = -1;
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_game_skill_data", null);
        while (cursor.moveToNext()) {
            timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
        }
        cursor.close();
        return timestamp;
    }

    /**
     * Returns null when the table is empty; when the JSON fails to parse, the empty GameVoice
     * created just before stays as the result.
     */
    public GameVoice getUserSkillBeanData() {
        GameVoice skillBean = null;
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_game_skill_data", null);
        while (cursor.moveToNext()) {
            skillBean = new GameVoice();
            try {
                skillBean = JsonUtils.fromJson(cursor.getString(cursor.getColumnIndex("skill_bean_json")), GameVoice.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return skillBean;
    }

    /**
     * Groups history rows as skill id to date to value. Rows are read by ascending _id, so for a
     * repeated skill and date the newest row wins: rows (s1, d1, 0.5) then (s1, d1, 0.7) give
     * {s1={d1=0.7}}. Both levels are HashMaps, so dates come back unordered.
     */
    public Map<String, Map<String, Float>> getSkillHistorys() {
        Map<String, Map<String, Float>> res = new HashMap<>();
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_game_skill_history ORDER BY _id ASC", null);
        while (cursor.moveToNext()) {
            String skillId = cursor.getString(cursor.getColumnIndex("skill_id"));
            Float skillValue = cursor.getFloat(cursor.getColumnIndex("skill_value"));
            String date = cursor.getString(cursor.getColumnIndex("date"));
            Map<String, Float> map = res.get(skillId);
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(date, skillValue);
            res.put(skillId, map);
        }
        cursor.close();
        return res;
    }

    /**
     * Ordering by _id returns the day's games in the order they were inserted.
     */
    public List<GameRecord> getDailyGames(String courseId , String date , String lang) {
        List<GameRecord> res = new ArrayList<>();
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_daily_game WHERE date=? and language=? and course_id=?  ORDER BY _id ASC", new String[]{date , lang , courseId});
        while (cursor.moveToNext()) {
            GameRecord dailyGame = new GameRecord();
            dailyGame.id = cursor.getInt(cursor.getColumnIndex("_id"));
            dailyGame.date = cursor.getString(cursor.getColumnIndex("date"));
            dailyGame.gameId = cursor.getString(cursor.getColumnIndex("game_id"));
            dailyGame.language = cursor.getString(cursor.getColumnIndex("language"));
            res.add(dailyGame);
        }
        cursor.close();
        return res;
    }

    /**
     * Null when nothing matches; if several rows match, the last one read is returned.
     */
    public GameDailyRecord getDailyGameInformation(String courseId,String date , String gameId) {
        GameDailyRecord res = null;
        Cursor cursor = readDb.rawQuery("SELECT * FROM user_daily_game_information WHERE date=? and game_id=? and course_id=?",
                new String[]{date , gameId,courseId});
        while (cursor.moveToNext()) {
            res = new GameDailyRecord();
            res.date = cursor.getString(cursor.getColumnIndex("date"));
            res.gameId = cursor.getString(cursor.getColumnIndex("game_id"));
            try {
                res.gameDailyInformationBean = JsonUtils.fromJson(cursor.getString(cursor.getColumnIndex("game_daily_information_bean_json")), GameDailyInformation.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return res;
    }

    /**
     * These three act on the store's write handle and must run as begin, commit, end; calling
     * endTransaction without a prior commitTransaction rolls back every write made since begin.
     */
    public void beginTransaction() {
        writeDb.beginTransaction();
    }

    /**
     * Only marks success; the writes become permanent when endTransaction runs.
     */
    public void commitTransaction(){
        writeDb.setTransactionSuccessful();
    }

    public void endTransaction() {
        writeDb.endTransaction();
    }
}
