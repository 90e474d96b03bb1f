/*
 * Holds a question whose one right reply is the Answer string, offered among distractor text
 * segments from ktOptions. getOptions builds a fresh answer segment flagged isAnswer, adds a
 * random share of the distractors and shuffles the lot. checkState then grades whatever segment
 * the user picked by that flag alone. getAllKps prefers the explicit allKpIds and otherwise
 * derives ids from Sentence.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.RangeFilter;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AskingAnswerQuestion implements Checkable2, OptionsHolder<TextSegment>, AudioResourceProvider {
    public Sentence2 Sentence;
    public WordEntry displayedAnswer;
    public String Asking;
    public String Answer;
    public List<TextSegment> ktOptions;
    public List<String> allKpIds;
    public AskingAnswerQuestion() {
        this.Sentence = new Sentence2();
        this.displayedAnswer = new WordEntry();
        this.Asking = "";
        this.Answer = "";
        this.ktOptions = new ArrayList<>();
        // allKpIds starts null, so getAllKps falls back to ids derived from Sentence until a
        // non-empty list is assigned.
        this.allKpIds = null;
    }

    @Override
    public int checkState(Object o) {
        // Returns 0 only for a TextSegment whose isAnswer is true; null or any other segment gives
        // 2, and a non-TextSegment argument fails the cast.
        if (o == null) {
            return 2;
        } else {
            return ((TextSegment) o).isAnswer ? 0 : 2;

        }
    }
    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        if(CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
        }
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return this.displayedAnswer;
    }

    @Override
    public List<TextSegment> getOptions() {
        final List<TextSegment> result = new ArrayList<>();
        // Option count including the answer, derived from the pool size plus one; e.g. 5
        // distractors give a pool of 6 passed to both helpers.
        final int optionCount = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(this.ktOptions.size() + 1, 4), this.ktOptions.size() + 1);
        TextSegment answerKt = new TextSegment();
        answerKt.Text = this.Answer;
        answerKt.isAnswer = true;
        // The answer is built from Answer rather than taken from ktOptions, so it is present even
        // when ktOptions is empty.
        result.add(answerKt);

        // With no distractors the single-item list is returned without shuffling.
        if (!CollectionUtils.isNotEmptyCollection(this.ktOptions)) {
            return result;
        }
        // Shuffles the field in place, so the emitted indices pick random distractors and
        // ktOptions keeps the new order afterwards.
        Collections.shuffle(this.ktOptions, NumberUtils.getRandomSeed());
        // Requests optionCount - 1 indices, leaving one slot for the answer already in result, and
        // each emitted index adds the distractor at that position. The shuffle below runs once
        // subscribe returns, so it relies on the indices being emitted before then.
        RangeFilter.rangeBelow(0, optionCount - 1, this.ktOptions.size())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        result.add(ktOptions.get(integer));
                    }
                });
        // Moves the answer off the first position.
        Collections.shuffle(result, NumberUtils.getRandomSeed());
        return result;
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // No audio for this type; callers receive null.
        return null;
    }
}
