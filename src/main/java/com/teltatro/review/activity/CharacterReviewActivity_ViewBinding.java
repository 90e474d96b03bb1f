/*
 * Looks up ten views of the activity by id, assigns them to its fields, and sets those fields back
 * to null on unbind. A binding holds its activity until unbind clears it, and a second unbind
 * throws.
 */
package com.teltatro.review.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;

public class CharacterReviewActivity_ViewBinding implements Unbinder {
    private CharacterReviewActivity activity;

    @UiThread
    public CharacterReviewActivity_ViewBinding(CharacterReviewActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CharacterReviewActivity_ViewBinding(CharacterReviewActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws when an id is missing from the layout or has a different
        // view type, and the quoted field name is used in that error.
        target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", FrameLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CustomProgressBar.class);
        target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBarContainer'", FrameLayout.class);
        target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", FrameLayout.class);
        target.mForgetBtn = Utils.findRequiredViewAsType(source, R.id.forget_btn, "field 'mForgetBtn'", ImageButton.class);
        target.mRemeberBtn = Utils.findRequiredViewAsType(source, R.id.remember_btn, "field 'mRemeberBtn'", ImageButton.class);
        target.mRemeberForgetLayout = Utils.findRequiredViewAsType(source, R.id.remember_forget_layout, "field 'mRemeberForgetLayout'", LinearLayout.class);
        target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
        target.settingsBtn = Utils.findRequiredViewAsType(source, R.id.settings_btn, "field 'settingsBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CharacterReviewActivity target = this.activity;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The activity reference is dropped before the fields are cleared, so this binding no
        // longer holds the activity.
        this.activity = null;

        target.mHeaderBar = null;
        target.mHeaderContainer = null;
        target.mProgressBar = null;
        target.mProgressBarContainer = null;
        target.mQuestionContainer = null;
        target.mForgetBtn = null;
        target.mRemeberBtn = null;
        target.mRemeberForgetLayout = null;
        target.mMain = null;
        target.settingsBtn = null;
    }
}
