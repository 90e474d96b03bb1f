/*
 * Binds the listening-select fragment's seven views from the inflated layout and clears them
 * again. The constructor looks up each required id and assigns the typed view to the matching
 * fragment field. unbind nulls the same fields and drops the target, so a second unbind throws.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

public class Q28ListeningSelectFragment_ViewBinding implements Unbinder {
    private Q28ListeningSelectFragment target;

    @UiThread
    public Q28ListeningSelectFragment_ViewBinding(Q28ListeningSelectFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another type, naming the
        // field in the message.
        target.mStep = Utils.findRequiredViewAsType(source, R.id.step, "field 'mStep'", Space.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.speaker, "field 'mSpeaker'", CustomButton.class);
        target.mSlowPlayBtn = Utils.findRequiredViewAsType(source, R.id.slow_play_btn, "field 'mSlowPlayBtn'", CustomButton.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mScrollMain = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'mScrollMain'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q28ListeningSelectFragment target = this.target;
        // Clearing target first makes this binding single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStep = null;
        target.mTitle = null;
        target.mSpeaker = null;
        target.mSlowPlayBtn = null;
        target.mRv = null;
        target.mScrollView = null;
        target.mScrollMain = null;
    }
}
