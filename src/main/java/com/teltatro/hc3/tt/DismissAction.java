/*
 * Wraps dismissal of a FeedbackDialog as a Kotlin Function0 callback, so a Kotlin helper can close
 * the dialog later; invoke returns null as its Unit result.
 */
package com.teltatro.hc3.tt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

class DismissAction implements Function0<Unit> {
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
