package com.teltatro.data.bean.unproguard.game.matching;

import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.game.QuestionBean;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Matching question bean built from a list of MatchingPicture items and a list of distractor
 * Words. It reports no audio, one MediaResource per picture, and one word resource per picture,
 * taken from that picture's Answer.
 */
public class MatchingQuestion extends QuestionBean {
    public List<MatchingPicture> pictures;
    public List<Word> distractors;

    @Override
    public List<AudioResource> getAudios() {
        return new ArrayList<>();
    }

    @Override
    public List<MediaResource> getPictures() {
        List<MediaResource> mediaResources = new ArrayList<>();
        // When CollectionUtils.isNotEmptyCollection reports false, the loop is skipped and an
        // empty list is returned.
        if (CollectionUtils.isNotEmptyCollection(this.pictures)) {
            for (MatchingPicture lop : this.pictures) {
                mediaResources.add(lop.getPicture());
            }
        }
        return mediaResources;
    }

    @Override
    public List<WordAudioResource> getWordResources() {
        List<WordAudioResource> matchingResources = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(this.pictures)) {
            for (MatchingPicture lop : this.pictures) {
                // Each picture's Answer must be non-null, or this throws NullPointerException.
                // Distractors are not included, so two pictures give exactly two word resources.
                matchingResources.add(lop.Answer.getWordResource());
            }
        }
        return matchingResources;
    }
}
