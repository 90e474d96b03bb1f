/*
 * Holds a podcast's audio file name and its timed lyrics lines, both read from JSON under filename
 * and lyrics.
 */
package app.lesson.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.immerse.utils.ImmerseResourcePaths;

import java.io.Serializable;
import java.util.List;

public class Podcast implements Serializable {
    @JsonProperty("filename")
    private String fileName;

    @JsonProperty("lyrics")
    private List<LyricsLine> lyrics;

    @JsonIgnore
    public List<LyricsLine> getLyrics() {
        return lyrics;
    }

    /**
     * fileName has no setter and is filled from the filename key; each call passes it to
     * ImmerseResourcePaths.getVideoPath.
     */
    @JsonIgnore
    public String getUrl() {
        return ImmerseResourcePaths.getVideoPath(fileName);
    }

    public void setLyrics(List<LyricsLine> lyrics) {
        this.lyrics = lyrics;
    }
}
