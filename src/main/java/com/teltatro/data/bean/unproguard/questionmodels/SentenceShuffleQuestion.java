/*
 * Word-ordering question: the tiles are the sentence's normal words plus random distractor words
 * from Options, shuffled together. Each getOptions call draws a new distractor count and a new
 * order, so callers should keep one result for each showing. Knowledge point ids come from
 * allKpIds when it is non-empty, otherwise from Sentence.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SentenceShuffleQuestion implements Checkable2, SentenceHolder<Sentence2>, OptionsHolder<Word> {
    public Sentence2 Sentence = new Sentence2();
    public List<Word> Options = new ArrayList<>();

    public VideoResource Video = new VideoResource();
    public List<VideoResource> Video2 = new ArrayList<>();

    public WordEntry DisplayedAnswer = new WordEntry();
    public List<String> allKpIds = null;

    /**
     * When above 0, this fixes the distractor count and replaces the random one.
     */
    public int requestDisturbSize = -1;

    public boolean questionGenerateByVideoReview = false;

    @Override
    public int checkState(Object userAnswer) {
        return 0;
    }

    @Override
    public int checkState(Object userAnswer, Context context) {
        return checkState(userAnswer);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
    }

    @Override
    public List<Word> getOptions() {
        List<Word> ret = new ArrayList<>();
        // The sentence's own normal words always go in, so every tile the answer needs is present
        // whatever distractors are added.
        ret.addAll(this.Sentence.getNormalWords());

        // The random count comes from NumberUtils.randomInt with bounds 1 and the pool size, then
        // passes through selectDuration with the pool size.
        int allLevels = PlaybackLimitHelper.selectDuration(NumberUtils.randomInt(1, this.Options.size()), this.Options.size());

        if (this.requestDisturbSize > 0) {
            allLevels = this.requestDisturbSize;
        }

        ret.addAll(WordTextUtils.pickRandomWords(allLevels, this.Options));
        // Shuffling after the merge mixes the answer words in with the distractors, so a tile's
        // position gives nothing away.
        Collections.shuffle(ret, NumberUtils.getRandomSeed());
        return ret;
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
