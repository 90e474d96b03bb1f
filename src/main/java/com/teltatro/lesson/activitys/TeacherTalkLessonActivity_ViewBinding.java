/*
 * Binds the teacher-talk lesson views into the activity's fields and attaches debounced click
 * handlers to the two feedback views. Both handlers route to the activity's onViewClicked with the
 * clicked view. The binder keeps its own references to those two views so that unbind can detach
 * their listeners after the activity fields have been nulled. unbind is allowed once; after that
 * it throws.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.AudioPlayControllerLayout;
import com.teltatro.views.widgets.MaxiumNumView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.RateBar;

public class TeacherTalkLessonActivity_ViewBinding implements Unbinder {
  private TeacherTalkLessonActivity target;

  /**
   * Kept separately from the activity field so that unbind can still reach this view after
   * clearing that field.
   */
  private View playFeedbackView;

  private View playFeedbackAudioView;

  @UiThread
  public TeacherTalkLessonActivity_ViewBinding(TeacherTalkLessonActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTalkLessonActivity_ViewBinding(final TeacherTalkLessonActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the given
    // type.
    target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'mTopicIcon'", ImageView.class);
    target.mHeaderMask = Utils.findRequiredViewAsType(source, R.id.header_mask, "field 'mHeaderMask'", FrameLayout.class);
    target.mLessonTitle = Utils.findRequiredViewAsType(source, R.id.lesson_title, "field 'mLessonTitle'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // Bound as a plain View, so no type check is made.
    target.mHeaderStep = Utils.findRequiredView(source, R.id.l_header_step, "field 'mHeaderStep'");
    target.mLessonListBack = Utils.findRequiredViewAsType(source, R.id.lesson_list_back, "field 'mLessonListBack'", ImageButton.class);
    target.mCommentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'mCommentIcon'", ImageButton.class);
    target.mNum1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'mNum1'", MaxiumNumView.class);
    target.mNumLayout = Utils.findRequiredViewAsType(source, R.id.num_layout, "field 'mNumLayout'", RCRelativeLayout.class);
    target.mLessonListMiddleTitle = Utils.findRequiredViewAsType(source, R.id.lesson_list_middle_title, "field 'mLessonListMiddleTitle'", TextView.class);
    target.mRealHeaderBar = Utils.findRequiredViewAsType(source, R.id.real_header_bar, "field 'mRealHeaderBar'", RelativeLayout.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", LinearLayout.class);
    target.mPlayBtnProgress = Utils.findRequiredViewAsType(source, R.id.play_btn_progress, "field 'mPlayBtnProgress'", ProgressBar.class);
    target.mPlayBtnIcon = Utils.findRequiredViewAsType(source, R.id.play_btn_icon, "field 'mPlayBtnIcon'", ImageView.class);
    target.mPlayBtnText = Utils.findRequiredViewAsType(source, R.id.play_btn_text, "field 'mPlayBtnText'", TextView.class);
    target.mPlayBtnBackground = Utils.findRequiredViewAsType(source, R.id.play_btn_background, "field 'mPlayBtnBackground'", RelativeLayout.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", RCRelativeLayout.class);
    target.mAudioPlayControllerLayout = Utils.findRequiredViewAsType(source, R.id.audio_play_controller_layout, "field 'mAudioPlayControllerLayout'", AudioPlayControllerLayout.class);
    // The view is stored both in the activity and in the binder before its listener is set. The
    // debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    View view = Utils.findRequiredView(source, R.id.play_feedback, "field 'mPlayFeedback' and method 'onViewClicked'");
    target.mPlayFeedback = view;
    playFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlayBtnContainer = Utils.findRequiredViewAsType(source, R.id.play_btn_container, "field 'mPlayBtnContainer'", LinearLayout.class);
    // Reuses the local variable for the second feedback view, which calls the same onViewClicked
    // method as the first.
    view = Utils.findRequiredView(source, R.id.play_feedback_audio, "field 'mPlayFeedbackAudio' and method 'onViewClicked'");
    target.mPlayFeedbackAudio = view;
    playFeedbackAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAudioPlayContainer = Utils.findRequiredViewAsType(source, R.id.audio_play_container, "field 'mAudioPlayContainer'", LinearLayout.class);
    target.mContentHeaderLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mContentHeaderLayout'", RelativeLayout.class);
    target.mHeaderMaskBehind = Utils.findRequiredViewAsType(source, R.id.header_mask_behind, "field 'mHeaderMaskBehind'", FrameLayout.class);
    target.mScrollviewContentContainer = Utils.findRequiredViewAsType(source, R.id.scrollview_content_container, "field 'mScrollviewContentContainer'", LinearLayout.class);
    target.mRateBar = Utils.findRequiredViewAsType(source, R.id.rate_bar, "field 'mRateBar'", RateBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherTalkLessonActivity target = this.target;
    // Clearing target first makes any later call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicIcon = null;
    target.mHeaderMask = null;
    target.mLessonTitle = null;
    target.mContentLayout = null;
    target.mScrollView = null;
    target.mHeaderStep = null;
    target.mLessonListBack = null;
    target.mCommentIcon = null;
    target.mNum1 = null;
    target.mNumLayout = null;
    target.mLessonListMiddleTitle = null;
    target.mRealHeaderBar = null;
    target.mHeaderContainer = null;
    target.mPlayBtnProgress = null;
    target.mPlayBtnIcon = null;
    target.mPlayBtnText = null;
    target.mPlayBtnBackground = null;
    target.mPlayBtn = null;
    target.mAudioPlayControllerLayout = null;
    target.mPlayFeedback = null;
    target.mPlayBtnContainer = null;
    target.mPlayFeedbackAudio = null;
    target.mAudioPlayContainer = null;
    target.mContentHeaderLayout = null;
    target.mHeaderMaskBehind = null;
    target.mScrollviewContentContainer = null;
    target.mRateBar = null;

    // The binder's own references are used here because the activity's matching fields are already
    // null. Removing the listeners stops them from calling into the released activity.
    playFeedbackView.setOnClickListener(null);
    playFeedbackView = null;
    playFeedbackAudioView.setOnClickListener(null);
    playFeedbackAudioView = null;
  }
}
