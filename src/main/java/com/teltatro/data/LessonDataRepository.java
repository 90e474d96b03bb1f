/*
 * Turns the per-course kp_mapping table into lesson lookups for the KnowledgePointFilter queries.
 * Four private loaders each read every row for one language and build a map from lesson_id to ids:
 * char_list, grammar_list, word_list, and all three joined. getKpCategoryMap inverts the joined
 * map to go from an id back to its lesson. Each loader first calls ensureDataLoaded, which may ask
 * a reflectively built PreferenceStore to refresh the course data. It then reuses a map from
 * KpMappingCache under a course-and-language key, querying only when CollectionUtils rejects that
 * entry as empty. The public methods pick one map and concatenate, group or count its lists.
 */
package com.teltatro.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LessonDataRepository implements KnowledgePointFilter {

    private SQLiteDatabase database;
    private CourseStructDbHelper dbHelper;
    private KpMappingCache cache;
    private boolean loaded = false;
    /**
     * Holds linkKey(courseId, lang) values for this instance only, while the mapping maps live in
     * the KpMappingCache object, so a new repository starts with this set empty and runs the data
     * check again even when the cache already holds maps.
     */
    private final Set<String> loadedKeys = new HashSet<>();
    private Context context;

    public LessonDataRepository(Context context) {
        dbHelper = CourseStructDbHelper.getInstance(context);
        // One writable handle is opened here and used by every rawQuery below.
        database = dbHelper.getWritableDatabase();
        cache = KpMappingCache.getInstance();
        this.context = context;
    }

    /**
     * Builds an id-to-lesson index by walking the joined map from loadAllLessonMap and storing
     * each id against its lesson; for example L1 -> [w1, c1] and L2 -> [g1] give w1 -> L1, c1 ->
     * L1, g1 -> L2.
     */
    private HashMap<String, String> getKpCategoryMap(String lang, String courseId) {
        HashMap<String, String> map;
        String cacheKey = KpMappingCache.linkKey(courseId, lang);
        map = (HashMap) cache.stringMaps.get(cacheKey);

        if (!CollectionUtils.isNotEmptyMap(map)) {
            map = new HashMap<>();
            HashMap<String, ArrayList<String>> courseData = this.loadAllLessonMap(lang, courseId);
            for (Map.Entry<String, ArrayList<String>> item : courseData.entrySet()) {
                String lessonId = item.getKey();
                ArrayList<String> ids = item.getValue();
                if (CollectionUtils.isNotEmptyCollection(ids)) {
                    for (String id : ids) {
                        // If an id is listed under more than one lesson, the lesson visited last
                        // wins, and HashMap iteration gives no fixed order for that.
                        map.put(id, lessonId);
                    }
                }
            }
            // The map is stored even when empty, but the emptiness check above treats an empty
            // entry as a miss, so an empty result is rebuilt on each call.
            cache.stringMaps.put(cacheKey, (Map) map);

        }

        return map;
    }

    /**
     * Maps each lesson_id to its char_list ids for one language, using the cached map when it is
     * accepted and otherwise reading the table.
     */
    private HashMap<String, ArrayList<String>> loadCharLessonMap(String lang, String courseId) {
        ensureDataLoaded(lang, courseId);
        HashMap<String, ArrayList<String>> charList;
        // The table name joins courseId and kp_mapping with an underscore passed as the separator
        // argument, so the table read depends on the course.
        String table = StringUtils.joinArray("_", courseId, "kp_mapping");
        String cacheKey = KpMappingCache.linkKey(courseId, lang);
        charList = (HashMap) cache.charListMaps.get(cacheKey);

        if (!CollectionUtils.isNotEmptyMap(charList)) {
            charList = new HashMap<>();
            String query = "SELECT * FROM " + table + " WHERE lang=?";
            // lang fills the ? placeholder, so only rows for that language are returned.
            Cursor cursor = database.rawQuery(query, new String[]{lang});
            if (cursor != null && cursor.moveToFirst()) {
                String charData;
                String lesson;
                do {

                    lesson = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    charData = cursor.getString(cursor.getColumnIndex("char_list"));
                    ArrayList<String> temp = StringUtils.splitTrimmed(charData, ",");

                    // Rows sharing a lesson_id overwrite each other, leaving the last row the
                    // cursor returns.
                    charList.put(lesson, temp);

                } while (cursor.moveToNext());
                // The cache is written only when the query returned at least one row; with no rows
                // the empty map is returned and the next call queries again.
                cache.charListMaps.put(cacheKey, (Map) charList);
            }
            // The cursor is closed whether or not it held rows; a null cursor is skipped.
            if (cursor != null)
                cursor.close();
        }

        return charList;

    }

    /**
     * Same pattern as loadCharLessonMap but reads grammar_list into its own cache map, so the four
     * loaders keep separate cached maps even though they query the same rows.
     */
    private HashMap<String, ArrayList<String>> loadGrammarLessonMap(String lang, String courseId){
        ensureDataLoaded(lang, courseId);
        HashMap<String, ArrayList<String>> grammerList;
        String table = StringUtils.joinArray("_", courseId, "kp_mapping");
        String cacheKey = KpMappingCache.linkKey(courseId, lang);
        grammerList = (HashMap) cache.grammarListMaps.get(cacheKey);

        if(!CollectionUtils.isNotEmptyMap(grammerList)){
            grammerList = new HashMap<>();
            String query = "SELECT * FROM " + table + " WHERE lang=?";
            Cursor cursor = database.rawQuery(query, new String[]{ lang });
            if(cursor != null && cursor.moveToFirst()){
                do{
                    String lesson = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    String tags = cursor.getString(cursor.getColumnIndex("grammar_list"));
                    grammerList.put(lesson, StringUtils.splitTrimmed(tags,","));

                }while(cursor.moveToNext());
                cache.grammarListMaps.put(cacheKey, (Map) grammerList);
            }
            if(cursor != null) cursor.close();
        }

        return grammerList;
    }

    /**
     * Same pattern for word_list, cached in wordListMaps.
     */
    private HashMap<String, ArrayList<String>> loadWordLessonMap(String lang, String courseId) {
        ensureDataLoaded(lang, courseId);
        HashMap<String, ArrayList<String>> grammerList;
        String table = StringUtils.joinArray("_", courseId, "kp_mapping");

        String cacheKey = KpMappingCache.linkKey(courseId, lang);
        grammerList = (HashMap) cache.wordListMaps.get(cacheKey);

        if (!CollectionUtils.isNotEmptyMap(grammerList)) {
            grammerList = new HashMap<>();
            String query = "SELECT * FROM " + table + " WHERE lang=?";
            Cursor cursor = database.rawQuery(query, new String[]{lang});

            if (cursor != null && cursor.moveToFirst()) {
                String grammarData;
                String lesson;

                do {
                    lesson = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    grammarData = cursor.getString(cursor.getColumnIndex("word_list"));
                    grammerList.put(lesson, StringUtils.splitTrimmed(grammarData, ","));

                } while (cursor.moveToNext());
                cache.wordListMaps.put(cacheKey, (Map) grammerList);
            }

            if (cursor != null) cursor.close();
        }

        return grammerList;
    }

    /**
     * Builds the joined map that the inverse index, excludeTags and splitKeys rely on.
     */
    private HashMap<String, ArrayList<String>> loadAllLessonMap(String lang, String courseId) {
        ensureDataLoaded(lang, courseId);
        HashMap<String, ArrayList<String>> allMap;
        String table = StringUtils.joinArray("_", courseId, "kp_mapping");

        String cacheKey = KpMappingCache.linkKey(courseId, lang);
        allMap = (HashMap) cache.allKpListMaps.get(cacheKey);

        if (!CollectionUtils.isNotEmptyMap(allMap)) {
            allMap = new HashMap<>();
            String query = "SELECT * FROM " + table + " WHERE lang=?";
            Cursor cursor = database.rawQuery(query, new String[]{lang});

            if (cursor != null && cursor.moveToFirst()) {
                String lesson;

                do {
                    lesson = cursor.getString(cursor.getColumnIndex("lesson_id"));
                    String wordList = cursor.getString(cursor.getColumnIndex("word_list"));
                    String charList = cursor.getString(cursor.getColumnIndex("char_list"));
                    String grammarList = cursor.getString(cursor.getColumnIndex("grammar_list"));
                    // Each lesson's list holds its word ids, then char ids, then grammar ids, in
                    // that order; an id present in two columns appears twice.
                    ArrayList<String> temp = new ArrayList<>();
                    temp.addAll(StringUtils.splitTrimmed(wordList, ","));
                    temp.addAll(StringUtils.splitTrimmed(charList, ","));
                    temp.addAll(StringUtils.splitTrimmed(grammarList, ","));

                    allMap.put(lesson, temp);
                } while (cursor.moveToNext());
                cache.allKpListMaps.put(cacheKey, (Map) allMap);
            }

            if (cursor != null)
                cursor.close();
        }

        return allMap;
    }

    /**
     * Runs before every loader query: unless this instance has recorded the key, it builds the
     * course's PreferenceStore and, when hasCourseData reports no data, calls refreshCourseData
     * before the loader reads the table.
     */
    private void ensureDataLoaded(String lang, String courseId) {
        try {
            if (!loadedKeys.contains(KpMappingCache.linkKey(courseId, lang))) {

                // The class named by the course config must have a public constructor taking a
                // Context and must implement PreferenceStore; otherwise an exception is thrown
                // here and caught below.
                Class<?> clazz = Class.forName(CourseConfig.getCourseInfoById(courseId).businessClassName);
                Constructor<?> ctor = clazz.getConstructor(Context.class);
                PreferenceStore store = (PreferenceStore) ctor.newInstance(this.context);
                boolean dataLoaded = store.hasCourseData(lang, courseId);
                if (!dataLoaded) {
                    store.refreshCourseData(lang, courseId);

                    // The key is recorded only here and is built from lang and course. Once it
                    // is recorded, this check is skipped for that course and language on this
                    // instance.
                    loadedKeys.add(KpMappingCache.linkKey(courseId, lang));
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing class or a refresh error, is only printed, and the
            // caller's query still runs against whatever the table holds.
            e.printStackTrace();
        }
    }


    /**
     * Concatenates the grammar ids of the given lessons in input order into a new list; lessons
     * with no row are skipped and a lesson listed twice contributes twice. Null or empty input
     * returns an empty list without touching the database.
     */
    @Override
    public List<String> filterByTag(List<String> lessonIdx, String lang, String courseId) {
        List<String> result = new ArrayList<>();
        if (null == lessonIdx || lessonIdx.size() == 0) {
            return result;
        }
        HashMap<String, ArrayList<String>> grammerList = this.loadGrammarLessonMap(lang, courseId);
        for (String idx : lessonIdx) {
            if (grammerList.containsKey(idx)) {
                result.addAll(grammerList.get(idx));
            }
        }

        return result;
    }

    /**
     * Same as filterByTag but over the joined map, so each lesson adds its word, char and grammar
     * ids.
     */
    @Override
    public List<String> excludeTags(List<String> lessonIdx, String lang, String courseId) {
        List<String> result = new ArrayList<>();
        if(!CollectionUtils.isNotEmptyCollection(lessonIdx)){
            return result;
        }

        HashMap<String, ArrayList<String>> allMap = this.loadAllLessonMap(lang, courseId);
        for(String i : lessonIdx){
            if(allMap.containsKey(i)){
                result.addAll(allMap.get(i));
            }
        }
        return result;
    }

    /**
     * Replaces each topic's lesson ids with kp ids chosen by mode, keeping the input order of
     * topics and dropping topics whose result is empty: mode 0 uses word ids, mode 1 char ids,
     * mode 2 grammar ids.
     */
    @Override
    public LinkedHashMap<Topic, List<String>> groupByWord(LinkedHashMap<Topic, List<String>> topics, int mode, int radicalMode, String lang, String courseId) {
        LinkedHashMap<Topic, List<String>> result = new LinkedHashMap<>();
        if (null == topics || topics.size() == 0) {
            return result;
        }
        switch (mode) {
            case 0:
                for (Map.Entry<Topic, List<String>> group : topics.entrySet()) {
                    List<String> keys = trimKeys(group.getValue(), lang, courseId);
                    if(keys.size() != 0){
                        result.put(group.getKey(), keys);
                    }
                }
                break;
            case 1:
                for (Map.Entry<Topic, List<String>> group : topics.entrySet()) {
                    List<String> compKeys = group.getValue();
                    List<String> keys = new ArrayList<>();

                    // radicalMode 0 calls sortItems directly; any other value goes through
                    // filterKeys, which delegates to sortItems, so both paths read the char map.
                    if (0 == radicalMode) {
                        keys = sortItems(compKeys, lang, courseId);
                    } else {
                        keys = filterKeys(compKeys, lang, courseId);
                    }

                    if (keys.size() != 0) {
                        result.put(group.getKey(), keys);
                    }
                }
                break;
            case 2:
                for (Map.Entry<Topic, List<String>> group : topics.entrySet()) {
                    List<String> keys = filterByTag(group.getValue(), lang, courseId);
                    if (keys.size() != 0) {
                        result.put(group.getKey(), keys);
                    }
                }
                break;
            // Any other mode leaves the result empty.
            default:
                break;
        }
        return result;
    }

    /**
     * Returns lesson id to word list for the given lessons that have a row. The lists in the
     * result are the cached list objects themselves, so changing them changes what later calls
     * read.
     */
    @Override
    public HashMap<String, List<String>> mapByKey(List<String> idx, String lang, String courseId) {
        HashMap<String, List<String>> result = new HashMap<>();
        if(idx == null || idx.size() == 0){
            return result;
        }
        HashMap<String, ArrayList<String>> allMap = this.loadWordLessonMap(lang, courseId);
        for(String i : idx){
            if(allMap.containsKey(i)){
                List<String> temp = allMap.get(i);
                result.put(i, temp);
            }
        }
        return result;
    }

    /**
     * Concatenates the char ids of the given lessons in input order, skipping lessons without a
     * row; null or empty input returns an empty list.
     */
    @Override
    public List<String> sortItems(List<String> lessonIdx, String lang, String courseId) {
        List<String> result = new ArrayList<>();
        if (lessonIdx == null || lessonIdx.size() == 0) {
            return result;
        }

        HashMap<String, ArrayList<String>> allMap = this.loadCharLessonMap(lang, courseId);

        for (String i : lessonIdx) {
            if (allMap.containsKey(i)) {
                result.addAll(allMap.get(i));
            }
        }
        return result;
    }

    /**
     * Delegates to mapKeys, so it returns char lists per lesson.
     */
    @Override
    public HashMap<String, List<String>> indexByKey(List<String> idx, String lang, String courseId) {
        return this.mapKeys(idx, lang, courseId);
    }

    /**
     * Counts grammar ids over all lessons for the language; for example lessons with 2 and 3
     * grammar ids give 5, and duplicates inside a list count each time.
     */
    @Override
    public int compareKeys(String lang, String courseId) {
        HashMap<String, ArrayList<String>> grammarList = this.loadGrammarLessonMap(lang, courseId);
        int count = 0;
        for(Map.Entry<String, ArrayList<String>> item : grammarList.entrySet()){
            count += item.getValue().size();
        }
        return count;
    }

    /**
     * Delegates to indexOfKey, giving the total number of char ids.
     */
    @Override
    public int countMatches(String lang, String courseId) {
        return this.indexOfKey(lang, courseId);
    }

    /**
     * Flattens every lesson's joined list into one list; lesson order follows HashMap iteration,
     * and an id shared by lessons appears once per lesson.
     */
    @Override
    public List<String> splitKeys(String lang, String courseId) {

        List<String> result = new ArrayList<>();
        HashMap<String, ArrayList<String>> allData = this.loadAllLessonMap(lang, courseId);
        for(Map.Entry<String, ArrayList<String>> item:allData.entrySet()){
            result.addAll(item.getValue());
        }
        return result;
    }

    /**
     * Same sum as compareKeys but over word ids.
     */
    @Override
    public int lengthOf(String lang, String courseId) {
        HashMap<String, ArrayList<String>> wordListMap = this.loadWordLessonMap(lang, courseId);
        int count = 0;
        for(Map.Entry<String, ArrayList<String>> item : wordListMap.entrySet()){
            count += item.getValue().size();
        }
        return count;
    }

    /**
     * Looks up the lesson holding a kp id through the inverse index; returns an empty string when
     * kpid is null or empty per TextUtils.isEmpty, or when no lesson lists it.
     */
    @Override
    public String joinKeys(String kpid, String lang, String courseId) {
        if(!TextUtils.isEmpty(kpid)){
            HashMap<String, String> map = this.getKpCategoryMap(lang, courseId);
            if(map.containsKey(kpid)){
                return map.get(kpid);
            }
        }
        return "";
    }

    /**
     * Like mapByKey but with grammar lists, again sharing the cached list objects with the result.
     */
    @Override
    public HashMap<String, List<String>> groupKeys(List<String> idx, String lang, String courseId) {
        HashMap<String, List<String>> result = new HashMap<>();
        if (null == idx || idx.size() == 0) {
            return result;
        }
        HashMap<String, ArrayList<String>> grammarList = this.loadGrammarLessonMap(lang, courseId);
        for (String i : idx) {
            if (grammarList.containsKey(i)) {
                List<String> temp = grammarList.get(i);
                result.put(i, temp);
            }
        }
        return result;
    }

    /**
     * Sums char ids over all lessons; for example char lists of sizes 4 and 0 give 4.
     */
    @Override
    public int indexOfKey(String lang, String courseId) {
        HashMap<String, ArrayList<String>> cardMap = this.loadCharLessonMap(lang, courseId);
        int count = 0;
        for(Map.Entry<String, ArrayList<String>> item : cardMap.entrySet()){
            count+=item.getValue().size();
        }
        return count;
    }

    @Override
    public List<String> filterKeys(List<String> idx, String lang, String courseId) {
        return sortItems(idx, lang, courseId);
    }

    /**
     * Returns lesson id to char list for the given lessons that have a row, sharing the cached
     * list objects.
     */
    @Override
    public HashMap<String, List<String>> mapKeys(List<String> idx, String lang, String courseId) {
        HashMap<String, List<String>> result = new HashMap<>();
        if(idx == null || idx.size() == 0){
            return result;
        }
        HashMap<String, ArrayList<String>> cardMap = this.loadCharLessonMap(lang, courseId);
        for(String i : idx){
            if(cardMap.containsKey(i)){
                result.put(i, cardMap.get(i));
            }
        }
        return result;
    }

    /**
     * Concatenates the word ids of the given lessons in input order; groupByWord uses this for
     * mode 0.
     */
    @Override
    public List<String> trimKeys(List<String> lessonIdx, String lang, String courseId) {
        List<String> result = new ArrayList<>();
        if (lessonIdx == null || lessonIdx.size() == 0) {
            return result;
        }

        HashMap<String, ArrayList<String>> wordMaps = this.loadWordLessonMap(lang, courseId);
        for (String i : lessonIdx) {
            if (wordMaps.containsKey(i)) {
                result.addAll(wordMaps.get(i));
            }
        }

        return result;
    }

}
