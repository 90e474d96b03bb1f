/*
 * Stores one user's learning data in SQLite tables from AppDatabase and in a LocalMessageDao
 * key-value store. The data covers per-date daily-goal xp rows, game skill snapshots with
 * per-skill history, per-type and per-course update timestamps, per-course sync times, a uuid
 * cache of daily-goal writes, and total xp and coin values. recordDailyGoalProgress is the main
 * write path: in one transaction it adds xp, adds to today's daily-goal row and records a cache
 * row, then schedules background timestamp and sync work, and after commit reports quest xp.
 * saveDailyGoals merges server rows into local rows and rewrites the table. Callers that use this
 * store's own transaction methods must call beginTransaction, then markTransactionSuccessful, then
 * endTransaction.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.common.DayProgress;
import com.teltatro.data.bean.unproguard.common.PlayHistory;
import com.teltatro.data.bean.unproguard.common.SkillRecord;
import com.teltatro.data.bean.unproguard.game.GameVoice;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.bussiness.ThreadHelper;
import com.teltatro.utils.bussiness.UserItemUtils;
import app.course.ComparableDate;
import app.course.CourseTypeConfig;
import app.prefs.AppPreferences;
import com.zalsalix.widget.SyncWorker;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;

public class UserLearningDataStore {
    /**
     * Result codes returned by addCoinsToDailyGoal and recordDailyGoalProgress; RESULT_INVALID is
     * returned only for a negative amount.
     */
    public static final int RESULT_INVALID=-1;
    public static final int RESULT_NONE=0;
    public static final int RESULT_FIRST_ACHIEVED=1;
    public static final int RESULT_ALREADY_ACHIEVED=2;
    /**
     * Placed by getUpdateTimes for any supported type with no stored row; isCourseSynced treats
     * this value as not synced.
     */
    public static final long INVALID_TIME=-1;

    private AppDatabase dbHelper;
    private Context context;
    private AppPreferences userManager;
    /**
     * Opened once in the constructor and used only by beginTransaction, markTransactionSuccessful
     * and endTransaction; every other method asks dbHelper for a database on each call.
     */
    private SQLiteDatabase database;
    /**
     * Holds total xp as a decimal string under "user_exp2" and the encrypted coin text under
     * "user_coin".
     */
    private LocalMessageDao keyValueStore;
    /**
     * Whitelist of update types: saveUpdateTime and touchUpdateTime throw for any other type, and
     * getUpdateTimes adds INVALID_TIME for each listed type it did not find.
     */
    private List<String> supportedUpdateTypes= Arrays.asList("exp",
            "difficulty",
            "progress",
            "srs",
            "skill",
            "game",
            "badge",
            "svs",
            "game2",
            "props",
            "achievement",
            "quest",
            "newhsk/srs",
            "newhsk/collection",
            "newhsk/progress"
    );
    /**
     * The writable database is opened here, so construction fails if the database cannot be
     * opened.
     */
    public UserLearningDataStore(Context context) {
        this.context = context;
        dbHelper = AppDatabase.getInstance(context);
        userManager = AppPreferences.getInstanceWithContext(context);
        keyValueStore = new LocalMessageDao(context);
        database = dbHelper.getWritableDatabase();
    }

    public void setDailyGoal(int value) {
    }
    // Per date, the entry with the higher xp wins; ties keep the local entry.
    private List<DayProgress> mergeDailyGoals(List<DayProgress> local, List<DayProgress> server){
        // Local rows are indexed by date; entries with an empty date are dropped, and if two
        // entries share a date the later one in the list is kept.
        HashMap<String, DayProgress> map = new HashMap<>();
        for(int i = 0; i< local.size(); i++){
            DayProgress p = local.get(i);
            String d = p.getDate();
            if(!TextUtils.isEmpty(d)){
                map.put(d, p);
            }
        }
        // Server rows are indexed the same way, so duplicate server dates also collapse to the
        // last one.
        HashMap<String, DayProgress> nmap = new HashMap<>();
        for(int i = 0; i< server.size(); i++){
            DayProgress p = server.get(i);
            String d = p.getDate();
            if(!TextUtils.isEmpty(d)){
                nmap.put(d, p);
            }
        }
        // The result starts as a copy of the local map; a server entry goes in when its date is
        // absent locally or its xp is strictly higher. Example: local 30 and server 20 keeps the
        // local entry; local 30 and server 45 takes the server entry.
        HashMap<String, DayProgress> resultMap = new HashMap<>(map);
        for(Map.Entry<String, DayProgress> entry: nmap.entrySet()){
            String key = entry.getKey();
            DayProgress p = entry.getValue();
            if(resultMap.containsKey(key)){
                DayProgress origin = resultMap.get(key);
                if(origin!=null&&origin.getXp()>=p.getXp()){
                    continue;
                }
            }
            resultMap.put(key, p);
        }
        // The order of the returned list comes from the HashMap, so it is not sorted by date.
        return new ArrayList<>(resultMap.values());
    }
    /**
     * Overwrites skill_value for the row matching the record's date and skill id; the return value
     * only compares the update result against -1.
     */
    private boolean updateSkillHistory(SkillRecord mData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("skill_id", mData.skillId);
        values.put("skill_value", mData.skillValue);
        values.put("date", mData.date);

        return db.update("user_game_skill_history",
                values, "date = ?" +
                        "and skill_id=?",
                new String[]{mData.date, mData.skillId}) != -1;
    }

    /**
     * Serializes the whole GameVoice to JSON and writes it into the row for the current session
     * user id; a serialization IOException is printed and the method returns false.
     */
    private boolean updateSkillData(GameVoice data) {
        long result = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("skill_bean_json", JsonUtils.toJsonString(data));
            result = db.update("user_game_skill_data",
                    values, "user_id = ?",
                    new String[]{AppPreferences.getInstanceWithContext(context).getSessionUserId()});
        } catch (IOException e) {

            e.printStackTrace();

        }
        return result != -1;
    }

    /**
     * Reads the current coin_num for the date (0 if there is no row), classifies the change, then
     * writes the sum back with goal_num 0. Example: original 0 and num 10 gives
     * RESULT_FIRST_ACHIEVED and a row of 10; original 15 and num 5 gives RESULT_ALREADY_ACHIEVED
     * and a row of 20.
     */
    private int addCoinsToDailyGoal(int num, String date) {
        if(num<0){
            return -1;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal WHERE date = ? ",
                new String[]{date});
        int original = 0;
        if (cursor != null && cursor.moveToFirst()) {
            original = cursor.getInt(cursor.getColumnIndex("coin_num"));
        }
        if (cursor != null) {
            cursor.close();
        }
        int result;

        // The classification uses the value before adding; with original 0 and num 0 the result is
        // RESULT_NONE, and the row is still written with 0.
        if(original==0){
            result = num+original>0? RESULT_FIRST_ACHIEVED:RESULT_NONE;
        }else{
            result = RESULT_ALREADY_ACHIEVED;
        }

        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("coin_num", original + num);
        values.put("goal_num", 0);

        // replace inserts the row, or deletes and reinserts it when the insert hits a constraint
        // conflict.
        db.replace("user_daily_goal", null, values);

        return result;
    }

    /**
     * A null where clause deletes every row in the table.
     */
    private boolean clearDailyGoals() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.delete("user_daily_goal", null, null) >= 0;
    }

    /**
     * Linear search by exact date; returns -1 for an empty date or for a null or empty list.
     */
    private int indexOfDailyGoal(String date, List<DayProgress> progresses) {
        if(TextUtils.isEmpty(date)||!CollectionUtils.isNotEmptyCollection(progresses)){
            return -1;
        }
        for (int i = 0; i < progresses.size(); i++) {
            if (progresses.get(i).getDate().equals(date)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Plain insert with no duplicate check; saveSkillHistory performs the existence check first.
     */
    private boolean insertSkillHistory(SkillRecord mData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("skill_id", mData.skillId);
        values.put("skill_value", mData.skillValue);
        values.put("date", mData.date);
        return db.insert("user_game_skill_history", null, values) != -1;
    }

    /**
     * Stores the session user id together with the JSON; IOException handling matches
     * updateSkillData.
     */
    private boolean insertSkillData(GameVoice data) {
        long result = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("user_id", AppPreferences.getInstanceWithContext(context).getSessionUserId());
            values.put("skill_bean_json", JsonUtils.toJsonString(data));
            result = db.insert("user_game_skill_data",
                    null, values);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result != -1;
    }

    /**
     * True when at least one row matches both the date and the skill id.
     */
    private boolean hasSkillHistory(SkillRecord data) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_game_skill_history"
                        + " WHERE date=? and skill_id=?",
                new String[]{data.date, data.skillId});
        boolean ret = cursor.moveToNext();
        cursor.close();
        return ret;
    }

    /**
     * True when the table has any row at all; the user id is not part of the query.
     */
    private boolean hasSkillData() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_game_skill_data", null);
        boolean ret = cursor.moveToNext();
        cursor.close();
        return ret;
    }

    /**
     * Upsert by date and skill id: insert when no row exists, otherwise update.
     */
    public boolean saveSkillHistory(SkillRecord data) {
        if (!hasSkillHistory(data)) {
            return insertSkillHistory(data);
        } else {
            return updateSkillHistory(data);
        }
    }

    /**
     * Upsert chosen by hasSkillData: insert when the table is empty, otherwise update the session
     * user's row.
     */
    public boolean saveSkillData(GameVoice data) {
        if (!hasSkillData()) {
            return insertSkillData(data);
        } else {
            return updateSkillData(data);
        }
    }

    /**
     * Marks the transaction that beginTransaction opened on the stored database; without this
     * call, endTransaction rolls the work back.
     */
    public void markTransactionSuccessful(){
        this.database.setTransactionSuccessful();
    }

    /**
     * A null or empty list is a no-op. Otherwise, in one transaction, current rows are merged with
     * the given goals, both the goal table and the cache table are cleared, and the merged list is
     * reinserted. Local rows with zero xp are not in getAllDailyGoals, so they disappear unless
     * the given list has that date.
     */
    public void saveDailyGoals(List<DayProgress> goals) {
        if (CollectionUtils.isNotEmptyCollection(goals)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                // The merge must read local rows before clearDailyGoals wipes them; reversing
                // these two steps would lose all local progress.
                List<DayProgress> list = mergeDailyGoals(getAllDailyGoals(), goals);
                clearDailyGoals();
                clearDailyGoalCache();
                for (DayProgress p : list) {
                    if (!TextUtils.isEmpty(p.getDate())) {
                        ContentValues values = new ContentValues();
                        values.put("date", p.getDate());
                        values.put("coin_num", p.getXp());
                        values.put("goal_num", p.getGoal());
                        // xp is stored in the coin_num column, which is the column the other
                        // readers take as xp.
                        db.insert("user_daily_goal", null, values);
                    }
                }
                // Reached only when every step succeeded; an exception is printed and
                // endTransaction then rolls back, which leaves the old rows in place.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns without writing when data or its current snapshot is null. Otherwise it saves the
     * snapshot, clears all history, and rewrites history from a map of skill id to a map of date
     * to value, all inside one transaction.
     */
    public void saveAllSkillData(PlayHistory data) {
        if (data == null || data.current == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            saveSkillData(data.current);
            // History is cleared after the snapshot is saved and before the rewrite, so the table
            // ends up holding only the entries in data.history.
            clearSkillHistory();
            for (Map.Entry<String, Map<String, Float>> item : data.history.entrySet()) {
                Map<String, Float> cur = item.getValue();
                if (cur != null) {
                    Iterator<String> iterator = cur.keySet().iterator();
                    while (iterator.hasNext()) {
                        String date = iterator.next();
                        SkillRecord record = new SkillRecord();
                        record.date = date;
                        record.skillId = item.getKey();
                        record.skillValue = cur.get(date);
                        // Because the table was just cleared, each record normally takes the
                        // insert path; the update path is taken only when the same skill and date
                        // appear again.
                        saveSkillHistory(record);
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Negative amounts are stored as 0; the decimal string is encrypted by CryptoFileUtils before
     * being saved under "user_coin".
     */
    public void setUserCoin(int num) {
        if (num < 0) {
            num = 0;
        }
        String encoded = CryptoFileUtils.encryptText(String.valueOf(num), 1, context);
        keyValueStore.saveUserInfo("user_coin", encoded);
    }

    /**
     * Negative values become 0, and the stored xp only ever rises through this method. Example:
     * stored 500 and xp 300 leaves 500; xp 600 writes 600. Unlike addXp, it updates no badges.
     */
    public void setUserXp(int xp) {
        if (xp < 0) {
            xp = 0;
        }
        if(getUserXp()>=xp){
            return;
        }
        keyValueStore.saveUserInfo("user_exp2", String.valueOf(xp));
    }

    public int getDefaultXp() {
        return 0;
    }

    /**
     * Throws InvalidParameterException for a type outside supportedUpdateTypes. It first updates
     * the row for this type and course; when no row matched, it inserts with CONFLICT_REPLACE and
     * counts a positive row id as success.
     */
    public  boolean saveUpdateTime(long ts,String type,String classId){

        if(!supportedUpdateTypes.contains(type)){
            throw new InvalidParameterException("current type is not supported ");
        }
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("course_id", classId);
        values.put("type",type);
        values.put("update_at", ts);

        int result = db.update("update_time", values, "type = ? AND course_id=?",
                new String[] {type,classId});

        if (result <= 0) {
            long res = db.insertWithOnConflict("update_time", null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
            result=res>0?1:0;
        }
        return result>0;
    }

    /**
     * Reads the stored update_at in epoch seconds (-1 when there is no row) and writes the current
     * time only when it is later, so this path never moves a timestamp backward.
     */
    public void touchUpdateTime(String type,String classId) {
        if(!supportedUpdateTypes.contains(type)){
            throw new InvalidParameterException("current type is not supported ");
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM update_time WHERE type = ? AND course_id=?", new String[]{type,classId});
        long res = -1;
        if (cursor != null && cursor.moveToFirst()) {
            res = cursor.getLong(cursor.getColumnIndex("update_at"));
        }
        if (cursor != null) {
            cursor.close();
        }
        long current=System.currentTimeMillis()/1000;
        if(current>res) {
            saveUpdateTime(current,type,classId);
        }
    }
    /**
     * Records the current epoch seconds as the last sync time for the course; replace overwrites
     * the row on a constraint conflict.
     */
    public boolean saveSyncTime(String classId){
        long timeSeconds=System.currentTimeMillis()/1000;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("course_id",classId);
        contentValues.put("sync_at",timeSeconds);
        return db.replace("user_sync_time",null,contentValues)>0;
    }
    /**
     * Adds one row per call with today's date and a fresh random uuid; CONFLICT_IGNORE skips the
     * insert on a constraint conflict instead of throwing. The rows are later read by
     * getAllCachedDailyGoalDate and removed by uuid in deleteDailyGoalCaches.
     */
    public void insertDailyGoalCache(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String currentDate=DateUtils.Companion.getInstance().getTodayDate();
        ContentValues values = new ContentValues();
        values.put("date", currentDate);
        values.put("uuid", UUID.randomUUID().toString());
        db.insertWithOnConflict("user_daily_goal_cache", null,
                values, SQLiteDatabase.CONFLICT_IGNORE);

    }

    //1 today's goal reached for the first time
    //2 today's goal was already reached
    //0 not reached
    //-1 invalid amount
    public int recordDailyGoalProgress(int num) {
        // The date and course id are captured once, so the quest step after the transaction uses
        // the same day as the writes inside it.
        String dateString = DateUtils.Companion.getInstance().getTodayDate();
        String classId=CourseUtils.getCurrentCourseId();
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        boolean isSuccess = false;
        int coinResult = 0;
        // A negative amount returns before any write and before a transaction begins.
        if(num<0){
            return RESULT_INVALID;
        }
        db.beginTransaction();
        try {
            // Order inside the transaction: total xp, then today's goal row and its
            // classification, then the cache row.
            addXp(num);
            coinResult = addCoinsToDailyGoal(num, dateString);
            insertDailyGoalCache();
            // True only when today's row held 0 before this call and num is positive.
            final boolean firstAchieved = coinResult==RESULT_FIRST_ACHIEVED;

            if(firstAchieved){
                // The max_streak record badge is refreshed only the first time the goal is reached
                // on a given day.
                BadgeUtils.INSTANCE.globallyUpdateRecordBadge("max_streak");
            }

            // The task is scheduled inside the transaction but runs on another thread, so its
            // timestamp write happens separately from this transaction. The "exp" timestamp is
            // kept under the course id "universal".
            ThreadHelper.runInBackground(new Runnable() {
                @Override
                public void run() {
                    UserRepository rep = new UserRepository();
                    rep.setDailyStreakFinishedTime(DateUtils.Companion.getInstance().getTodayDate());
                    touchUpdateTime("exp","universal");
                    if(firstAchieved){
                        // A one-time sync is requested only on the first achievement of the day,
                        // not on every xp gain.
                        SyncWorker.Companion.oneTimeUnsupervisedSync(MainApplication.getContext());
                    }
                }
            });

            db.setTransactionSuccessful();
            isSuccess = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        // Quest xp is recorded only after a committed transaction and a positive amount; its
        // failures are printed and do not change the return value.
        if(isSuccess){
            if(num > 0) {
                try {
                    DailyQuestProgressTracker.recordXp(classId, dateString, num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays 0 (RESULT_NONE) if an exception stopped the transaction before addCoinsToDailyGoal
        // returned.
        return coinResult;
    }

    /**
     * Read-then-replace adds income to today's flashcard total. Example: stored 20 and income 5
     * writes 25; with no row for today, it writes 5.
     */
    public void updateFlashCardIncome(int income) {
        String currentDate = DateUtils.Companion.getInstance().getTodayDate();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int currentIncome = getFlashCardDailyExp();
        ContentValues values = new ContentValues();
        values.put("date", currentDate);
        values.put("income", currentIncome + income);
        db.replace("flashcard_income_limit_record", null, values);
    }

    /**
     * Adds num to the stored total with no clamping and no cap, then updates the total_xp badge
     * progress and the max_one_day_xp record badge.
     */
    public void addXp(int num) {
        int original = getUserXp();
        keyValueStore.saveUserInfo("user_exp2", String.valueOf((original + num)));
        BadgeUtils.INSTANCE.updateBadgeProgress("total_xp", true);
        BadgeUtils.INSTANCE.globallyUpdateRecordBadge("max_one_day_xp");
    }

    /**
     * Starts a transaction on the database opened in the constructor; it must be closed with
     * endTransaction on this same store.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * Maps each cache row's uuid to its date; rows with an empty uuid or date are skipped.
     */
    public HashMap<String, String> getAllCachedDailyGoalDate() {
        HashMap<String, String> map = new HashMap<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal_cache", null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                if(!TextUtils.isEmpty(uuid)&&!TextUtils.isEmpty(date)) {
                    map.put(uuid, date);
                }

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return map;
    }

    /**
     * Returns every stored date, including days whose xp is 0.
     */
    public List<String> getAllDailyGoalDates(){
        List<String> dates=new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal", null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String date = cursor.getString(cursor.getColumnIndex("date"));
                dates.add(date);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return dates;
    }
    /**
     * Keeps only rows with a non-empty date and positive xp; goal is always 0 in the returned
     * entries.
     */
    public List<DayProgress> getAllDailyGoals() {
        List<DayProgress> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal", null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String date = cursor.getString(cursor.getColumnIndex("date"));
                int coin = cursor.getInt(cursor.getColumnIndex("coin_num"));
                if (!TextUtils.isEmpty(date) && coin > 0) {
                    list.add(new DayProgress(date, coin, 0));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Uses the same filter as getAllDailyGoals but returns only the dates, so each date counts as
     * a day with xp.
     */
    public List<String> getAllStreakDate(){
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal", null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String date = cursor.getString(cursor.getColumnIndex("date"));
                int coin = cursor.getInt(cursor.getColumnIndex("coin_num"));
                if (!TextUtils.isEmpty(date) && coin > 0) {
                    list.add(date);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * With no row for today, the result has xp 0 and the goal taken from preferences; when a row
     * exists, xp comes from coin_num and the goal is set to 0.
     */
    public DayProgress getCurrentDailyGoal() {
        final String date = DateUtils.Companion.getInstance().getTodayDate();
        final DayProgress progress = new DayProgress(date, 0, userManager.getUserCurrentDailyGoal());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal WHERE date = ? ",
                new String[]{date});
        if (cursor != null && cursor.moveToFirst()) {
            progress.setXp(cursor.getInt(cursor.getColumnIndex("coin_num")));
            progress.setGoal(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return progress;
    }

    /**
     * Today's flashcard income, or 0 when there is no row for today.
     */
    public int getFlashCardDailyExp() {
        String currentDate = DateUtils.Companion.getInstance().getTodayDate();
        int income = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM flashcard_income_limit_record WHERE date =?",
                new String[]{currentDate});
        if (cursor != null && cursor.moveToFirst()) {
            income = cursor.getInt(cursor.getColumnIndex("income"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return income;
    }

    /**
     * Returns every row whose xp equals the table maximum, so ties give several pairs; an empty
     * table gives an empty list.
     */
    public List<Pair<ComparableDate,Integer>> getMaxDailyGoalExp(){
        List<Pair<ComparableDate,Integer>> result = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal WHERE coin_num = (SELECT MAX(coin_num) FROM user_daily_goal)", null);
        if (cursor != null && cursor.moveToFirst()) {
            do{
                String date = cursor.getString(cursor.getColumnIndex("date"));
                int num = cursor.getInt(cursor.getColumnIndex("coin_num"));
                ComparableDate dateComp = ComparableDate.DateParser.parse(date);
                result.add(new Pair<>(dateComp,num));
            }while (cursor.moveToNext());

        }

        if(cursor!=null)cursor.close();
        return result;
    }
    /**
     * Builds a map of skill id to a map of date to value, reading rows in ascending _id order; a
     * later row with the same skill and date overwrites an earlier one.
     */
    public Map<String, Map<String, Float>> getSkillHistorys() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<String, Map<String, Float>> data = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT * FROM user_game_skill_history"
                + " ORDER BY _id ASC", null);
        while (cursor.moveToNext()) {
            String skillId = cursor.getString(cursor.getColumnIndex("skill_id"));
            Float skillValue = cursor.getFloat(cursor.getColumnIndex("skill_value"));
            String date = cursor.getString(cursor.getColumnIndex("date"));
            Map<String, Float> item = data.get(skillId);
            if (item == null) {
                item = new HashMap<>();
            }
            item.put(date, skillValue);
            data.put(skillId, item);
        }
        cursor.close();
        return data;
    }

    /**
     * getAllDailyGoals already drops rows with no xp, so this count equals the size of its list.
     */
    public int getTotalDayCount() {
        List<DayProgress> progresses = getAllDailyGoals();
        int finishedDayCount = 0;
        if (CollectionUtils.isNotEmptyCollection(progresses)) {
            for (DayProgress progress : progresses) {
                if (progress.getXp() > 0) {
                    finishedDayCount += 1;
                }
            }
        }
        return finishedDayCount;
    }

    /**
     * If several rows exist, the last one read wins; returns null for an empty table. On a parse
     * failure it returns an empty GameVoice, or an earlier row's value if one was read.
     */
    public GameVoice getUserSkill() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        GameVoice data = null;
        Cursor cursor = db.rawQuery("SELECT * FROM user_game_skill_data", null);
        while (cursor.moveToNext()) {

            data = new GameVoice();

            try {
                data = JsonUtils.fromJson(cursor.getString(cursor.getColumnIndex("skill_bean_json")),
                        GameVoice.class);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
        cursor.close();
        return data;
    }

    /**
     * Parses the stored decimal string; returns 0 when nothing is stored.
     */
    public int getUserXp() {
        String expStr=keyValueStore.getUserInfo("user_exp2");
        if(!TextUtils.isEmpty(expStr)){
            return Integer.parseInt(expStr);
        }
        return 0;
    }

    /**
     * Returns true only when at least one row was deleted, so clearing an already empty table
     * returns false.
     */
    public boolean clearSkillHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int ret = db.delete("user_game_skill_history", null, null);
        return ret > 0;
    }

    /**
     * Removes every cached uuid row; saveDailyGoals calls this when it rewrites the goal table.
     */
    public void clearDailyGoalCache(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("user_daily_goal_cache", null, null);
    }

    /**
     * A null or empty list is a no-op; all deletions run in one transaction and roll back together
     * if any of them throws.
     */
    public void deleteDailyGoalCaches(List<String> uuids) {
        if (CollectionUtils.isNotEmptyCollection(uuids)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (String id : uuids) {
                    db.delete("user_daily_goal_cache", "uuid =? ", new String[]{id});
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }

        }
    }

    /**
     * Ends the transaction on the stored database; it commits only if markTransactionSuccessful
     * was called after beginTransaction.
     */
    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * The argument is matched anywhere in the stored date text through LIKE with wildcards on both
     * sides, so any substring selects matching days.
     */
    public List<DayProgress> getDailyGoalsByMonth(String date) {
        List<DayProgress> days = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal WHERE date LIKE ?",
                new String[]{"%" + date + "%"});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String tmpDate = cursor.getString(cursor.getColumnIndex("date"));
                int xp = cursor.getInt(cursor.getColumnIndex("coin_num"));
                DayProgress progress = new DayProgress(tmpDate, xp, 0);
                days.add(progress);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return days;
    }

    /**
     * Returns null for an empty date or when no row exists; goal is always 0.
     */
    public  DayProgress getDailyGoal(String date){
        if(TextUtils.isEmpty(date)){
            return null;
        }
        DayProgress result = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal WHERE date=?",
                new String[]{date});
        if (cursor != null && cursor.moveToFirst()) {
            int coinNum  = cursor.getInt(cursor.getColumnIndex("coin_num"));
            result= new DayProgress(date, coinNum, 0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * One placeholder is built per date, and the dates are bound as arguments; a date with no row
     * produces no entry, and a null or empty list returns an empty list.
     */
    public List<DayProgress> getDailyGoalsByDates(List<String> dates) {
        List<DayProgress> days = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(dates)) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal" +
                            " WHERE date IN (" +
                            SqlUtils.createPlaceholders(dates.size()) +
                            " )",
                    dates.toArray(new String[0])
            );

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String date = cursor.getString(cursor.getColumnIndex("date"));
                    int xp = cursor.getInt(cursor.getColumnIndex("coin_num"));
                    DayProgress progress = new DayProgress(date, xp, 0);
                    days.add(progress);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        return days;
    }

    /**
     * Asks DateUtils for days - 1 dates and puts today in front, so for days = 7 the helper is
     * asked for 6 dates. Every date in that list gets an entry, with a zero-xp DayProgress when no
     * row exists.
     */
    public HashMap<String, DayProgress> getRecentDailyGoals(int days) {
        HashMap<String, DayProgress> map = new HashMap<>();
        List<String> dates = DateUtils.Companion.getInstance().getDatesFromToday(days - 1);
        dates.add(0, DateUtils.Companion.getInstance().getTodayDate()); // today
        List<DayProgress> allDays = getDailyGoalsByDates(dates);
        for (String date : dates) {
            int idx = indexOfDailyGoal(date, allDays);
            if (idx >= 0) {
                map.put(date, allDays.get(idx));
            } else {
                map.put(date, new DayProgress(date, 0, 0));
            }
        }
        return map;
    }

    /**
     * If several rows match, the last one read wins; returns null when none match.
     */
    public SkillRecord getSkillHistory(String skillId, String date) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SkillRecord record = null;
        List<String> skills = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM user_game_skill_history"
                + " WHERE skill_id=? and date=?", new String[]{skillId, date});
        while (cursor.moveToNext()) {
            record = new SkillRecord();
            record.skillId = cursor.getString(cursor.getColumnIndex("skill_id"));
            record.date = cursor.getString(cursor.getColumnIndex("date"));
            record.skillValue = cursor.getFloat(cursor.getColumnIndex("skill_value"));
        }
        cursor.close();
        return record;
    }

    // Counts consecutive days with xp going back from the given date; protected days are skipped without counting.
    public int getStreakDays(String date){
        // Maps every stored date to whether it has positive xp; zero-xp rows are kept so the walk
        // can tell them apart from missing days.
        HashMap<String,Boolean> dates=new HashMap<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_daily_goal", null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String dateTmp = cursor.getString(cursor.getColumnIndex("date"));
                int coin = cursor.getInt(cursor.getColumnIndex("coin_num"));

                dates.put(dateTmp,coin>0);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        Set<String> protectDates=UserItemUtils.INSTANCE.getAllProtectDate();

        int total=0;
        // The given date adds 1 only when it has xp; a missing or zero day does not stop the
        // backward walk.
        if(dates.containsKey(date)&&dates.get(date)){
            total+=1;
        }

        // Walking back: a day with xp adds 1, a protected day without xp is passed over, and a
        // stored zero-xp day that is not protected, or a day neither stored nor protected, ends
        // the count. Example: the given day has xp, the day before is protected with no row, the
        // next has xp and the next is absent, which gives 2.
        String tmpDate=DateUtils.getPreviousDate(date);
        while(dates.containsKey(tmpDate)||protectDates.contains(tmpDate)){
            if(dates.containsKey(tmpDate)&&dates.get(tmpDate)){
                total+=1;
                tmpDate=DateUtils.getPreviousDate(tmpDate);
            }else if(protectDates.contains(tmpDate)){
                tmpDate=DateUtils.getPreviousDate(tmpDate);
            }else{
                return total;
            }
        }
        return total;
    }

    /**
     * Scans all rows. Types skill, exp, badge, props, quest and achievement are taken for any
     * course, while the other types are kept only when the row's course id equals classId. Unknown
     * types are ignored, and if several rows share a type the last one read wins.
     */
    public HashMap<String, Long> getUpdateTimes(String classId){
        HashMap<String,Long> infos=new HashMap<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM update_time", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String type = cursor.getString(cursor.getColumnIndex("type"));
                long updateAt = cursor.getLong(cursor.getColumnIndex("update_at"));
                String id=cursor.getString(cursor.getColumnIndex("course_id"));
                switch (type){
                    case "skill":
                        infos.put("skill",updateAt);
                        break;
                    case "exp":
                        infos.put("exp",updateAt);
                        break;
                    case "progress":
                        if(id.equals(classId)) {
                            infos.put("progress", updateAt);
                        }
                        break;
                    case "difficulty":
                        if(id.equals(classId)) {
                            infos.put("difficulty", updateAt);
                        }
                        break;
                    case "game":
                        if(id.equals(classId)) {
                            infos.put("game", updateAt);
                        }
                        break;
                    case "game2":
                        if(id.equals(classId)){
                            infos.put("game2",updateAt);
                        }
                        break;
                    case "newhsk/srs":
                        if(id.equals(classId)){
                            infos.put("newhsk/srs",updateAt);
                        }
                        break;
                    case "newhsk/collection":
                        if(id.equals(classId)){
                            infos.put("newhsk/collection",updateAt);
                        }
                        break;
                    case "newhsk/progress":
                        if(id.equals(classId)){
                            infos.put("newhsk/progress",updateAt);
                        }
                        break;
                    case "badge":
                        infos.put("badge",updateAt);
                        break;
                    case "srs":
                        if(id.equals(classId)){
                            infos.put("srs",updateAt);
                        }
                        break;
                    case "svs":
                        if(id.equals(classId)){
                            infos.put("svs",updateAt);
                        }
                        break;
                    case "props":
                        infos.put("props",updateAt);
                        break;
                    case "quest":
                        infos.put("quest",updateAt);
                        break;
                    case "achievement":
                        infos.put("achievement",updateAt);
                        break;

                }

            } while (cursor.moveToNext());
        }
        // Every supported type missing from the map gets INVALID_TIME, so callers can tell a type
        // that was never updated from one that was.
        for(String sup:supportedUpdateTypes){
            if(!infos.containsKey(sup)){
                infos.put(sup,INVALID_TIME);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return infos;
    }

    /**
     * Returns the stored epoch seconds, or 0 when the course has no sync row.
     */
    public long getSyncTime(String classId) {
        long syncTime=0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_sync_time WHERE course_id= ?", new String[]{classId});
        if (cursor != null && cursor.moveToFirst()) {
            syncTime = cursor.getLong(cursor.getColumnIndex("sync_at"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return syncTime;
    }
    /**
     * Returns timestamps only for the requested types, from rows of classId or "universal";
     * missing types get no entry. If both the course row and the universal row exist for a type,
     * the last one read wins. An empty classId or an empty types list returns an empty map.
     */
    public HashMap<String, Long> getUpdateTimesByTypes(String classId,List<String> types){
        HashMap<String,Long> infos=new HashMap<>();
        if(TextUtils.isEmpty(classId)||!CollectionUtils.isNotEmptyCollection(types)){
            return infos;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM update_time WHERE course_id = ? OR course_id=?", new String[]{classId,"universal"});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String type = cursor.getString(cursor.getColumnIndex("type"));
                long updateAt = cursor.getLong(cursor.getColumnIndex("update_at"));
                if(types.contains(type)){
                    infos.put(type,updateAt);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return infos;
    }

    /**
     * True unless some enabled tag of the course has no real timestamp; a course with no enabled
     * tags counts as synced.
     */
    public boolean isCourseSynced(String classId) {
        boolean result=true;
        Map<String,Long> infos= getUpdateTimes(classId);
        CourseTypeConfig course= CourseConfig.getCourseInfoById(classId);
        if(CollectionUtils.isNotEmptyCollection(course.enabledTags)) {
            for (int i = 0; i < course.enabledTags.size(); i++) {

                String key = course.enabledTags.get(i);
                // A tag outside supportedUpdateTypes is never placed in the map, so it always
                // makes the result false.
                if (!infos.containsKey(key)) {
                    result = false;
                    break;
                }
                // Example: an enabled tag "srs" with no row for this course was filled with
                // INVALID_TIME by getUpdateTimes, so the course counts as not synced.
                if (infos.get(key) == INVALID_TIME) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
}
