/*
 * Base for download listeners, keeping the resource path given at construction.
 */
package com.teltatro.game;

import app.evvilix.DownloadTask2;

public abstract class GameResourceBase implements DownloadTask2.DownloadListener {

    public String path;

    public GameResourceBase(String path) {
        this.path = path;
    }

}
