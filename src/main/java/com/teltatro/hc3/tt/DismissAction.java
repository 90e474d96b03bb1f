package com.teltatro.hc3.tt;

import app.function.Action;
import kotlin.Unit;

/**
 * Dismisses the dialog when invoked and returns null as the Unit result.
 */
class DismissAction implements Action<Unit> {
    final FeedbackDialog.Builder builder;
    final FeedbackDialog dialog;

    DismissAction(final FeedbackDialog.Builder builder, final FeedbackDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
