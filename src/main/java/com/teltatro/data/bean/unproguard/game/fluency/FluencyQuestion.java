/*
 * Fluency question bean that holds a Sentence2 and answers the QuestionBean resource accessors.
 * getAudios returns a one-element list built from the sentence audio, and getPictures and
 * getWordResources return new empty lists.
 */
package com.teltatro.data.bean.unproguard.game.fluency;

import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.game.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class FluencyQuestion extends QuestionBean {
    public String Uid;
    /**
     * Starts as a new Sentence2 so getAudios can call getAudio without a null check, as long as
     * nothing sets Sentence to null.
     */
    public Sentence2 Sentence = new Sentence2();

    @Override
    public List<AudioResource> getAudios() {
        List<AudioResource> audios = new ArrayList<>();
        // Adds whatever getAudio returns, so the list always has exactly one element.
        audios.add(this.Sentence.getAudio());
        return audios;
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
