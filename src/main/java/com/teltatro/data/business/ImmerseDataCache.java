/*
 * Caches lesson-catalogue data in a local SQLite database, keyed by product id. Lesson summaries,
 * advanced-list rows, category info, per-category lesson pages, the home page and knowledge-point
 * words and grammar are stored as serialized JSON or plain columns, and read back as model
 * objects. Batch writers wrap per-item private savers in one transaction on the writable handle,
 * so a failure part-way rolls back the whole batch. Readers query the readable handle and close
 * each cursor before returning. Several readers return -1, null, an empty string or an empty list
 * when the product id is empty or nothing is cached, so callers can tell a cache miss apart.
 */
package com.teltatro.data.business;

import app.lesson.model.CourseInfo;
import app.lesson.model.LessonBrief;
import app.lesson.model.LessonCatalog;
import app.lesson.model.LessonListPage;

import app.review2.LessonEntry;
import app.review2.WordEntry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;
import com.dorsara.cn.bean.unproguard.HC3KpGrammarTypedAdapter;
import com.dorsara.cn.bean.unproguard.HC3KpWordTypedAdpater;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public method takes a product id, and every table it touches has a product_id column, so
 * data for different products sits side by side in the same tables. Both database handles come
 * from one shared helper instance and stay open for the life of this object.
 */
public class ImmerseDataCache {

    public static final int LEGACY_VERSION = 2;
    public static final int CURRENT_VERSION = 2;
    private Context context;

    /**
     * Used for every insert, replace and delete, and for the transactions of the batch writers and
     * of findCategoryInfos.
     */
    private SQLiteDatabase writeDb;
    /**
     * Used for queries and for the transactions that wrap the per-id lookup loops.
     */
    private SQLiteDatabase readDb;
    private ImmerseDatabaseHelper dbHelper;

    /**
     * Both handles are opened here, so any failure to open the database surfaces at construction
     * time rather than on the first read or write.
     */
    public ImmerseDataCache(Context context) {
        dbHelper = ImmerseDatabaseHelper.getInstance(context);
        this.context = context;
        this.readDb = this.dbHelper.getReadableDatabase();
        this.writeDb = this.dbHelper.getWritableDatabase();
    }

    /**
     * Stores the whole summary as JSON under (lesson_id, product_id). Replace overwrites a row
     * that clashes with a unique key of the table. The result is true when the returned row id is
     * positive, and replace reports -1 on error.
     */
    private boolean saveLessonBasicInfo(LessonBrief  lessonBasicInfo, String productId) throws IOException {
        ContentValues cv = new ContentValues();
        cv.put("lesson_id", lessonBasicInfo.lesson_id);
        cv.put("product_id", productId);
        cv.put("info", JsonUtils.toJsonString(lessonBasicInfo));
        return this.writeDb.replace("immerse_lesson_basic_info", null, cv) > 0;
    }

    /**
     * Writes the filterable columns that queryAdvancedLessonIds searches: level, a category string
     * and online_at. The category string must keep each category wrapped in double quotes, because
     * the LIKE pattern in that query looks for the quoted value.
     */
    private boolean saveAdvancedLesson(LessonBrief lessonBrief, String productId) throws IOException {
        ContentValues cv = new ContentValues();
        cv.put("lesson_id", lessonBrief.lesson_id);
        cv.put("product_id", productId);
        cv.put("level", lessonBrief.level);
        cv.put("category", lessonBrief.categoriesToString());
        cv.put("online_at", lessonBrief.online_at);
        return this.writeDb.replace("lesson_list_advanced", null, cv) > 0;
    }

    /**
     * Differs from saveLessonBasicInfo only in the conflict rule: with CONFLICT_IGNORE, an
     * existing row for the same key is left as it is instead of being overwritten.
     */
    private boolean insertLessonBasicIfAbsent(LessonBrief  lessonBasicInfo, String productId) throws IOException {
        ContentValues cv = new ContentValues();
        cv.put("lesson_id", lessonBasicInfo.lesson_id);
        cv.put("product_id", productId);
        cv.put("info", JsonUtils.toJsonString(lessonBasicInfo));
        return this.writeDb.insertWithOnConflict("immerse_lesson_basic_info", null, cv, SQLiteDatabase.CONFLICT_IGNORE) > 0;
    }

    /**
     * A null object counts as success, so a batch holding nulls still reports true. getString,
     * getLong and getJSONObject throw JSONException when uid, ts or info is missing. That aborts
     * the calling batch and rolls it back. Only the inner info object is kept, and ts goes into
     * update_timestamp, which findChangedIds compares against.
     */
    private boolean saveKpGrammarJson(String productId, JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return true;
        }
        String uid = jsonObject.getString("uid");
        Long ts = jsonObject.getLong("ts");
        String info = jsonObject.getJSONObject(("info")).toString();
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("update_timestamp", ts);
        cv.put("info", info);
        cv.put("product_id", productId);
        return this.writeDb.replace("immerse_kp_grammar", null, cv) > 0;
    }

    /**
     * Same layout and failure rules as saveKpGrammarJson, but it writes to the word table.
     */
    private boolean saveKpWordJson(String productId, JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return true;
        }
        String uid = jsonObject.getString("uid");
        Long ts = jsonObject.getLong("ts");
        String info = jsonObject.getJSONObject(("info")).toString();
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("update_timestamp", ts);
        cv.put("info", info);
        cv.put("product_id", productId);
        return this.writeDb.replace("immerse_kp_word", null, cv) > 0;
    }

    /**
     * Returns null for an empty id or product id, for no row, for an empty info column or when
     * parsing fails. The parse exception is printed and swallowed, so callers only see a miss. The
     * argument order (id, then productId) matches the placeholder order uid=? AND product_id=?.
     */
    private LessonEntry findKpGrammar(String productId, String id) {
        LessonEntry result = null;
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(id)) {
            Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_kp_grammar WHERE uid=? AND product_id=?", new String[]{id, productId});
            if (cursor != null && cursor.moveToFirst()) {
                String json = cursor.getString(cursor.getColumnIndex("info"));
                if (!TextUtils.isEmpty(json)) {
                    try {
                        result = HC3KpGrammarTypedAdapter.Companion.parse(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Closed on every path that opened it, including a miss or a parse failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Word counterpart of findKpGrammar, with the same null-on-miss and null-on-parse-failure
     * rules.
     */
    private WordEntry findKpWord(String productId, String id) {
        WordEntry result = null;
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(id)) {
            Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_kp_word WHERE uid=? AND product_id=?", new String[]{id, productId});
            if (cursor != null && cursor.moveToFirst()) {
                String json = cursor.getString(cursor.getColumnIndex("info"));
                if (!TextUtils.isEmpty(json)) {
                    try {
                        result = HC3KpWordTypedAdpater.Companion.parse(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * All summaries are written in one transaction. If any save throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back every row of this call. The exception is swallowed,
     * so callers get no signal. An empty or null list does nothing.
     */
    public void saveLessonBasicInfos(List<LessonBrief> lessonBasicInfos, String productId) {
        if (CollectionUtils.isNotEmptyCollection(lessonBasicInfos)) {
            this.writeDb.beginTransaction();

            try {
                for (LessonBrief lessonBasicInfo : lessonBasicInfos) {
                    saveLessonBasicInfo(lessonBasicInfo, productId);
                }

                this.writeDb.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                this.writeDb.endTransaction();
            }
        }

    }

    /**
     * Same all-or-nothing transaction as saveLessonBasicInfos, but for the advanced-list rows.
     * Existing rows for the product are not removed first; replaceLessons does that.
     */
    public void saveAdvancedLessons(List<LessonBrief> lessonBasicInfos, String productId) {
        if (CollectionUtils.isNotEmptyCollection(lessonBasicInfos)) {
            this.writeDb.beginTransaction();

            try {
                for (LessonBrief lessonBasicInfo : lessonBasicInfos) {
                    saveAdvancedLesson(lessonBasicInfo, productId);
                }

                this.writeDb.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                this.writeDb.endTransaction();
            }
        }

    }

    /**
     * Records when a lesson package was downloaded, overwriting any earlier time.
     * getLessonPackageDownloadTime reads it back, and it is silently skipped when either id is
     * empty.
     */
    public void saveLessonPackageInfo(String productId, String lessonId, long downloadTime) {
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(lessonId)) {
            ContentValues cv = new ContentValues();
            cv.put("lesson_id", lessonId);
            cv.put("product_id", productId);
            cv.put("download_time", downloadTime);
            this.writeDb.replace("immerse_lesson_package_info", null, cv);
        }
    }

    /**
     * Existence check only: the row's contents are not parsed, so a row whose info cannot be
     * parsed still counts as present.
     */
    public boolean hasKpGrammar(String productId, String id) {
        boolean result = false;
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(id)) {
            Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_kp_grammar WHERE product_id=? AND uid=?", new String[]{productId, id});
            if (cursor != null && cursor.moveToFirst()) {
                result = true;
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Used by filterLessonsNotCached for each lesson id. If moveToFirst throws, the cursor is
     * closed before the error is rethrown, so a failing query does not leave it open.
     */
    public boolean hasLessonBasicInfo(String productId, String id) {
        boolean result = false;
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(id)) {
            Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_lesson_basic_info WHERE lesson_id=? AND product_id=?", new String[]{id, productId});
            if (cursor != null) {
                boolean found;
                try {
                    found = cursor.moveToFirst();
                } catch (Throwable t) {
                    cursor.close();
                    throw t;
                }
                if (found) {
                    result = true;
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Word counterpart of hasKpGrammar, with the same product-then-uid argument order.
     */
    public boolean hasKpWord(String productId, String id) {
        boolean result = false;
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(id)) {
            Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_kp_word WHERE product_id=? AND uid=?", new String[]{productId, id});
            if (cursor != null && cursor.moveToFirst()) {
                result = true;
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Rebuilds the product's advanced list in one transaction. The old advanced rows are deleted
     * first, then each lesson's summary and advanced row are written. An exception rolls
     * everything back, including the delete, and returns false; the return inside catch still runs
     * endTransaction through finally. An empty product id or a null list returns true without
     * touching the database, and an empty list clears the product's advanced rows.
     */
    public boolean replaceLessons(String productId, List<LessonBrief> lessons) {
        if (!TextUtils.isEmpty(productId) && lessons != null) {
            this.writeDb.beginTransaction();

            try {
                this.deleteAdvancedLessons(productId);

                for (LessonBrief lesson : lessons) {
                    this.saveLessonBasicInfo(lesson, productId);
                    this.saveAdvancedLesson(lesson, productId);
                }

                this.writeDb.setTransactionSuccessful();
            } catch (Exception e) {
                return false;
            } finally {
                this.writeDb.endTransaction();
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * Batch form of insertLessonBasicIfAbsent: new summaries are added and cached ones are kept.
     * One transaction, rolled back silently on any exception.
     */
    public void insertLessonBasicInfosIfAbsent(List<LessonBrief> lessonBasicInfos, String productId) {
        if (CollectionUtils.isNotEmptyCollection(lessonBasicInfos)) {
            this.writeDb.beginTransaction();

            try {
                for (LessonBrief  lessonBasicInfo : lessonBasicInfos) {
                    insertLessonBasicIfAbsent(lessonBasicInfo, productId);
                }

                this.writeDb.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                this.writeDb.endTransaction();
            }
        }

    }

    /**
     * Returns false for an empty pid or a null course. Otherwise the course is stored as JSON
     * under its id and the product, and the result is true when replace returns a positive row id.
     */
    public boolean saveCategoryInfo(String pid, CourseInfo courseInfo) throws IOException {
        if (!TextUtils.isEmpty(pid)) {
            if (courseInfo == null) {
                return false;
            }
            ContentValues cv = new ContentValues();
            cv.put("id", courseInfo.getId());
            cv.put("info", JsonUtils.toJsonString(courseInfo));
            cv.put("product_id", pid);
            return this.writeDb.replace("immerse_category_info", null, cv) > 0;
        } else {
            return false;
        }
    }

    /**
     * Writes each course in one transaction. A null entry only makes saveCategoryInfo return false
     * and does not stop the loop. A thrown exception rolls back the batch and is swallowed.
     */
    public void saveCategoryInfos(String pid, List<CourseInfo> courseInfos) {
        if (CollectionUtils.isNotEmptyCollection(courseInfos)) {
            this.writeDb.beginTransaction();

            try {
                for (CourseInfo courseInfo : courseInfos) {
                    saveCategoryInfo(pid, courseInfo);
                }

                this.writeDb.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                this.writeDb.endTransaction();
            }
        }

    }

    /**
     * Stores one category's lesson page under the cid taken from the page's own info object,
     * together with the caller's timestamp. findCategoryLessonData and getCategoryLessonTimestamp
     * read it back with the same (product, cid) pair. A null page is ignored.
     */
    public void saveCategoryLessonData(String pid, LessonListPage lessonListPage, long timestamp) throws IOException {
        if (!TextUtils.isEmpty(pid)) {
            if (lessonListPage == null) {
                return;
            }
            ContentValues cv = new ContentValues();
            cv.put("product_id", pid);
            cv.put("update_timestamp", timestamp);
            cv.put("cid", lessonListPage.getInfo().getId());
            cv.put("info", JsonUtils.toJsonString(lessonListPage));
            this.writeDb.replace("immerse_category_lesson_data", null, cv);
        }
    }

    /**
     * Stores only the ordered list of category ids, not the courses. The courses are kept
     * separately by saveCategoryInfo(s). Reading back means findCategoryInfoIds followed by
     * findCategoryInfos. For example, courses with ids 7 and 3 are stored as the JSON list [7,3],
     * keeping their order.
     */
    public void saveCategoryInfoList(String pid, List<CourseInfo> courseInfos, long timestamp) throws IOException {
        if (!TextUtils.isEmpty(pid)) {
            List<Integer> ids = new ArrayList();

            for (int i = 0; i < courseInfos.size(); ++i) {
                ids.add(courseInfos.get(i).getId());
            }

            ContentValues cv = new ContentValues();
            cv.put("product_id", pid);
            cv.put("update_timestamp", timestamp);
            cv.put("info", JsonUtils.toJsonString(ids));
            this.writeDb.replace("immerse_category_info_list", null, cv);
        }
    }

    /**
     * One home-page row per product, stored as JSON with the caller's timestamp.
     * getHomePageTimestamp returns that timestamp.
     */
    public void saveHomePage(String pid, LessonCatalog homeInfo, long timestamp) throws IOException {
        if (!TextUtils.isEmpty(pid)) {
            ContentValues cv = new ContentValues();
            cv.put("product_id", pid);
            cv.put("update_timestamp", timestamp);
            cv.put("info", JsonUtils.toJsonString(homeInfo));
            this.writeDb.replace("immerse_home_page", null, cv);
        }
    }

    /**
     * Returns true for an empty or null list. Otherwise every object is written in one
     * transaction. The non-short-circuit & keeps writing after one object returns false, and the
     * result is false if any write returned false. A JSONException from a malformed object rolls
     * back the whole batch and returns false.
     */
    public boolean saveKpGrammars(String productId, List<JSONObject> jsonList) {
        boolean r = true;
        if (jsonList == null || jsonList.size() == 0) {
            return true;
        }

        this.writeDb.beginTransaction();
        try {
            for (JSONObject jsonObject : jsonList) {
                r = r & this.saveKpGrammarJson(productId, jsonObject);
            }
            this.writeDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            r = false;
        } finally {
            this.writeDb.endTransaction();
        }
        return r;
    }

    /**
     * Word counterpart of saveKpGrammars, with the same all-or-nothing rollback on exceptions and
     * the same accumulation of the result with &.
     */
    public boolean saveKpWords(String productId, List<JSONObject> jsonList) {
        boolean r = true;
        if (jsonList == null || jsonList.size() == 0) {
            return true;
        }

        this.writeDb.beginTransaction();
        try {
            for (JSONObject jsonObject : jsonList) {
                r = r & this.saveKpWordJson(productId, jsonObject);
            }
            this.writeDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            r = false;
        } finally {
            this.writeDb.endTransaction();
        }
        return r;
    }

    /**
     * Removes only the advanced-list rows. Summaries in immerse_lesson_basic_info stay cached.
     */
    public void deleteAdvancedLessons(String productId) {
        this.writeDb.delete("lesson_list_advanced", "product_id=?", new String[]{productId});
    }

    /**
     * Returns null for an empty pid, no row or unparsable JSON. The cid is bound as its decimal
     * string.
     */
    public CourseInfo findCategoryInfo(int cid, String pid) {
        if (TextUtils.isEmpty(pid)) {
            return null;
        }
        CourseInfo result = null;
        Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_category_info WHERE id= ? AND product_id=?", new String[]{String.valueOf(cid), pid});
        if (cursor != null && cursor.moveToFirst()) {
            String json = cursor.getString(cursor.getColumnIndex("info"));

            try {
                result = JsonUtils.fromJson(json, CourseInfo.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Resolves the ids from findCategoryInfoIds into courses, keeping their order and skipping ids
     * with no cached course. For example, ids [7,3,9] with only 7 and 9 cached give two courses.
     * The loop runs inside a transaction on the write handle, and exceptions are swallowed,
     * leaving whatever was collected so far.
     */
    public List<CourseInfo> findCategoryInfos(List<Integer> ids, String pid) {
        List<CourseInfo> courseInfos = new ArrayList();
        if (CollectionUtils.isNotEmptyCollection(ids)) {
            this.writeDb.beginTransaction();

            try {
                for (Integer id : ids) {
                    CourseInfo courseInfo = findCategoryInfo(id, pid);
                    if (courseInfo != null) {
                        courseInfos.add(courseInfo);
                    }
                }

                this.writeDb.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                this.writeDb.endTransaction();
            }
        }

        return courseInfos;
    }

    /**
     * Reads the page written by saveCategoryLessonData. Returns null when pid is empty, nothing is
     * cached or the JSON fails to parse.
     */
    public LessonListPage findCategoryLessonData(String pid, int cid) {
        if (TextUtils.isEmpty(pid)) {
            return null;
        }
        LessonListPage lessonListPage = null;
        Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_category_lesson_data WHERE product_id =? AND cid =?", new String[]{pid, String.valueOf(cid)});
        if (cursor != null && cursor.moveToFirst()) {
            String json = cursor.getString(cursor.getColumnIndex("info"));

            try {
                lessonListPage = JsonUtils.fromJson(json, LessonListPage.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return lessonListPage;
    }

    /**
     * Returns -1 both for an empty pid and for an uncached category, so callers can treat -1 as
     * "never fetched".
     */
    public long getCategoryLessonTimestamp(String pid, int cid) {
        if (TextUtils.isEmpty(pid)) {
            return -1L;
        }
        long t = -1L;
        Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_category_lesson_data WHERE product_id =? AND cid =?", new String[]{pid, String.valueOf(cid)});
        if (cursor != null && cursor.moveToFirst()) {
            t = cursor.getLong(cursor.getColumnIndex("update_timestamp"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return t;
    }

    /**
     * Returns an empty list for an empty pid or no row. If the stored JSON fails to parse, the
     * initial empty list is returned.
     */
    public List<Integer> findCategoryInfoIds(String pid) {
        List<Integer> categoryInfoIds = new ArrayList<>();
        if (TextUtils.isEmpty(pid)) {
            return categoryInfoIds;
        }
        Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_category_info_list WHERE product_id=?", new String[]{pid});
        if (cursor != null && cursor.moveToFirst()) {
            String json = cursor.getString(cursor.getColumnIndex("info"));

            try {
                categoryInfoIds = JsonUtils.fromJsonList(json, Integer.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return categoryInfoIds;
    }

    /**
     * The timestamp stored with the id list by saveCategoryInfoList, or -1 when there is none.
     */
    public long getCategoryInfoListTimestamp(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return -1L;
        }
        long t = -1L;
        Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_category_info_list WHERE product_id=?", new String[]{pid});
        if (cursor != null && cursor.moveToFirst()) {
            t = cursor.getLong(cursor.getColumnIndex("update_timestamp"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return t;
    }

    /**
     * Looks up each id in turn inside one transaction on the read handle, keeping the order of
     * kpIds and dropping misses and unparsable entries. A duplicate id yields a duplicate entry.
     * Exceptions are printed and the partial result is returned.
     */
    public List<LessonEntry> findKpGrammars(String productId, List<String> kpIds) {
        List<LessonEntry> result = new ArrayList<>();
        if (kpIds == null || kpIds.size() == 0) {
            return result;
        }

        this.readDb.beginTransaction();
        try {
            for (String id : kpIds) {
                LessonEntry kpGrammar = findKpGrammar(productId, id);
                if (kpGrammar != null) {
                    result.add(kpGrammar);
                }
            }
            this.readDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.readDb.endTransaction();
        }

        return result;
    }

    /**
     * Returns the cached catalogue for the product, or null when pid is empty, nothing is cached
     * or parsing fails.
     */
    public LessonCatalog findHomePage(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return null;
        }
        LessonCatalog homePage = null;
        Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_home_page WHERE product_id =?", new String[]{pid});
        if (cursor != null && cursor.moveToFirst()) {
            String json = cursor.getString(cursor.getColumnIndex("info"));

            try {
                homePage = JsonUtils.fromJson(json, LessonCatalog.class);
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return homePage;
    }

    /**
     * The update_timestamp of the home-page row, or -1 when pid is empty or no row exists.
     */
    public long getHomePageTimestamp(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return -1L;
        }
        long t = -1L;
        Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_home_page WHERE product_id =?", new String[]{pid});
        if (cursor != null && cursor.moveToFirst()) {
            t = cursor.getLong(cursor.getColumnIndex("update_timestamp"));
        }
        if (cursor != null) {
            cursor.close();
        }

        return t;
    }


    /**
     * Returns null for empty ids, no row or a parse failure. The parse failure is swallowed
     * without logging.
     */
    public LessonBrief  findLessonBasicInfo(String productId, String lessonId) {
        LessonBrief  result = null;
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(lessonId)) {
            Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_lesson_basic_info WHERE product_id=? AND lesson_id=?", new String[]{productId, lessonId});
            if (cursor != null && cursor.moveToFirst()) {
                String json = cursor.getString(cursor.getColumnIndex("info"));

                try {
                    result = JsonUtils.fromJson(json, LessonBrief.class);
                } catch (Exception e) {

                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Returns summaries only for cached ids, in the order of lessonIds. filterLessonsNotCached
     * lists the ids that would be dropped here.
     */
    public List<LessonBrief> findLessonBasicInfos(String productId, List<String> lessonIds) {
        List<LessonBrief> lessonBasicInfos = new ArrayList<>();
        if (!TextUtils.isEmpty(productId) && CollectionUtils.isNotEmptyCollection(lessonIds)) {
            this.readDb.beginTransaction();

            try {
                for (String lessonId : lessonIds) {
                    LessonBrief lessonBasicInfo = findLessonBasicInfo(productId, lessonId);
                    if (lessonBasicInfo != null) {
                        lessonBasicInfos.add(lessonBasicInfo);
                    }
                }

                this.readDb.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                this.readDb.endTransaction();
            }
        }

        return lessonBasicInfos;
    }

    /**
     * Builds a WHERE clause from three optional groups. Each group ends in " AND ", so the
     * mandatory product_id and online_at tests can always follow. Placeholders are added in the
     * same order as args: category patterns, then excluded ids, then the product id. Levels and
     * the timestamp are inlined as numbers. For example, levels {1,2}, categories {"a"}, exclude
     * {"x"} and timestamp T give "(level=1 OR level=2) AND (category LIKE ?) AND (lesson_id !=?)
     * AND product_id=? AND online_at<T", with args ["%\"a\"%","x",pid]. Results are newest first
     * and capped at 20.
     */
    public List<String> queryAdvancedLessonIds(String productId, Set<Integer> levels, Set<String> categories, Set<String> excludeLessonIds, long timestamp) {
        List<String> result = new ArrayList<>();
        List<String> args = new ArrayList<>();
        StringBuilder levelClause = new StringBuilder();
        // Levels are ORed, so a lesson at any requested level matches. An empty or null set drops
        // the level test entirely.
        if (CollectionUtils.isNotEmptyCollection(levels)) {
            levelClause.append("(");
            boolean isOneLeft = false;
            for(int level:levels) {
                if(isOneLeft) {
                    levelClause.append(" OR ");
                }
                levelClause.append("level");
                levelClause.append("=");
                levelClause.append(level);
                isOneLeft = true;
            }
            levelClause.append(")");
            levelClause.append(" AND ");
        }
        StringBuilder category = new StringBuilder();
        if (CollectionUtils.isNotEmptyCollection(categories)) {
            category.append("(");
            boolean isOneLeft = false;
            // The pattern wraps the category in double quotes, so "a" matches the quoted value "a"
            // inside the stored category string but not a longer name such as "ab".
            for(String categoryTemp:categories) {
                if(isOneLeft) {
                    category.append(" OR ");
                }
                category.append("category");
                category.append(" LIKE ");
                category.append("?");
                args.add("%\"" + categoryTemp + "\"%");
                isOneLeft = true;
            }
            category.append(")");
            category.append(" AND ");
        }
        StringBuilder excludeIds = new StringBuilder();
        if (CollectionUtils.isNotEmptyCollection(excludeLessonIds)) {
            excludeIds.append("(");
            boolean isOneLeft = false;
            // Exclusions are joined with AND, so a lesson is kept only if it differs from every
            // excluded id.
            for(String lessonIdTemp:excludeLessonIds) {
                if(isOneLeft) {
                    excludeIds.append(" AND ");
                }
                excludeIds.append("lesson_id");
                excludeIds.append(" !=");
                excludeIds.append("?");
                args.add(String.valueOf(lessonIdTemp));
                isOneLeft = true;
            }
            excludeIds.append(")");
            excludeIds.append(" AND ");
        }
        args.add(String.valueOf(productId));
        // The strict online_at < timestamp allows paging: passing the smallest online_at of one
        // page as the next timestamp returns the following up to 20 lessons, ordered by online_at
        // descending.
        String sql = "SELECT * FROM lesson_list_advanced" +
                " WHERE " +
                levelClause.toString() +
                category.toString() +
                excludeIds.toString() +
                "product_id=?" + " AND " +
                "online_at<" + timestamp +
                " ORDER BY online_at DESC " +
                " LIMIT 20";

        Cursor cursor = this.readDb.rawQuery(sql, args.toArray(new String[0]));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String lessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                result.add(lessonId);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * The download time saved by saveLessonPackageInfo, or -1 when either id is empty or no
     * package is recorded.
     */
    public long getLessonPackageDownloadTime(String productId, String lessonId) {
        long result = -1L;
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(lessonId)) {
            Cursor cursor = this.readDb.rawQuery("SELECT * FROM immerse_lesson_package_info WHERE product_id=? AND lesson_id=?", new String[]{productId, lessonId});
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getLong(cursor.getColumnIndex("download_time"));
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Starts from a copy of all requested ids and removes each uid found for the product in one IN
     * query. For example, ids [a,b,c] with cached rows for a and c give [b]. If nothing matches,
     * every id is returned. Bound args are the ids in order followed by the product id, so the
     * placeholder list must hold exactly ids.size() entries.
     */
    public List<String> findMissingKpGrammarIds(String productId, List<String> ids) {
        List<String> sortedIds = new ArrayList<>();
        List<String> missingIds = new ArrayList<>();
        if (ids == null || ids.size() == 0) {
            return missingIds;
        }
        missingIds.addAll(ids);
        String sql = "SELECT * FROM immerse_kp_grammar WHERE uid IN ("
                + SqlUtils.createPlaceholders(ids.size())
                + ") AND product_id = ?";

        List<String> args = new ArrayList<>(ids);
        args.add(String.valueOf(productId));
        Cursor cursor = this.readDb.rawQuery(sql, args.toArray(new String[0]));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("uid"));
                if (!TextUtils.isEmpty(id)) {
                    sortedIds.add(id);
                }
            } while (cursor.moveToNext());
            // removeAll drops every occurrence, so a requested id that appears twice is removed
            // twice when found.
            missingIds.removeAll(sortedIds);
        }

        if (cursor != null) {
            cursor.close();
        }

        return missingIds;
    }

    /**
     * Returns the lesson ids for which no summary row exists, in input order. The checks run in
     * one transaction on the read handle. An exception is swallowed and leaves only the ids found
     * missing so far.
     */
    public List<String> filterLessonsNotCached(String productId, List<String> bizLessons) {
        List<String> notInCacheLessons = new ArrayList<>();
        if (!TextUtils.isEmpty(productId) && CollectionUtils.isNotEmptyCollection(bizLessons)) {
            this.readDb.beginTransaction();

            try {
                for (String bizLesson : bizLessons) {
                    if (!hasLessonBasicInfo(productId, bizLesson)) {
                        notInCacheLessons.add(bizLesson);
                    }
                }

                this.readDb.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                this.readDb.endTransaction();
            }
        }

        return notInCacheLessons;
    }

    /**
     * Word counterpart of findMissingKpGrammarIds: each uid found for the product is removed from
     * a copy of the requested ids, leaving only the uncached ones.
     */
    public List<String> findMissingKpWordIds(String productId, List<String> ids) {
        List<String> finds = new ArrayList<>();
        List<String> missingIds = new ArrayList<>();
        if (ids == null || ids.size() == 0) {
            return missingIds;
        }
        missingIds.addAll(ids);
        String sql = "SELECT * FROM immerse_kp_word WHERE uid IN ("
                + SqlUtils.createPlaceholders(ids.size())
                + ") AND product_id = ?";
        List<String> args = new ArrayList<>(ids);
        args.add(String.valueOf(productId));
        Cursor cursor = this.readDb.rawQuery(sql, args.toArray(new String[0]));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("uid"));
                if (!TextUtils.isEmpty(id)) {
                    finds.add(id);
                }
            } while (cursor.moveToNext());
            missingIds.removeAll(finds);
        }

        if (cursor != null) {
            cursor.close();
        }
        return missingIds;
    }

    // type 0 checks cached words, type 2 cached grammar points
    public List<String> findChangedIds(String productId, int type, HashMap<String, Long> idUpdateTimestampMap) {
        // Scans every cached row of the product and reports ids whose supplied timestamp is
        // strictly newer than the stored update_timestamp. For example, with {a:200}, a stored
        // a=150 is reported, while a=200 or a=250 is not. Ids in the map that are not cached at
        // all are never reported; findMissingKpWordIds and findMissingKpGrammarIds cover those.
        List<String> changedIds = new ArrayList<>();
        if (idUpdateTimestampMap == null || idUpdateTimestampMap.size() == 0) {
            return changedIds;
        }

        String sql = "";
        String idField = "";
        String timestampField = "";
        switch (type) {
            case 0:
                idField = "uid";
                timestampField = "update_timestamp";
                sql = "SELECT uid , update_timestamp FROM immerse_kp_word WHERE product_id = ?";
                break;
            case 1:
                break;

            case 2:
                idField = "uid";
                timestampField = "update_timestamp";
                sql = "SELECT uid , update_timestamp FROM immerse_kp_grammar WHERE product_id = ?";
                break;
        }

        Cursor cursor = this.readDb.rawQuery(sql, new String[]{productId});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex(idField));
                if (idUpdateTimestampMap.containsKey(id)) {
                    long timestamp = idUpdateTimestampMap.get(id);
                    if (timestamp > cursor.getLong(cursor.getColumnIndex(timestampField))) {
                        changedIds.add(id);
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return changedIds;
    }


    /**
     * Returns the lesson id with the oldest online_at among the product's advanced rows. It
     * returns an empty string, never null, when the product id is empty or no rows exist.
     */
    public String findFirstLessonId(String currentProductId) {
        if (TextUtils.isEmpty(currentProductId)) {
            return "";
        }
        String sql = "SELECT lesson_id FROM lesson_list_advanced WHERE product_id=? ORDER BY online_at ASC  LIMIT 1";
        Cursor cursor = this.readDb.rawQuery(sql, new String[]{currentProductId});
        String result = "";
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndex("lesson_id"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }


    /**
     * Word counterpart of findKpGrammars: the order of kpIds is kept, misses are dropped, and
     * partial results are returned on an exception.
     */
    public List<WordEntry> findKpWords(String productId, List<String> kpIds) {
        List<WordEntry> result = new ArrayList<>();
        if (kpIds == null || kpIds.size() == 0) {
            return result;
        }

        this.readDb.beginTransaction();
        try {
            for (String id : kpIds) {
                WordEntry kpWord = findKpWord(productId, id);
                if (kpWord != null) {
                    result.add(kpWord);
                }
            }
            this.readDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.readDb.endTransaction();
        }

        return result;
    }

}
