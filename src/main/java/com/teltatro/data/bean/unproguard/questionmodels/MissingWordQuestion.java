/*
 * Models a fill-in question in which the words of MissingSentence are offered, shuffled, as
 * options for completing Sentence. checkState returns 0 for every input, so any answer is graded
 * 0. getAllKps prefers the explicit allKpIds and otherwise merges and deduplicates the ids of both
 * sentences. Audio comes from MissingSentence rather than Sentence, and DisplayedAnswer, IsRoleA
 * and Answers are only stored here.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MissingWordQuestion
implements Checkable2, SentenceHolder<Sentence2>, OptionsHolder<Word>, AudioResourceProvider {
    public WordEntry DisplayedAnswer;
    public Sentence2 Sentence;
    public Sentence2 MissingSentence;
    public List<Sentence2> Answers;
    public boolean IsRoleA;
    public List<String> allKpIds = null;

    public MissingWordQuestion() {
        this.DisplayedAnswer = new WordEntry();
        this.Sentence = new Sentence2();
        this.MissingSentence = new Sentence2();
        this.Answers = new ArrayList<>();
        this.IsRoleA = false;
    }

    @Override 
    public int checkState(Object o) {
        // Returns 0 whatever is passed, null included, with no check against the sentences.
        return 0;
    }

    @Override 
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override 
    public List<String> getAllKps() {
        // When allKpIds is null or empty, ids from Sentence and then MissingSentence are merged
        // and passed through distinctStrings.
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        }
        ArrayList<String> list = new ArrayList<>();
        KtLessonUtils kupUtils = KtLessonUtils.INSTANCE;
        Sentence2 sentence = this.Sentence;
        list.addAll(kupUtils.getUnitWordIds(sentence));
        list.addAll(kupUtils.getUnitWordIds(this.MissingSentence));
        return kupUtils.distinctStrings(list);
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // Unlike the other audio providers here, the pair of path and url is read from
        // MissingSentence.
        return new Pair<>(MissingSentence.getAudio().getPath(), MissingSentence.getAudio().getUrl());
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    public Sentence2 getMissingSentence() {
        return this.MissingSentence;
    }

    @Override
    public List<Word> getOptions() {
        // The normal words are copied into a new list before shuffling, so the order held by
        // MissingSentence is left as it was, and each call may return a different order.
        ArrayList<Word> list = new ArrayList<>();
        list.addAll(this.MissingSentence.getNormalWords());
        Collections.shuffle(list, NumberUtils.getRandomSeed());
        return list;
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
