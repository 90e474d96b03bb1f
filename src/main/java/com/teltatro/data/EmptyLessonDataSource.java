/*
 * Implements KnowledgePointFilter without data: every method ignores its arguments and returns an
 * empty result, which is a new empty list or map, 0 from the int methods, or an empty string from
 * joinKeys.
 */
package com.teltatro.data;

import com.teltatro.data.bean.unproguard.common.Topic;

import cynevio.KnowledgePointFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class EmptyLessonDataSource implements KnowledgePointFilter {

    @Override
    public List<String> filterByTag(List<String> lessonIds, String lang, String courseId) {
        // A new ArrayList is made on each call, so callers can add to it without changing what
        // later calls return.
        return new ArrayList<>();
    }

    @Override
    public List<String> excludeTags(List<String> lessonIds, String lang, String courseId) {
        return new ArrayList<>();
    }

    @Override
    public LinkedHashMap<Topic, List<String>> groupByWord(LinkedHashMap<Topic, List<String>> origin, int type, int displayType, String lang, String courseId) {
        // origin is neither returned nor copied, so callers get an empty map even for a non-empty
        // input.
        return new LinkedHashMap<>();
    }

    @Override
    public HashMap<String, List<String>> mapByKey(List<String> lessonIds, String lang, String courseId) {
        // Like indexByKey, groupKeys and mapKeys, this returns a new empty HashMap for any input.
        return new HashMap<>();
    }

    @Override
    public List<String> sortItems(List<String> lessonIds, String lang, String courseId) {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, List<String>>  indexByKey(List<String> lessonIds, String lang, String courseId) {
        return new HashMap<>();
    }

    @Override
    public int compareKeys(String lang, String courseId) {
        // The arguments are never read, so null ids also give 0.
        return 0;
    }

    @Override
    public int countMatches(String lang, String courseId) {
        return 0;
    }

    @Override
    public List<String> splitKeys(String lang, String courseId) {
        return new ArrayList<>();
    }

    @Override
    public int lengthOf(String lang, String courseId) {
        return 0;
    }

    @Override
    public String joinKeys(String knowledgeId, String lang, String courseId) {
        // The result is an empty string rather than null, so callers can use it without a null
        // check.
        return "";
    }

    @Override
    public HashMap<String, List<String>> groupKeys(List<String> lessonIds, String lang, String courseId) {
        return new HashMap<>();
    }

    @Override
    public int indexOfKey(String lang, String courseId) {
        return 0;
    }

    @Override
    public List<String> filterKeys(List<String> lessons, String lang, String courseId) {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, List<String>> mapKeys(List<String> lessons, String lang, String courseId) {
        return new HashMap<>();
    }

    @Override
    public List<String> trimKeys(List<String> lessonIds, String lang, String courseId) {
        return new ArrayList<>();
    }
}
