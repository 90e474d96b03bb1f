/*
 * Looks up the activity's three bound views by id and assigns them to its fields, with
 * findRequiredViewAsType failing when a view is missing or has the wrong type; unbind sets those
 * fields back to null.
 */
package com.teltatro.introduction;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;

public class IntroductLessonActivity_ViewBinding implements Unbinder {
    private IntroductLessonActivity target;

    @UiThread
    public IntroductLessonActivity_ViewBinding(IntroductLessonActivity target) {
        // Without an explicit source view, lookups run against the window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroductLessonActivity_ViewBinding(IntroductLessonActivity target, View source) {
        this.target = target;

        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.fragment_page_container, "field 'mPageContainer'", FrameLayout.class);
        target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CustomProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroductLessonActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPageContainer = null;
        target.mHeaderBar = null;
        target.mProgressBar = null;
    }
}
