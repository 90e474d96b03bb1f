/*
 * Groups a lesson's key points as two lists, grammar points as LessonEntry items and words as
 * WordEntry items; Lesson holds one through its keypoints field.
 */
package app.lesson.model;

import app.review2.LessonEntry;
import app.review2.WordEntry;

import java.util.List;

public class KeyPoints {
    private List<LessonEntry> grammars;
    private List<WordEntry> words;

    public List<LessonEntry> getGrammars() {
        return this.grammars;
    }

    public List<WordEntry> getWords() {
        return this.words;
    }

    public void setGrammars(List<LessonEntry> grammars) {
        this.grammars = grammars;
    }

    public void setWords(List<WordEntry> words) {
        this.words = words;
    }
}
