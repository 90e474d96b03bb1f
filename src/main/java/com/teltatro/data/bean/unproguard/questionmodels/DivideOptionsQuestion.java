/*
 * Serves a random subset of a pool of Word options, taking knowledge point ids from allKpIds when
 * it is non-empty and from the options otherwise. A divideBaseCount above 0 replaces the default
 * of 4 in both getDivideSize and getOptions.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.List;

public class DivideOptionsQuestion implements Checkable2, OptionsHolder<Word> {
    public List<Word> Options;
    public int subtype = 0;

    public List<String> allKpIds = null;

    public int divideBaseCount = -1;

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
        return KtLessonUtils.INSTANCE.extractWordIds(this.Options);
    }

    /**
     * The result is clamped between 4 and divideBaseCount. With base 6 and 10 options it is 6;
     * with base 6 and 3 options, min gives 3 and max raises it to 4.
     */
    public int getDivideSize() {
        int ret = 4;
        if (this.divideBaseCount > 0) {
            ret = Math.max(4, Math.min(this.Options.size(), this.divideBaseCount));
        }
        return ret;
    }

    @Override
    public List<Word> getOptions() {
        int c = this.divideBaseCount > 0 ? this.divideBaseCount : 4;
        // The option count and c go through NumberUtils.floorToLevel to decide how many words
        // pickRandomWords takes from Options.
        return WordTextUtils.pickRandomWords(NumberUtils.floorToLevel(Options.size(), c), this.Options);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return null;
    }
}
