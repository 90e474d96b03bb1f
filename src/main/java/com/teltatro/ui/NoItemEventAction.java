/*
 * Kotlin callback the TT audio bar runs on its no-item event; it resets the TT bar binding held
 * under HomeActivity's class name and returns null as Unit.
 */
package com.teltatro.ui;

import com.teltatro.lesson.utils.TTAudioBarBindingManager;

import kotlin.Unit;

class NoItemEventAction implements kotlin.jvm.functions.Function0<Unit> {
    final HomeActivity homeActivity;

    NoItemEventAction(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public Unit invoke() {
        TTAudioBarBindingManager.INSTANCE.reset(HomeActivity.class.getName());
        return null;
    }
}
