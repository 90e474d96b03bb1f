/*
 * Wires GrammarLessonVideoActivity's bound fields to views under a given root view and undoes this
 * on unbind. The constructor looks up each id, casts the view to the field's type and attaches a
 * debounced listener to the question layout that calls onViewClicked. unbind nulls the fields and
 * removes that listener.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public class GrammarLessonVideoActivity_ViewBinding implements Unbinder {
    private GrammarLessonVideoActivity target;

    private View interactiveQuestionLayoutView;

    @UiThread
    public GrammarLessonVideoActivity_ViewBinding(GrammarLessonVideoActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrammarLessonVideoActivity_ViewBinding(final GrammarLessonVideoActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'mVideoView'", BaseVideoView.class);
        // Required lookups fail when the id is absent from the layout; the view is kept so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.interactive_question_layout, "field 'mInteractiveQuestionLayout' and method 'onViewClicked'");
        target.mInteractiveQuestionLayout = Utils.castView(view, R.id.interactive_question_layout, "field 'mInteractiveQuestionLayout'", FrameLayout.class);
        interactiveQuestionLayoutView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.abs_lesson_item_container, "field 'mItemContainer'", LinearLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mLoadingLayout'", HCProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrammarLessonVideoActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.mInteractiveQuestionLayout = null;
        target.mItemContainer = null;
        target.mLoadingLayout = null;

        interactiveQuestionLayoutView.setOnClickListener(null);
        interactiveQuestionLayoutView = null;
    }
}
