/*
 * Models a picture-choice question built around a Sentence2 and a list of PictureModel options,
 * each flagged by IsAnswer. checkState grades a picked option as 0 when it is flagged correct and
 * 2 otherwise. getOptions trims long option lists to the correct options plus enough wrong ones to
 * reach four, reordering Options itself along the way. getAllKps prefers the explicit allKpIds and
 * otherwise asks KtLessonUtils for ids derived from Sentence, and getAudioResource hands back the
 * sentence audio as a (path, url) pair.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.PictureModel;
import com.teltatro.data.bean.unproguard.common.Sentence2;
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

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class ChoiceQuestion
        implements Checkable2,
        OptionsHolder<PictureModel>,
        SentenceHolder<Sentence2>, AudioResourceProvider {
    public WordEntry DisplayedAnswer;
    public List<PictureModel> Options;
    public Sentence2 Sentence;
    public List<String> allKpIds;
    public boolean using169;

    public ChoiceQuestion() {
        this.DisplayedAnswer = new WordEntry();
        this.Options = new ArrayList<>();
        this.Sentence = new Sentence2();
        this.allKpIds = null;
        this.using169 = false;
    }

    @Override
    public int checkState(Object o) {
        // A null pick counts as wrong (2); any non-null argument must be a PictureModel, or the
        // cast throws ClassCastException.
        return o == null ? 2 : (((PictureModel)o).IsAnswer ? 0 : 2);
    }

    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        // A null or empty allKpIds falls through to ids computed from Sentence, so setting
        // allKpIds overrides the sentence-derived ids.
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
    }

    @Override
    public Pair<String,  String> getAudioResource() {
        return new Pair<>(Sentence.getAudio().getPath(), Sentence.getAudio().getUrl());
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    // Keeps every correct option and fills up to four with shuffled wrong ones.
    @Override
    public List<PictureModel> getOptions() {
        final ArrayList<PictureModel> opts = new ArrayList<>();
        // With four or fewer options, the live Options list itself is returned unshuffled, so
        // callers that change it change this question.
        if (this.Options.size() <= 4) {
            return this.Options;
        }
        // Correct options are collected first, in their stored order, so every one is kept even
        // when there are more than four.
        for (PictureModel commonPicOption : this.Options) {
            if (!commonPicOption.IsAnswer) {
                continue;
            }
            opts.add(commonPicOption);
        }
        // Options is shuffled in place, so wrong options are picked at random, and the field's
        // order changes on each call over four.
        Collections.shuffle(this.Options, NumberUtils.getRandomSeed());
        // fromIterable with no scheduler emits on the calling thread, so opts is fully filled
        // before the final shuffle runs.
        Observable.fromIterable(this.Options).filter(new Predicate<PictureModel>() {
            @Override
            public boolean test(PictureModel commonPicOption) throws Exception {
                return !commonPicOption.IsAnswer;
            }
        }).subscribe(new Consumer<PictureModel>() {
            @Override
            public void accept(PictureModel commonPicOption) throws Exception {
                // Example: with 7 options of which 1 is correct, opts starts at 1 and takes the
                // first 3 wrong ones, giving 4; with 5 correct options, opts already holds 5, so
                // no wrong one is added and more than four are returned.
                if (opts.size() < 4) {
                    opts.add(commonPicOption);
                }
            }
        });
        // A second shuffle spreads the correct options, which were added first, across the
        // positions.
        Collections.shuffle(opts, NumberUtils.getRandomSeed());
        return opts;
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
