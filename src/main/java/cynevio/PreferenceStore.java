/*
 * Declares per-course key-value storage: save, check, refresh and delete, each scoped by a course
 * string.
 */
package cynevio;

public interface PreferenceStore {

  public boolean deleteCourseData(String course);

  public boolean hasCourseData(String key, String course);

  public void refreshCourseData(String key, String course);

  public void saveCourseData(String key, String value, String course);
}
