/*
 * Looks up each view of a CommonFlashCardActivity layout by resource id, checks it against its
 * declared type and stores it in a field of the activity. It then wires nine of those views to
 * debounced click listeners that all forward to the activity's onViewClicked. The binder keeps its
 * own references to those nine views only so that unbind can detach their listeners later. All
 * binding happens in the constructor. Unbind reverses it once, clearing every activity field and
 * listener, and rejects a second call.
 */
package com.teltatro.review.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;

public class CommonFlashCardActivity_ViewBinding implements Unbinder
{
  /**
   * Activity whose fields get filled. Unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CommonFlashCardActivity target;
  /**
   * Views that carry a click listener are held here, one per listener, so unbind can call
   * setOnClickListener(null) on exactly those views. The remaining views only get a field on the
   * activity and need no such cleanup.
   */
  private View remeberBtnView;
  private View forgetBtnView;
  private View twistBtnView;
  private View detailView;
  private View speakerView;
  private View frontContainerView;
  private View backDetailView;
  private View backSpeakerView;
  private View backContainerView;

  @UiThread
  public CommonFlashCardActivity_ViewBinding(CommonFlashCardActivity target)
  {
    // Binding an activity searches from its window decor view, so every id below must exist
    // somewhere in the activity's current content. The layout therefore has to be set before this
    // constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonFlashCardActivity_ViewBinding(CommonFlashCardActivity target, View source)
  {
    this.target = target;
    // The string argument in each lookup only names the field (and method) in the exception thrown
    // when a required id is missing or has the wrong type. No lookup falls back to null.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderBar'", HeaderBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CustomProgressBar.class);
    target.mTitleGuideline = Utils.findRequiredViewAsType(source, R.id.title_guideline, "field 'mTitleGuideline'", Guideline.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", ConstraintLayout.class);
    // Clickable views use a two-step form. findRequiredView fetches an untyped View, and castView
    // type-checks it into the activity field. The untyped reference is kept in the binder, because
    // the listener must be set and later cleared on that same object.
    View remeberBtn = Utils.findRequiredView(source, R.id.remeber_btn, "field 'mRemeberBtn' and method 'onViewClicked'");
    target.mRemeberBtn = Utils.castView(remeberBtn, R.id.remeber_btn, "field 'mRemeberBtn'", ImageButton.class);
    this.remeberBtnView = remeberBtn;
    // The debouncing listener drops rapid repeat taps, so a burst of taps reaches onViewClicked
    // once. Each of the nine listeners is a separate instance, but all forward to the same method.
    remeberBtn.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The clicked view is passed on unchanged, so onViewClicked is the one place that must
        // tell the nine click sources apart.
        target.onViewClicked(v);
      }
    });
    View forgetBtn = Utils.findRequiredView(source, R.id.forget_btn, "field 'mForgetBtn' and method 'onViewClicked'");
    target.mForgetBtn = Utils.castView(forgetBtn, R.id.forget_btn, "field 'mForgetBtn'", ImageButton.class);
    this.forgetBtnView = forgetBtn;
    forgetBtn.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    View twistBtn = Utils.findRequiredView(source, R.id.twist_btn, "field 'mTwistBtn' and method 'onViewClicked'");
    target.mTwistBtn = Utils.castView(twistBtn, R.id.twist_btn, "field 'mTwistBtn'", ImageButton.class);
    this.twistBtnView = twistBtn;
    twistBtn.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'", RelativeLayout.class);
    View detail = Utils.findRequiredView(source, R.id.detail, "field 'mDetail' and method 'onViewClicked'");
    target.mDetail = Utils.castView(detail, R.id.detail, "field 'mDetail'", ImageButton.class);
    this.detailView = detail;
    detail.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Both divider lines are fetched as plain View with no cast check.
    target.mTopLine = Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    View speaker = Utils.findRequiredView(source, R.id.speaker, "field 'mSpeaker' and method 'onViewClicked'");
    target.mSpeaker = Utils.castView(speaker, R.id.speaker, "field 'mSpeaker'", CustomButton.class);
    this.speakerView = speaker;
    speaker.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mPinyinInTransSide = Utils.findRequiredViewAsType(source, R.id.pinyin_in_trans_side, "field 'mPinyinInTransSide'", TextView.class);
    target.mTrans = Utils.findRequiredViewAsType(source, R.id.trans, "field 'mTrans'", TextView.class);
    target.mEnglishContainer = Utils.findRequiredViewAsType(source, R.id.english_container, "field 'mEnglishContainer'", LinearLayout.class);
    target.mPinyin = Utils.findRequiredViewAsType(source, R.id.pinyin, "field 'mPinyin'", TextView.class);
    target.mHanzi = Utils.findRequiredViewAsType(source, R.id.hanzi, "field 'mHanzi'", TextView.class);
    target.mChineseContainer = Utils.findRequiredViewAsType(source, R.id.chinese_container, "field 'mChineseContainer'", LinearLayout.class);
    // The whole card is clickable as well as the buttons inside it. A tap on an inner ImageButton
    // is consumed by that button, so the card's listener only sees taps on the rest of the card.
    View frontContainer = Utils.findRequiredView(source, R.id.front_container, "field 'mFrontContainer' and method 'onViewClicked'");
    target.mFrontContainer = Utils.castView(frontContainer, R.id.front_container, "field 'mFrontContainer'", CardView.class);
    this.frontContainerView = frontContainer;
    frontContainer.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // The back side repeats the front's detail, divider, text, container and speaker bindings
    // under back_ ids. Front and back each keep their own view set, so renaming an id on one side
    // means updating its matching line here.
    View backDetail = Utils.findRequiredView(source, R.id.back_detail, "field 'mBackDetail' and method 'onViewClicked'");
    target.mBackDetail = Utils.castView(backDetail, R.id.back_detail, "field 'mBackDetail'", ImageButton.class);
    this.backDetailView = backDetail;
    backDetail.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mTopLine2 = Utils.findRequiredView(source, R.id.top_line2, "field 'mTopLine2'");
    target.mBottomLine2 = Utils.findRequiredView(source, R.id.bottom_line2, "field 'mBottomLine2'");
    target.mBackPinyinInTransSide = Utils.findRequiredViewAsType(source, R.id.back_pinyin_in_trans_side, "field 'mBackPinyinInTransSide'", TextView.class);
    target.mBackTrans = Utils.findRequiredViewAsType(source, R.id.back_trans, "field 'mBackTrans'", TextView.class);
    target.mBackEnglishContainer = Utils.findRequiredViewAsType(source, R.id.back_english_container, "field 'mBackEnglishContainer'", LinearLayout.class);
    target.mBackPinyin = Utils.findRequiredViewAsType(source, R.id.back_pinyin, "field 'mBackPinyin'", TextView.class);
    target.mBackHanzi = Utils.findRequiredViewAsType(source, R.id.back_hanzi, "field 'mBackHanzi'", TextView.class);
    target.mBackChineseContainer = Utils.findRequiredViewAsType(source, R.id.back_chinese_container, "field 'mBackChineseContainer'", LinearLayout.class);
    View backSpeaker = Utils.findRequiredView(source, R.id.back_speaker, "field 'mBackSpeaker' and method 'onViewClicked'");
    target.mBackSpeaker = Utils.castView(backSpeaker, R.id.back_speaker, "field 'mBackSpeaker'", CustomButton.class);
    this.backSpeakerView = backSpeaker;
    backSpeaker.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    View backContainer = Utils.findRequiredView(source, R.id.back_container, "field 'mBackContainer' and method 'onViewClicked'");
    target.mBackContainer = Utils.castView(backContainer, R.id.back_container, "field 'mBackContainer'", CardView.class);
    this.backContainerView = backContainer;
    backContainer.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Views from here to the end get no listener, so unbind only nulls their fields.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mConstraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'mConstraint'", ConstraintLayout.class);
    target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", FrameLayout.class);
    target.mDrawingCache = Utils.findRequiredViewAsType(source, R.id.drawing_cache, "field 'mDrawingCache'", ImageView.class);
    target.mTranscard = Utils.findRequiredViewAsType(source, R.id.transcard, "field 'mTranscard'", CardView.class);
    // Both collect buttons are bound without a click listener, unlike the other image buttons
    // above.
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'mCollect'", ImageButton.class);
    target.mBackCollect = Utils.findRequiredViewAsType(source, R.id.back_collect, "field 'mBackCollect'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // The target is copied to a local and the field is cleared before any other work. A second
    // unbind then throws IllegalStateException instead of repeating the cleanup.
    CommonFlashCardActivity activity = this.target;
    if (activity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After this point every bound field on the activity reads null, so any activity code that
    // runs after unbind must not assume these views are present.
    activity.mHeaderBar = null;
    activity.mProgressBar = null;
    activity.mTitleGuideline = null;
    activity.mTitle = null;
    activity.mTitleLayout = null;
    activity.mRemeberBtn = null;
    activity.mForgetBtn = null;
    activity.mTwistBtn = null;
    activity.mBtnContainer = null;
    activity.mDetail = null;
    activity.mTopLine = null;
    activity.mBottomLine = null;
    activity.mSpeaker = null;
    activity.mPinyinInTransSide = null;
    activity.mTrans = null;
    activity.mEnglishContainer = null;
    activity.mPinyin = null;
    activity.mHanzi = null;
    activity.mChineseContainer = null;
    activity.mFrontContainer = null;
    activity.mBackDetail = null;
    activity.mTopLine2 = null;
    activity.mBottomLine2 = null;
    activity.mBackPinyinInTransSide = null;
    activity.mBackTrans = null;
    activity.mBackEnglishContainer = null;
    activity.mBackPinyin = null;
    activity.mBackHanzi = null;
    activity.mBackChineseContainer = null;
    activity.mBackSpeaker = null;
    activity.mBackContainer = null;
    activity.mContainer = null;
    activity.mConstraint = null;
    activity.mQuestionContainer = null;
    activity.mDrawingCache = null;
    activity.mTranscard = null;
    activity.mCollect = null;
    activity.mBackCollect = null;
    // Each stored view has its listener removed before the reference is dropped. The anonymous
    // listeners capture the target activity, so this keeps the views from holding the activity
    // reachable.
    this.remeberBtnView.setOnClickListener(null);
    this.remeberBtnView = null;
    this.forgetBtnView.setOnClickListener(null);
    this.forgetBtnView = null;
    this.twistBtnView.setOnClickListener(null);
    this.twistBtnView = null;
    this.detailView.setOnClickListener(null);
    this.detailView = null;
    this.speakerView.setOnClickListener(null);
    this.speakerView = null;
    this.frontContainerView.setOnClickListener(null);
    this.frontContainerView = null;
    this.backDetailView.setOnClickListener(null);
    this.backDetailView = null;
    this.backSpeakerView.setOnClickListener(null);
    this.backSpeakerView = null;
    this.backContainerView.setOnClickListener(null);
    this.backContainerView = null;
  }
}
