/*
 * Builds a picture item around a Sentence whose normal words form the base choices. These are
 * padded with a random subset of the distractor Options, and audio comes from Sentence. Grading
 * returns 0 from both checkState overloads, so correctness is not decided here. Knowledge-point
 * ids come from a non-empty allKpIds when set, otherwise from Sentence. getOptions shuffles the
 * shared Options field in place, so each call reorders it.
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
import com.teltatro.utils.RangeFilter;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureQuestion implements Checkable2, SentenceHolder<Sentence2>, OptionsHolder<Word>, AudioResourceProvider {

    @Override
    public int checkState(Object answerObj) {
        // Every answer, null included, yields 0.
        return 0;
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public List<Word> getOptions() {
        // the sentence's own words plus a random pick from Options
        List<Word> retList = new ArrayList<>();
        // Sentence's normal words go in first, ahead of any distractors.
        retList.addAll(Sentence.getNormalWords());

        if (CollectionUtils.isNotEmptyCollection(Options)) {
            // A candidate count is drawn with randomInt(1, Options.size()) and passed with
            // Options.size() to selectDuration. Whether the upper bound can be drawn depends on
            // NumberUtils.
            int tempDisturbCount = PlaybackLimitHelper.selectDuration(
                    NumberUtils.randomInt(1, Options.size()), Options.size());
            // A positive requestDisturbSize replaces the random count, e.g. 2 with 5 options takes
            // 2 distractors; the default -1, or 0, keeps the random count.
            int disturbCount = requestDisturbSize > 0 ? requestDisturbSize : tempDisturbCount;

            // This shuffles the field itself, not a copy, so the first disturbCount positions are
            // a random pick and Options stays reordered after the call.
            Collections.shuffle(Options, NumberUtils.getRandomSeed());
            // Each index RangeFilter emits adds the Options entry at that position to retList.
            RangeFilter.rangeBelow(0, disturbCount, Options.size()).subscribe(new io.reactivex.functions.Consumer<Integer>() {
                @Override
                public void accept(Integer index) throws Exception {
                    retList.add(Options.get(index));
                }
            });
        }

        // Entries that CollectionUtils.distinct treats as equal appear once, e.g. a distractor
        // equal to a sentence word. The final size can therefore be below word count plus
        // disturbCount.
        return CollectionUtils.distinct(retList);
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        return checkState(answerObj);
    }

    @Override
    public Pair<String, String> getAudioResource() {
        return new Pair<>(Sentence.getAudio().getPath(), Sentence.getAudio().getUrl());
    }

    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Sentence = new Sentence2();
    public List<Word> Options = new ArrayList<>();
    public List<Sentence2> Answers = new ArrayList<>();
    public String picFilename;

    public int subtype = 0;
    public List<String> allKpIds = null;
    public int requestDisturbSize = -1; // 指定干扰项数量

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }
}
