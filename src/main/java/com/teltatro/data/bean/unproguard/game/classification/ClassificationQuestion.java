/*
 * Classification question with words, a category id and a category name. Its three resource
 * getters each return a new empty list, so it adds nothing to a lesson's resource lists.
 */
package com.teltatro.data.bean.unproguard.game.classification;

import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.game.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class ClassificationQuestion extends QuestionBean {
    public List<ClassificationWord> Words;
    public String CategoryId;
    public String CategoryName;

    /**
     * Returns a fresh list each call, so callers may modify it.
     */
    @Override
    public List<AudioResource> getAudios() {
        return new ArrayList<>();
    }

    @Override
    public List<MediaResource> getPictures() {
        return new ArrayList<>();
    }

    @Override
    public List<WordAudioResource> getWordResources() {
        return new ArrayList<>();
    }
}
