/*
 * Declares Context-based storage for lessons: saving a course, loading lessons and progress as
 * untyped objects, finding Topic entries by id or position, counting and listing items, and
 * clearing, deleting or resetting stored data.
 */
package cynevio;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Topic;

import java.util.List;

public interface LessonProgressStore {

  void saveLesson(Context context, String course, boolean clear);

  Object loadLesson(Context context, String lessonId);

  List<Integer> getUnitIndexes(Context c, String course);


  Topic findItem(Context course, String lesson, String itemId);

  Object loadProgress(Context context, String lessonId);

  Topic getLessonAt(Context context, String lessonId, int index);


  void clearLesson(Context context, String lessonId);

  void deleteLesson(Context context, String lessonId);

  void reset();

  int countItems(Context context, String lessonId, String stat);

  List<Topic> listItems(Context context, String courseId);
}
