/*
 * Holds a dialog: the name of its audio file and its ordered list of DialogLine items; Lesson
 * refers to one through its dialog field.
 */
package app.lesson.model;

import java.io.Serializable;
import java.util.List;

public class Dialog2 implements Serializable {
    private String audioFileName;
    private List<DialogLine> items;

    public String getAudioFileName() {
        return audioFileName;
    }

    public List<DialogLine> getItems() {
        return items;
    }

    public void setAudioFileName(String audioFileName) {
        this.audioFileName = audioFileName;
    }

    public void setItems(List<DialogLine> items) {
        this.items = items;
    }
}
