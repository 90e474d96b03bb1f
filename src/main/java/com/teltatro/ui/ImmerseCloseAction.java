/*
 * Kotlin callback set as the TT audio bar's close action; invoking it resets the TT bar binding
 * held under HomeActivity's class name and returns null as Unit.
 */
package com.teltatro.ui;

import com.teltatro.lesson.utils.TTAudioBarBindingManager;

import kotlin.Unit;

class ImmerseCloseAction implements kotlin.jvm.functions.Function0<Unit> {
    final HomeActivity homeActivity;

    ImmerseCloseAction(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public Unit invoke() {
        TTAudioBarBindingManager.INSTANCE.reset(HomeActivity.class.getName());
        return null;
    }
}
