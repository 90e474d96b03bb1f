/*
 * Binds the views of a BaseRolePlayActivity to its fields through ButterKnife and clears them
 * again. The constructors look up each view by id under a root view, cast it to the field's type
 * and store it on the target activity; unbind drops the target and sets every one of those fields
 * back to null. A binding can be unbound only once, after which it no longer refers to the
 * activity.
 */
package com.teltatro.controls.roleplay;

import com.teltatro.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.WaveformView;

public class BaseRolePlayActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written; set by the constructor and nulled by unbind, which is
     * how a repeated unbind is detected.
     */
    private BaseRolePlayActivity target;

    /**
     * Searches under the window's decor view, so the activity's content view must already be set
     * or the required lookups fail.
     */
    @UiThread
    public BaseRolePlayActivity_ViewBinding(BaseRolePlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup requires a view with that id under source and of the given class; the quoted
     * string names the field in the error raised otherwise, and the first failure stops binding
     * with the later fields left unset.
     */
    @UiThread
    public BaseRolePlayActivity_ViewBinding(BaseRolePlayActivity target, View source) {
        this.target = target;

        // Ids are mixed, some from R.id constants and some as plain integers; both go through the
        // same required lookup.
        target.mHeaderBar = Utils.findRequiredViewAsType(source,
                2131363294, "field 'mHeaderBar'", ImmerseHeaderBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source,
                R.id.exercise_progress, "field 'mProgressBar'", CustomProgressBar.class);
        target.mRoleDialogLayout = Utils.findRequiredViewAsType(source,
                2131364791, "field 'mRoleDialogLayout'",
                LinearLayout.class);
        target.mRecordRemainder = Utils.findRequiredViewAsType(source,
                2131364637, "field 'mRecordRemainder'", TextView.class);
        target.mRecordRemainderContainer = Utils.findRequiredViewAsType(source,
                2131364638, "field 'mRecordRemainderContainer'",
                FrameLayout.class);
        target.mAudionController = Utils.findRequiredViewAsType(source,
                R.id.audio_ctrl, "field 'mAudionController'",
                AudioController.class);
        target.mWave = Utils.findRequiredViewAsType(source,
                R.id.wave, "field 'mWave'", WaveformView.class);
        target.mControlContainer = Utils.findRequiredViewAsType(source,
                2131362596, "field 'mControlContainer'",
                FrameLayout.class);
        target.mRoleplayLayoutContainer = Utils.findRequiredViewAsType(source,
                R.id.roleplay_layout, "field 'mRoleplayLayoutContainer'",
                RelativeLayout.class);
        target.mCenterGuideLine = Utils.findRequiredViewAsType(source,
                2131362343, "field 'mCenterGuideLine'", Guideline.class);
        target.mPrepareCountdown = Utils.findRequiredViewAsType(source,
                2131364451, "field 'mPrepareCountdown'", TextView.class);
        target.mPrepareIntro = Utils.findRequiredViewAsType(source,
                2131364452, "field 'mPrepareIntro'", TextView.class);
        target.mSwitchIntro = Utils.findRequiredViewAsType(source,
                2131365296, "field 'mSwitchIntro'", TextView.class);
        target.mPrepareLayoutContainer = Utils.findRequiredViewAsType(source,
                R.id.prepare_roleplay_layout, "field 'mPrepareLayoutContainer'",
                ConstraintLayout.class);
        target.mPauseLayoutContainer = Utils.findRequiredViewAsType(source,
                2131364326, "field 'mPauseLayoutContainer'",
                FrameLayout.class);
        target.mLottieView = Utils.findRequiredViewAsType(source,
                R.id.lottie_intro, "field 'mLottieView'", LottieAnimationView.class);
        target.mPrepareIntro2 = Utils.findRequiredViewAsType(source,
                R.id.prepare_intro2, "field 'mPrepareIntro2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRolePlayActivity target = this.target;
        // A second call finds target null and throws, so unbind must run exactly once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding itself stops holding the activity.
        this.target = null;

        // Every field assigned in the constructor is reset here, so the activity no longer
        // references the bound views.
        target.mHeaderBar = null;
        target.mProgressBar = null;
        target.mRoleDialogLayout = null;
        target.mRecordRemainder = null;
        target.mRecordRemainderContainer = null;
        target.mAudionController = null;
        target.mWave = null;
        target.mControlContainer = null;
        target.mRoleplayLayoutContainer = null;
        target.mCenterGuideLine = null;
        target.mPrepareCountdown = null;
        target.mPrepareIntro = null;
        target.mSwitchIntro = null;
        target.mPrepareLayoutContainer = null;
        target.mPauseLayoutContainer = null;
        target.mLottieView = null;
        target.mPrepareIntro2 = null;
    }
}
