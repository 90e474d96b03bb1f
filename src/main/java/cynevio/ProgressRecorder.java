/*
 * Records star ratings per topic, word and question type, and returns stats for those same three
 * keys.
 */
package cynevio;

import com.teltatro.data.bean.unproguard.common.LessonDirectory;

public interface ProgressRecorder {

  void recordAnswer(String topic, String word, String questionType,
                    int stars);

  LessonDirectory getStats(String topic, String word, String questionType);
}
