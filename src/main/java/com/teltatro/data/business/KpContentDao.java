/*
 * Persists and looks up per-language knowledge-point content (characters, grammar, words) and
 * grammar-question and video-question records, each kind in its own SQLite table named from a
 * moduleId and a fixed suffix. Content arrives either as JSON objects carrying uid, ts and info,
 * or as maps from uid to an (info, timestamp) pair. The list-level save methods run each row's
 * insert-or-update inside one transaction on writeDb, so an exception rolls back the whole batch.
 * Reads go through readDb, mostly as "uid IN (...) AND language = ?" queries built by
 * buildPlaceholders and buildArgs. Helper queries let a caller find ids with no stored row, ids
 * whose stored update_timestamp is older than a supplied one, and ids stored with a non-zero
 * info_type.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.StringUtils;
import com.dorsara.cn.bean.unproguard.HC3KpGrammarTypedAdapter;
import com.dorsara.cn.bean.unproguard.HC3KpWordTypedAdpater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.review2.CharacterEntry;
import app.review2.LessonEntry;
import app.review2.WordEntry;
import app.course.InfoTypeState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state besides the two database handles, so one instance can serve any moduleId
 * and language; both are passed on every call, and every lookup by uid matches on uid and language
 * together.
 */
public class KpContentDao {

    /**
     * Shared helper from KpDatabaseHelper.getInstance; used only in the constructor to open the
     * two handles below.
     */
    private KpDatabaseHelper dbHelper;
    /**
     * Every SELECT in this class goes through this handle, including the existence checks made
     * while a batch transaction is open on writeDb.
     */
    private SQLiteDatabase readDb;
    /**
     * All inserts, updates and transactions go through this handle; the batch methods pair
     * beginTransaction with endTransaction in a finally block, and only a loop that completes
     * calls setTransactionSuccessful, so a thrown exception rolls the batch back.
     */
    private SQLiteDatabase writeDb;
    private Context appContext;

    /**
     * Opens both handles once, eagerly; no method in this class closes them, so they stay open for
     * the DAO's lifetime.
     */
    public KpContentDao(Context context) {
        this.dbHelper = KpDatabaseHelper.getInstance(context);
        this.appContext = context.getApplicationContext();
        this.readDb = this.dbHelper.getReadableDatabase();
        this.writeDb = this.dbHelper.getWritableDatabase();
    }

    /**
     * Returns true when at least one grammar-question row matches uid and language, and false
     * without a query for any empty argument. saveGrammarQuestions uses it to choose between
     * update and insert, and those two methods use it again as a guard.
     */
    private boolean existsGrammarQuestion(String moduleId, String currentLang, String uid) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(currentLang) || TextUtils.isEmpty(moduleId)) {
            return false;
        }
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId,  "kp_grammar_question") + " WHERE uid = ? AND language = ?";
        Cursor c = readDb.rawQuery(sql, new String[]{uid, currentLang});
        boolean exist = false;
        // moveToFirst succeeds only if the query returned a row, so that alone answers the
        // existence question; no column of the row is read.
        if (c != null && c.moveToFirst()) {
            exist = true;
        }
        if (c != null) {
            c.close();
        }
        return exist;
    }

    // Builds "?" followed by " ,?" for each further argument, for use in an IN (...) clause
    private String buildPlaceholders(int len) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("?");
        // For len 3 the loop runs twice, giving "? ,? ,?"; a len of 0 or 1 still yields a single
        // "?", and the callers here check their list for emptiness before building the clause.
        for (int i = 0; i < len - 1; i++) {
            stringBuilder.append(" ,?");
        }
        return stringBuilder.toString();
    }

    // Bind arguments for "uid IN (...) AND language = ?"; a null language binds as the text "null"
    private String[] buildArgs(List<String> uids, String currentLang) {
        // The language goes last because it binds the final ? after the IN list; uids keep their
        // order, each binding the IN placeholder at its own position, so the array length is
        // always uids.size() + 1 to match the built clause.
        List<String> args = new ArrayList<>(uids);
        args.add(String.valueOf(currentLang));
        return args.toArray(new String[0]);
    }

    /**
     * Overwrites an existing character row for (uid, language) with the JSON's ts and info and
     * with source as info_type, returning true only if the update changed at least one row. It
     * re-reads the row state itself and writes nothing when no row exists, so it never creates
     * rows; a null object counts as success.
     */
    private boolean updateCharacter(String moduleId, int source, String currentLang, JSONObject dataJObj) throws JSONException {
        if (dataJObj == null) {
            return true;
        }
        String uid = dataJObj.getString("uid");
        Long updateTimestamp = dataJObj.getLong("ts");
        JSONObject infoJObjct = dataJObj.getJSONObject("info");
        String infoStr = infoJObjct.toString();
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("update_timestamp", updateTimestamp);
        values.put("language", currentLang);
        values.put("character_info", infoStr);
        values.put("info_type",source);
        long result = -1L;
        InfoTypeState kpInfoState = queryCharacterState(moduleId, currentLang, uid);
        // With no stored row, result stays -1 and the method reports false, leaving creation to
        // the insert branch of saveCharacter.
        if (kpInfoState.enabled) {
            result = writeDb.update(StringUtils.joinArray("_", moduleId, "kp_character"), values, "uid =? AND language =?", new String[] {uid, currentLang});
        }
        // update returns the number of rows changed, so one or more matches map to true.
        return (result > 0 ? true : false);
    }

    /**
     * Same flow as updateCharacter, against the grammar table and its grammar_info column, with
     * state from queryGrammarState.
     */
    private boolean updateGrammar(String moduleId, int source, String currentLang, JSONObject dataJObj) throws JSONException {
        if (dataJObj == null) {
            return true;
        }
        String uid = dataJObj.getString("uid");
        Long updateTimestamp = dataJObj.getLong("ts");
        JSONObject infoJObjct = dataJObj.getJSONObject("info");
        String infoStr = infoJObjct.toString();
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("update_timestamp", updateTimestamp);
        values.put("language", currentLang);
        values.put("grammar_info", infoStr);
        values.put("info_type",source);
        long result = -1L;
        InfoTypeState kpInfoState = queryGrammarState(moduleId, currentLang, uid);
        if (kpInfoState.enabled) {
            result = writeDb.update(StringUtils.joinArray("_", moduleId, "kp_grammar"), values, "uid =? AND language =?", new String[] {uid, currentLang});
        }
        return (result > 0 ? true : false);
    }

    /**
     * Same flow as updateCharacter, against the word table and its word_info column, with state
     * from queryWordState.
     */
    private boolean updateWord(String moduleId, int source, String currentLang, JSONObject dataJObj) throws JSONException {
        if (dataJObj == null) {
            return true;
        }
        String uid = dataJObj.getString("uid");
        Long updateTimestamp = dataJObj.getLong("ts");
        JSONObject infoJObjct = dataJObj.getJSONObject("info");
        String infoStr = infoJObjct.toString();
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("update_timestamp", updateTimestamp);
        values.put("language", currentLang);
        values.put("word_info", infoStr);
        values.put("info_type",source);

        long result = -1L;
        InfoTypeState kpInfoState = queryWordState(moduleId, currentLang, uid);
        if (kpInfoState.enabled) {
            result = writeDb.update(StringUtils.joinArray("_", moduleId, "kp_word"), values, "uid =? AND language =?", new String[] {uid, currentLang});
        }
        return (result > 0 ? true : false);
    }

    /**
     * Inserts or overwrites one character row from a JSON object with uid, ts and info, tagging it
     * with source as info_type. With no stored row for (uid, language) it inserts; with a stored
     * row, source 0 always overwrites, while source 1 overwrites only a row whose stored info_type
     * is 1. For example, source 1 arriving for a row saved with source 0 writes nothing and
     * returns false, keeping the source-0 content, while source 0 arriving for a row saved with
     * source 1 replaces it.
     */
    private boolean saveCharacter(String moduleId, int source, String currentLang, JSONObject dataJObj) throws JSONException {
        if (dataJObj == null){
            return true;
        }
        // getString, getLong and getJSONObject throw JSONException when a key is missing; the
        // batch caller catches it and rolls back its whole list.
        String uid = dataJObj.getString("uid");
        Long updateTimestamp = dataJObj.getLong("ts");
        JSONObject infoJObjct = dataJObj.getJSONObject("info");
        // info is stored as its JSON text and parsed back into an entry by getCharacterInfos.
        String infoStr = infoJObjct.toString();
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("update_timestamp", updateTimestamp);
        values.put("language", currentLang);
        values.put("character_info", infoStr);
        values.put("info_type", source);

        long result = -1L;
        InfoTypeState kpInfoState = queryCharacterState(moduleId, currentLang, uid);
        if (!kpInfoState.enabled) {
            // insert returns the new row ID, or -1 if the insert failed, so result > 0 below means
            // a row was created.
            result = writeDb.insert(StringUtils.joinArray("_", moduleId, "kp_character"), null, values);
        }else {
            // An existing row is overwritten for type 0, and for type 1 only if the stored row is type 1
            if (source == 0) {
                return updateCharacter(moduleId, source, currentLang, dataJObj);
            } else if (source == 1){
                if (kpInfoState.infoType == 1) {
                    return updateCharacter(moduleId, source, currentLang, dataJObj);
                }
            }
        }
        // Reached with result still -1 when a row exists but no overwrite rule applies: source 1
        // over a stored type other than 1, or any source other than 0 and 1. Nothing is written
        // and false is returned, which makes the enclosing batch report false without rolling it
        // back.
        return (result > 0 ? true : false);
    }

    /**
     * Grammar counterpart of saveCharacter, with the same insert-or-overwrite rules by source and
     * stored info_type, writing grammar_info.
     */
    private boolean saveGrammar(String moduleId, int source, String currentLang, JSONObject dataJObj) throws JSONException {
        if (dataJObj == null){
            return true;
        }
        String uid = dataJObj.getString("uid");
        Long updateTimestamp = dataJObj.getLong("ts");
        JSONObject infoJObjct = dataJObj.getJSONObject("info");
        String infoStr = infoJObjct.toString();
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("update_timestamp", updateTimestamp);
        values.put("language", currentLang);
        values.put("grammar_info", infoStr);
        values.put("info_type", source);

        long result = -1L;
        InfoTypeState kpInfoState = queryGrammarState(moduleId, currentLang, uid);
        if (!kpInfoState.enabled) {
            result = writeDb.insert(StringUtils.joinArray("_", moduleId, "kp_grammar"), null, values);
        } else{
            // An existing row is overwritten for type 0, and for type 1 only if the stored row is type 1
            if (source == 0) {
                return updateGrammar(moduleId, source, currentLang, dataJObj);
            } else if (source == 1) {
                if (kpInfoState.infoType == 1) {
                    return updateGrammar(moduleId, source, currentLang, dataJObj);
                }
            }
        }
        return (result > 0 ? true : false);
    }

    /**
     * Word counterpart of saveCharacter, with the same insert-or-overwrite rules by source and
     * stored info_type, writing word_info.
     */
    private boolean saveWord(String moduleId, int source, String currentLang, JSONObject dataJObj) throws JSONException {
        if (dataJObj == null){
            return true;
        }
        String uid = dataJObj.getString("uid");
        Long updateTimestamp = dataJObj.getLong("ts");
        JSONObject infoJObjct = dataJObj.getJSONObject("info");
        String infoStr = infoJObjct.toString();
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("update_timestamp", updateTimestamp);
        values.put("language", currentLang);
        values.put("word_info", infoStr);
        values.put("info_type", source);

        long result = -1L;
        InfoTypeState kpInfoState = queryWordState(moduleId, currentLang, uid);
        if (!kpInfoState.enabled) {
            result = writeDb.insert(StringUtils.joinArray("_", moduleId, "kp_word"), null, values);
        } else{
            // An existing row is overwritten for type 0, and for type 1 only if the stored row is type 1
            if (source == 0) {
                return updateWord(moduleId, source, currentLang, dataJObj);
            } else if (source == 1) {
                if (kpInfoState.infoType == 1) {
                    return updateWord(moduleId, source, currentLang, dataJObj);
                }
            }
        }
        return (result > 0 ? true : false);
    }

    /**
     * Returns uid → info for the video-question rows of the given language among uids; uids with
     * no row are absent from the map, and an empty list gives an empty map without a query.
     */
    public HashMap<String,String> queryVideoQuestionMap(String moduleId, String currentLang, List<String> uids){
        HashMap<String,String> questionMap = new HashMap<>();
        if (!CollectionUtils.isNotEmptyCollection(uids)) {
            return questionMap;
        }
        // For uids ["a", "b"] this reads "... WHERE uid IN (? ,?) AND language = ?" and binds
        // ["a", "b", currentLang].
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_video_question_meta_data") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
        String uid,info;
        if (c != null && c.moveToFirst()) {
            do {
                uid = c.getString(c.getColumnIndex("uid"));
                info = c.getString(c.getColumnIndex("info"));
                // Rows with an empty uid or info are left out; if several rows share a uid, the
                // last one read by the cursor wins.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(info)) {
                    questionMap.put(uid, info);
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return questionMap;
    }

    /**
     * Returns true when any video-question row matches uid and language, and false without a query
     * for empty arguments. It guards both the choice between update and insert and the writes
     * themselves.
     */
    public boolean existsVideoQuestion(String moduleId, String currentLang, String uid) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(currentLang) || TextUtils.isEmpty(moduleId)) {
            return false;
        }
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_video_question_meta_data") + " WHERE uid = ? AND language = ?";
        Cursor c = readDb.rawQuery(sql, new String[]{uid, currentLang});
        boolean exist = false;
        if (c != null && c.moveToFirst()) {
            exist = true;
        }
        if (c != null) {
            c.close();
        }
        return exist;
    }

    /**
     * Upserts grammar questions given as uid → (info, timestamp) inside one transaction. Each
     * entry is checked for an existing row and routed to updateGrammarQuestion or
     * insertGrammarQuestion, which re-check and silently skip entries with an empty uid, info,
     * language or moduleId. An exception, such as a null pair, is printed and the whole batch is
     * rolled back; nothing is reported to the caller.
     */
    public void saveGrammarQuestions(String moduleId, String currentLang, HashMap<String, Pair<String, Long>> grammarQuestionsMap) {
        if (!CollectionUtils.isNotEmptyMap(grammarQuestionsMap)) {
            return;
        }
        writeDb.beginTransaction();
        try {
            String uid;
            Pair<String,Long> pair;
            for (Map.Entry<String, Pair<String, Long>> entry : grammarQuestionsMap.entrySet()) {
                uid = entry.getKey();
                pair = entry.getValue();
                // Checked per entry so that an id already present gets its info and
                // update_timestamp replaced rather than a second row added.
                if (existsGrammarQuestion(moduleId, currentLang, uid)){
                    updateGrammarQuestion(moduleId, currentLang, uid, pair.first, pair.second);
                }else{
                    insertGrammarQuestion(moduleId, currentLang, uid, pair.first, pair.second);
                }
            }
            // Only reached when every entry was processed without throwing; otherwise
            // endTransaction discards all of this batch's writes.
            writeDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDb.endTransaction();
        }
    }

    /**
     * Video-question counterpart of saveGrammarQuestions: one transaction, update-or-insert per
     * uid against the video-question table, with any exception printed and the batch rolled back.
     */
    public void saveVideoQuestions(String moduleId, String currentLang, HashMap<String, Pair<String, Long>> videoQuestionsMap) {
        if (!CollectionUtils.isNotEmptyMap(videoQuestionsMap)) {
            return;
        }
        writeDb.beginTransaction();
        try {
            String uid;
            Pair<String,Long> pair;
            for (Map.Entry<String, Pair<String, Long>> entry : videoQuestionsMap.entrySet()) {
                uid = entry.getKey();
                pair = entry.getValue();
                if (existsVideoQuestion(moduleId, currentLang, uid)){
                    updateVideoQuestion(moduleId, currentLang, uid, pair.first, pair.second);
                }else{
                    insertVideoQuestion(moduleId, currentLang, uid, pair.first, pair.second);
                }
            }
            writeDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDb.endTransaction();
        }
    }

    /**
     * Replaces info and update_timestamp of the grammar-question row for (uid, language). It does
     * nothing for empty arguments or when no such row exists, so it never creates rows; being
     * public, it can also run outside a transaction.
     */
    public void updateGrammarQuestion(String moduleId, String language, String uid, String info, long updateTimestamp) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(info) || TextUtils.isEmpty(language) || TextUtils.isEmpty(moduleId)) {
            return;
        }
        ContentValues insertValues = new ContentValues();
        insertValues.put("language", language);
        insertValues.put("uid", uid);
        insertValues.put("info", info);
        insertValues.put("update_timestamp", updateTimestamp);
        // The existence check keeps this method update-only; the update's WHERE matches on the
        // same uid and language.
        if (existsGrammarQuestion(moduleId, language, uid)) {
            writeDb.update(StringUtils.joinArray("_", moduleId, "kp_grammar_question"), insertValues, "uid =? AND language =? ", new String[]{uid, language});
        }
    }

    /**
     * Video-question counterpart of updateGrammarQuestion: update-only, skipped for empty
     * arguments or when no row matches.
     */
    public void updateVideoQuestion(String moduleId, String language, String uid, String info, long updateTimestamp) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(info) || TextUtils.isEmpty(language) || TextUtils.isEmpty(moduleId)) {
            return;
        }
        ContentValues insertValues = new ContentValues();
        insertValues.put("language", language);
        insertValues.put("uid", uid);
        insertValues.put("info", info);
        insertValues.put("update_timestamp", updateTimestamp);
        if (existsVideoQuestion(moduleId, language, uid) ) {
            writeDb.update(StringUtils.joinArray("_", moduleId, "kp_video_question_meta_data"), insertValues, "uid =? AND language =? ", new String[]{uid, language});
        }
    }

    /**
     * Adds a grammar-question row only if none exists yet for (uid, language), so calling it twice
     * with the same key leaves a single row; empty arguments make it a no-op.
     */
    public void insertGrammarQuestion(String moduleId, String language, String uid, String info, long updateTimestamp) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(info) || TextUtils.isEmpty(language) || TextUtils.isEmpty(moduleId)) {
            return;
        }
        ContentValues insertValues = new ContentValues();
        insertValues.put("language", language);
        insertValues.put("uid", uid);
        insertValues.put("info", info);
        insertValues.put("update_timestamp", updateTimestamp);
        if (!existsGrammarQuestion(moduleId, language, uid)) {
            writeDb.insert(StringUtils.joinArray("_", moduleId,  "kp_grammar_question"), null, insertValues);
        }
    }

    /**
     * Video-question counterpart of insertGrammarQuestion: inserts only when no row matches uid
     * and language, and does nothing for empty arguments.
     */
    public void insertVideoQuestion(String moduleId, String language, String uid, String info, long updateTimestamp) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(info) || TextUtils.isEmpty(language) || TextUtils.isEmpty(moduleId)) {
            return;
        }
        ContentValues insertValues = new ContentValues();
        insertValues.put("language", language);
        insertValues.put("uid", uid);
        insertValues.put("info", info);
        insertValues.put("update_timestamp", updateTimestamp);
        if (!existsVideoQuestion(moduleId, language, uid)) {
            writeDb.insert(StringUtils.joinArray("_", moduleId, "kp_video_question_meta_data"), null, insertValues);
        }
    }

    /**
     * Saves a list of character objects in one transaction and returns true only if every object
     * was inserted or overwritten. An object skipped by the source rules turns the result false
     * but still lets the transaction commit; a JSONException or other exception rolls back the
     * whole list and returns false.
     */
    public boolean saveCharacters(String moduleId, int source, String currentLang, List<JSONObject> dataJObjs) {
        if (dataJObjs == null || dataJObjs.size() == 0) {
            return true; // 返回成功，省去后续步骤。
        }
        writeDb.beginTransaction();
        boolean result = true;
        try {
            for (JSONObject dataJObj : dataJObjs) {
                // &= keeps the loop going after a false, so every object is still attempted; one
                // false anywhere makes the final result false.
                result &= saveCharacter(moduleId, source, currentLang, dataJObj);
            }
            writeDb.setTransactionSuccessful();
        } catch (Exception e) {
            // The transaction was never marked successful, so endTransaction rolls back every row
            // of this list, including rows already written.
            result = false;
            e.printStackTrace();
        } finally {
            writeDb.endTransaction();
        }
        return result;
    }

    /**
     * Grammar counterpart of saveCharacters, with the same all-or-nothing rollback on exceptions
     * and false for any skipped object.
     */
    public boolean saveGrammars(String moduleId, int source, String currentLang, List<JSONObject> dataJObjs) {
        if (dataJObjs == null || dataJObjs.size() == 0) {
            return true; // 返回成功，省去后续步骤。
        }
        writeDb.beginTransaction();
        boolean result = true;
        try {
            for (JSONObject dataJObj : dataJObjs) {
                result &= saveGrammar(moduleId, source, currentLang, dataJObj);
            }
            writeDb.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            writeDb.endTransaction();
        }
        return result;
    }

    /**
     * Word counterpart of saveCharacters, with the same all-or-nothing rollback on exceptions and
     * false for any skipped object.
     */
    public boolean saveWords(String moduleId, int source, String currentLang, List<JSONObject> dataJObjs) {
        if (dataJObjs == null || dataJObjs.size() == 0) {
            return true; // 返回成功，省去后续步骤。
        }
        writeDb.beginTransaction();
        boolean result = true;
        try {
            for (JSONObject dataJObj : dataJObjs) {
                result &= saveWord(moduleId, source, currentLang, dataJObj);
            }
            writeDb.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            writeDb.endTransaction();
        }
        return result;
    }

    /**
     * Reports whether a character row exists for (uid, language) and, if so, its stored info_type;
     * saveCharacter and updateCharacter read both to choose between insert, overwrite and skip. An
     * empty uid returns a fresh state without querying.
     */
    public InfoTypeState queryCharacterState(String moduleId, String currentLang, String uid) {
        InfoTypeState kpInfoState = new InfoTypeState();
        if (TextUtils.isEmpty(uid)) {
            return kpInfoState;
        }
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_character") + " WHERE uid = ? AND language= ?";
        Cursor c = readDb.rawQuery(sql,new String[]{uid, currentLang});
        if (c != null && c.moveToFirst()) {
            // enabled is set true only here, so it signals that a row exists; with several matches
            // only the first row's info_type is recorded.
            kpInfoState.enabled = true;
            kpInfoState.setInfoType(c.getInt(c.getColumnIndex("info_type")));
        }
        if (c != null) {
            c.close();
        }
        return kpInfoState;
    }

    /**
     * Grammar-table counterpart of queryCharacterState, used by saveGrammar and updateGrammar.
     */
    public InfoTypeState queryGrammarState(String moduleId, String currentLang, String uid) {
        InfoTypeState kpInfoState = new InfoTypeState();
        if (TextUtils.isEmpty(uid)) {
            return kpInfoState;
        }
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_grammar") + " WHERE uid=? AND language= ?";
        Cursor c = readDb.rawQuery(sql,new String[]{uid, currentLang});
        if (c != null && c.moveToFirst()) {
            kpInfoState.enabled = true;
            kpInfoState.setInfoType(c.getInt(c.getColumnIndex("info_type")));
        }
        if (c != null) {
            c.close();
        }
        return kpInfoState;
    }

    /**
     * Word-table counterpart of queryCharacterState, used by saveWord and updateWord.
     */
    public InfoTypeState queryWordState(String moduleId, String currentLang, String uid) {
        InfoTypeState kpInfoState = new InfoTypeState();
        if (TextUtils.isEmpty(uid)) {
            return kpInfoState;
        }
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_word") + " WHERE uid=? AND language= ?";
        Cursor c = readDb.rawQuery(sql,new String[]{uid, currentLang});
        if (c != null && c.moveToFirst()) {
            kpInfoState.enabled = true;
            kpInfoState.setInfoType(c.getInt(c.getColumnIndex("info_type")));
        }
        if (c != null) {
            c.close();
        }
        return kpInfoState;
    }

    /**
     * Grammar-question counterpart of queryVideoQuestionMap: uid → info for the given language,
     * leaving out uids without a row and rows with an empty uid or info.
     */
    public HashMap<String,String> queryGrammarQuestionMap(String moduleId, String currentLang, List<String> uids){
        HashMap<String,String> questionMap = new HashMap<>();
        if (!CollectionUtils.isNotEmptyCollection(uids)) {
            return questionMap;
        }
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_grammar_question") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
        String uid,info;
        if (c != null && c.moveToFirst()) {
            do {
                uid = c.getString(c.getColumnIndex("uid"));
                info = c.getString(c.getColumnIndex("info"));
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(info)) {
                    questionMap.put(uid, info);
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return questionMap;
    }

    /**
     * Returns the requested ids that have no usable grammar question stored for this language,
     * keeping request order. A row counts only if both uid and info are non-empty; for example,
     * requesting [a, b, c] when a has info and b has an empty info returns [b, c]. An empty
     * request returns an empty list.
     */
    public List<String> getMissingGrammarQuestionIds(String moduleId, String currentLang, List<String> grammarJourneyUids) {
        List<String> result = new ArrayList<>();
        List<String> existed = new ArrayList<>();
        if (!CollectionUtils.isNotEmptyCollection(grammarJourneyUids)) {
            return result;
        }
        result.addAll(grammarJourneyUids);
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_grammar_question") + " WHERE uid IN (" + buildPlaceholders(grammarJourneyUids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(grammarJourneyUids, currentLang));
        String uid,info;
        if (c != null && c.moveToFirst()) {
            do {
                uid = c.getString(c.getColumnIndex("uid"));
                info = c.getString(c.getColumnIndex("info"));
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(info)) {
                    existed.add(uid);
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        // removeAll drops every occurrence, so an id requested twice and found once is removed
        // from the result entirely.
        result.removeAll(existed);
        return result;
    }

    /**
     * Returns the requested character ids with no row for this language, keeping request order.
     * Unlike the question variants, a row counts as present whatever its character_info holds;
     * only its uid must be non-empty.
     */
    public List<String> getMissingCharacterIds(String moduleId, String currentLang, List<String> uids) {
        List<String> existed = new ArrayList<>();
        List<String> result = new ArrayList<>();
        if (uids == null || uids.size() == 0) {
            return result;
        }
        result.addAll(uids);
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_character") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));

        if (c != null && c.moveToFirst()) {
            do {
                String uid = c.getString(c.getColumnIndex("uid"));
                if (!TextUtils.isEmpty(uid)) {
                    existed.add(uid);
                }
            } while (c.moveToNext());
            // If the query returns no rows, result keeps the full request list, so every requested
            // id is reported as missing.
            result.removeAll(existed);
        }
        if (c != null) {
            c.close();
        }

        return result;
    }

    /**
     * Grammar-table counterpart of getMissingCharacterIds.
     */
    public List<String> getMissingGrammarIds(String moduleId, String currentLang, List<String> uids) {
        List<String> existed = new ArrayList<>();
        List<String> result = new ArrayList<>();if (uids == null || uids.size() == 0) {
            return result;
        }
        result.addAll(uids);
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_grammar") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
        if (c != null && c.moveToFirst()) {
            do {
                String uid = c.getString(c.getColumnIndex("uid"));
                if (!TextUtils.isEmpty(uid)) {
                    existed.add(uid);
                }
            } while (c.moveToNext());
            result.removeAll(existed);
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    /**
     * Word-table counterpart of getMissingCharacterIds.
     */
    public List<String> getMissingWordIds(String moduleId, String currentLang, List<String> uids) {
        List<String> existed = new ArrayList<>();
        List<String> result = new ArrayList<>();
        if (uids == null || uids.size() == 0) {
            return result;
        }
        result.addAll(uids);
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_word") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
        if (c != null && c.moveToFirst()) {
            do {
                String uid = c.getString(c.getColumnIndex("uid"));
                if (!TextUtils.isEmpty(uid)) {
                    existed.add(uid);
                }
            } while (c.moveToNext());

            result.removeAll(existed);
        }

        if (c != null) {
            c.close();
        }
        return result;
    }

    /**
     * Video-question counterpart of getMissingGrammarQuestionIds: an id counts as present only
     * when its row has both uid and info non-empty.
     */
    public List<String> getMissingVideoQuestionIds(String moduleId, String currentLang, List<String> videoJourneyUids) {
        List<String> result = new ArrayList<>();
        List<String> existed = new ArrayList<>();
        if (!CollectionUtils.isNotEmptyCollection(videoJourneyUids)) {
            return result;
        }
        result.addAll(videoJourneyUids);
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_video_question_meta_data") + " WHERE uid IN (" + buildPlaceholders(videoJourneyUids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(videoJourneyUids, currentLang));
        String uid,info;
        if (c != null && c.moveToFirst()) {
            do {
                uid = c.getString(c.getColumnIndex("uid"));
                info = c.getString(c.getColumnIndex("info"));
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(info)) {
                    existed.add(uid);
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        result.removeAll(existed);
        return result;
    }

    /**
     * Returns ids whose supplied timestamp is newer than the stored update_timestamp of their
     * grammar-question row for this language. All rows of the language are scanned and filtered in
     * memory against the map, so ids with no stored row never appear here;
     * getMissingGrammarQuestionIds reports those.
     */
    public List<String> getOutdatedGrammarQuestionIds(String moduleId, String currentLang, HashMap<String, Long> outdatedGrammarQuestionsMap) {
        List<String> result = new ArrayList<>();
        if(CollectionUtils.isNotEmptyMap(outdatedGrammarQuestionsMap)) {
            String sql = "SELECT uid , update_timestamp FROM " + StringUtils.joinArray("_", moduleId, "kp_grammar_question") + " WHERE language = ?";
            String[] args = {currentLang};
            Cursor c = readDb.rawQuery(sql, args);
            if (c != null && c.moveToFirst()) {
                do {
                    String uid = c.getString(c.getColumnIndex("uid"));
                    // Strictly greater: with a supplied 200, a stored 150 is outdated while a
                    // stored 200 is not.
                    if (outdatedGrammarQuestionsMap.containsKey(uid) && outdatedGrammarQuestionsMap.get(uid) > c.getLong(c.getColumnIndex("update_timestamp"))) {
                        result.add(uid);
                    }
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    // type: 0 = word, 1 = character, 2 = grammar
    public List<String> getOutdatedIdsByType(String moduleId, int type,String currentLang, HashMap<String, Long> outdatedMap) {
        // Same outdated check as getOutdatedGrammarQuestionIds, over the word, character or
        // grammar table chosen by type; the three cases differ only in the table, and the column
        // keys are the same for all.
        List<String> result = new ArrayList<>();
        if (outdatedMap == null || outdatedMap.size() == 0) {
            return result;
        }
        String sql = "";
        String uidKey = "";
        String timestampKey = "";
        switch (type) {
            case 0:
                uidKey = "uid";
                timestampKey = "update_timestamp";
                sql = "SELECT uid , update_timestamp FROM " + StringUtils.joinArray("_", moduleId,"kp_word") + " WHERE language = ?";
                break;
            case 1:
                uidKey = "uid";
                timestampKey = "update_timestamp";
                sql = "SELECT uid , update_timestamp FROM " + StringUtils.joinArray("_", moduleId, "kp_character") + " WHERE language = ?";
                break;
            case 2:
                uidKey = "uid";
                timestampKey = "update_timestamp";
                sql = "SELECT uid , update_timestamp FROM " + StringUtils.joinArray("_", moduleId, "kp_grammar") + " WHERE language = ?";
                break;
        }
        String[] args = {currentLang};
        // The SELECT names uid and update_timestamp explicitly, so the getColumnIndex lookups
        // below find both columns in each case.
        Cursor c = readDb.rawQuery(sql, args);
        if (c != null && c.moveToFirst()) {
            do {
                String uid = c.getString(c.getColumnIndex(uidKey));
                if (outdatedMap.containsKey(uid) && outdatedMap.get(uid) > c.getLong(c.getColumnIndex(timestampKey))) {
                    result.add(uid);
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    /**
     * Video-question counterpart of getOutdatedGrammarQuestionIds: ids whose supplied timestamp
     * exceeds the stored one for this language.
     */
    public List<String> getOutdatedVideoQuestionIds(String moduleId, String currentLang, HashMap<String, Long> videoQuestionsMap) {
        List<String> result = new ArrayList<>();
        if (CollectionUtils.isNotEmptyMap(videoQuestionsMap)) {
            String sql = "SELECT uid , update_timestamp FROM " + StringUtils.joinArray("_", moduleId, "kp_video_question_meta_data") + " WHERE language = ?";
            String[] args = {currentLang};
            Cursor c = readDb.rawQuery(sql, args);
            if (c != null && c.moveToFirst()) {
                do {
                    String uid = c.getString(c.getColumnIndex("uid"));
                    if (videoQuestionsMap.containsKey(uid) && videoQuestionsMap.get(uid) > c.getLong(c.getColumnIndex("update_timestamp"))) {
                        result.add(uid);
                    }
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Returns the requested character ids whose stored row for this language has an info_type
     * other than 0, that is, a row last written with a non-zero source. Requested ids with no row
     * are not returned.
     */
    public List<String> getNonDefaultCharacterIds(String moduleId, String currentLang, List<String> uids) {
        List<String> result = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(uids)) {
            String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_character") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
            Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
            if (c != null && c.moveToFirst()) {
                do {
                    String uid = c.getString(c.getColumnIndex("uid"));
                    int infoType = c.getInt(c.getColumnIndex("info_type"));
                    // For example, rows saved with source 1 are listed while rows saved with
                    // source 0 are not; result order follows the cursor, not the request.
                    if (!TextUtils.isEmpty(uid) && infoType != 0) {
                        result.add(uid);
                    }
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Grammar-table counterpart of getNonDefaultCharacterIds.
     */
    public List<String> getNonDefaultGrammarIds(String moduleId, String currentLang, List<String> uids) {
        List<String> result = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(uids)) {
            String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_grammar") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
            Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
            if (c != null && c.moveToFirst()) {
                do {
                    String uid = c.getString(c.getColumnIndex("uid"));
                    int infoType = c.getInt(c.getColumnIndex("info_type"));
                    if (!TextUtils.isEmpty(uid) && infoType != 0) {
                        result.add(uid);
                    }
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Word-table counterpart of getNonDefaultCharacterIds.
     */
    public List<String> getNonDefaultWordIds(String moduleId, String currentLang, List<String> uids) {
        List<String> result = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(uids)) {
            String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_word") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
            Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
            if (c != null && c.moveToFirst()) {
                do {
                    String uid = c.getString(c.getColumnIndex("uid"));
                    int infoType = c.getInt(c.getColumnIndex("info_type"));
                    if (!TextUtils.isEmpty(uid) && infoType != 0) {
                        result.add(uid);
                    }
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Loads the stored character_info JSON for the requested ids in this language and deserializes
     * each into a CharacterEntry. Ids without a row are skipped, so the list may be shorter than
     * uids, and its order follows the cursor.
     */
    public List<CharacterEntry> getCharacterInfos(String moduleId, String currentLang, List<String> uids) {
        List<CharacterEntry> characterInfos = new ArrayList<>();
        if (uids == null || uids.size() == 0) {
            return characterInfos;
        }
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_character") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
        String characterInfoStr = "";
        try {
            if (c != null && c.moveToFirst()) {
                do {
                    characterInfoStr = c.getString(c.getColumnIndex("character_info"));
                    if (!TextUtils.isEmpty(characterInfoStr)) {
                        // A parse failure throws out of the loop into the catch below, so the list
                        // keeps only the entries read before the failing row.
                        CharacterEntry temp = JsonUtils.fromJson(characterInfoStr, CharacterEntry.class);
                        characterInfos.add(temp);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closed after the try block, so the cursor is released whether or not parsing failed.
        if (c != null) {
            c.close();
        }
        return characterInfos;
    }

    /**
     * Grammar counterpart of getCharacterInfos: parses each non-empty grammar_info with
     * HC3KpGrammarTypedAdapter into a LessonEntry, stopping at the first row that throws and
     * keeping what was parsed so far.
     */
    public List<LessonEntry> getGrammarInfos(String moduleId, String currentLang, List<String> uids) {
        List<LessonEntry> grammarInfos = new ArrayList<>();
        if (uids == null || uids.size() == 0) {
            return grammarInfos;
        }
        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_grammar") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
        String grammarInfoStr = "";
        try {
            if (c != null && c.moveToFirst()) {
                do {
                    grammarInfoStr = c.getString(c.getColumnIndex("grammar_info"));
                    if (!TextUtils.isEmpty(grammarInfoStr)) {
                        grammarInfos.add(HC3KpGrammarTypedAdapter.Companion.parse(grammarInfoStr));
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (c != null) {
            c.close();
        }
        return grammarInfos;
    }

    /**
     * Word counterpart of getCharacterInfos: parses each non-empty word_info with
     * HC3KpWordTypedAdpater into a WordEntry, stopping at the first row that throws and keeping
     * what was parsed so far.
     */
    public List<WordEntry> getWordInfos(String moduleId, String currentLang, List<String> uids) {
        List<WordEntry> wordInfos = new ArrayList<>();
        if (uids == null || uids.size() == 0) {
            return wordInfos;
        }

        String sql = "SELECT * FROM " + StringUtils.joinArray("_", moduleId, "kp_word") + " WHERE uid IN (" + buildPlaceholders(uids.size()) + ") " + "AND language = ?";
        Cursor c = readDb.rawQuery(sql, buildArgs(uids, currentLang));
        String wordInfoStr = "";
        List<String> rawWordInfoStr = new ArrayList<>();
        try {
            if (c != null && c.moveToFirst()) {
                do {
                    wordInfoStr = c.getString(c.getColumnIndex("word_info"));
                    if (!TextUtils.isEmpty(wordInfoStr)) {
                        rawWordInfoStr.add(wordInfoStr);
                        wordInfos.add(HC3KpWordTypedAdpater.Companion.parse(wordInfoStr));
                    }
                } while (c.moveToNext());
                long end = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (c != null) {
            c.close();
        }
        return wordInfos;
    }

}
