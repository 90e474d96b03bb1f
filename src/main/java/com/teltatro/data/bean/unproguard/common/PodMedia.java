/*
 * Resolves a pod file name to a cache path and download URL. The MediaSource methods use the
 * shared pod location, and the overloads taking a course id use that course's location.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.ResourceUrlUtils;

import java.io.Serializable;

public class PodMedia implements MediaSource, Serializable {

    public String FileName;

    @Override
    public String getPath() {
        return CacheDirs.getPodMediaDir() + FileName;
    }

    @Override
    public String getUrl() {
        return ResourceUrlUtils.getPodURL() + FileName;
    }

    public String getPath(String courseId) {
        return CacheDirs.getPodDir(courseId) + FileName;
    }

    public String getUrl(String courseId) {
        return ResourceUrlUtils.getCoursePodURL(courseId) + FileName;
    }
}
