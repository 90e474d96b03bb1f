/*
 * Grammar question bean holding a Tip string, an int Mistake, a Uid, a Sentence2 and a
 * GrammarFocusRange. All three QuestionBean resource accessors return new empty lists, so the
 * question supplies no audio, pictures or word resources.
 */
package com.teltatro.data.bean.unproguard.game.grammar;

import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.game.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class GrammarQuestion extends QuestionBean {
    public String Tip;
    public int Mistake;
    public String Uid;
    public Sentence2 Sentence = new Sentence2();
    /**
     * Has no default, so Focus stays null until it is assigned.
     */
    public GrammarFocusRange Focus;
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
