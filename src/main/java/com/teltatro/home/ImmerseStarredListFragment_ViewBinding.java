/*
 * Connects ImmerseStarredListFragment to its layout: the constructor looks up the list, error and
 * swipe views by id and routes clicks on the error view to onViewClicked, while unbind clears
 * every reference it set.
 */
package com.teltatro.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ImmerseStarredListFragment_ViewBinding implements Unbinder {
    private ImmerseStarredListFragment target;

    private View errorTxtView;

    @UiThread
    public ImmerseStarredListFragment_ViewBinding(final ImmerseStarredListFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, so a layout mismatch surfaces at bind time.
        target.mImmerseLessonList = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_list, "field 'mImmerseLessonList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.error_txt, "field 'mErrorTxt' and method 'onViewClicked'");
        target.mErrorTxt = Utils.castView(view, R.id.error_txt, "field 'mErrorTxt'", NestedScrollView.class);
        errorTxtView = view;
        // Debounced so a burst of quick taps on the error view does not start several reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImmerseStarredListFragment target = this.target;
        // A second unbind throws instead of clearing the references twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImmerseLessonList = null;
        target.mErrorTxt = null;
        target.mSwipeLayout = null;

        // The listener holds the fragment, so it is removed to drop that reference.
        errorTxtView.setOnClickListener(null);
        errorTxtView = null;
    }
}
