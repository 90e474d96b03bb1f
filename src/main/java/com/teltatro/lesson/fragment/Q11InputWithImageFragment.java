package com.teltatro.lesson.fragment;

import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.questionmodels.TypingQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordKeyInputQuestion;

/**
 * Typing the word for its translation on the lesson keyboard, from a WordKeyInputQuestion: the
 * question is handed to the Q101 page as the TypingQuestion it reads, its keys being the word's
 * characters mixed with the question's extra keys. Once checked, the word's picture shows in the
 * answer panel.
 */
public class Q11InputWithImageFragment extends Q101InputFragment {

    @Override
    public void loadArguments() {
        super.loadArguments();
        if (questionModel != null && questionModel.Model instanceof WordKeyInputQuestion) {
            WordKeyInputQuestion source = (WordKeyInputQuestion) questionModel.Model;
            TypingQuestion model = new TypingQuestion();
            model.Word = source.Word;
            model.DisplayedAnswer = source.getDisplayedAnswer();
            model.CharacterSegments = source.getKeys();
            model.PinyinSegments = source.getPinyinKeys();
            questionModel.Model = model;
        }
    }

    @Override
    protected int getAnswerStatus() {
        int status = super.getAnswerStatus();
        Word word = ((TypingQuestion) questionModel.Model).Word;
        if (word != null && !TextUtils.isEmpty(word.PicFileName)) {
            showPicture(word.getPicture());
        }
        return status;
    }
}
