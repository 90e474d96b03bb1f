/*
 * Immutable share payload of title, body, path and share title. Every field is final and nullable,
 * set once by the constructor, and there are no setters.
 */
package com.teltatro.data.bean.unproguard.common;

import app.annotations2.Nullable2;

/**
 * 分享的内容集合
 */
public final class ShareContent {

    @Nullable2
    private final String title;
    @Nullable2
    private final String body;
    @Nullable2
    private final String path;
    @Nullable2
    private final String shareTitle;

    /**
     * Accepts null for any argument and stores it unchanged; the getters return exactly what was
     * passed.
     */
    public ShareContent(@Nullable2 String title, @Nullable2 String body, @Nullable2 String path, @Nullable2 String shareTitle) {
        this.title = title;
        this.body = body;
        this.path = path;
        this.shareTitle = shareTitle;
    }

    @Nullable2
    public final String getBody() {
        return body;
    }

    @Nullable2
    public final String getPath() {
        return path;
    }

    @Nullable2
    public final String getShareTitle() {
        return shareTitle;
    }

    @Nullable2
    public final String getTitle() {
        return title;
    }
}
