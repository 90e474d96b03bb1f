/*
 * Resolves a category media file to a cache path and a download URL under the "cat1_main" word
 * directory and course-word URL.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;

import java.io.Serializable;

public class CategoryMedia implements MediaSource, Serializable {
    public String FileName;

    @Override
    public String getPath() {
        // A null FileName yields an empty string from both getPath and getUrl, so callers can test
        // for emptiness instead of null.
        if (this.FileName == null) {
            return "";
        } else {
            return com.teltatro.data.business.CacheDirs.getWordDir("cat1_main") + FileName;
        }
    }

    @Override
    public String getUrl() {
        if (this.FileName == null) {
            return "";
        } else {
            return com.teltatro.utils.ResourceUrlUtils.getCourseWordURL("cat1_main") + FileName;
        }
    }
}
