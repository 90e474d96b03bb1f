/*
 * Asks for a Word in the context of a Sentence. WordTextUtils builds the choices from the target
 * Word and the distractor Options, sized through PlaybackLimitHelper, and a picked Word is graded
 * by its IsAnswer flag. Knowledge-point ids and audio both come from Sentence, not from Word.
 * There is no allKpIds preset, so ids are recomputed on each call.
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
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SentenceWordChoiceQuestion implements Checkable2,
        SentenceHolder<Sentence2>,
        OptionsHolder<Word>, AudioResourceProvider {

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    @Override
    public List<Word> getOptions() {
        // floorToLevel gets 2 and 4 besides the count, unlike the sentence-choice types that pass
        // only 4. For example, 3 options give a count of 4, which also goes straight to
        // selectDuration.
        int duration = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(Options.size() + 1, 2, 4),
                Options.size() + 1);

        // Word is passed separately from Options, and the duration decides how many choices the
        // list holds.
        return WordTextUtils.buildOptionList(duration,  Word, Options);
    }


    @Override
    public Pair<String, String> getAudioResource() {
        // Audio is Sentence's, path first and URL second.
        return new Pair<>(Sentence.getAudio().getPath(), Sentence.getAudio().getUrl());
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        return checkState(answerObj);
    }

    @Override
    public int checkState(Object answerObj) {
        // Null is state 2, and an object that is not a Word throws ClassCastException.
        if(answerObj == null) return 2;
        Word answer = (Word) answerObj;
        // Only IsAnswer on the chosen Word decides the result, so the options built above must
        // carry it.
        if(answer.IsAnswer) {
            return 0;
        } else {
            return 2;
        }
    }

    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Sentence = new Sentence2();
    public Word Word = new Word();

    public List<Word> Options = new ArrayList<>();

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }
}
