/*
 * Connects ExpActivity's annotated view fields and its continue-button handler to the inflated
 * layout, and undoes this on unbind. The constructor looks up each view by id, checks its type and
 * assigns it directly into the activity's package-visible fields. unbind clears those fields and
 * the click listener, so the activity no longer holds the views.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.JumpyNumView;

public class ExpActivity_ViewBinding implements Unbinder {
    private ExpActivity target;

    private View continueBtnView;

    @UiThread
    public ExpActivity_ViewBinding(ExpActivity target) {
        // With no explicit root, lookups start from the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpActivity_ViewBinding(final ExpActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // missing or the view has the wrong type, so the layout and the fields must stay in step.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ColorArcProgressBar.class);
        target.mJumpNum = Utils.findRequiredViewAsType(source, R.id.jump_num, "field 'mJumpNum'", JumpyNumView.class);
        target.mGoalHint = Utils.findRequiredViewAsType(source, R.id.goal_hint, "field 'mGoalHint'", TextView.class);
        target.mBasicXp = Utils.findRequiredViewAsType(source, R.id.basic_xp, "field 'mBasicXp'", TextView.class);
        target.mBounsXp = Utils.findRequiredViewAsType(source, R.id.bouns_xp, "field 'mBounsXp'", TextView.class);
        // The button is also kept in continueBtnView, because unbind needs it to remove the
        // listener after the activity's field is cleared.
        view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'onViewClicked'");
        target.mContinueBtn = Utils.castView(view, R.id.continue_btn, "field 'mContinueBtn'", TextView.class);
        continueBtnView = view;
        // A debouncing listener drops a click that arrives right after another, so one quick
        // double tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mGoldenRing = Utils.findRequiredViewAsType(source, R.id.golden_ring, "field 'mGoldenRing'", LottieAnimationView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mInner = Utils.findRequiredViewAsType(source, R.id.inner, "field 'mInner'", ConstraintLayout.class);
        target.mBgJumpNum = Utils.findRequiredViewAsType(source, R.id.bg_jump_num, "field 'mBgJumpNum'", FrameLayout.class);
        target.mRibbon = Utils.findRequiredViewAsType(source, R.id.ribbon, "field 'mRibbon'", ImageView.class);
        target.bonusLayout = Utils.findRequiredView(source, R.id.bonus_layout, "field 'bonusLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpActivity target = this.target;
        // A second unbind is refused with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mJumpNum = null;
        target.mGoalHint = null;
        target.mBasicXp = null;
        target.mBounsXp = null;
        target.mContinueBtn = null;
        target.mGoldenRing = null;
        target.mDivider = null;
        target.mInner = null;
        target.mBgJumpNum = null;
        target.mRibbon = null;
        target.bonusLayout = null;

        // Removing the listener drops the button's reference to the activity held through the
        // anonymous class.
        continueBtnView.setOnClickListener(null);
        continueBtnView = null;
    }
}
