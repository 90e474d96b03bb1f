/*
 * Listening question bean that pairs a Sentence2 with a list of ListeningOption entries. getAudios
 * returns the single sentence audio, and getPictures maps each option to its picture in list
 * order. getWordResources returns an empty list.
 */
package com.teltatro.data.bean.unproguard.game.listeningcomprehension;

import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.game.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class ListeningQuestion extends QuestionBean {
    public String Uid;
    public Sentence2 Sentence = new Sentence2();
    public List<ListeningOption> Options = new ArrayList<>();

    @Override
    public List<AudioResource> getAudios() {
        List<AudioResource> audios = new ArrayList<>();
        // Adds whatever getAudio returns, so the list always holds exactly one entry.
        audios.add(this.Sentence.getAudio());
        return audios;
    }

    @Override
    public List<MediaResource> getPictures() {
        List<MediaResource> mediaResources = new ArrayList<>();
        // Yields one picture per option in list order, e.g. three options give three
        // MediaResources. Options defaults to an empty list, so a question with no options returns
        // an empty list, but setting Options to null makes this loop throw NullPointerException.
        for (ListeningOption lop : this.Options) {
            mediaResources.add(lop.getPicture());
        }
        return mediaResources;
    }

    @Override
    public List<WordAudioResource> getWordResources() {
        return new ArrayList<>();
    }
}
