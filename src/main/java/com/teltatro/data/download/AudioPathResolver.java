package com.teltatro.data.download;

import com.teltatro.data.business.CacheDirs;

/**
 * Where the older screens keep an audio file by its resource key: the current course's audio
 * folder.
 */
public final class AudioPathResolver {

    private AudioPathResolver() {
    }

    public static String resolve(String key) {
        return CacheDirs.getMediaAudioDir() + key;
    }
}
