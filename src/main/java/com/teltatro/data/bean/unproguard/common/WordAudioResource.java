/*
 * Locates a word's audio file by FileName in a shared word media cache and URL. The courseId
 * overloads locate it in a course-specific directory and URL instead. equals and hashCode use only
 * the shared path and URL, not the course-scoped forms.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.ResourceUrlUtils;

import java.util.Objects;

import java.io.Serializable;

public class WordAudioResource implements MediaSource, Serializable {
    public String FileName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof MediaSource) {
            MediaSource resource = (MediaSource) o;
            return Objects.equals(this.getPath(), resource.getPath())
                    && Objects.equals(this.getUrl(), resource.getUrl());
        } else {
            return false;
        }
    }

    @Override
    public String getPath() {
        // A null FileName gives "" for path and URL alike, so two such instances are equal to each
        // other.
        if(this.FileName == null) {
            return "";
        }
        return CacheDirs.getWordMediaDir() + this.FileName;
    }

    @Override
    public String getUrl() {
        if(this.FileName == null) {
            return "";
        }
        return ResourceUrlUtils.getWordAudioURL() + this.FileName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPath(), getUrl());
    }

    /**
     * Course-scoped path built from CacheDirs.getWordDir(courseId), with the same empty-string
     * result for a null FileName.
     */
    public String getPath(String courseId) {
        if(this.FileName == null) {
            return "";
        }
        return CacheDirs.getWordDir(courseId) + this.FileName;
    }

    public String getUrl(String courseId) {
        if(this.FileName == null) {
            return "";
        }
        // Course-scoped URL built from ResourceUrlUtils.getCourseWordURL(courseId) plus FileName.
        return ResourceUrlUtils.getCourseWordURL(courseId) + this.FileName;
    }
}
