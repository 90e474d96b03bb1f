package com.teltatro.lesson.fragment;

import com.teltatro.data.bean.unproguard.questionmodels.SentenceChoiceQuestion;

/**
 * Video sentence choice whose question carries several clips (Video2): the Q43 page plays one of
 * them, picked at random, in place of the single Video.
 */
public class NewQ43Fragment extends Q43VideoTransSelectFragment {

    @Override
    public void loadArguments() {
        super.loadArguments();
        if (questionModel != null && questionModel.Model instanceof SentenceChoiceQuestion) {
            SentenceChoiceQuestion model = (SentenceChoiceQuestion) questionModel.Model;
            model.Video = pickClip(model.Video2, model.Video);
        }
    }
}
