/*
 * Binds views from a HomeFragment layout into the fragment's fields and clears them again under
 * ButterKnife's Unbinder contract. The constructor looks each field up by view id in the source
 * view, casting it where a type is given, and unbind() reverses this by nulling the same fields.
 * The binding keeps its target until unbind, which may run only once.
 */
package com.teltatro.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.mission.dailyquest.view.DailyQuestProgressView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.OnSaleBoard;
import com.zalsalix.ui.EntranceBar;
import com.zalsalix.ui.common.CountDownGiftBox;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null target marks the bindings as already cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImg'", ImageView.class);
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'mCoverImg'", ImageView.class);
    // Bound as a plain View with no cast, as are mAudioPlayBarStep and mGuidelineForHint.
    target.mCoverGradient = Utils.findRequiredView(source, R.id.cover_gradient, "field 'mCoverGradient'");
    target.mBox = Utils.findRequiredViewAsType(source, R.id.box, "field 'mBox'", ImageView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.cover_iv_tag, "field 'mTag'", ImageView.class);
    target.mPrice0ffBtn = Utils.findRequiredViewAsType(source, R.id.price_off_btn, "field 'mPrice0ffBtn'", FrameLayout.class);
    target.giftBox = Utils.findRequiredViewAsType(source, R.id.gift_box, "field 'giftBox'", CountDownGiftBox.class);
    target.mAudioPlayBarStep = Utils.findRequiredView(source, R.id.lesson_audio_play_bar_step, "field 'mAudioPlayBarStep'");
    target.mOnsaleBoard = Utils.findRequiredViewAsType(source, R.id.onsale_board, "field 'mOnsaleBoard'", OnSaleBoard.class);
    target.mCourseTipLayer = Utils.findRequiredViewAsType(source, R.id.course_tip, "field 'mCourseTipLayer'", LinearLayout.class);
    target.mCourseTipTxt = Utils.findRequiredViewAsType(source, R.id.course_tip_txt, "field 'mCourseTipTxt'", TextView.class);
    target.mGuidelineForHint = Utils.findRequiredView(source, R.id.view_for_height_hint, "field 'mGuidelineForHint'");
    target.mHomeMainLayout = Utils.findRequiredViewAsType(source, R.id.cover_form_layout, "field 'mHomeMainLayout'", ConstraintLayout.class);
    target.mAiReviewLayout = Utils.findRequiredViewAsType(source, R.id.ai_review_layout, "field 'mAiReviewLayout'", FrameLayout.class);
    target.mDailyQuestProgressView = Utils.findRequiredViewAsType(source, R.id.rl_daily_quest_task, "field 'mDailyQuestProgressView'", DailyQuestProgressView.class);
    target.mAiReviewProgressTxt = Utils.findRequiredViewAsType(source, R.id.ai_review_prog_txt, "field 'mAiReviewProgressTxt'", TextView.class);
    target.mReviewIcon = Utils.findRequiredViewAsType(source, R.id.review_icon, "field 'mReviewIcon'", ImageView.class);
    target.entranceBar = Utils.findRequiredViewAsType(source, R.id.entrance_bar, "field 'entranceBar'", EntranceBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", HCProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field lets the fragment drop its view references; a subclass overriding unbind
    // must call this through super, as @CallSuper requires.
    target.mGuideline = null;
    target.mRv = null;
    target.mHeaderImg = null;
    target.mCoverImg = null;
    target.mCoverGradient = null;
    target.mBox = null;
    target.mTag = null;
    target.mPrice0ffBtn = null;
    target.giftBox = null;
    target.mAudioPlayBarStep = null;
    target.mOnsaleBoard = null;
    target.mCourseTipLayer = null;
    target.mCourseTipTxt = null;
    target.mGuidelineForHint = null;
    target.mHomeMainLayout = null;
    target.mAiReviewLayout = null;
    target.mDailyQuestProgressView = null;
    target.mAiReviewProgressTxt = null;
    target.mReviewIcon = null;
    target.entranceBar = null;
    target.progressBar = null;
  }
}
