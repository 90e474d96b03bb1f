/*
 * Describes one audio file that can be cached locally and fetched remotely. getPath and getUrl
 * each pick their source from Id when it is non-empty and from the older FileName otherwise.
 * equals and hashCode are both built on that derived path and URL pair, so an instance can equal
 * any MediaSource that has the same path and URL.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.ResourceUrlHelper;
import com.teltatro.utils.ResourceUrlUtils;

import java.util.Objects;

import java.io.Serializable;

public class AudioResource implements MediaSource, Serializable {

    public String FileName;//deprecated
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
    public String getPath() {
        // An empty or null Id selects the legacy FileName form. With Id "a1" the path is the audio
        // cache dir plus "a1.mp3", and the URL is Url run through toHttpsUrl.
        if(TextUtils.isEmpty(Id)) {//兼容过渡
            return CacheDirs.getMediaAudioDir()+FileName;
        }else {
            return CacheDirs.getMediaAudioDir()+Id+".mp3";
        }
    }

    @Override
    public String getUrl() {
        if(TextUtils.isEmpty(Id)) {//兼容过渡
            return ResourceUrlHelper.INSTANCE.toHttpsUrl(ResourceUrlUtils.getAudioURL() + FileName);
        }else {
            return ResourceUrlHelper.INSTANCE.toHttpsUrl(Url);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPath(), getUrl());
    }

}
