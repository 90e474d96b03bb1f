/*
 * Single-word choice item without a Sentence: choices come from Word plus Options, and audio from
 * Word's resource. Knowledge-point ids come from a non-empty allKpIds or else from Word's own id.
 * getDisplayedAnswer passes DisplayedAnswer and Word to AppSettings.fillDisplayedAnswer on every
 * call before returning it, so it does not rely on getOptions having run. A picked Word is graded
 * by its IsAnswer flag.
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

public class WordChoiceQuestion3 implements
        Checkable2,
        OptionsHolder<Word>, AudioResourceProvider {

    @Override
    public List<Word> getOptions() {
        // Same sizing as the sentence word choice: e.g. 3 options give 4, passed through
        // floorToLevel(4, 2, 4) and also directly to selectDuration.
        int duration = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(Options.size() + 1, 2, 4), Options.size() + 1);
        // rightWords refers to the same list as Options, not a copy.
        List<Word> rightWords = Options;

        return WordTextUtils.buildOptionList(duration,  Word, rightWords);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        // This runs on every read, and the returned object is always the same DisplayedAnswer
        // instance.
        AppSettings.instance.fillDisplayedAnswer(DisplayedAnswer, Word);
        return DisplayedAnswer;
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // Pair holds the path first and URL second, taken from Word's resource.
        return new Pair<>(Word.getWordResource().getPath(), Word.getWordResource().getUrl());
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        // A null or empty preset yields the id list getWordId builds for the single Word.
        return KtLessonUtils.INSTANCE.getWordId(Word);
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        return checkState(answerObj);
    }

    @Override
    public int checkState(Object answerObj) {
        // Null is state 2; the cast throws for anything that is not a Word.
        if(answerObj == null) return 2;
        Word answer = (Word) answerObj;
        if(answer.IsAnswer) {
            return 0;
        } else {
            return 2;
        }
    }

    public WordEntry DisplayedAnswer = new WordEntry();
    public Word Word = new Word();
    public List<Word> Options = new ArrayList<>();
    public List<String> allKpIds = null;
}
