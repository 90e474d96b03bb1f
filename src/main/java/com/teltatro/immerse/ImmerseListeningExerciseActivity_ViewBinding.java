/*
 * Binds the exercise activity's annotated view fields by looking up each id in a source view, and
 * routes check-button clicks to onViewClicked through a debouncing listener. The constructor does
 * all the binding, and unbind later clears every field and the click listener, so it can run only
 * once per binding.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.HCButton;

public class ImmerseListeningExerciseActivity_ViewBinding implements Unbinder {
    private ImmerseListeningExerciseActivity target;

    private View checkBtnView;

    @UiThread
    public ImmerseListeningExerciseActivity_ViewBinding(ImmerseListeningExerciseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImmerseListeningExerciseActivity_ViewBinding(final ImmerseListeningExerciseActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has a
        // different type; the quoted text names the field in that message.
        target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_question_content_container, "field 'mHeaderContainer'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CustomProgressBar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.keyboard_container, "field 'mKeyboardContainer'", FrameLayout.class);
        target.mQuestionContainer = Utils.findRequiredViewAsType(source,R.id.question_container,"field 'mQuestionContainer'",NestedScrollView.class);
        // Looked up separately because this view is both assigned to a field and given a click
        // listener.
        view = Utils.findRequiredView(source, R.id.check_btn, "field 'mCheckBtn' and method 'onViewClicked'");
        target.mCheckBtn = Utils.castView(view, R.id.check_btn, "field 'mCheckBtn'", HCButton.class);
        // Kept so that unbind can detach the listener after the activity's field has been cleared.
        checkBtnView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCheckAndCountinueLayout = Utils.findRequiredViewAsType(source, R.id.check_and_countinue_layout, "field 'mCheckAndCountinueLayout'", RelativeLayout.class);
        target.mBottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btns_container, "field 'mBottomBtnContainer'", FrameLayout.class);
        target.mMain = Utils.findRequiredViewAsType(source, R.id.exercise_main, "field 'mMain'", RelativeLayout.class);
        target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.label_list, "field 'mLabelLayout'", PowerFlowLayout.class);
        target.mCheckPanelLayout = Utils.findRequiredViewAsType(source, R.id.check_panel_container, "field 'mCheckPanelLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImmerseListeningExerciseActivity target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderBar = null;
        target.mHeaderContainer = null;
        target.mProgressBar = null;
        target.mRv = null;
        target.mKeyboardContainer = null;
        target.mQuestionContainer = null;
        target.mCheckBtn = null;
        target.mCheckAndCountinueLayout = null;
        target.mBottomBtnContainer = null;
        target.mMain = null;
        target.mLabelLayout = null;
        target.mCheckPanelLayout = null;

        // Detaching the listener stops a late click from calling onViewClicked after the fields
        // are null.
        checkBtnView.setOnClickListener(null);
        checkBtnView = null;
    }
}
