/*
 * True-or-false question about one Word: the learner answers with a Boolean, and true counts as
 * correct. It also supplies the word's audio and an option list built from Word and its Options
 * distractors. getDisplayedAnswer refills the same DisplayedAnswer instance from Word on each
 * call. Knowledge point ids come from allKpIds when it is non-empty, otherwise from Word.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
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

public class WordBooleanQuestion implements Checkable2, OptionsHolder<Word>, AudioResourceProvider {

    public Word Word = new Word();
    public List<Word> Options = new ArrayList<>();
    public WordEntry DisplayedAnswer = new WordEntry();

    public List<String> allKpIds = null;

    @Override
    public int checkState(Object userAnswer) {
        if (userAnswer == null) {
            return 2;
        }
        // A non-null answer must be a Boolean, or the cast throws ClassCastException; true gives
        // 0, and false or null gives 2.
        Boolean ans = (Boolean) userAnswer;
        if (ans) {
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
    public Pair<String, String> getAudioResource() {
        // Pair holding the word resource's local path first and its URL second.
        return new Pair<>(this.Word.getWordResource().getPath(), this.Word.getWordResource().getUrl());
    }


    @Override
    public List<Word> getOptions() {
        // The count includes Word itself, so 3 distractors give 4. It then passes through
        // floorToLevel with 2 and 4 and through selectDuration.
        int allLevels = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(Options.size() + 1, 2, 4), (Options.size() + 1));

        return WordTextUtils.buildOptionList(allLevels, this.Word, this.Options);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        return KtLessonUtils.INSTANCE.getWordId(this.Word);
    }
}
