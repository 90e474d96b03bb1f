/*
 * Connects WriteHanziFragment's sixteen view fields to views found by id, and attaches debounced
 * click handlers to eight of them. Seven handlers forward the clicked view to onViewClicked(View),
 * so that method can tell the buttons apart by id. The skip mask instead calls the no-argument
 * onViewClicked(). Each clickable view is also kept in a field here, so unbind can detach its
 * listener after the fragment's fields are set to null.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.CustomButton;

public class WriteHanziFragment_ViewBinding implements Unbinder {
  private WriteHanziFragment target;

  /**
   * These hold the clickable views separately from the fragment's fields, since those are nulled
   * first in unbind and could not be used to remove listeners.
   */
  private View skipBtnView;
  private View eyeBtnView;
  private View radicalBtnView;
  private View illustrationBtnView;
  private View collectBtnView;
  private View skipBtnMaskView;
  private View speakerView;
  private View detailBtnView;

  @UiThread
  public WriteHanziFragment_ViewBinding(final WriteHanziFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view is not a CharacterView.
    target.mCharacterView = Utils.findRequiredViewAsType(source, R.id.activity_write_character_view, "field 'mCharacterView'", CharacterView.class);
    View view;
    // The view is looked up once and then cast for the typed field, while the untyped reference is
    // kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'mSkipBtn' and method 'onViewClicked'");
    target.mSkipBtn = Utils.castView(view, R.id.skip_btn, "field 'mSkipBtn'", TextView.class);
    skipBtnView = view;
    // The debounced listener collapses rapid repeat taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wipe button is bound without a click handler here.
    target.mWipeBtn = Utils.findRequiredViewAsType(source, R.id.lesson_write_character_wipe, "field 'mWipeBtn'", CustomButton.class);
    view = Utils.findRequiredView(source, R.id.lesson_write_character_interpert, "field 'mEyeBtn' and method 'onViewClicked'");
    target.mEyeBtn = Utils.castView(view, R.id.lesson_write_character_interpert, "field 'mEyeBtn'", CustomButton.class);
    eyeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPinyin = Utils.findRequiredViewAsType(source, R.id.lesson_question_panel_pinyin, "field 'mPinyin'", TextView.class);
    target.mTrans = Utils.findRequiredViewAsType(source, R.id.lesson_question_panel_trans, "field 'mTrans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lesson_radical_btn, "field 'mBtnRadical' and method 'onViewClicked'");
    target.mBtnRadical = Utils.castView(view, R.id.lesson_radical_btn, "field 'mBtnRadical'", ImageButton.class);
    radicalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lesson_illustration_btn, "field 'mBtnIllustration' and method 'onViewClicked'");
    target.mBtnIllustration = Utils.castView(view, R.id.lesson_illustration_btn, "field 'mBtnIllustration'", ImageButton.class);
    illustrationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lesson_collect_btn, "field 'mBtnCollect' and method 'onViewClicked'");
    target.mBtnCollect = Utils.castView(view, R.id.lesson_collect_btn, "field 'mBtnCollect'", ImageButton.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStrokeTip = Utils.findRequiredViewAsType(source, R.id.activity_write_character_stroke_tip, "field 'mStrokeTip'", TextView.class);
    // The mask is stored as a plain View with no cast, and its handler calls the no-argument
    // onViewClicked rather than passing the view.
    view = Utils.findRequiredView(source, R.id.skip_btn_mask, "field 'mSkipBtnMask' and method 'onViewClicked'");
    target.mSkipBtnMask = view;
    skipBtnMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mHanziTv = Utils.findRequiredViewAsType(source, R.id.activity_write_character_hanzi, "field 'mHanziTv'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_write_character_info_container, "field 'mInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lesson_audio_play_btn, "field 'mSpeaker' and method 'onViewClicked'");
    target.mSpeaker = Utils.castView(view, R.id.lesson_audio_play_btn, "field 'mSpeaker'", ImageButton.class);
    speakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lesson_detail_btn, "field 'mBtnDetail' and method 'onViewClicked'");
    target.mBtnDetail = Utils.castView(view, R.id.lesson_detail_btn, "field 'mBtnDetail'", ImageButton.class);
    detailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the id differ here; the lookup goes by the id button_grp_2.
    target.mBtn1Container = Utils.findRequiredViewAsType(source, R.id.button_grp_2, "field 'mBtn1Container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteHanziFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than dereference null
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCharacterView = null;
    target.mSkipBtn = null;
    target.mWipeBtn = null;
    target.mEyeBtn = null;
    target.mPinyin = null;
    target.mTrans = null;
    target.mBtnRadical = null;
    target.mBtnIllustration = null;
    target.mBtnCollect = null;
    target.mStrokeTip = null;
    target.mSkipBtnMask = null;
    target.mHanziTv = null;
    target.mInfoLayout = null;
    target.mSpeaker = null;
    target.mBtnDetail = null;
    target.mBtn1Container = null;

    // Each listener is removed before the view reference is dropped, so the views no longer call
    // back into the unbound fragment.
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
    eyeBtnView.setOnClickListener(null);
    eyeBtnView = null;
    radicalBtnView.setOnClickListener(null);
    radicalBtnView = null;
    illustrationBtnView.setOnClickListener(null);
    illustrationBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    skipBtnMaskView.setOnClickListener(null);
    skipBtnMaskView = null;
    speakerView.setOnClickListener(null);
    speakerView = null;
    detailBtnView.setOnClickListener(null);
    detailBtnView = null;
  }
}
