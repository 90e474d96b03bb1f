/*
 * Binds the speak-label fragment's fourteen view fields by id and wires four of those views, the
 * remainder text, waveform, scroll layout and skip button, to forward clicks to the fragment's
 * onViewClicked. Each click passes the clicked view, so that one handler can tell the four sources
 * apart. The clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after nulling the fragment's fields. A binding can be unbound only once; a second call
 * throws.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.DialogView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.zalsalix.ui.SpeakingTip;

public class Q30SpeakLabelFragment_ViewBinding implements Unbinder {
  private Q30SpeakLabelFragment target;

  /**
   * Clickable views are held here rather than read back from the fragment, because unbind nulls
   * the fragment's fields before removing the listeners.
   */
  private View viewRecordRemainder;

  private View viewWave;

  private View viewScrollLayout;

  private View viewSkipBtn;

  @UiThread
  public Q30SpeakLabelFragment_ViewBinding(final Q30SpeakLabelFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, then cast, so one lookup serves both
    // the field and its listener.
    View view;
    target.mStep = Utils.findRequiredViewAsType(source, R.id.step, "field 'mStep'", Space.class);
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'mQuestionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remainder, "field 'mRecordRemainder' and method 'onViewClicked'");
    target.mRecordRemainder = Utils.castView(view, R.id.remainder, "field 'mRecordRemainder'", TextView.class);
    viewRecordRemainder = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing one on to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAudionController = Utils.findRequiredViewAsType(source, R.id.audio_controller, "field 'mAudionController'", AudioController.class);
    view = Utils.findRequiredView(source, R.id.wave, "field 'mWave' and method 'onViewClicked'");
    target.mWave = Utils.castView(view, R.id.wave, "field 'mWave'", WaveformView.class);
    viewWave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mControlContainer = Utils.findRequiredViewAsType(source, R.id.control_container, "field 'mControlContainer'", FrameLayout.class);
    target.mDialogA = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialogA'", DialogView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.word_flow, "field 'mFlowLayout'", PowerFlowLayout.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", DialogView.class);
    view = Utils.findRequiredView(source, R.id.scroll_layout, "field 'mScrollLayout' and method 'onViewClicked'");
    target.mScrollLayout = Utils.castView(view, R.id.scroll_layout, "field 'mScrollLayout'", LinearLayout.class);
    viewScrollLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", ToolTipRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkipBtn' and method 'onViewClicked'");
    target.mSkipBtn = Utils.castView(view, R.id.skip, "field 'mSkipBtn'", TextView.class);
    viewSkipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'TipsLayout'", SpeakingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q30SpeakLabelFragment target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep = null;
    target.mQuestionTitle = null;
    target.mRecordRemainder = null;
    target.mAudionController = null;
    target.mWave = null;
    target.mControlContainer = null;
    target.mDialogA = null;
    target.mFlowLayout = null;
    target.mResult = null;
    target.mScrollLayout = null;
    target.mScrollView = null;
    target.mMainContainer = null;
    target.mSkipBtn = null;
    target.TipsLayout = null;

    // Listeners are removed so these views no longer reach the fragment through the click
    // handlers.
    viewRecordRemainder.setOnClickListener(null);
    viewRecordRemainder = null;
    viewWave.setOnClickListener(null);
    viewWave = null;
    viewScrollLayout.setOnClickListener(null);
    viewScrollLayout = null;
    viewSkipBtn.setOnClickListener(null);
    viewSkipBtn = null;
  }
}
