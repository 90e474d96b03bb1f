/*
 * Close callback for the immerse audio bar: when the bar reports a close, it resets the bar that
 * ImmerseAudioBarManager holds under HomeActivity's class name.
 */
package com.teltatro.ui;

import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;

class AudioBarCloseCallback implements ImmerseAudioPlayBar.CloseCallback {
    final HomeActivity homeActivity;


    AudioBarCloseCallback(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClose() {
        ImmerseAudioBarManager.getInstance().resetBar(HomeActivity.class.getName());
    }
}
