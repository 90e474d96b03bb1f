/*
 * Holds the data for a translation question: the question Uid, the target Word and the Distractors
 * strings. Its resource getters report no audios and no pictures, and a word resource list with
 * only the target word's entry.
 */
package com.teltatro.data.bean.unproguard.game.translation;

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
 * Distractors:干扰项
 **/
public class TranslationQuestion extends QuestionBean {
    public String Uid;
    public Word Word;
    /**
     * Distractors are not turned into word resources here, so none of their audio is listed for
     * this question type.
     */
    public String[] Distractors;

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
        // Throws NullPointerException if Word was never set, because the list is built by calling
        // into it directly.
        list.add(this.Word.getWordResource());

        return list;
    }

}
