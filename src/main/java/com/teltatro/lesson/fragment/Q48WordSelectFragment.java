package com.teltatro.lesson.fragment;

import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion2;
import com.teltatro.data.bean.unproguard.questionmodels.WordOptionQuestion;

/**
 * Word choice from a WordOptionQuestion: the word's translation is shown and the learner picks the
 * word among its options. The question is handed to the Q103 page as the WordChoiceQuestion2 it
 * reads, with the answer mixed into the options the way WordOptionQuestion builds them.
 */
public class Q48WordSelectFragment extends Q103WordSelectFragment {

    @Override
    public void loadArguments() {
        super.loadArguments();
        if (questionModel != null && questionModel.Model instanceof WordOptionQuestion) {
            WordOptionQuestion source = (WordOptionQuestion) questionModel.Model;
            WordChoiceQuestion2 model = new WordChoiceQuestion2();
            model.Word = source.Word;
            model.Options = source.getOptions();
            model.DisplayedAnswer = source.getDisplayedAnswer();
            questionModel.Model = model;
        }
    }
}
