package cynevio;

import com.teltatro.data.bean.unproguard.common.Topic;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Most methods take a list of strings followed by two strings, first and second, in that order.
 */
public interface KnowledgePointFilter {

  /** The knowledge-point ids of the lessons. */
  List<String> filterByTag(List<String> lessonIds, String lang, String courseId);

  /** The word ids of the lessons. */
  List<String> excludeTags(List<String> lessonIds, String lang, String courseId);

  /**
   * A LinkedHashMap keeps the caller's Topic insertion order when the map is iterated.
   */
  LinkedHashMap<Topic, List<String>> groupByWord(LinkedHashMap<Topic, List<String>> topics, int type, int subType, String lang, String courseId);

  /**
   * Returns a HashMap, which gives no defined iteration order over its keys.
   */
  HashMap<String, List<String>> mapByKey(List<String> lessonIds, String lang, String courseId);

  /** The grammar ids of the lessons. */
  List<String> sortItems(List<String> lessonIds, String lang, String courseId);

  HashMap<String, List<String>> indexByKey(List<String> ids, String lang, String courseId);

  int compareKeys(String lang, String courseId);

  int countMatches(String lang, String courseId);

  /** Every knowledge-point id of the course. */
  List<String> splitKeys(String lang, String courseId);

  int lengthOf(String lang, String courseId);

  /** The lesson that teaches the knowledge point. */
  String joinKeys(String kpId, String lang, String courseId);

  HashMap<String, List<String>> groupKeys(List<String> ids, String lang, String courseId);

  int indexOfKey(String lang, String courseId);

  /** The character ids of the lessons. */
  List<String> filterKeys(List<String> ids, String lang, String courseId);

  HashMap<String, List<String>> mapKeys(List<String> ids, String lang, String courseId);

  /** The sentence ids of the lessons. */
  List<String> trimKeys(List<String> lessonIds, String lang, String courseId);
}
