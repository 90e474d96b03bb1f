package com.teltatro.data;

import com.teltatro.data.bean.unproguard.common.Topic;

import cynevio.KnowledgePointFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A KnowledgePointFilter with no data. Every lookup returns a new empty list or map, a count of
 * zero, or an empty string, so callers need no null checks. Each call builds a fresh collection,
 * so a caller that adds to one affects no other.
 */
public class EmptyLessonDataSource implements KnowledgePointFilter {

    @Override
    public List<String> getKnowledgePointIds(List<String> lessonIds, String lang, String courseId) {
        return new ArrayList<>();
    }

    @Override
    public List<String> getWordIds(List<String> lessonIds, String lang, String courseId) {
        return new ArrayList<>();
    }

    @Override
    public LinkedHashMap<Topic, List<String>> filterTopicKnowledgePoints(LinkedHashMap<Topic, List<String>> origin, int type, int displayType, String lang, String courseId) {
        // The origin map is ignored; the result is empty rather than a filtered copy.
        return new LinkedHashMap<>();
    }

    @Override
    public HashMap<String, List<String>> getKnowledgePointMap(List<String> lessonIds, String lang, String courseId) {
        return new HashMap<>();
    }

    @Override
    public List<String> getGrammarIds(List<String> lessonIds, String lang, String courseId) {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, List<String>>  getWordMap(List<String> lessonIds, String lang, String courseId) {
        return new HashMap<>();
    }

    @Override
    public int getKnowledgePointCount(String lang, String courseId) {
        return 0;
    }

    @Override
    public int getWordCount(String lang, String courseId) {
        return 0;
    }

    @Override
    public List<String> getAllKnowledgePointIds(String lang, String courseId) {
        return new ArrayList<>();
    }

    @Override
    public int getGrammarCount(String lang, String courseId) {
        return 0;
    }

    @Override
    public String getKnowledgePointText(String knowledgeId, String lang, String courseId) {
        // The result is an empty string, never null.
        return "";
    }

    @Override
    public HashMap<String, List<String>> getGrammarMap(List<String> lessonIds, String lang, String courseId) {
        return new HashMap<>();
    }

    @Override
    public int getCharacterCount(String lang, String courseId) {
        return 0;
    }

    @Override
    public List<String> getCharacterIds(List<String> lessons, String lang, String courseId) {
        return new ArrayList<>();
    }

    @Override
    public HashMap<String, List<String>> getCharacterMap(List<String> lessons, String lang, String courseId) {
        return new HashMap<>();
    }

    @Override
    public List<String> getSentenceIds(List<String> lessonIds, String lang, String courseId) {
        return new ArrayList<>();
    }
}
