package com.teltatro.lesson.fragment;

import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion;

/**
 * Video word choice whose question carries several clips (Video2): the Q42 page plays one of
 * them, picked at random, in place of the single Video.
 */
public class NewQ42Fragment extends Q42VideoWordSelectFragment {

    @Override
    public void loadArguments() {
        super.loadArguments();
        if (questionModel != null && questionModel.Model instanceof WordChoiceQuestion) {
            WordChoiceQuestion model = (WordChoiceQuestion) questionModel.Model;
            model.Video = pickClip(model.Video2, model.Video);
        }
    }
}
