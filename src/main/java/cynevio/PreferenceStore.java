package cynevio;

/**
 * Each record call is scoped by course as well as by key.
 */
public interface PreferenceStore {

  public boolean isLocked(String course);

  public boolean hasRecord(String key, String course);

  public void removeRecord(String key, String course);

  public void saveRecord(String key, String value, String course);
}
