/*
 * Holds a video's file name and its subrip data, both read from JSON under filename and subrip.
 */
package app.lesson.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.immerse.utils.ImmerseResourcePaths;

import java.io.Serializable;
import java.util.List;

public class Video implements Serializable {
    @JsonProperty("filename")
    private String fileName;

    @JsonProperty("subrip")
    private List<List<Integer>> subrip;

    @JsonIgnore
    public List<List<Integer>> getSubrip() {
        return subrip;
    }

    /**
     * The URL is built with ImmerseResourcePaths.getResourcePath, while Podcast builds its URL
     * with getVideoPath.
     */
    @JsonIgnore
    public String getUrl() {
        return ImmerseResourcePaths.getResourcePath(fileName);
    }

    public void setSubrip(List<List<Integer>> subrip) {
        this.subrip = subrip;
    }
}
