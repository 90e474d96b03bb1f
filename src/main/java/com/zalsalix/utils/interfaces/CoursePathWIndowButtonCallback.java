/*
 * Callback for the buttons of a course-path window, with seven actions, one per method. Each
 * action receives the topic and the stage that the press applies to, and both are annotated
 * non-null so implementations need not null-check them.
 */
package com.zalsalix.utils.interfaces;

import org.jetbrains.annotations.NotNull;

import app.course2.Stage;

import com.teltatro.data.bean.unproguard.common.Topic;

public interface CoursePathWIndowButtonCallback {
    void gotoLearn(@NotNull Topic topic, @NotNull Stage stage);

    void gotoQuiz(@NotNull Topic topic, @NotNull Stage stage);

    void gotoRedo(@NotNull Topic topic, @NotNull Stage stage);

    void gotoSkip(@NotNull Topic topic, @NotNull Stage stage);

    void gotoChanllenge(@NotNull Topic topic, @NotNull Stage stage);

    void gotoSmartReview(@NotNull Topic topic, @NotNull Stage stage);

    void dismissWindow(@NotNull Topic topic, @NotNull Stage stage);
}
