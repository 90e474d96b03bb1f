/*
 * Assigns Q6ImageSelectFragment's guideline, title, grid and scroll view fields from the inflated
 * view by id, and sets them back to null in unbind.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class Q6ImageSelectFragment_ViewBinding implements Unbinder {
    private Q6ImageSelectFragment target;

    @UiThread
    public Q6ImageSelectFragment_ViewBinding(Q6ImageSelectFragment target, View source) {
        this.target = target;

        target.mTitleGuideline = Utils.findRequiredViewAsType(source, R.id.title_guideline, "field 'mTitleGuideline'", Guideline.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.question_rv, "field 'mRv'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.answer_research_view, "field 'mScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q6ImageSelectFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleGuideline = null;
        target.mTitle = null;
        target.mRv = null;
        target.mScrollView = null;
    }
}
