/*
 * An image identified only by its file name. Its URL is built from the pod image base, and its
 * cache path from the media picture folder. getHorPath gives a variant path with "_hor" added to
 * the cached path.
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ResourceUrlUtils;

public class PodImage implements MediaSource {

    /**
     * Both path and URL depend on this field. If it is unset, "null" is appended to each.
     */
    private String mFileName;

    @Override
    public String getPath() {
        return CacheDirs.getMediaPictureDir() + mFileName;
    }

    /**
     * Kept out of Jackson output, since it is derived from getPath.
     */
    @JsonIgnore
    public String getHorPath() {
        String path = getPath();
        String horPath = AppSettings.INSTANCE.addSuffix(path, "_hor");
        return horPath;
    }

    @Override
    public String getUrl() {
        return ResourceUrlUtils.getPodImageURL() + mFileName;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }
}
