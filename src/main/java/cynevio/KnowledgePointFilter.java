package cynevio;

import com.teltatro.data.bean.unproguard.common.Topic;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Most methods take a list of strings followed by two strings, first and second, in that order.
 */
public interface KnowledgePointFilter {

  List<String> getExcludedArray(List<String> course, String first, String second);

  /**
   * A LinkedHashMap keeps the caller's Topic insertion order when the map is iterated.
   */
  LinkedHashMap<Topic, List<String>> containsAnyTag(LinkedHashMap<Topic, List<String>> course, int patternIndex, int limit, String first, String second);

  List<String> filterByAnyTag(List<String> course, String first, String second);

  List<String> getIncludedArray(List<String> course, String first, String second);

  List<String> filterByKey(List<String> course, String first, String second);

  /**
   * Returns a HashMap, which gives no defined iteration order over its keys.
   */
  HashMap<String, List<String>> orderBy(List<String> course, String first, String second);

  /**
   * Takes a single string rather than a list, unlike most methods here.
   */
  List<String> getByCharacter(String course, String first);

  HashMap<String, List<String>> groupBy(List<String> course, String first, String second);

  int getStringLength(String course, String second);

  int compareByKey(String first, String second);

  List<String> sortByKey(List<String> course, String first, String second);

  String getWordResource(String course, String second, String third);

  HashMap<String, List<String>> getOrdinalForm(List<String> course, String first, String second);

  int lastIndexOfResource(String course, String second);

  HashMap<String, List<String>> groupByKey(List<String> course, String first, String second);

  int getHighlightColorStart(String course, String second);
}
