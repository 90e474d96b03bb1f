/*
 * Binds the question fragment's layout views into its fields and wires the main container's click
 * to onViewClicked. The constructor fills every field, throwing if a required view is absent or of
 * the wrong type; unbind nulls them all and removes the click listener, and may be called only
 * once.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q104WordSelectFragment_ViewBinding implements Unbinder {
    private Q104WordSelectFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View mainView;

    @UiThread
    public Q104WordSelectFragment_ViewBinding(final Q104WordSelectFragment target, View source) {
        this.target = target;

        target.mTitleGuideline = Utils.findRequiredViewAsType(source, R.id.lesson_title_guideline, "field 'mTitleGuideline'", Guideline.class);
        target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.content_speaker, "field 'mSpeaker'", CustomButton.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.options, "field 'mRv'", RecyclerView.class);
        View view;
        // One lookup serves both the mMain field and the click handler.
        view = Utils.findRequiredView(source, R.id.fragment_main_container, "field 'mMain' and method 'onViewClicked'");
        target.mMain = Utils.castView(view, R.id.fragment_main_container, "field 'mMain'", ConstraintLayout.class);
        mainView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do
        // not queue repeated playback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_layout, "field 'mGlobalTipView'", RelativeLayout.class);
        target.mBaseContainer = Utils.findRequiredViewAsType(source, R.id.base_tooltip_container, "field 'mBaseContainer'", ToolTipRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q104WordSelectFragment target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently succeeding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleGuideline = null;
        target.mSpeaker = null;
        target.mRv = null;
        target.mMain = null;
        target.mScrollView = null;
        target.mGlobalTipView = null;
        target.mBaseContainer = null;

        // Removing the listener drops the reference from the view back to the fragment.
        mainView.setOnClickListener(null);
        mainView = null;
    }
}
