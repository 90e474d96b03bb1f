/*
 * Holds the data for a voice recall question: the question Uid, the target Word and the
 * Distractors strings. Unlike the other question types, it lists a pronunciation audio entry for
 * every distractor alongside the target word's resource, and it reports no audios or pictures.
 */
package com.teltatro.data.bean.unproguard.game.voicerecall;

import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.game.QuestionBean;
import com.teltatro.utils.WordTextUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceRecallQuestion extends QuestionBean {
    public String Uid;
    public Word Word;
    public String[] Distractors;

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

        List<WordAudioResource> list = new ArrayList<>();
        // The target word's resource is always first, so with three distractors the list has four
        // entries: the target, then the distractors in array order.
        list.add(this.Word.getWordResource());
        // Throws NullPointerException if Distractors is null, while an empty array yields only the
        // target entry.
        for (int i = 0; i < this.Distractors.length; i++) {
            WordAudioResource tp = new WordAudioResource();
            // Only FileName is set on each distractor entry, and it is derived from the distractor
            // text by WordTextUtils.getPronAudioName.
            tp.FileName = WordTextUtils.getPronAudioName(this.Distractors[i]);
            list.add(tp);
        }
        return list;
    }

}
