/*
 * Stores and loads per-course review records in one of two SQLite tables through AppDatabase. Each
 * row is keyed by course_id and uid and carries create_at and a JSON info column. The constructor
 * picks the table from the column contract passed in, and that same choice selects the codec for
 * info: RecordJsonCodec for the immerse table, SrsJsonCodec for the other. Every method opens the
 * shared database itself. All but getAllByCourse return early, or return null, false or an empty
 * list, when a course id, uid or model is missing.
 */
package com.teltatro.data.business;

import app.codec.RecordJsonCodec;
import app.review.srs.SrsJsonCodec;
import app.review2.ReviewModel;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class KpSrsDao {

    /**
     * True when backed by the immerse table; selects the codec used for the info column.
     */
    private Boolean immerse;
    private AppDatabase dbHelper;
    private DatabaseContract.CommonColumns entry;
    private String tableName;

    /**
     * The entry's concrete type selects the table: KpSrsColumns gives kp_srs, and
     * ImmerseKpSrsColumns gives immerse_kp_srs and turns immerse on. Any other type leaves
     * tableName null and immerse false.
     */
    public KpSrsDao(DatabaseContract.CommonColumns entry) {
        this.immerse = false;
        this.dbHelper = AppDatabase.getInstance(MainApplication.getContext());
        this.entry = entry;
        if (entry instanceof DatabaseContract.KpSrsColumns) {
            DatabaseContract.KpSrsColumns kpSrs = (DatabaseContract.KpSrsColumns) entry;
            tableName = "kp_srs";
        } else if (entry instanceof DatabaseContract.ImmerseKpSrsColumns) {
            immerse = true;
            DatabaseContract.ImmerseKpSrsColumns immerseSrs = (DatabaseContract.ImmerseKpSrsColumns) entry;
            tableName = "immerse_kp_srs";
        }
    }

    public void deleteByCourseAndUid(String courseid, String uid) {
        if (TextUtils.isEmpty(courseid) || TextUtils.isEmpty(uid)) {
            return;
        }
        // The arguments go uid first, then course id, matching the order of the two placeholders.
        String selection = "uid" + " =? AND " + "course_id" + "=?";
        String[] selectionArgs = {uid, courseid};
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(tableName, selection, selectionArgs);
    }

    public void deleteByCourseAndUids(String courseid, List<String> uids) {
        if (TextUtils.isEmpty(courseid) || !CollectionUtils.isNotEmpty(uids)) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A single transaction around the loop makes the per-uid deletes commit together.
        db.beginTransaction();
        try {
            for (String uid : uids) {
                deleteByCourseAndUid(courseid, uid);
            }
            // If any delete throws, the transaction is never marked successful, so endTransaction
            // rolls back every delete in the batch and the exception reaches the caller.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    public void deleteByCourse(String courseid) {
        if (TextUtils.isEmpty(courseid)) {
            return;
        }
        String selection = "course_id" + "=?";
        String[] selectionArgs = {courseid};
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(tableName, selection, selectionArgs);
    }

    public ReviewModel getByCourseAndUid(String courseid, String uid) throws JSONException {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(courseid)) {
            return null;
        }
        ReviewModel immerseModel = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String queryStr = "SELECT * FROM " + tableName + " WHERE " +
                "uid" + " = ? AND " +
                "course_id" + "=?";
        Cursor cursor = db.rawQuery(queryStr, new String[]{uid, courseid});
        // Only the first matching row is decoded; the result stays null when no row matches or its
        // info is empty.
        if (cursor != null && cursor.moveToFirst()) {
            String info = cursor.getString(cursor.getColumnIndex("info"));
            if (!TextUtils.isEmpty(info)) {
                if (immerse) {
                    // insert and update write info with the codec chosen by the same flag, so each
                    // row is read back with the codec that wrote it.
                    immerseModel = RecordJsonCodec.INSTANCE.parseRecord(0, info);
                } else {
                    immerseModel = SrsJsonCodec.parseModel(info);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return immerseModel;
    }

    public List<ReviewModel> getByCourseAndUids(String courseid, List<String> uids) throws JSONException {
        List<ReviewModel> dbModels = new ArrayList<>();
        if (TextUtils.isEmpty(courseid) || !CollectionUtils.isNotEmpty(uids)) {
            return dbModels;
        }

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // There is one placeholder per uid, then the course id last. For uids [a, b] and course c,
        // the arguments [a, b, c] bind to uid IN (?, ?) AND course_id=?.
        String queryStr = "SELECT * FROM " + this.tableName + " WHERE "
                + "uid" + " IN (" + SqlUtils.createPlaceholders(uids.size()) + ") AND "
                + "course_id" + "=?";
        List<String> args = new ArrayList<>(uids);
        args.add(courseid);
        Cursor cursor = db.rawQuery(queryStr, args.toArray(new String[0]));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String info = cursor.getString(cursor.getColumnIndex("info"));
                if (!TextUtils.isEmpty(info)) {
                    ReviewModel immerseModel;
                    if (this.immerse) {
                        immerseModel = RecordJsonCodec.INSTANCE.parseRecord(0, info);
                    } else {
                        immerseModel = SrsJsonCodec.parseModel(info);
                    }
                    // Rows whose info is empty or decodes to null are skipped, so the list can be
                    // shorter than uids; its order follows the cursor, not the order of uids.
                    if (immerseModel != null) {
                        dbModels.add(immerseModel);
                    }
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return dbModels;
    }

    public List<ReviewModel> getAllByCourse(String courseId, boolean isInReverseOrder) throws JSONException {
        List<ReviewModel> dbModels = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // An empty courseId is not turned away here. Without isInReverseOrder no ORDER BY is
        // added, so rows come in whatever order SQLite returns; with it, the newest create_at
        // comes first.
        String queryStr = "SELECT * FROM " + tableName + " WHERE " + "course_id" + "=?" + (isInReverseOrder ? (" ORDER BY " + "create_at" + " DESC ") : "");
        Cursor cursor = db.rawQuery(queryStr, new String[]{courseId});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String info = cursor.getString(cursor.getColumnIndex("info"));
                if (!TextUtils.isEmpty(info)) {
                    ReviewModel immerseModel;
                    if (immerse) {
                        immerseModel = RecordJsonCodec.INSTANCE.parseRecord(0, info);
                    } else {
                        immerseModel = SrsJsonCodec.parseModel(info);
                    }
                    if (immerseModel != null) {
                        dbModels.add(immerseModel);
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return dbModels;
    }

    public List<String> getUidsByCourse(String courseid, boolean isInReverseOrder) {
        List<String> uids = new ArrayList<>();
        if (TextUtils.isEmpty(courseid)) {
            return uids;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Same query as getAllByCourse, but only the uid column is read, so info is never decoded
        // and no JSON error can arise.
        String queryStr = "SELECT * FROM " + tableName + " WHERE " + "course_id" + "=?" + (isInReverseOrder ? (" ORDER BY " + "create_at" + " DESC ") : "");
        Cursor cursor = db.rawQuery(queryStr, new String[]{courseid});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                uids.add(uid);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return uids;
    }

    public void insert(String courseid, ReviewModel model) {
        if (model == null || TextUtils.isEmpty(model.Uid) || TextUtils.isEmpty(courseid)) {
            return;
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("course_id", courseid);
        values.put("uid", model.Uid);
        // create_at is the column that getAllByCourse and getUidsByCourse sort on when reverse
        // order is requested.
        values.put("create_at", model.CreateAt);
        if (this.immerse) {
            values.put("info", RecordJsonCodec.INSTANCE.toJson(0, model));
        } else {
            values.put("info", SrsJsonCodec.toJsonString(model));
        }

        // A row that breaks a table constraint is silently skipped rather than replacing the
        // existing one.
        db.insertWithOnConflict(this.tableName, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public boolean exists(String courseID, String wordid) {
        if (TextUtils.isEmpty(courseID) || TextUtils.isEmpty(wordid)) {
            return false;
        }

        boolean flag = false;
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();

        // Selecting only uid is enough: any row for the pair makes the result true.
        String queryStr = "SELECT " + "uid" +
                " FROM " + this.tableName +
                " WHERE " + "uid" + " = ? AND " +
                "course_id" + "=?";
        Cursor cursor = db.rawQuery(queryStr, new String[]{wordid, courseID});

        if (cursor != null && cursor.moveToFirst()) {
            flag = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return flag;
    }

    public void update(String courseid, ReviewModel model) {
        if (TextUtils.isEmpty(courseid) || model == null || TextUtils.isEmpty(model.Uid)) {
            return;
        }

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("course_id", courseid);
        values.put("uid", model.Uid);
        values.put("create_at", model.CreateAt);
        if (this.immerse) {
            values.put("info", RecordJsonCodec.INSTANCE.toJson(0, model));
        } else {
            values.put("info", SrsJsonCodec.toJsonString(model));
        }
        // Rewrites the row for model.Uid and courseid, including create_at and info; when no such
        // row exists nothing is written, because update never inserts.
        db.update(this.tableName, values, "uid" + "= ? AND " + "course_id" + "=?", new String[]{model.Uid, courseid});
    }
}
