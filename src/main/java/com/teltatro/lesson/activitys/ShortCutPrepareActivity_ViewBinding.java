/*
 * Binds the prepare screen's loading view. The constructor finds it by ID under source (the decor
 * view by default) and fails if it is absent. unbind clears the field and throws on a second call.
 */
package com.teltatro.lesson.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.LessonLoadingView;

public class ShortCutPrepareActivity_ViewBinding implements Unbinder {
    private ShortCutPrepareActivity target;

    @UiThread
    public ShortCutPrepareActivity_ViewBinding(ShortCutPrepareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortCutPrepareActivity_ViewBinding(ShortCutPrepareActivity target, View source) {
        this.target = target;

        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LessonLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortCutPrepareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as used, so any repeat call reaches the throw above.
        this.target = null;

        target.mLoadingLayout = null;
    }
}
