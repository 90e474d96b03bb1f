/*
 * Keeps a product's immerse learning state in SQLite, keyed by product id: review models, lesson
 * progress flags, starred lessons, learn times, a weekly plan stored as JSON, user works, and one
 * update time per sync type. Review models go through modelStore, and the other tables are read
 * and written directly on the AppDatabase helper's SQLiteDatabase. On success, activateModel,
 * updateModel, deprecateModel(s) and addLessonProgress call refreshUpdateTime, which moves that
 * type's stored time forward to the current second. The bulk replacements saveModels,
 * saveLessonProgresses and replaceStarredLessons do not. getUpdateTimes and isAllSynced read those
 * times back and report INVALID_TIMESTAMP for a type that was never stamped.
 */
package com.teltatro.data.business;

import app.lesson.model.StudyPlan;
import app.review.srs.SrsUtils;

import app.review2.ReviewModel;

import com.teltatro.immerse.items.PendingRecord;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.ListPartitioner;
import com.teltatro.utils.StringUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ImmerseLocalStore {

    public static final int INVALID_PROGRESS = -1;

    /**
     * Marker for "no time recorded". getUpdateTimes and getUpdateTimesFor put it for types with no
     * row, and getWeeklyPlanTimestamp returns it. refreshUpdateTime starts from it, so any current
     * second is greater and gets written.
     */
    public static final long INVALID_TIMESTAMP = -1;

    /**
     * The sync types this store accepts. saveUpdateTime and refreshUpdateTime throw
     * InvalidParameterException for any other string. getUpdateTimes reports exactly these keys,
     * and isAllSynced requires each of them to have a real time.
     */
    public List<String> SYNC_TYPES = Arrays.asList(
            "srs",
            "progress",
            "collection"
    );

    private AppDatabase dbHelper;

    /**
     * Holds the review models; every model read and write here passes the product id along with
     * the uid or the model.
     */
    private KpSrsDao modelStore;

    /**
     * Shares the AppDatabase instance from getInstance and builds the model store over the immerse
     * column set.
     */
    public ImmerseLocalStore(Context context) {
        this.dbHelper = AppDatabase.getInstance(context);
        this.modelStore = new KpSrsDao(new DatabaseContract.ImmerseKpSrsColumns());
    }

    /**
     * Inserts one model. With refreshTime true it also stamps the "srs" update time; saveModels
     * passes false, so a bulk reload does not stamp it once per model.
     */
    private void saveProductModel(String pid, ReviewModel model, boolean refreshTime) {
        this.modelStore.insert(pid, model);
        if (refreshTime) {
            refreshUpdateTime("srs", pid);
        }
    }

    /**
     * Like getModels, lets JSONException reach the caller, while the other model readers here
     * catch it.
     */
    public ReviewModel getModel(String pid, String uid) throws JSONException {
        return this.modelStore.getByCourseAndUid(pid, uid);
    }

    /**
     * Looks models up in chunks produced by ListPartitioner rather than in one query over the
     * whole list. A JSONException drops only the failing chunk, so the result can hold fewer
     * models than ids, and ids with no stored model are simply absent. A null or empty list gives
     * an empty list.
     */
    public List<ReviewModel> getModelsForIds(String pid, List<String> idList) {
        List<ReviewModel> result = new ArrayList<>();

        if (CollectionUtils.isNotEmptyCollection(idList)) {
            List<List<String>> chunks = ListPartitioner.partition(idList);

            for (List<String> chunk : chunks) {
                try {
                    List<ReviewModel> models = this.modelStore.getByCourseAndUids(
                            pid,
                            chunk
                    );
                    result.addAll(models);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Writes an absolute progress value, and SQLite REPLACE overwrites any row it conflicts with
     * on a unique key; callers that must keep earlier flags go through addLessonProgress. An empty
     * pid or lid writes nothing.
     */
    private void saveLessonProgress(String pid, String lid, int progress) {

        if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(lid)) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("product_id", pid);
            values.put("lesson_id", lid);
            values.put("progress", progress);
            db.replace("user_immerse_lesson_progress", null, values);
        }
    }

    /**
     * Has three outcomes. A stored model that loads is un-deprecated and written back through
     * updateModel. A row that loads as null, or no row at all, is replaced by a fresh default
     * model whose schedule is reset before saving. Both of these paths stamp the "srs" time, while
     * a JSONException leaves everything unchanged.
     */
    public void activateModel(String pid, String modelId) {
        if (this.modelStore.exists(pid, modelId)) {
            try {
                ReviewModel model = this.modelStore.getByCourseAndUid(pid, modelId);
                if (model != null) {
                    model.Deprecate = false;
                    updateModel(pid, model);
                } else {
                    model = ReviewModel.getDefaultModel(modelId, true);
                    SrsUtils.resetSchedule(model, 86400L);
                    saveProductModel(pid, model, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ReviewModel model = ReviewModel.getDefaultModel(modelId, true);
            SrsUtils.resetSchedule(model, 86400L);
            saveProductModel(pid,model,true);
        }
    }

    /**
     * Replaces all models of a product: it deletes them first, then inserts each without stamping
     * the update time. An exception skips setTransactionSuccessful, so endTransaction does not
     * commit. An empty or null list does nothing, so this method cannot clear a product.
     */
    public void saveModels(String pid, List<ReviewModel> models) {
        if (CollectionUtils.isNotEmptyCollection(models)) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            db.beginTransaction();

            try {
                this.modelStore.deleteByCourse(pid);

                for (ReviewModel model : models) {
                    saveProductModel(pid,model,false);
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
     * Returns times only for the requested types. Stored types that were not requested are
     * dropped, and requested SYNC_TYPES with no row get INVALID_TIMESTAMP. Requested types outside
     * SYNC_TYPES with no row are left out. Example: syncTypes ["srs","foo"] with only a "progress"
     * row stored gives {srs=-1}. An empty pid or an empty type list gives an empty map.
     */
    public HashMap<String, Long> getUpdateTimesFor(String pid, List<String> syncTypes) {
        HashMap<String, Long> r = new HashMap<>();

        if (! TextUtils.isEmpty(pid) && CollectionUtils.isNotEmptyCollection(syncTypes)) {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "SELECT * FROM immerse_update_time WHERE product_id = ? ", new String[]{pid});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    long updateAt = cursor.getLong(cursor.getColumnIndex("update_at"));

                    if (syncTypes.contains(type)) {
                        r.put(type, updateAt);
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            // Filling runs after the cursor is read, so a stored time is never replaced by the
            // marker.
            for (String type : syncTypes) {
                if (this.SYNC_TYPES.contains(type) && ! r.containsKey(type)) {
                    r.put(type, INVALID_TIMESTAMP);
                }
            }
        }

        return r;
    }

    /**
     * Unlike getUpdateTimesFor, always returns all three SYNC_TYPES keys: stored times where a row
     * exists and INVALID_TIMESTAMP for the rest. The switch ignores rows of any other type.
     * Example: only srs=500 stored gives {srs=500, progress=-1, collection=-1}.
     */
    public HashMap<String, Long> getUpdateTimes(String pid) {

        HashMap<String, Long> r = new HashMap<>();

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM immerse_update_time WHERE product_id=?", new String[]{pid});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String type = cursor.getString(cursor.getColumnIndex("type"));
                long updateAt = cursor.getLong(cursor.getColumnIndex("update_at"));

                switch (type) {
                    case "srs":
                        r.put("srs", updateAt);
                        break;
                    case "progress":
                        r.put("progress", updateAt);
                        break;
                    case "collection":
                        r.put("collection", updateAt);
                        break;
                }
            } while (cursor.moveToNext());
        }

        for (String type : this.SYNC_TYPES) {
            if (! r.containsKey(type)) {
                r.put(type, INVALID_TIMESTAMP);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return r;
    }

    /**
     * Checks run in a set order: an unsupported type throws even when pid is empty, while a
     * supported type with an empty pid returns false. The timestamp is written as given, so it can
     * move a time backwards. refreshUpdateTime compares the stored value against seconds, so
     * callers should pass seconds. Returns true when REPLACE yields a row id above zero.
     */
    public boolean saveUpdateTime(long timestamp, String type, String pid) {
        if (! this.SYNC_TYPES.contains(type)) {
            throw new InvalidParameterException("current type is not supported ");
        } else if (TextUtils.isEmpty(pid)) {
            return false;
        } else {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("product_id", pid);
            values.put("type", type);
            values.put("update_at", timestamp);
            long res = db.replace("immerse_update_time", null, values);
            return res > 0;
        }
    }

    /**
     * Moves one type's time forward and never back. It reads the existing row, or
     * INVALID_TIMESTAMP if there is none, and writes only when now is greater. Example: with 1000
     * stored and now at 990, the value stays 1000; with no row, 990 is written. With an empty pid
     * the read finds nothing and saveUpdateTime then returns false, so nothing is stored.
     */
    public void refreshUpdateTime(String type, String pid) {

        if (! this.SYNC_TYPES.contains(type)) {
            throw new InvalidParameterException("current type is not supported ");
        } else {
            long updateAt = INVALID_TIMESTAMP;

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery(
                    "SELECT * FROM immerse_update_time WHERE type = ? AND product_id=?",
                    new String[]{type, pid});

            if (cursor != null && cursor.moveToFirst()) {
                updateAt = cursor.getLong(cursor.getColumnIndex("update_at"));
            }

            if (cursor != null) {
                cursor.close();
            }

            // Seconds, matching saveUserSyncTime and saveWeeklyPlan.
            long now = System.currentTimeMillis() / 1000L;

            if (now > updateAt) {
                saveUpdateTime(now, type, pid);
            }
        }
    }

    /**
     * Uses REPLACE, so a row that conflicts with another on a unique key overwrites it instead of
     * failing.
     */
    public void insertMyWork(int type, String lessonId, String pid, String id, long createAt) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("lesson_id", lessonId);
        values.put("product_id", pid);
        values.put("id", id);
        values.put("created_at", createAt);
        db.replace("my_work", null, values);
    }

    /**
     * Every single-model update is paired with an "srs" stamp; activateModel relies on this when
     * it un-deprecates a model.
     */
    public void updateModel(String pid, ReviewModel model) {
        this.modelStore.update(pid,model);
        refreshUpdateTime("srs", pid);
    }

    /**
     * Records when a lesson was last learned; if either id is empty, nothing is written.
     * getLearnTimes reads these rows back newest first.
     */
    public void saveLearnTime(String pId, String lId, long timestamp) {
        if (StringUtils.isAnyEmpty(pId, lId)) {
            return;
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pid", pId);
        values.put("lid", lId);
        values.put("last_update_timestamp", timestamp);
        db.replace("immerse_learn_time", null, values);
    }

    /**
     * Stamps the current second as the product's last user sync; pid is not checked for empty
     * here. Returns true when REPLACE yields a row id above zero.
     */
    public boolean saveUserSyncTime(String pid) {
        long now = System.currentTimeMillis() / 1000L;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product_id", pid);
        values.put("sync_at", now);
        long res = db.replace("immerse_user_sync_time", null, values);
        return res > 0;
    }

    /**
     * Returns 0 when no sync was recorded, not INVALID_TIMESTAMP, so a check against -1 will not
     * detect a missing row.
     */
    public long getUserSyncTime(String pid) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM immerse_user_sync_time WHERE product_id= ?",
                new String[]{pid});
        long result = 0;
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getLong(cursor.getColumnIndex("sync_at"));
        }
        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Stores the info text as given and stamps the row with the current second; an empty pid
     * writes nothing. The text is not parsed here, so a string that fails to parse shows up later
     * as null from getWeeklyPlan.
     */
    public void saveWeeklyPlan(String pid, String info) {
        if (StringUtils.isAnyEmpty(pid)) {
            return;
        }

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("pid", pid);
        values.put("info", info);
        values.put("last_update_timestamp", System.currentTimeMillis() / 1000L);

        db.replace("immerse_weekly_plan", null, values);
    }

    /**
     * Parses the stored JSON into a StudyPlan. Returns null for an empty pid, a missing row, or
     * text that JsonUtils fails to parse; in that last case the error is only printed.
     */
    public StudyPlan getWeeklyPlan(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return null;
        }
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM immerse_weekly_plan WHERE pid=?",
                new String[]{pid});

        StudyPlan p = null;

        if (cursor != null && cursor.moveToFirst()) {
            String info = cursor.getString(cursor.getColumnIndex("info"));
            try {
                p = JsonUtils.fromJson(info, StudyPlan.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return p;
    }

    /**
     * Returns the second at which saveWeeklyPlan last wrote, or INVALID_TIMESTAMP for an empty pid
     * or a missing row.
     */
    public long getWeeklyPlanTimestamp(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return INVALID_TIMESTAMP;
        }

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM immerse_weekly_plan WHERE pid=?",
                new String[]{pid});

        long lastUpdateTimestamp = INVALID_TIMESTAMP;
        if (cursor != null && cursor.moveToFirst()) {
            lastUpdateTimestamp = cursor.getLong(cursor.getColumnIndex("last_update_timestamp"));
        }
        if (cursor != null) {
            cursor.close();
        }

        return lastUpdateTimestamp;
    }

    /**
     * Because the merge uses OR, this method can add flags but never clear them. Example: stored 5
     * (binary 101) with newProgress 2 (010) saves 7 (111), while newProgress 4 leaves 5. A missing
     * row reads as 0, so the first call stores newProgress unchanged. The "progress" time is
     * stamped even when the value did not change.
     */
    public void addLessonProgress(String pid, String lid, int newProgress) {
        // progress is a set of bit flags, merged with the stored ones
        int r = getLessonProgress(pid, lid) | newProgress;
        saveLessonProgress(pid,lid,r);
        refreshUpdateTime("progress", pid);
    }

    /**
     * Overwrites progress values with no OR merge and no "progress" stamp. All rows are written in
     * one transaction. Any exception is swallowed, and because setTransactionSuccessful is then
     * skipped, nothing is committed.
     */
    public void saveLessonProgresses(Map<String, Integer> progressMap, String pid) {

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            for (Map.Entry<String, Integer> entry : progressMap.entrySet()) {
                db.execSQL("REPLACE INTO user_immerse_lesson_progress (lesson_id, product_id, progress ) VALUES (?,?,?)",
                        new Object[]{entry.getKey(), pid, entry.getValue()});
            }
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns 0 when the lesson has no row, which is the same value as "no flags set".
     */
    public int getLessonProgress(String pid, String lid) {

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM user_immerse_lesson_progress WHERE lesson_id=? AND product_id=?",
                new String[]{lid, pid});
        int progress = 0;
        if (cursor != null && cursor.moveToFirst()) {
            progress = cursor.getInt(cursor.getColumnIndex("progress"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return progress;
    }

    /**
     * Progress for every lesson of one product, keyed by lesson id.
     */
    public Map<String, Integer> getProgressMap(String pid) {

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Map<String, Integer> progressMap = new HashMap<>();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM user_immerse_lesson_progress WHERE product_id=?", new String[]{pid});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                String lessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                progressMap.put(lessonId, progress);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return progressMap;
    }

    /**
     * Only lessons with a stored row appear, so a missing key means there is no row;
     * getLessonProgress would return 0 for the same lesson. The per-lesson queries run inside one
     * transaction. A null or empty id list returns an empty map without touching the database.
     */
    public Map<String, Integer> getProgressesForLessons(String pid, List<String> lessonIdList) {

        if (lessonIdList == null || lessonIdList.size() == 0) {
            return new HashMap<>();
        }

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Map<String, Integer> progressMap = new HashMap<>();

        try {
            db.beginTransaction();
            for (String lid : lessonIdList) {
                Cursor cursor = db.rawQuery(
                        "SELECT * FROM user_immerse_lesson_progress WHERE lesson_id=? AND product_id=?",
                        new String[]{lid, pid});
                if(cursor!=null && cursor.moveToFirst()){
                    int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                    progressMap.put(lid,progress);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return progressMap;
    }


    /**
     * Returns true unless REPLACE returns -1. Starring a lesson again replaces the conflicting
     * row, so the new created_at is kept.
     */
    public boolean insertStarredLesson(String lessonId, long createdAt, String pid) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("lesson_id", lessonId);
        values.put("created_at", createdAt);
        values.put("product_id", pid);
        long newRowId = db.replace("user_immerse_starred_lesson", null, values);
        return newRowId != -1;
    }

    /**
     * Returns one page of at most 20 stars strictly older than timestamp, newest first; the
     * LinkedHashMap keeps that order. To get the next page, pass the smallest created_at from this
     * page. Example: a page ending at 1200, called again with 1200, returns stars below 1200. An
     * empty pid gives an empty map.
     */
    public LinkedHashMap<String, Long> getStarredLessonsBefore(String pid, long timestamp) {

        LinkedHashMap<String, Long> results = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(pid)) {
            SQLiteDatabase database = this.dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery(
                    "SELECT * FROM user_immerse_starred_lesson WHERE product_id=? AND created_at<"
                            + timestamp + " ORDER BY created_at DESC  LIMIT 20", new String[]{pid});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String lessonIdFromCursor = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    long createdAt = cursor.getLong(cursor.getColumnIndex("created_at"));
                    results.put(lessonIdFromCursor, createdAt);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return results;
    }

    /**
     * All stars of the product, newest first; rows with an empty lesson id are skipped.
     */
    public LinkedHashMap<String, Long> getStarredLessonTimestamps(String productId) {
        LinkedHashMap<String, Long> timestamps = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(productId)) {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "SELECT * FROM user_immerse_starred_lesson " +
                            "WHERE product_id =?  " +
                            "ORDER BY created_at DESC ", new String[]{productId});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String lessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    long createdAt = cursor.getLong(cursor.getColumnIndex("created_at"));
                    if (!TextUtils.isEmpty(lessonId)) {
                        timestamps.put(lessonId, createdAt);
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return timestamps;
    }

    /**
     * Returns true only if a row was removed, so unstarring a lesson that was not starred returns
     * false.
     */
    public boolean deleteStarredLesson(String lessonId, String pid) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        int deletedRows = database.delete(
                "user_immerse_starred_lesson",
                "lesson_id=? AND product_id =?",
                new String[]{lessonId, pid});

        return deletedRows > 0;
    }

    /**
     * Returns false when the product had no stars; replaceStarredLessons ignores this result.
     */
    public boolean deleteAllStarredLessons(String productId) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        int deletedRows = db.delete(
                "user_immerse_starred_lesson",
                "product_id =?",
                new String[]{productId});

        return deletedRows > 0;
    }

    /**
     * A null or empty list counts as success. The results of the single deletes are ignored, so
     * true means no exception occurred, not that every id was starred. An exception returns false,
     * and finally still ends the transaction without committing it.
     */
    public boolean deleteStarredLessons(List<String> lidList, String pid) {

        if (!CollectionUtils.isNotEmptyCollection(lidList)) {
            return true;
        }

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();

        try {
            for (String lid : lidList) {
                deleteStarredLesson(lid, pid);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Returns true if at least one row matches both the lesson and the product.
     */
    public boolean isLessonStarred(String lid, String pid) {

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(
                "SELECT * FROM user_immerse_starred_lesson WHERE lesson_id=? AND product_id =? ",
                new String[]{lid, pid}
        );

        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        }

        if (cursor != null) {
            cursor.close();
        }

        return false;
    }

    /**
     * Makes the stored stars match the given map: it deletes all stars of the product, then
     * inserts each entry. A failure part-way is caught before setTransactionSuccessful, so the
     * half-done change is not committed. An empty pid does nothing, and an empty map leaves the
     * product with no stars. The "collection" time is not stamped.
     */
    public void replaceStarredLessons(String pid, HashMap<String, Long> starredLessons) {
        if (! TextUtils.isEmpty(pid)) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            db.beginTransaction();

            try {
                deleteAllStarredLessons(pid);

                for (Map.Entry<String, Long> entry : starredLessons.entrySet()) {
                    insertStarredLesson(
                            entry.getKey(),
                            entry.getValue(),
                            pid
                    );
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
     * The 50 most recently learned lessons of a product with their timestamps, newest first.
     */
    public LinkedHashMap<String, Long> getLearnTimes(String pid) {

        LinkedHashMap<String, Long> r = new LinkedHashMap<>();

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM immerse_learn_time WHERE pid=? " +
                        "ORDER BY last_update_timestamp DESC  LIMIT 50", new String[]{pid});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String lid = cursor.getString(cursor.getColumnIndex("lid"));
                long timestamp = cursor.getLong(cursor.getColumnIndex("last_update_timestamp"));

                r.put(lid, timestamp);

            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return r;
    }

    /**
     * Uids of models without Deprecate set. A JSONException while loading gives an empty list,
     * which looks the same as a product with no active models.
     */
    public List<String> getActiveUids(String pid) {

        List<String> r = new ArrayList<>();

        try {
            List<ReviewModel> models = this.modelStore.getAllByCourse(pid, true);

            for (int i = 0; i < models.size(); i++) {
                ReviewModel m = models.get(i);
                if (!m.Deprecate) {
                    r.add(m.Uid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return r;
    }

    /** The kp ids whose SRS model is enabled (not deprecated): the review lists' name for getActiveUids. */
    public List<String> getAllEnableSRSKpids(String pid) {
        return getActiveUids(pid);
    }

    /**
     * Counterpart of getActiveUids that keeps only models with Deprecate set; it also returns an
     * empty list on a JSONException.
     */
    public List<String> getDeprecatedUids(String pid) {

        List<String> r = new ArrayList<>();

        try {
            List<ReviewModel> models = this.modelStore.getAllByCourse(pid, true);

            for (int i = 0; i < models.size(); i++) {
                ReviewModel m = models.get(i);
                if (m.Deprecate) {
                    r.add(m.Uid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Returns true only when a row exists, loads as non-null and is not deprecated; a parse error
     * counts as inactive.
     */
    public boolean isModelActive(String pid, String uid) {
        if (! this.modelStore.exists(pid, uid)) {
            return false;
        } else {
            try {
                ReviewModel model = this.modelStore.getByCourseAndUid(pid, uid);
                return model != null && ! model.Deprecate;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Unlike activateModel, never creates a model: a missing uid is a no-op and stamps no time.
     */
    public void deprecateModel(String pid, String modelId) {

        try {
            ReviewModel m = this.modelStore.getByCourseAndUid(pid, modelId);
            if (m != null) {
                m.Deprecate = true;
                this.modelStore.update(pid, m);
                refreshUpdateTime("srs", pid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads all given ids in a single getByCourseAndUids call, unlike the chunked getModelsForIds;
     * ids with no stored model are skipped. "srs" is stamped once after the loop, even when no
     * model matched. A JSONException from the load skips both the updates and the stamp.
     */
    public void deprecateModels(String pid, List<String> modelIds) {
        try {
            List<ReviewModel> models = this.modelStore.getByCourseAndUids(pid, modelIds);

            for (int i = 0; i < models.size(); i++) {
                ReviewModel m = models.get(i);
                m.Deprecate = true;
                this.modelStore.update(pid, m);
            }

            refreshUpdateTime("srs", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike most model readers here, lets JSONException reach the caller.
     */
    public List<ReviewModel> getModels(String pid) throws JSONException {
        return this.modelStore.getAllByCourse(pid, true);
    }

    /**
     * Progress values of every lesson in every product, without ids, in whatever order SQLite
     * returns them.
     */
    public List<Integer> getAllImmerseLessonProgress() {

        List<Integer> result = new ArrayList<>();

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(
                "SELECT * FROM user_immerse_lesson_progress",
                null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                result.add(progress);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * All works of a product, newest first; an empty pid gives an empty list.
     */
    public List<PendingRecord> getMyWorks(String pid) {

        List<PendingRecord> results = new ArrayList<>();

        if (! TextUtils.isEmpty(pid)) {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();

            Cursor cursor = db.rawQuery(
                    "SELECT * FROM my_work " +
                            "WHERE product_id=? " +
                            "ORDER BY created_at DESC ", new String[]{pid});

            if (cursor != null && cursor.moveToFirst()) {

                do {
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    String lid = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    long createdAt = cursor.getLong(cursor.getColumnIndex("created_at"));

                    results.add(new PendingRecord(type, id, lid, pid, createdAt));
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return results;
    }

    /**
     * Same as getMyWorks but filtered by type; the type is bound as its decimal string.
     */
    public List<PendingRecord> getWorksByType(String pid, int type) {
        List<PendingRecord> results = new ArrayList<>();

        if (!TextUtils.isEmpty(pid)) {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();

            Cursor cursor = db.rawQuery(
                    "SELECT * FROM my_work " +
                            "WHERE product_id=? " +
                            "AND type=? " +
                            "ORDER BY created_at DESC ", new String[]{pid, String.valueOf(type)});

            if (cursor != null && cursor.moveToFirst()) {

                do {
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    String lid = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    long createdAt = cursor.getLong(cursor.getColumnIndex("created_at"));

                    results.add(new PendingRecord(type, id, lid, pid, createdAt));
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return results;
    }

    /**
     * Looks a work up by id alone, across products, and takes the product id from the row. Returns
     * null for an empty id or no match.
     */
    public PendingRecord getWork(String workId) {
        if (TextUtils.isEmpty(workId)) {
            return null;
        }

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM my_work WHERE id=?", new String[]{workId});

        PendingRecord work = null;

        if (cursor != null && cursor.moveToFirst()) {
            String lid = cursor.getString(cursor.getColumnIndex("lesson_id"));
            String pid = cursor.getString(cursor.getColumnIndex("product_id"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            long createdAt = cursor.getLong(cursor.getColumnIndex("created_at"));

            work = new PendingRecord(type, workId, lid, pid, createdAt);
        }

        if (cursor != null) {
            cursor.close();
        }

        return work;
    }

    /**
     * An empty id is a no-op.
     */
    public void deleteWork(String id) {

        if (TextUtils.isEmpty(id)) {
            return;
        }

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.delete("my_work", "id=?", new String[]{id});
    }

    /**
     * Deletes each id through deleteWork inside one transaction, and deleteWork skips empty ids in
     * the list. An exception is printed, and then nothing is committed.
     */
    public void deleteWorks(List<String> ids) {
        if (CollectionUtils.isNotEmptyCollection(ids)) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            db.beginTransaction();

            try {
                for (int i = 0; i < ids.size(); i++) {
                    deleteWork(ids.get(i));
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
     * Returns true only when every SYNC_TYPES entry has a real time. Example: srs and progress
     * stamped but collection never stamped gives collection=-1 from getUpdateTimes, so the result
     * is false.
     */
    public boolean isAllSynced(String productId) {
        HashMap<String, Long> syncTimes = getUpdateTimes(productId);

        for (int i = 0; i < this.SYNC_TYPES.size(); i++) {
            String item = this.SYNC_TYPES.get(i);

            if (! syncTimes.containsKey(item)) {
                return false;
            } else if (syncTimes.get(item) == INVALID_TIMESTAMP) {
                return false;
            }
        }

        return true;
    }
}
