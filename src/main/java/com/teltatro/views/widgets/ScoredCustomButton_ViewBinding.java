/*
 * Assigns ScoredCustomButton's mButton and mScoreTxt from the views with ids cbtn and score_txt
 * inside source, which defaults to the target itself. unbind clears both fields and the stored
 * target, and a second unbind throws.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ScoredCustomButton_ViewBinding implements Unbinder {
    private ScoredCustomButton target;

    @UiThread
    public ScoredCustomButton_ViewBinding(ScoredCustomButton target) {
        this(target, target);
    }

    @UiThread
    public ScoredCustomButton_ViewBinding(ScoredCustomButton target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type.
        target.mButton = Utils.findRequiredViewAsType(source, R.id.cbtn, "field 'mButton'", CustomButton.class);
        target.mScoreTxt = Utils.findRequiredViewAsType(source, R.id.score_txt, "field 'mScoreTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoredCustomButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButton = null;
        target.mScoreTxt = null;
    }
}
