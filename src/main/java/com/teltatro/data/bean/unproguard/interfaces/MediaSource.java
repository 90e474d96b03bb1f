/*
 * Describes media that has both a URL and a path.
 */
package com.teltatro.data.bean.unproguard.interfaces;

public interface MediaSource {
    String getUrl();

    String getPath();
}
