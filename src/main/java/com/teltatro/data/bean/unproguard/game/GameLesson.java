/*
 * Collects the resources of a lesson's questions for preloading. Each of the three getters walks
 * the questions in order, asks each for its audio, picture or word resources, and keeps only the
 * first resource seen for each path. Later duplicates are dropped, so the result follows question
 * order. For example, two questions that both list "a.mp3" give one entry, the one from the first
 * question.
 */
package com.teltatro.data.bean.unproguard.game;

import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.interfaces.AudioProvider;
import com.teltatro.data.bean.unproguard.interfaces.PictureProvider;
import com.teltatro.data.bean.unproguard.interfaces.WordResourceProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T fixes the concrete question type, while the resource getters only need the QuestionBean
 * interface.
 */
public class GameLesson<T extends QuestionBean>  implements Serializable, AudioProvider, PictureProvider, WordResourceProvider {
    public String id;
    public int version;
    public String lang;
    public List<T> questions;

    public static final String EXTRA_DATA = "extra_data";

    // resources of all questions, each path only once
    @Override
    public List<AudioResource> getAudios() {
        List<AudioResource> result = new ArrayList<>();
        // Only the keys matter; the map serves as a set of paths already added.
        Map<String, Object> paths = new HashMap<>();
        for (QuestionBean q : this.questions) {
            List<AudioResource> audios = q.getAudios();
            for (AudioResource a : audios) {
                // A null path is a valid HashMap key, so resources with a null path are also kept
                // only once.
                if (!paths.containsKey(a.getPath())) {
                    paths.put(a.getPath(), null);
                    result.add(a);
                }
            }
        }
        return result;
    }

    @Override
    public List<MediaResource> getPictures() {
        List<MediaResource> result = new ArrayList<>();
        // Same first-seen-wins rule as for audio, keyed on the picture path.
        Map<String, Object> paths = new HashMap<>();
        for (QuestionBean q : this.questions) {
            List<MediaResource> pictures = q.getPictures();
            for (MediaResource p : pictures ) {
                if (!paths.containsKey(p.getPath())) {
                    paths.put(p.getPath(), null);
                    result.add(p);
                }
            }
        }
        return result;
    }

    @Override
    public List<WordAudioResource> getWordResources() {
        List<WordAudioResource> result = new ArrayList<>();
        // Word resources are also deduplicated by getPath, not by the word itself.
        Map<String, Object> paths = new HashMap<>();
        for (QuestionBean q : this.questions) {
            List<WordAudioResource> audios = q.getWordResources();
            for (WordAudioResource a : audios) {
                if (!paths.containsKey(a.getPath())) {
                    paths.put(a.getPath(), null);
                    result.add(a);
                }
            }
        }
        return result;
    }
}
