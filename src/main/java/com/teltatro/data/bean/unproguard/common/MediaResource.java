/*
 * A media file that derives its cache path and download URL from either an Id or a FileName. It
 * compares equal to any MediaSource with the same path and URL.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import java.util.Objects;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.ResourceUrlHelper;
import com.teltatro.utils.ResourceUrlUtils;

import java.io.Serializable;

public class MediaResource implements MediaSource, Serializable {
    public String Id;
    public String Url;
    public String FileName;

    @Override
    public String getPath() {
        // An empty or null Id means FileName is used as given. Otherwise the path is Id + ".png",
        // for example "a1" gives dir + "a1.png", and FileName is ignored.
        if (TextUtils.isEmpty(Id)) {
            return CacheDirs.getMediaPictureDir() + FileName;
        } else {
            return CacheDirs.getMediaPictureDir() + Id + ".png";
        }
    }

    @Override
    public String getUrl() {
        if (TextUtils.isEmpty(Id)) {
            return ResourceUrlUtils.getPictureURL() + FileName;
        } else {
            // With an Id present, the stored Url is used, converted to https, rather than one
            // built from the picture base.
            return ResourceUrlHelper.INSTANCE.toHttpsUrl(Url);
        }
    }

    /**
     * Equality accepts any MediaSource, so this and a PathUrlPair with matching path and URL are
     * equal both ways. hashCode uses the same two values.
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
