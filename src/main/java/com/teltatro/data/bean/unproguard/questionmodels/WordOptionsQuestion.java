/*
 * Models a word choice question that builds its option list from Word and the distractor Options,
 * with a count derived from the option total. A chosen Word is graded by IsAnswer: 0 when set, 2
 * otherwise or for null. getDisplayedAnswer hands DisplayedAnswer and Word to AppSettings on every
 * call before returning the field.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class WordOptionsQuestion implements Checkable2, OptionsHolder<Word> {
    public WordEntry DisplayedAnswer = new WordEntry();
    public Word Word = new Word();
    public List<Word> Options = new ArrayList();

    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getWordId(this.Word);
    }

    public WordEntry getDisplayedAnswer() {
        // The fill runs before each return, so the entry reflects the current Word at read time.
        AppSettings.INSTANCE.fillDisplayedAnswer(this.DisplayedAnswer, this.Word);

        return this.DisplayedAnswer;
    }

    public List<Word> getOptions() {
        // floorToLevel gets the bounds 2 and 4 here, and both calls get the total with the correct
        // word counted; with 3 distractors both receive 4.
        int af = NumberUtils.floorToLevel(this.Options.size() + 1, 2, 4);
        int optionCount = PlaybackLimitHelper.selectDuration(af, this.Options.size() + 1);
        return WordTextUtils.buildOptionList(optionCount, this.Word, this.Options);
    }

    public int checkState(Object answer) {
        if(answer == null) {
            return 2;
        } else {
            return ((Word)answer).IsAnswer ? 0 : 2;
        }
    }
}
