/*
 * Describes one video file with its local cache path and remote URL, derived from Id when
 * non-empty and from the deprecated FileName otherwise. equals and hashCode use that derived pair,
 * so an instance can equal any MediaSource with the same path and URL.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.ResourceUrlHelper;
import com.teltatro.utils.ResourceUrlUtils;

import java.util.Objects;

import java.io.Serializable;

public class VideoResource implements Serializable, MediaSource {
    public String CoverUrl;
    public String FileName; ///@deprecated 后面统一使用ID来替代文件名
    public String Id;
    public String Url;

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
    public int hashCode() {
        return Objects.hash(getPath(), getUrl());
    }

    @Override
    public String getPath() {
        if(TextUtils.isEmpty(Id)) {//兼容过渡
            return CacheDirs.getMediaVideoDir() +FileName;
        }else {
            // Id "v1" maps to the video cache dir plus "v1.mp4".
            return CacheDirs.getMediaVideoDir() + Id+".mp4";
        }
    }

    @Override
    public String getUrl() {
        if(TextUtils.isEmpty(Id)) {//兼容过渡
            // The legacy URL is the video base URL plus FileName and, unlike the Id branch, is not
            // passed through toHttpsUrl.
            return ResourceUrlUtils.getVideoURL() + FileName;
        }else {
            return ResourceUrlHelper.INSTANCE.toHttpsUrl(Url);
        }
    }

}
