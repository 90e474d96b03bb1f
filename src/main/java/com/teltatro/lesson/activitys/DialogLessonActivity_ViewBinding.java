/*
 * Finds the views of a DialogLessonActivity by resource id, stores them in the activity's fields,
 * and routes clicks on eight of them to the activity; unbind later clears all of it. Seven of
 * those views pass the tapped view to onViewClicked(View), so the activity tells them apart by the
 * view itself, while the loading view calls the no-argument overload. Each clickable view is also
 * kept in a field of this class so its listener can be detached after the activity's fields are
 * null. The constructor must run before unbind, and unbind only once.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.lesson.view.DialogAudioControlView;
import com.teltatro.lesson.view.DialogPlayLayout;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.zalsalix.ui.common.HCButton;

public class DialogLessonActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private DialogLessonActivity target;

  /**
   * The eight fields below hold the clickable views, one each, in the order their listeners are
   * attached.
   */
  private View view2131365833;

  private View view2131364638;

  private View view2131364651;

  private View view2131364795;

  private View view2131362480;

  private View view2131363944;

  private View view2131365189;

  private View view2131364790;

  @UiThread
  public DialogLessonActivity_ViewBinding(DialogLessonActivity target) {
    // Binds against the window's decor view, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogLessonActivity_ViewBinding(final DialogLessonActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CustomProgressBar.class);
    // mStep, mBottomBg, mHeaderStep and mHeaderIntro are bound as plain View, so no type check is
    // made for them.
    target.mStep = Utils.findRequiredView(source, R.id.step, "field 'mStep'");
    // A view that is both a field and a click target is found untyped and then cast to the field's
    // type, so a failure message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.wave, "field 'mWave' and method 'onViewClicked'");
    target.mWave = Utils.castView(view, R.id.wave, "field 'mWave'", WaveformView.class);
    view2131365833 = view;
    // Every listener here is debouncing, so a quick repeated tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, which is how one handler serves the wave, the buttons and
        // the containers.
        target.onViewClicked(p0);
      }
    });
    // The remainder text itself gets no listener; only its container below takes clicks.
    target.mRecordRemainder = Utils.findRequiredViewAsType(source, R.id.record_remainder, "field 'mRecordRemainder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_remainder_container, "field 'mRecordRemainderContainer' and method 'onViewClicked'");
    target.mRecordRemainderContainer = Utils.castView(view, R.id.record_remainder_container, "field 'mRecordRemainderContainer'", LinearLayout.class);
    view2131364638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAudioController = Utils.findRequiredViewAsType(source, R.id.mAudioController, "field 'mAudioController'", DialogAudioControlView.class);
    view = Utils.findRequiredView(source, R.id.redo_btn, "field 'mRedoBtn' and method 'onViewClicked'");
    target.mRedoBtn = Utils.castView(view, R.id.redo_btn, "field 'mRedoBtn'", HCButton.class);
    view2131364651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roleplay_btn, "field 'mRoleplayBtn' and method 'onViewClicked'");
    target.mRoleplayBtn = Utils.castView(view, R.id.roleplay_btn, "field 'mRoleplayBtn'", HCButton.class);
    view2131364795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mBtnLayout'", LinearLayout.class);
    target.mControllerContainer = Utils.findRequiredViewAsType(source, R.id.controller_container, "field 'mControllerContainer'", ConstraintLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mToolTipLayout = Utils.findRequiredViewAsType(source, R.id.tool_tip_layout, "field 'mToolTipLayout'", ToolTipRelativeLayout.class);
    target.mPractiseLayout = Utils.findRequiredViewAsType(source, R.id.practise_layout, "field 'mPractiseLayout'", RelativeLayout.class);
    // The close control is an ImageView rather than a button but is wired the same way.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    view2131362480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mLottie'", LottieAnimationView.class);
    target.mIndicatingLayout = Utils.findRequiredViewAsType(source, R.id.indicating_layout, "field 'mIndicatingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.loading, "field 'mLoading' and method 'onViewClicked'");
    target.mLoading = Utils.castView(view, R.id.loading, "field 'mLoading'", HCProgressBar.class);
    view2131363944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other seven, this calls the no-argument onViewClicked, so the handler gets no
        // view to dispatch on.
        target.onViewClicked();
      }
    });
    target.mBottomBg = Utils.findRequiredView(source, R.id.bottom_bg, "field 'mBottomBg'");
    target.mDialogPlaylist = Utils.findRequiredViewAsType(source, R.id.dialog_playlist, "field 'mDialogPlaylist'", DialogPlayLayout.class);
    target.mDialogPlaylistContainer = Utils.findRequiredViewAsType(source, R.id.dialog_playlist_container, "field 'mDialogPlaylistContainer'", RelativeLayout.class);
    target.mHeaderStep = Utils.findRequiredView(source, R.id.header_step, "field 'mHeaderStep'");
    target.mHeaderIntro = Utils.findRequiredView(source, R.id.header_intro, "field 'mHeaderIntro'");
    // The start and role controls are TextViews acting as buttons; their clicks share the same
    // handler.
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'mStartBtn' and method 'onViewClicked'");
    target.mStartBtn = Utils.castView(view, R.id.start_btn, "field 'mStartBtn'", TextView.class);
    view2131365189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_btn, "field 'mRoleBtn' and method 'onViewClicked'");
    target.mRoleBtn = Utils.castView(view, R.id.role_btn, "field 'mRoleBtn'", TextView.class);
    view2131364790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogLessonActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the check above catches any later call.
    this.target = null;

    // All twenty-six activity fields set in the constructor are cleared here, the clickable ones
    // included.
    target.mHeaderBar = null;
    target.mProgressBar = null;
    target.mStep = null;
    target.mWave = null;
    target.mRecordRemainder = null;
    target.mRecordRemainderContainer = null;
    target.mAudioController = null;
    target.mRedoBtn = null;
    target.mRoleplayBtn = null;
    target.mBtnLayout = null;
    target.mControllerContainer = null;
    target.mRv = null;
    target.mToolTipLayout = null;
    target.mPractiseLayout = null;
    target.mCloseBtn = null;
    target.mTitle = null;
    target.mLottie = null;
    target.mIndicatingLayout = null;
    target.mLoading = null;
    target.mBottomBg = null;
    target.mDialogPlaylist = null;
    target.mDialogPlaylistContainer = null;
    target.mHeaderStep = null;
    target.mHeaderIntro = null;
    target.mStartBtn = null;
    target.mRoleBtn = null;

    // Listeners are removed through this class's own view fields because the activity's fields
    // were just nulled; each removal ends the listener's hold on the activity.
    view2131365833.setOnClickListener(null);
    view2131365833 = null;
    view2131364638.setOnClickListener(null);
    view2131364638 = null;
    view2131364651.setOnClickListener(null);
    view2131364651 = null;
    view2131364795.setOnClickListener(null);
    view2131364795 = null;
    view2131362480.setOnClickListener(null);
    view2131362480 = null;
    view2131363944.setOnClickListener(null);
    view2131363944 = null;
    view2131365189.setOnClickListener(null);
    view2131365189 = null;
    view2131364790.setOnClickListener(null);
    view2131364790 = null;
  }
}
