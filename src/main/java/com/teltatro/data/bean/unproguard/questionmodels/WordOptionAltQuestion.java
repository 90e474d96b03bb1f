/*
 * Multiple-choice question for one Word: buildOptionList mixes it with the Options distractors,
 * and a pick is correct when its IsAnswer flag is set. Knowledge point ids always come from Word
 * alone. Each getDisplayedAnswer call refills the same DisplayedAnswer instance from Word.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.WordHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class WordOptionAltQuestion implements Checkable2, WordHolder<Word>, OptionsHolder<Word> {
    public Word Word = new Word();
    public List<Word> Options = new ArrayList<>();
    public WordEntry DisplayedAnswer = new WordEntry();

    @Override
    public int checkState(Object userAnswer) {
        if (userAnswer == null) {
            return 2;
        }
        // A non-null answer must be a Word, or the cast throws ClassCastException; null or an
        // unflagged option gives 2.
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
        // The count includes Word itself, so 3 distractors give 4. floorToLevel with 2 and 4 and
        // then selectDuration adjust it.
        int allLevels = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(Options.size() + 1, 2, 4), (Options.size() + 1));
        return WordTextUtils.buildOptionList(allLevels, this.Word, this.Options);
    }

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getWordId(this.Word);
    }

    @Override
    public Word getWord() {
        return this.Word;
    }
}
