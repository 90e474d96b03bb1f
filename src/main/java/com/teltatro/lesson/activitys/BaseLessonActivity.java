package com.teltatro.lesson.activitys;

import android.view.View;

import app.evvilix.EvviLixManager;
import app.prefs.FeatureFlags;

import com.teltatro.data.bean.unproguard.common.Lesson2;

public abstract class BaseLessonActivity extends BasicLessonActivity {
    protected Lesson2 lessonModel;

    /**
     * What the screen shows and allows. Subclasses set them in initLessonComponents, before the
     * header is wired: the review screens hide what a normal lesson shows.
     */
    protected boolean showProgressBar = true;
    protected boolean showHeader = true;
    protected boolean showBackButton = true;
    /** A wrongly answered question comes back later in the session. */
    protected boolean allowRetry = true;
    protected boolean showNext = false;
    protected boolean useSpecialLayout = false;
    /** A review of points already learnt, not a new lesson. */
    protected boolean isReviewCourse = false;
    /** Questions without a recording are read out by text to speech. */
    protected boolean useTTS = false;
    protected boolean autoSkipAudio = false;
    protected boolean canSkipQuestion = true;
    protected boolean isWordQuiz = false;
    /** Set around the parent's initLessonComponents: before it runs, and once the models are loaded. */
    protected boolean initBeforeLoad = false;
    protected boolean initAfterLoad = false;
    /** True once the lesson's components loaded; subclasses clear it before loading again. */
    protected boolean initialized = false;
    /** True once the whole question queue is done. */
    protected boolean isFinished = false;


    @Override
    protected boolean initLessonComponents() {
        // Set before the parent's initLessonComponents runs, whose result is returned unchanged.
        this.lessonModel = EvviLixManager.getLessonModel();
        initialized = super.initLessonComponents();
        return initialized;
    }

    @Override
    protected void onLessonEnd() {
        isFinished = true;
        super.onLessonEnd();
    }

    public boolean isLessonFinished() {
        return isFinished;
    }

    /** Whether questions come in shuffled order rather than wrong answers coming back later. */
    public boolean isOptionEnabled() {
        return FeatureFlags.optionEnabled;
    }

    /** Back leaves at once when nothing needs the close confirmation (nothing to save yet). */
    public boolean canGoBack() {
        return allowBackNavigation();
    }

    protected boolean allowBackNavigation() {
        return !super.isCloseConfirmNeeded();
    }

    @Override
    public boolean isCloseConfirmNeeded() {
        return !canGoBack();
    }

    @Override
    protected void initHeaderAndButtons() {
        super.initHeaderAndButtons();
        if (!showHeader) {
            mHeaderBar.setVisibility(View.GONE);
        } else if (!showBackButton) {
            mHeaderBar.hideLeft();
        }
        if (!showProgressBar) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    protected boolean shouldUseSpecialLayout() {
        return useSpecialLayout;
    }

    protected boolean shouldShowNext() {
        return showNext;
    }

    /** No question is left in the queue: every question was answered right. */
    protected boolean isAllQuestionsFinished() {
        return questionManager != null && questionManager.getQuestionQueueSize() == 0;
    }

    protected boolean isLessonCompleted() {
        return isAllQuestionsFinished();
    }
}
