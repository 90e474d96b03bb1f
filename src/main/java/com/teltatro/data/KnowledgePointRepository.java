/*
 * Reads per-lesson knowledge-point lists from a course's mapping table in SQLite and answers the
 * KnowledgePointFilter queries from them, treating each lesson id as a key into those lists. Every
 * loader first calls ensureLoaded so the course's own loader class can fill the data. It then
 * returns the map held in the shared KpMappingCache under the course-and-language key, or else
 * queries every row for the language and caches the map it built. The loaders differ only in which
 * list column they read: grammar, simplified characters, traditional characters, words, or words
 * plus characters plus grammar together. The public methods join, sub-map, count or flatten those
 * lists, and some of them pick simplified or traditional data from the app's Chinese display
 * setting.
 */
package com.teltatro.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.prefs.AppSettings;

import com.teltatro.cache.KpMappingCache;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.CourseStructDbHelper;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.StringUtils;

import cynevio.KnowledgePointFilter;
import cynevio.PreferenceStore;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance keeps its own record of which course and language pairs it has loaded, while the
 * parsed maps live in the process-wide KpMappingCache, so another instance can reuse maps this one
 * built.
 */
public class KnowledgePointRepository implements KnowledgePointFilter {
    private CourseStructDbHelper dbHelper;
    private KpMappingCache cache;
    private SQLiteDatabase database;

    /**
     * Set to true once ensureLoaded has refreshed any pair through the course loader; nothing here
     * sets it back to false.
     */
    private boolean mappingLoaded = false;
    /**
     * Keys come from KpMappingCache.linkKey(courseId, lang) and only the value true is ever
     * stored, so the presence of a key is what counts.
     */
    private HashMap<String, Boolean> loadedKeys = new HashMap<>();

    private Context context;

    /**
     * The database helper and the cache come from getInstance calls, and the context is kept for
     * the reflective loader and for reading AppSettings.
     */
    public KnowledgePointRepository(Context c) {
        this.dbHelper = CourseStructDbHelper.getInstance(c);
        this.database = this.dbHelper.getWritableDatabase();
        this.cache = KpMappingCache.getInstance();
        this.context = c;
    }


//region Private Methods
    private HashMap<String, String> getKpLessonMap(String lang, String courseId) {
        // Inverts the combined simplified map so each knowledge point maps to its lesson id, which
        // joinKeys uses for reverse lookups whatever the display setting is.
        HashMap<String, String> result = null;
        String key = KpMappingCache.linkKey(courseId, lang);
        result = (HashMap) this.cache.stringMaps.get(key);
        // A missing or empty cached map counts as a miss, so an empty inversion is rebuilt on
        // every call.
        if (!CollectionUtils.isNotEmptyMap(result)) {
            result = new HashMap<String, String>();
            HashMap<String, ArrayList<String>> lessonToKps = this.loadSimpAllMap(lang, courseId);
            // If a knowledge point appears in several lessons, the lesson visited last wins, and
            // HashMap iteration order decides which one that is; for example, when both L1 and L2
            // list p1, p1 ends up pointing to one of them.
            for (Map.Entry<String, ArrayList<String>> entry: lessonToKps.entrySet()) {
                String id = entry.getKey();
                ArrayList<String> ll = entry.getValue();
                if (CollectionUtils.isNotEmptyCollection(ll)) {
                    for (String s: ll) {
                        result.put(s, id);
                    }
                }
            }
            // Unlike the loaders, this stores the result even when it is empty, but the emptiness
            // check above still forces a rebuild next time.
            this.cache.stringMaps.put(key, (Map) result);
        }
        return result;
    }

    /**
     * Maps each lesson id to the trimmed entries of its comma-separated grammar_list column for
     * one language.
     */
    private HashMap<String, ArrayList<String>> loadGrammarMap(String lang, String courseId) {
        // Runs before the cache check so the course loader can populate the table before any query
        // reads from it.
        ensureLoaded(lang, courseId);
        String kpCourseName = StringUtils.joinArray("_", courseId, "kp_mapping");
        HashMap<String, ArrayList<String>> result = null;
        String key = KpMappingCache.linkKey(courseId, lang);
        result = (HashMap) this.cache.grammarListMaps.get(key);
        // An empty cached map is treated like no entry, so a language with no rows is queried
        // again on every call.
        if (!CollectionUtils.isNotEmptyMap(result)) {
            result = new HashMap<String, ArrayList<String>>();
            // get All record of then specific Lang.
            String sql = "SELECT * FROM " + kpCourseName + " WHERE lang=?";
            Cursor cursor = this.database.rawQuery(sql, new String[] { lang });
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String tmpLessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    String tmpGrammarList = cursor.getString(cursor.getColumnIndex("grammar_list"));
                    ArrayList<String> gl = StringUtils.splitTrimmed(tmpGrammarList, ",");
                    // When two rows share a lesson_id, the later row replaces the earlier list
                    // instead of extending it.
                    result.put(tmpLessonId, gl);
                } while (cursor.moveToNext());
                // The cache is written only when at least one row was read, so an empty result is
                // returned but never cached.
                this.cache.grammarListMaps.put(key, (Map) result);
            }
            // The cursor is closed whether or not it returned rows.
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Same pattern as loadGrammarMap, reading the simplified-character column char_list_s and
     * caching in charListMaps.
     */
    private HashMap<String, ArrayList<String>> loadCharSimpMap(String lang, String courseId) {
        ensureLoaded(lang, courseId);
        String kpCourseName = StringUtils.joinArray("_", courseId, "kp_mapping");
        HashMap<String, ArrayList<String>> result = null;
        String key = KpMappingCache.linkKey(courseId, lang);
        result = (HashMap) this.cache.charListMaps.get(key);
        if (!CollectionUtils.isNotEmptyMap(result)) {
            result = new HashMap<String, ArrayList<String>>();
            // get All record of then specific Lang.
            String sql = "SELECT * FROM " + kpCourseName + " WHERE lang=?";
            Cursor cursor = this.database.rawQuery(sql, new String[] { lang });
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String tmpLessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    String tmpKeyList = cursor.getString(cursor.getColumnIndex("char_list_s"));
                    ArrayList<String> gl = StringUtils.splitTrimmed(tmpKeyList, ",");
                    result.put(tmpLessonId, gl);
                } while (cursor.moveToNext());
                this.cache.charListMaps.put(key, (Map) result);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }


    /**
     * Same pattern as loadGrammarMap, reading the traditional-character column char_list_t and
     * caching in tradCharListMaps.
     */
    private HashMap<String, ArrayList<String>> loadCharTradMap(String lang, String courseId) {
        ensureLoaded(lang, courseId);
        String kpCourseName = StringUtils.joinArray("_", courseId, "kp_mapping");
        HashMap<String, ArrayList<String>> result = null;
        String key = KpMappingCache.linkKey(courseId, lang);
        result = (HashMap) this.cache.tradCharListMaps.get(key);
        if (!CollectionUtils.isNotEmptyMap(result)) {
            result = new HashMap<String, ArrayList<String>>();
            // get All record of then specific Lang.
            String sql = "SELECT * FROM " + kpCourseName + " WHERE lang=?";
            Cursor cursor = this.database.rawQuery(sql, new String[] { lang });
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String tmpLessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    String tmpKeyList = cursor.getString(cursor.getColumnIndex("char_list_t"));
                    ArrayList<String> gl = StringUtils.splitTrimmed(tmpKeyList, ",");
                    result.put(tmpLessonId, gl);
                } while (cursor.moveToNext());
                this.cache.tradCharListMaps.put(key, (Map) result);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Same pattern as loadGrammarMap, reading word_list and caching in wordListMaps.
     */
    private HashMap<String, ArrayList<String>> loadWordMap(String lang, String courseId) {
        ensureLoaded(lang, courseId);
        String kpCourseName = StringUtils.joinArray("_", courseId, "kp_mapping");
        HashMap<String, ArrayList<String>> result = null;
        String key = KpMappingCache.linkKey(courseId, lang);
        result = (HashMap) this.cache.wordListMaps.get(key);
        if (!CollectionUtils.isNotEmptyMap(result)) {
            result = new HashMap<String, ArrayList<String>>();
            // get All record of then specific Lang.
            String sql = "SELECT * FROM " + kpCourseName + " WHERE lang=?";
            Cursor cursor = this.database.rawQuery(sql, new String[] { lang });
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String tmpLessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    String tmpKeyList = cursor.getString(cursor.getColumnIndex("word_list"));
                    ArrayList<String> gl = StringUtils.splitTrimmed(tmpKeyList, ",");
                    result.put(tmpLessonId, gl);
                } while (cursor.moveToNext());
                this.cache.wordListMaps.put(key, (Map) result);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Builds one list per lesson holding words, then simplified characters, then grammar points,
     * and caches it in allKpListMaps.
     */
    private HashMap<String, ArrayList<String>> loadSimpAllMap(String lang, String courseId) {
        ensureLoaded(lang, courseId);
        String kpCourseName = StringUtils.joinArray("_", courseId, "kp_mapping");
        HashMap<String, ArrayList<String>> result = null;
        String key = KpMappingCache.linkKey(courseId, lang);
        result = (HashMap) this.cache.allKpListMaps.get(key);
        if (!CollectionUtils.isNotEmptyMap(result)) {
            result = new HashMap<String, ArrayList<String>>();
            // get All record of then specific Lang.
            String sql = "SELECT * FROM " + kpCourseName + " WHERE lang=?";
            Cursor cursor = this.database.rawQuery(sql, new String[] { lang });
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String tmpLessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    String tmpKeyList = cursor.getString(cursor.getColumnIndex("word_list"));
                    String tmpKeyList2 = cursor.getString(cursor.getColumnIndex("char_list_s"));
                    String tmpKeyList3 = cursor.getString(cursor.getColumnIndex("grammar_list"));
                    // Order example: word_list "w1,w2", char_list_s "c1" and grammar_list "g1"
                    // give [w1, w2, c1, g1]; duplicates across the columns are kept.
                    ArrayList<String> gl = new ArrayList<String>();
                    gl.addAll(StringUtils.splitTrimmed(tmpKeyList, ","));
                    gl.addAll(StringUtils.splitTrimmed(tmpKeyList2, ","));
                    gl.addAll(StringUtils.splitTrimmed(tmpKeyList3, ","));
                    result.put(tmpLessonId, gl);
                } while (cursor.moveToNext());
                this.cache.allKpListMaps.put(key, (Map) result);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Mirrors loadSimpAllMap but uses char_list_t for the characters, giving words, traditional
     * characters, then grammar, cached in tradAllKpListMaps.
     */
    private HashMap<String, ArrayList<String>> loadTradAllMap(String lang, String courseId) {
        ensureLoaded(lang, courseId);
        String kpCourseName = StringUtils.joinArray("_", courseId, "kp_mapping");
        HashMap<String, ArrayList<String>> result = null;
        String key = KpMappingCache.linkKey(courseId, lang);
        result = (HashMap) this.cache.tradAllKpListMaps.get(key);
        if (!CollectionUtils.isNotEmptyMap(result)) {
            result = new HashMap<String, ArrayList<String>>();
            // get All record of then specific Lang.
            String sql = "SELECT * FROM " + kpCourseName + " WHERE lang=?";
            Cursor cursor = this.database.rawQuery(sql, new String[] { lang });
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String tmpLessonId = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    String tmpKeyList = cursor.getString(cursor.getColumnIndex("word_list"));
                    String tmpKeyList2 = cursor.getString(cursor.getColumnIndex("char_list_t"));
                    String tmpKeyList3 = cursor.getString(cursor.getColumnIndex("grammar_list"));
                    ArrayList<String> gl = new ArrayList<String>();
                    gl.addAll(StringUtils.splitTrimmed(tmpKeyList, ","));
                    gl.addAll(StringUtils.splitTrimmed(tmpKeyList2, ","));
                    gl.addAll(StringUtils.splitTrimmed(tmpKeyList3, ","));
                    result.put(tmpLessonId, gl);
                } while (cursor.moveToNext());
                this.cache.tradAllKpListMaps.put(key, (Map) result);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Runs the course's loader only while this course and language are not yet loaded; the loader
     * class named in the course config needs a public constructor taking a Context and must
     * implement PreferenceStore. Any exception is printed and swallowed, so the pair stays
     * unloaded and the next load call tries again.
     */
    private void ensureLoaded(String lang, String courseId) {
        // This is the same key the load methods use for the cache, so the loaded check and the
        // cached maps line up per course and language.
        String loadKey = KpMappingCache.linkKey(courseId, lang);
        if (!this.loadedKeys.containsKey(loadKey)) {
            // Instantiate the course's loader by reflection and load the mapping if it is missing.
            try {
                Class<?> cl = Class.forName(CourseConfig.getCourseInfoById(courseId).businessClassName);
                Constructor<?> constructor = cl.getConstructor(Context.class);
                // The loader receives the same Context this repository was built with.
                Object o = constructor.newInstance(this.context);
                PreferenceStore store = (PreferenceStore) o;
                // When the store already has a record this returns without marking the pair loaded,
                // so the reflective lookup repeats on every later call. Only the other branch marks
                // the pair, and after that this course and language are not checked again by this
                // instance.
                if (store.hasCourseData(lang, courseId)) {
                    return;
                } else {
                    store.refreshCourseData(lang, courseId);
                    this.mappingLoaded = true;
                    this.loadedKeys.put(loadKey, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
//endregion

    @Override
    public List<String> filterByTag(List<String> tokens, String lang, String courseId) {
        // Joins the grammar lists of the given lesson ids in input order; tokens with no row are
        // skipped and a repeated token adds its list twice.
        List<String> result = new ArrayList<>();

        // An empty or null token list returns before any load, so ensureLoaded is not triggered.
        if (tokens == null || tokens.size() == 0) {
            return result;
        }


        // Example: with L1 -> [g1, g2] and L2 -> [g3], tokens [L2, L1] give [g3, g1, g2].
        HashMap<String, ArrayList<String>> gMap = this.loadGrammarMap(lang, courseId);

        for (String i : tokens) {
            if (gMap.containsKey(i)) {
                result.addAll(gMap.get(i));
            }
        }
        return result;
    }

    @Override
    public List<String> excludeTags(List<String> tokens, String lang, String courseId) {
        // Collects the combined words, characters and grammar of each given lesson id, in token
        // order.
        List<String> result = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(tokens)) {
            HashMap<String, ArrayList<String>> hm = new HashMap<>();
            // A display value of 0 selects the simplified combination; any other value selects the
            // traditional one.
            if (AppSettings.getInstance2(this.context).getChineseDisplay() == 0) {
                hm = this.loadSimpAllMap(lang, courseId);
            } else {
                hm = this.loadTradAllMap(lang, courseId);
            }

            // Lesson ids that are not in the map add nothing, so unknown tokens leave no gap or
            // marker in the result.
            for (String i : tokens) {
                if (hm.containsKey(i)) {
                    result.addAll(hm.get(i));
                }
            }
        }
        return result;
    }

    @Override
    public LinkedHashMap<Topic, List<String>> groupByWord(LinkedHashMap<Topic, List<String>> stubs, int type, int mode
            , String lang, String courseId) {
        // The LinkedHashMap keeps the topics in the same order as the stubs.
        LinkedHashMap<Topic, List<String>> result = new LinkedHashMap<>();

        if (stubs == null || stubs.size() == 0) {
            return result;
        }

        // type chooses the source: 0 uses word lists, 1 uses characters, 2 uses grammar; any other
        // type returns an empty map.
        switch (type) {
            case 0:
                // trimKeys
                for (Map.Entry<Topic, List<String>> e: stubs.entrySet()) {
                    List<String> tmpResult = null;
                    tmpResult = this.trimKeys(e.getValue(), lang, courseId);
                    // Topics whose lesson ids resolve to nothing are left out of the result
                    // instead of being mapped to an empty list.
                    if (tmpResult.size() != 0) {
                        result.put(e.getKey(), tmpResult);
                    }
                }
                break;
            case 1:
                // sort and filter
                for (Map.Entry<Topic, List<String>> e: stubs.entrySet()) {
                    List<String> tmpResult = new ArrayList<>();
                    List<String> tmpList = e.getValue();
                    // With type 1, mode 0 uses simplified characters through sortItems and any
                    // other mode uses traditional characters through filterKeys.
                    if (mode == 0) {
                        tmpResult = this.sortItems(tmpList, lang, courseId);
                    } else {
                        tmpResult = this.filterKeys(tmpList, lang, courseId);
                    }
                    if (tmpResult.size() != 0) {
                        result.put(e.getKey(), tmpResult);
                    }
                }
                break;
            case 2:
                // per grammar
                for (Map.Entry<Topic, List<String>> e: stubs.entrySet()) {
                    List<String> tmpResult = null;
                    // Each topic's call loads through the cache, so only the first call that finds
                    // rows reads the table.
                    tmpResult = this.filterByTag(e.getValue(), lang, courseId);
                    if (tmpResult.size() != 0) {
                        result.put(e.getKey(), tmpResult);
                    }
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public HashMap<String, List<String>> mapByKey(List<String> proposal, String lang, String courseId) {
        // Returns, for each requested lesson id that exists, its word list; unknown ids are
        // omitted and repeated ids collapse into one key.
        HashMap<String, List<String>> result = new HashMap<>();
        if (proposal == null || proposal.size() == 0) {
            return result;
        }

        HashMap<String, ArrayList<String>> locateList = this.loadWordMap(lang, courseId);
        for (String i : proposal) {
            if (locateList.containsKey(i)) {
                result.put(i, locateList.get(i));
            }
        }
        return result;
    }

    @Override
    public List<String> sortItems(List<String> entries, String lang, String courseId) {
        List<String> result = new ArrayList<>();

        if (entries == null || entries.size() == 0) {
            return result;
        }

        HashMap<String, ArrayList<String>> sentenceListMap = this.loadCharSimpMap(lang, courseId);

        for (String i : entries) {
            if (sentenceListMap.containsKey(i)) {
                result.addAll(sentenceListMap.get(i));
            }
        }
        return result;
    }

    @Override
    public HashMap<String, List<String>> indexByKey(List<String> entries, String lang, String courseId) {
        // Per-lesson sub-map of traditional-character lists for the requested ids that exist.
        HashMap<String, List<String>> result = new HashMap<>();
        if (entries == null || entries.size() == 0) {
            return result;
        }

        HashMap<String, ArrayList<String>> residuals = this.loadCharTradMap(lang, courseId);
        for (String i : entries) {
            if (residuals.containsKey(i)) {
                result.put(i, residuals.get(i));
            }
        }
        return result;
    }

    @Override
    public int compareKeys(String lang, String courseId) {
        int counts = 0;

        HashMap<String, ArrayList<String>> questions = this.loadGrammarMap(lang, courseId);

        // Duplicates within or across lessons are counted each time, so this is a count of
        // entries, not of distinct grammar points.
        for (Map.Entry<String, ArrayList<String>> e: questions.entrySet()) {
            counts += e.getValue().size();
        }
        return counts;
    }

    @Override
    public int countMatches(String lang, String courseId) {
        int counts = 0;

        HashMap<String, ArrayList<String>> specifics = this.loadCharTradMap(lang, courseId);
        for (Map.Entry<String, ArrayList<String>> e: specifics.entrySet()) {
            counts += e.getValue().size();
        }
        return counts;
    }

    @Override
    public List<String> splitKeys(String lang, String courseId) {
        List<String> result = new ArrayList<>();

        HashMap<String, ArrayList<String>> allMap = new HashMap<>();
        if (AppSettings.getInstance2(this.context).getChineseDisplay() == 0) {
            allMap = this.loadSimpAllMap(lang, courseId);
        } else {
            allMap = this.loadTradAllMap(lang, courseId);
        }

        // Lessons are visited in HashMap iteration order, so the order of the blocks between
        // lessons is not defined, while the order within each lesson follows the column order.
        for (Map.Entry<String, ArrayList<String>> e: allMap.entrySet()) {
            result.addAll(e.getValue());
        }
        return result;
    }

    @Override
    public int lengthOf(String lang, String courseId) {
        int counts = 0;

        HashMap<String, ArrayList<String>> kps = this.loadWordMap(lang, courseId);
        for (Map.Entry<String, ArrayList<String>> e: kps.entrySet()) {
            counts += e.getValue().size();
        }
        return counts;
    }

    @Override
    public String joinKeys(String change, String lang, String courseId) {
        if (!TextUtils.isEmpty(change)) {
            // The reverse map is built only from simplified lists, so a point that appears only in
            // char_list_t is not found here.
            HashMap<String, String> kpLessonMap = this.getKpLessonMap(lang, courseId);
            if (kpLessonMap.containsKey(change)) {
                return kpLessonMap.get(change);
            }
        }
        return "";
    }

    @Override
    public HashMap<String, List<String>> groupKeys(List<String> pieces, String lang, String courseId) {
        HashMap<String, List<String>> result = new HashMap<>();
        if (pieces == null || pieces.size() == 0) {
            return result;
        }

        HashMap<String, ArrayList<String>> scope = this.loadGrammarMap(lang, courseId);
        for (String i : pieces) {
            if (scope.containsKey(i)) {
                result.put(i, scope.get(i));
            }
        }
        return result;
    }

    @Override
    public int indexOfKey(String lang, String courseId) {
        int counts = 0;

        HashMap<String, ArrayList<String>> questions = this.loadCharSimpMap(lang, courseId);
        for (Map.Entry<String, ArrayList<String>> e: questions.entrySet()) {
            counts += e.getValue().size();
        }
        return counts;
    }

    @Override
    public List<String> filterKeys(List<String> targets, String lang, String courseId) {
        List<String> result = new ArrayList<>();
        if (targets == null || targets.size() == 0) {
            return result;
        }

        HashMap<String, ArrayList<String>> benchMap = this.loadCharTradMap(lang, courseId);
        for (String i : targets) {
            if (benchMap.containsKey(i)) {
                result.addAll(benchMap.get(i));
            }
        }
        return result;
    }

    @Override
    public HashMap<String, List<String>> mapKeys(List<String> accepted, String lang, String courseId) {
        HashMap<String, List<String>> result = new HashMap<>();
        if (accepted == null || accepted.size() == 0) {
            return result;
        }

        HashMap<String, ArrayList<String>> indexMap = this.loadCharSimpMap(lang, courseId);
        for (String i : accepted) {
            if (indexMap.containsKey(i)) {
                result.put(i, indexMap.get(i));
            }
        }
        return result;
    }

    @Override
    public List<String> trimKeys(List<String> elements, String lang, String courseId) {
        List<String> result = new ArrayList<>();
        if (elements == null || elements.size() == 0) {
            return result;
        }

        HashMap<String, ArrayList<String>> locus = this.loadWordMap(lang, courseId);
        for (String i : elements) {
            if (locus.containsKey(i)) {
                result.addAll(locus.get(i));
            }
        }
        return result;
    }
}
