/*
 * Lets a type expose a single audio resource.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import com.teltatro.data.bean.unproguard.common.AudioResource;

public interface HasAudio {
    AudioResource getAudio();
}
