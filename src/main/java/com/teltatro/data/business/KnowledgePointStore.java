/*
 * Stores per-course learning data: "difficult" knowledge points, SRS review models, and a cache of
 * knowledge-point uids paired with random tokens. Difficult points go to one of two stores, chosen
 * by Hc3Flags.isNewHskCourse: the Room DifficultKpDao, or the kp_difficult table in AppDatabase.
 * SRS models go through KpSrsDao, and the token cache lives in kp_srs_cache. Single-item writes
 * that change user data call syncManager.touchUpdateTime with a category and the course id. Bulk
 * writes reuse the single-item writers inside a transaction on the AppDatabase connection and
 * either touch once or not at all.
 */
package com.teltatro.data.business;

import app.db.entity.DifficultKp;
import app.review2.ReviewModel;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.data.business.dao.DifficultKpDao;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ListPartitioner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class KnowledgePointStore {
    /**
     * Source of the raw SQLite connection used for the kp_difficult and kp_srs_cache tables.
     */
    private AppDatabase dbHelper;
    /**
     * Marks a data category of a course as changed after user data is written.
     */
    private UserLearningDataStore syncManager;

    private KpSrsDao srsStore;

    /**
     * Used in place of the kp_difficult table for every course that isNewHskCourse accepts.
     */
    private DifficultKpDao userKnowledgePointDao;

    public KnowledgePointStore(Context appContext) {
        this.dbHelper = AppDatabase.getInstance(appContext);
        this.syncManager = new UserLearningDataStore(appContext);
        this.srsStore = new KpSrsDao(new DatabaseContract.KpSrsColumns());
        this.userKnowledgePointDao = UserDB.Companion.getInstance().getDifficultKpDao();
    }

    public boolean clearSrsCache(String cid) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // delete returns the number of rows removed, so a course with no cached rows still yields
        // true.
        return database.delete("kp_srs_cache", "course_id=?", new String[]{cid}) >= 0L;
    }

    /**
     * Does nothing for a null or empty list. All deletions share one transaction, so a failure
     * part-way rolls back every token of this call.
     */
    public void deleteSrsTokens(List<String> tokens) {
        if (CollectionUtils.isNotEmpty(tokens)) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();

            try {
                for(String token : tokens) {
                    database.delete("kp_srs_cache", "token =? ", new String[]{token});
                }

                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }

        }
    }

    public boolean removeDifficultPoint(String cid, String uid) {
        // With an empty course or uid nothing is deleted and true is still returned.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(cid)) {
            // This path touches "newhsk/collection". The table path below
            // touches "difficulty".
            if (Hc3Flags.INSTANCE.isNewHskCourse(cid)) {
                // The DAO result is not checked, so this path always reports true.
                this.userKnowledgePointDao.deleteKp(cid, uid);
                this.syncManager.touchUpdateTime("newhsk/collection", cid);

                return true;
            }

            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            long res = database.delete("kp_difficult",
                    "uid =? AND course_id=?",
                    new String[]{uid, cid});
            this.syncManager.touchUpdateTime("difficulty", cid);
            // A uid that was never marked gives 0 removed rows and still returns true.
            return res >= 0L;
        } else {
            return true;
        }
    }

    private boolean clearDifficultPoints(String cid) {
        // For new-HSK courses both stores are cleared, not just the DAO. No update time is
        // touched; the only caller, replaceDifficultPoints, syncs nothing either.
        if (Hc3Flags.INSTANCE.isNewHskCourse(cid)) {
            this.userKnowledgePointDao.deleteByCourse(cid);
        }
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        return database.delete("kp_difficult", "course_id=?", new String[]{cid}) >= 0L;
    }

    /**
     * Returns a token-to-uid map for the course. Rows with an empty token or uid are left out, and
     * an empty table gives an empty map.
     */
    public HashMap<String, String> getSrsCache(String cid) {
        HashMap<String, String> result = new HashMap<String, String>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM kp_srs_cache WHERE course_id=?", new String[]{cid});
        // moveToFirst is false on an empty result, so the loop body never runs on a null-free but
        // empty cursor.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String token = cursor.getString(cursor.getColumnIndex("token"));
                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
                    result.put(token, uid);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    public ArrayList<String> getDifficultPoints(String cid) {
        ArrayList<String> result = new ArrayList<String>();
        if (Hc3Flags.INSTANCE.isNewHskCourse(cid)) {
            // New-HSK courses read only from the DAO. The kp_difficult table is not consulted.
            result.addAll(this.userKnowledgePointDao.getUidsByCourse(cid));
        } else {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM kp_difficult WHERE course_id=?", new String[]{cid});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("uid"));
                    if (!TextUtils.isEmpty(id)) {
                        result.add(id);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Maps each difficult uid to its auto flag. Any stored auto value above zero counts as true,
     * so 1 gives true and 0 gives false.
     */
    public HashMap<String, Boolean> getDifficultPointsWithAuto(String cid) {
        HashMap<String, Boolean> result = new HashMap<String, Boolean>();
        if (Hc3Flags.INSTANCE.isNewHskCourse(cid)) {
            List<DifficultKp> res = this.userKnowledgePointDao.getAllByCourse(cid);
            result.putAll(Hc3Flags.INSTANCE.toKpAutoMap(res));
        } else {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM kp_difficult WHERE course_id=?", new String[]{cid});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("uid"));
                    boolean isAuto = cursor.getInt(cursor.getColumnIndex("auto")) > 0;
                    if (!TextUtils.isEmpty(id)) {
                        result.put(id, isAuto);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public List<String> getSrsKpIds(String cid) {
        return srsStore.getUidsByCourse(cid, false);
    }

    /**
     * A JSONException is passed to the caller here, whereas getSrsModels swallows it per chunk.
     */
    public ReviewModel getSrsModel(String cid, String uid) throws JSONException {
        return srsStore.getByCourseAndUid(cid, uid);
    }

    public List<ReviewModel> getSrsModels(String cid, List<String> uids) {
        List<ReviewModel> result = new ArrayList<>();

        if(CollectionUtils.isNotEmpty(uids)) {
            // The uids are split into chunks and each chunk is queried on its own. A chunk that
            // fails JSON parsing is printed and skipped, so the result can hold fewer models than
            // uids.
            List<List<String>> partition = ListPartitioner.partition(uids);
            for(List<String> part : partition) {
                try {
                    result.addAll(srsStore.getByCourseAndUids(cid, part));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public void addDifficultPoint(String cid, String uid, boolean auto) {
        // The public entry point always syncs. Bulk replacement calls saveDifficultPoint directly
        // with needSync false.
        this.saveDifficultPoint(cid, uid, auto, true);
    }

    public void addSrsCacheEntry(String cid, String uid) {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(cid)) {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("course_id", cid);
            // Every insert gets a fresh random token. CONFLICT_IGNORE keeps any existing row that
            // the new row would clash with under the table's constraints.
            values.put("token", UUID.randomUUID().toString());
            database.insertWithOnConflict("kp_srs_cache", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    private void saveDifficultPoint(String cid, String uid, boolean auto, boolean needSync) {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(cid)) {
            if (Hc3Flags.INSTANCE.isNewHskCourse(cid)) {
                // auto is stored as 1 or 0, and the timestamp is in seconds since the epoch.
                DifficultKp record = new DifficultKp(
                        cid,
                        uid,
                        (auto ? 1:0),
                        (System.currentTimeMillis()/1000L)
                );

                userKnowledgePointDao.insertReplace(record);

                if (needSync) {
                    syncManager.touchUpdateTime("newhsk/collection", cid);
                }
            } else {
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("course_id", cid);
                values.put("uid", uid);
                values.put("auto", auto ? 1 : 0);
                // CONFLICT_REPLACE overwrites a clashing row, so marking the same point again can
                // change its auto flag.
                database.insertWithOnConflict("kp_difficult", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (needSync) {
                    syncManager.touchUpdateTime("difficulty", cid);
                }
            }

        }
    }

    /**
     * Does nothing for a null or empty list. Each model is saved without its own sync, then "srs"
     * is touched once. With no catch, an exception rolls back and reaches the caller.
     */
    public void saveSrsModels(String cid, List<ReviewModel> models) {
        if (CollectionUtils.isNotEmpty(models)) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                for(ReviewModel model : models) {
                    saveSrsModel(cid, model, false);
                }

                // The touch sits inside the try, so it is skipped whenever an earlier save throws.
                syncManager.touchUpdateTime("srs", cid);

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

        }
    }

    private void saveSrsModel(String cid, ReviewModel srsModel, boolean needSync) {
        // A null model, or an empty uid or course, is ignored silently.
        if (srsModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(srsModel.Uid) && !TextUtils.isEmpty(cid)) {
            // a model without schedule starts at round 1 with a one-day interval
            if (srsModel.Round == 0 || srsModel.LastTs == 0L || srsModel.Interval == 0L) {
                srsModel.Round = 1;
                srsModel.LastTs = System.currentTimeMillis() / 1000L;
                srsModel.Interval = 86400L;
            }

            srsStore.insert(cid, srsModel);

            if (needSync) {
                this.syncManager.touchUpdateTime("srs", cid);
            }
        }
    }


    /**
     * Each uid goes through addSrsCacheEntry, so empty uids are skipped and each entry gets its
     * own token. A failure rolls back every insert of this call.
     */
    public void addSrsCacheEntries(String cid, List<String> uids) {
        if (CollectionUtils.isNotEmpty(uids)) {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            database.beginTransaction();

            try {
                for(String uid : uids) {
                    this.addSrsCacheEntry(cid, uid);
                }

                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }

        }
    }

    public boolean isDifficultPoint(String cid, String uid) {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(cid)) {
            if (Hc3Flags.INSTANCE.isNewHskCourse(cid)) {
                return userKnowledgePointDao.isKpDifficult(cid, uid);
            } else {
                SQLiteDatabase database = dbHelper.getReadableDatabase();
                // Only existence matters: any matching row makes the point difficult.
                Cursor cursor = database.rawQuery("SELECT uid FROM kp_difficult WHERE uid = ? AND course_id=?", new String[]{uid, cid});
                boolean flag = false;
                if (cursor != null && cursor.moveToFirst()) {
                    flag = true;
                }

                if (cursor != null) {
                    cursor.close();
                }

                return flag;
            }
        } else {
            return false;
        }
    }

    public void replaceDifficultPoints(String cid, HashMap<String, Boolean> autoKpidMap) {
        // A null or empty map leaves the stored points untouched, so an empty map cannot be used
        // to clear a course.
        if (CollectionUtils.isMapNotEmpty(autoKpidMap)) {

            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();

            try {
                // Clearing happens first, so after the call the course holds exactly the map's
                // entries. Entries with a null value are dropped, and no update time is touched.
                clearDifficultPoints(cid);
                for (Map.Entry<String, Boolean> entry : autoKpidMap.entrySet()) {
                    String key = entry.getKey();
                    Boolean value = entry.getValue();
                    if (value != null) {
                        saveDifficultPoint(cid, key, value, false);
                    }
                }

                database.setTransactionSuccessful();
            } catch (Exception e) {
                // The failure is printed and the transaction ends unsuccessfully, which rolls back
                // the kp_difficult clear and the inserts.
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }

        }
    }

    public void replaceSrsModels(String cid, List<ReviewModel> models) {
        // An empty list keeps the existing models and cache.
        if (CollectionUtils.isNotEmpty(models)) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();

            try {
                srsStore.deleteByCourse(cid);
                // Dropping the course's cache tokens together with its models keeps the cache from
                // pointing at replaced models.
                this.clearSrsCache(cid);
                for(ReviewModel model : models) {
                    saveSrsModel(cid, model, false);
                }

                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }

        }
    }

    /**
     * Unlike saveSrsModel, nothing is checked for null or emptiness, and "srs" is touched on every
     * call.
     */
    public void updateSrsModel(String cid, ReviewModel model) {
        srsStore.update(cid, model);
        syncManager.touchUpdateTime("srs", cid);
    }
}
