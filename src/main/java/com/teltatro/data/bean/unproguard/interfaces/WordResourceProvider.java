/*
 * Lets a type expose a list of word audio resources, as the question beans above do.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import com.teltatro.data.bean.unproguard.common.WordAudioResource;

import java.util.List;

public interface WordResourceProvider {
    List<WordAudioResource> getWordResources();
}
