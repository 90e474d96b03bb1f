package com.teltatro.pinyin;

import android.view.View;

/**
 * What PyMainActivity asks of the current pinyin lesson page: check the answer against the check
 * panel, whether the question was passed, and the state changes of the audio it plays.
 */
public interface ILessonActivity {
    Object check(View checkPanel);

    boolean isQuestionPassed();

    void playbackStateChange(int state);
}
