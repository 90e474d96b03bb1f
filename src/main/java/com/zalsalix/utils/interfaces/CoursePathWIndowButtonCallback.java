package com.zalsalix.utils.interfaces;

import H3.l_2;

import app.course2.Stage;

import com.teltatro.data.bean.unproguard.common.Topic;

/**
 * Every action gets the same topic and stage pair, so a handler knows which stage's window fired
 * it.
 */
public interface CoursePathWIndowButtonCallback {
    void gotoLearn(@l_2 Topic topic, @l_2 Stage stage);

    void gotoQuiz(@l_2 Topic topic, @l_2 Stage stage);

    void gotoRedo(@l_2 Topic topic, @l_2 Stage stage);

    void gotoSkip(@l_2 Topic topic, @l_2 Stage stage);

    void gotoChanllenge(@l_2 Topic topic, @l_2 Stage stage);

    void gotoSmartReview(@l_2 Topic topic, @l_2 Stage stage);

    void dismissWindow(@l_2 Topic topic, @l_2 Stage stage);
}
