/*
 * Points an animation file at its local cache location and its download URL, both formed by
 * appending the stored file name to a fixed base directory or base URL.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.ResourceUrlUtils;

public class AnimationMedia implements MediaSource {

    private String mFileName;

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    @Override
    public String getPath() {
        return CacheDirs.getMediaAnimationDir() + mFileName;
    }

    @Override
    public String getUrl() {
        return ResourceUrlUtils.getAnimationURL() + mFileName;
    }

}
