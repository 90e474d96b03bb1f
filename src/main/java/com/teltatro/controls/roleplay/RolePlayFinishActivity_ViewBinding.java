/*
 * Binds a role-play finish screen's views to the activity's fields by resource id, and later
 * releases them. The constructor looks up each id in one root view and assigns it to a field of
 * the target. Every lookup is required, so a missing id or a view of another type makes
 * construction fail. No listeners are set, so unbind only has to null the same fields and drop its
 * own reference to the target.
 */
package com.teltatro.controls.roleplay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public class RolePlayFinishActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses a null here to detect a
     * repeated call.
     */
    private RolePlayFinishActivity target;

    @UiThread
    public RolePlayFinishActivity_ViewBinding(RolePlayFinishActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window; the content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RolePlayFinishActivity_ViewBinding(RolePlayFinishActivity target, View source) {
        // Stored before any lookup so that unbind has a target to clear once construction has
        // finished.
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class; the quoted field name appears in that error message.
        target.mGradientBg = Utils.findRequiredViewAsType(source, R.id.gradient_bg, "field 'mGradientBg'", ImageView.class);
        // Assigned as a plain View with no type check, so any view type under this id is accepted.
        target.mHeadStep = Utils.findRequiredView(source, R.id.head_step, "field 'mHeadStep'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ColorArcProgressBar.class);
        target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", ConstraintLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", RelativeLayout.class);
        target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'mCheckBtn'", TextView.class);

        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", AvatarView.class);
        target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
        target.mPlayCardTitle = Utils.findRequiredViewAsType(source, R.id.play_card_title, "field 'mPlayCardTitle'", AppCompatTextView.class);
        target.mUsedHighScoreTxt = Utils.findRequiredViewAsType(source, R.id.used_high_score_txt, "field 'mUsedHighScoreTxt'", TextView.class);
        target.mUsedHighScoreGroup = Utils.findRequiredViewAsType(source, R.id.used_high_score_group, "field 'mUsedHighScoreGroup'", Group.class);
        target.mUsedHighScoreBg = Utils.findRequiredViewAsType(source, R.id.used_high_score_bg, "field 'mUsedHighScoreBg'", RCRelativeLayout.class);



        // Each of these must exist in the layout too, so removing one of these ids makes binding
        // fail rather than leave the field null.
        target.mLightLayout = Utils.findRequiredViewAsType(source, R.id.light_layout, "field 'mLightLayout'", ImageView.class);
        target.mStarsLayout = Utils.findRequiredViewAsType(source, R.id.stars_layout, "field 'mStarsLayout'", ImageView.class);
        target.mRibbonLayout = Utils.findRequiredViewAsType(source, R.id.ribbon_layout, "field 'mRibbonLayout'", LottieAnimationView.class);
        target.mMedalLayout = Utils.findRequiredViewAsType(source, R.id.medal_layout, "field 'mMedalLayout'", AppCompatImageView.class);
        target.mRealAnimationLayout = Utils.findRequiredViewAsType(source, R.id.real_animation_layout, "field 'mRealAnimationLayout'", FrameLayout.class);
        target.mHighscoreGreeting = Utils.findRequiredViewAsType(source, R.id.highscore_greeting, "field 'mHighscoreGreeting'", TextView.class);
        target.mHighscoreAnimationLayout = Utils.findRequiredViewAsType(source, R.id.highscore_animation_layout, "field 'mHighscoreAnimationLayout'", ConstraintLayout.class);
        target.mMedalItem = Utils.findRequiredViewAsType(source, R.id.medal_item, "field 'mMedalItem'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and then cleared, so a second unbind sees null and throws instead of
        // clearing the fields twice.
        RolePlayFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling releases the activity's view references, so later code must not touch these
        // fields after unbind.
        target.mGradientBg = null;
        target.mHeadStep = null;
        target.mProgressBar = null;
        target.mScore = null;
        target.mHeaderContainer = null;
        target.mRv = null;
        target.mScrollLayout = null;
        target.mCheckBtn = null;

        target.mUserIcon = null;
        target.mPlayBtn = null;
        target.mPlayCardTitle = null;
        target.mUsedHighScoreTxt = null;
        target.mUsedHighScoreGroup = null;

        target.mUsedHighScoreBg = null;
        target.mLightLayout = null;
        target.mStarsLayout = null;
        target.mRibbonLayout = null;
        target.mMedalLayout = null;
        target.mRealAnimationLayout = null;
        target.mHighscoreGreeting = null;
        target.mHighscoreAnimationLayout = null;
        target.mMedalItem = null;

    }
}
