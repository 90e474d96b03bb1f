/*
 * Implements KnowledgePointFilter with no behaviour: every method ignores its arguments and
 * returns a newly made empty list or map, an empty string, 0, or -1 from indexOfKey. The results
 * are never null, and each call creates its own object, so a caller may add to one without
 * affecting later calls.
 */
package com.teltatro.data;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import cynevio.KnowledgePointFilter;

/**
 * The knowledge point filter of courses that map no knowledge points to their lessons (the void,
 * tone and type 4 courses): every lookup finds nothing.
 */
public class CourseStats implements KnowledgePointFilter {

    /**
     * The Context is not kept; the class holds no state.
     */
    public CourseStats(Context context) {
    }

    @Override
    public List<String> filterByTag(List<String> course, String first, String second) {
        return new ArrayList<>();
    }

    @Override
    public LinkedHashMap<Topic, List<String>> groupByWord(LinkedHashMap<Topic, List<String>> course, int patternIndex, int limit, String first, String second) {
        // patternIndex and limit are ignored as well; the result is empty even for a non-empty
        // course map.
        return new LinkedHashMap<>();
    }

    @Override
    public List<String> excludeTags(List<String> course, String first, String second) {
        return new ArrayList<>();
    }

    @Override
    public List<String> sortItems(List<String> course, String first, String second) {
        return new ArrayList<>();
    }

    @Override
    public List<String> filterKeys(List<String> course, String first, String second) {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, List<String>> mapByKey(List<String> course, String first, String second) {
        return new HashMap<>();
    }

    @Override
    public List<String> splitKeys(String course, String first) {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, List<String>> groupKeys(List<String> course, String first, String second) {
        return new HashMap<>();
    }

    @Override
    public int lengthOf(String course, String second) {
        // lengthOf and countMatches give 0 for any input, null included, since the arguments are
        // never read.
        return 0;
    }

    @Override
    public int compareKeys(String first, String second) {
        // 0 reads as equal for every pair of keys.
        return 0;
    }

    @Override
    public List<String> trimKeys(List<String> course, String first, String second) {
        return new ArrayList<>();
    }

    @Override
    public String joinKeys(String course, String second, String third) {
        return "";
    }

    @Override
    public HashMap<String, List<String>> indexByKey(List<String> course, String first, String second) {
        return new HashMap<>();
    }

    @Override
    public int indexOfKey(String course, String second) {
        // -1 is the usual not-found index, unlike the 0 returned by lengthOf and countMatches.
        return -1;
    }

    @Override
    public HashMap<String, List<String>> mapKeys(List<String> course, String first, String second) {
        return new HashMap<>();
    }

    @Override
    public int countMatches(String course, String second) {
        return 0;
    }
}
