/*
 * Keeps the chosen sort type for six lists, each under its own fixed key, by passing every read
 * and write to SortTypeStore.INSTANCE. The caller supplies the default on each read, so a list
 * with nothing saved returns whatever that call site passes, and two call sites may pass different
 * defaults for the same key.
 */
package app.prefs;

import androidx.annotation.NonNull;

import prefs.SettingsHolder.SortTypeStore;

/**
 * 各类列表的排序类型偏好。
 * 默认值由调用方传入。
 */
public final class SortTypeSettings {

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    @NonNull
    public static final SortTypeSettings INSTANCE = new SortTypeSettings();

    private SortTypeSettings() {
        // 单例，禁止外部构造。
    }

    /**
     * SortTypeStore files each value under these key strings, so renaming one loses the sort type
     * saved under the old name.
     */
    @NonNull
    private static final String IMMERSE_WORD_SORT_KEY = "sort_type_immerse_word";

    @NonNull
    private static final String IMMERSE_GRAMMAR_SORT_KEY = "sort_type_immerse_grammar";

    @NonNull
    private static final String STORY_WORD_SORT_KEY = "sort_type_story_word";

    @NonNull
    private static final String CHAR_LESSON_COMPONENT_ALL_WORD_SORT_KEY =
            "sort_type_char_lesson_component_all_word";

    @NonNull
    private static final String CHAR_LESSON_OTHER_ALL_WORD_SORT_KEY =
            "sort_type_char_lesson_other_all_word";

    @NonNull
    private static final String CHAR_LESSON_SAVE_WORD_SORT_KEY = "sort_type_char_lesson_save_word";

    /**
     * Passes the caller's default through unchanged, so that default is returned when
     * SortTypeStore has no int for the key.
     */
    private int readSortType(String key, int defaultSort) {
        return SortTypeStore.INSTANCE.getInt(key, defaultSort);
    }

    /**
     * Each setter calls this with its own key, so writing one list's sort type never changes
     * another list's.
     */
    private void writeSortType(String key, int sortType) {
        SortTypeStore.INSTANCE.putInt(key, sortType);
    }

    public int getCharLessonComponentAllWordSortType(int defaultSort) {
        return readSortType(CHAR_LESSON_COMPONENT_ALL_WORD_SORT_KEY, defaultSort);
    }

    public int getCharLessonOtherAllWordSortType(int defaultSort) {
        return readSortType(CHAR_LESSON_OTHER_ALL_WORD_SORT_KEY, defaultSort);
    }

    public int getCharLessonSaveWordSortType(int defaultSort) {
        return readSortType(CHAR_LESSON_SAVE_WORD_SORT_KEY, defaultSort);
    }

    public int getImmerseGrammarSortType(int defaultSort) {
        return readSortType(IMMERSE_GRAMMAR_SORT_KEY, defaultSort);
    }

    public int getImmerseWordSortType(int defaultSort) {
        return readSortType(IMMERSE_WORD_SORT_KEY, defaultSort);
    }

    public int getStoryWordSortType(int defaultSort) {
        return readSortType(STORY_WORD_SORT_KEY, defaultSort);
    }

    public void setCharLessonComponentAllWordSortType(int sortType) {
        writeSortType(CHAR_LESSON_COMPONENT_ALL_WORD_SORT_KEY, sortType);
    }

    public void setCharLessonOtherAllWordSortType(int sortType) {
        writeSortType(CHAR_LESSON_OTHER_ALL_WORD_SORT_KEY, sortType);
    }

    public void setCharLessonSaveWordSortType(int sortType) {
        writeSortType(CHAR_LESSON_SAVE_WORD_SORT_KEY, sortType);
    }

    public void setImmerseGrammarSortType(int sortType) {
        writeSortType(IMMERSE_GRAMMAR_SORT_KEY, sortType);
    }

    public void setImmerseWordSortType(int sortType) {
        writeSortType(IMMERSE_WORD_SORT_KEY, sortType);
    }

    public void setStoryWordSortType(int sortType) {
        writeSortType(STORY_WORD_SORT_KEY, sortType);
    }
}
