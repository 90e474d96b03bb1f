/*
 * Lets a type expose a single picture media resource.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import com.teltatro.data.bean.unproguard.common.MediaResource;

public interface HasPicture {
    MediaResource getPicture();
}
