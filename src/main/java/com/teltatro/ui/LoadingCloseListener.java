/*
 * Click handler for the lesson loading view's close control: posts a CancelEvent with the
 * activity's sessionId, clears it to "", then hides the loading view, which onProgressInflated has
 * set.
 */
package com.teltatro.ui;

import android.view.View;

import com.teltatro.event.CancelEvent;

import org.greenrobot.eventbus.EventBus;

class LoadingCloseListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    LoadingCloseListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new CancelEvent(homeActivity.sessionId));
        homeActivity.sessionId = "";
        homeActivity.lessonLoadingView.setLoadingViewVisible(false);
    }
}
