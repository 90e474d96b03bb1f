/*
 * Declares operations over course string lists. Most take a list plus two strings and return
 * either a new list or a map from string to lists, while a few work on a single string and return
 * a count, an index, a joined string or a split list. groupByWord is the only one that works on an
 * insertion-ordered Topic-to-list map, and it also takes a pattern index and a limit.
 */
package cynevio;

import com.teltatro.data.bean.unproguard.common.Topic;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public interface KnowledgePointFilter {

  List<String> filterByTag(List<String> course, String first, String second);

  LinkedHashMap<Topic, List<String>> groupByWord(LinkedHashMap<Topic, List<String>> course, int patternIndex, int limit, String first, String second);

  List<String> excludeTags(List<String> course, String first, String second);

  List<String> sortItems(List<String> course, String first, String second);

  List<String> filterKeys(List<String> course, String first, String second);

  /**
   * Returns a HashMap, so callers should not rely on the order of its keys.
   */
  HashMap<String, List<String>> mapByKey(List<String> course, String first, String second);

  List<String> splitKeys(String course, String first);

  HashMap<String, List<String>> groupKeys(List<String> course, String first, String second);

  int lengthOf(String course, String second);

  int compareKeys(String first, String second);

  List<String> trimKeys(List<String> course, String first, String second);

  String joinKeys(String course, String second, String third);

  HashMap<String, List<String>> indexByKey(List<String> course, String first, String second);

  int indexOfKey(String course, String second);

  HashMap<String, List<String>> mapKeys(List<String> course, String first, String second);

  int countMatches(String course, String second);
}
