/*
 * Lets a type expose the audio resource for its single word.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import com.teltatro.data.bean.unproguard.common.WordAudioResource;

public interface WordResourceHolder {

    WordAudioResource getWordResource();
}
