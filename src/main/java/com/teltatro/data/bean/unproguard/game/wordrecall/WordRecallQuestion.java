/*
 * Holds the data for a word recall question: the question Uid, the target Word and the
 * PossibleAnswers strings. Only the target word's resource is listed for loading, and the audio
 * and picture lists are empty.
 */
package com.teltatro.data.bean.unproguard.game.wordrecall;

import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.game.QuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应字段
 * Word 需要唯一标识Uid,
 * Question需要UId ,
 * PossibleAnswers:干扰项
 **/
public class WordRecallQuestion extends QuestionBean {
    public String Uid;
    public Word Word;
    /**
     * These strings are not turned into word resources, so only the target word's audio is listed.
     */
    public String[] PossibleAnswers;

    @Override
    public List<AudioResource> getAudios() {
        return new ArrayList<>();
    }

    @Override
    public List<MediaResource> getPictures() {
        List<MediaResource> list = new ArrayList<>();

        return list;
    }

    @Override
    public List<WordAudioResource> getWordResources() {
        List<WordAudioResource> list = new ArrayList<>();
        // Throws NullPointerException if Word is null.
        list.add(this.Word.getWordResource());

        return list;
    }

}
