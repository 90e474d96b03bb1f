/*
 * A MediaSource built from an explicit path and URL. The URL is turned to https once, at
 * construction. Equality and hashing follow the same path-and-URL rule as MediaResource.
 */
package com.teltatro.data.bean.unproguard.common;

import java.util.Objects;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.utils.ResourceUrlHelper;

import java.io.Serializable;

/**
 * create a pair of path url for media files
 */
public class PathUrlPair implements Serializable, MediaSource {
    private String mUrl;

    private String mFullPath;

    public PathUrlPair(String path, String url) {
        mFullPath = path;

        // The conversion happens here, so getUrl returns the https form and the raw url argument
        // is not kept.
        mUrl = ResourceUrlHelper.INSTANCE.toHttpsUrl(url);
    }

    @Override
    public String getPath() {
        return mFullPath;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    /**
     * Any MediaSource with equal path and URL compares equal, not only another PathUrlPair.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof MediaSource) {
            MediaSource file = (MediaSource)o;
            return Objects.equals(getPath(), file.getPath())
                    && Objects.equals(getUrl(), file.getUrl());
        }

        return  false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPath(), getUrl());
    }
}
