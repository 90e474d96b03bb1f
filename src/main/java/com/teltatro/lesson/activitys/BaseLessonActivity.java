package com.teltatro.lesson.activitys;

import app.evvilix.EvviLixManager;

import com.teltatro.data.bean.unproguard.common.Lesson2;

public abstract class BaseLessonActivity extends BasicLessonActivity {
    protected Lesson2 lessonModel;


    @Override
    protected boolean initLessonComponents() {
        // Set before the parent's initLessonComponents runs, whose result is returned unchanged.
        this.lessonModel = EvviLixManager.getLessonModel();
        return super.initLessonComponents();
    }


}
