/*
 * A picture file name with its explanation, resolved to a remote URL and a cache path under the
 * media picture folder.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.ResourceUrlUtils;

import java.io.Serializable;

public class PictureInfo implements Serializable {
    public String PicFileName;
    public String Explanation;
    public String getUrl() {
        // An empty or null name gives "" for both URL and path, instead of a bare base ending in
        // "null".
        if (TextUtils.isEmpty(PicFileName)) {
            return "";
        }
        return ResourceUrlUtils.getPictureURL() + PicFileName;
    }

    public String getPath() {
        if (TextUtils.isEmpty(PicFileName)) {
            return "";
        }
        return CacheDirs.getMediaPictureDir() + PicFileName;
    }

    public String getExplanation() {
        // Null or empty explanations become "", so callers always get a non-null string.
        if (TextUtils.isEmpty(Explanation)) {
            return "";
        }

        return Explanation;
    }
}
