package com.kk.taurus.playerbase.entity;

import android.net.Uri;

import java.io.Serializable;

/**
 * Stand-in for PlayerBase's media source (com.kk.taurus.playerbase, not served by any registry
 * here): a title and either a uri or a path inside the app's assets. Serializable, since the video
 * view hands it to the covers in a Bundle.
 */
public class DataSource implements Serializable {
    private String title;
    private String uri;
    private String assetsPath;

    public DataSource() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public void setUri(Uri uri) {
        this.uri = uri == null ? null : uri.toString();
    }

    public String getAssetsPath() {
        return assetsPath;
    }

    public void setAssetsPath(String assetsPath) {
        this.assetsPath = assetsPath;
    }
}
