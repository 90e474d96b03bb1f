/*
 * Lets a type expose a list of picture media resources.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import com.teltatro.data.bean.unproguard.common.MediaResource;

import java.util.List;

public interface PictureProvider {
    List<MediaResource> getPictures();
}
