/*
 * Maps an HSK word's pronunciation file name to its local cache path and its remote URL, both
 * built by appending the name to a fixed directory or URL prefix.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;

import java.io.Serializable;

import annotations.MaybeNull;
import annotations.NeverNull;
import app.prefs.ResourceUrls;

public final class HskWordAudio implements MediaSource, Serializable {
    @MaybeNull
    private String FileName;

    @NeverNull
    @Override
    public String getPath() {
        // A null name gives an empty path, keeping the NeverNull promise.
        if (this.FileName == null) {
            return "";
        } else {
            return CacheDirs.getHSKWordMediaDir() + FileName;
        }
    }

    @NeverNull
    @Override
    public String getUrl() {
        if (this.FileName == null) {
            return "";
        } else {
            // The URL is the static base URL, then "/reading/pron/", then the file name.
            return ResourceUrls.getStaticBaseUrl() + "/reading/pron/" + FileName;
        }
    }

    @MaybeNull
    public final String getFileName() {
        return FileName;
    }

    public final void setFileName(@MaybeNull String file_name) {
        this.FileName = file_name;
    }
}
