/*
 * Multiple-choice question for one Word: the correct Word is merged with the ktOptions distractors
 * into the option list, and a pick is graded by its IsAnswer flag. getDisplayedAnswer refills the
 * same DisplayedAnswer instance from Word through AppSettings on each call. When allKpIds is
 * non-empty, it replaces the id derived from Word.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class KtWordOptionQuestion implements Checkable2, OptionsHolder<Word> {
    public Word Word = new Word();
    public List<Word> ktOptions = new ArrayList<>();
    public WordEntry DisplayedAnswer = new WordEntry();

    public List<String> allKpIds = null;

    @Override
    public int checkState(Object userAnswer) {
        if (userAnswer == null) {
            return 2;
        }
        // A non-null answer must be a Word, or the cast throws ClassCastException; the result is 0
        // when IsAnswer is set and 2 otherwise.
        Word ans = (Word) userAnswer;
        if (ans.IsAnswer) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int checkState(Object userAnswer, Context context) {
        return checkState(userAnswer);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        AppSettings.INSTANCE.fillDisplayedAnswer(DisplayedAnswer, this.Word);
        return DisplayedAnswer;
    }

    @Override
    public List<Word> getOptions() {
        // The count includes the correct Word, so 3 distractors give 4. That total goes through
        // floorToLevel with 2 and 4, then selectDuration, before buildOptionList uses it.
        int allLevels = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(ktOptions.size() + 1, 2, 4), (ktOptions.size() + 1));
        return WordTextUtils.buildOptionList(allLevels, this.Word, this.ktOptions);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        return KtLessonUtils.INSTANCE.getWordId(this.Word);
    }
}
