/*
 * Binds Q101InputFragment's view fields in ButterKnife form. The constructor looks up each
 * required view by id in the source view, and ButterKnife's Utils throws if a view is missing or
 * of the wrong type. The disable mask gets a debouncing click listener that calls onViewClicked.
 * unbind works once: it nulls every field and detaches that listener, and a second call throws.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.KeyboardlessEditText;

public class Q101InputFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private Q101InputFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been nulled.
   */
  private View disableMaskView;

  @UiThread
  public Q101InputFragment_ViewBinding(final Q101InputFragment target, View source) {
    this.target = target;

    View view;
    target.mStep = Utils.findRequiredView(source, R.id.question_step_view, "field 'mStep'");
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.custom_keyboard_view, "field 'mKeyboard'", CustomKeyboardView.class);
    target.mAnswerArea = Utils.findRequiredViewAsType(source, R.id.input_area, "field 'mAnswerArea'", KeyboardlessEditText.class);
    target.mDivider = Utils.findRequiredView(source, R.id.input_divider, "field 'mDivider'");
    target.mInputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'mInputContainer'", RelativeLayout.class);
    target.mTitleGuideline = Utils.findRequiredViewAsType(source, R.id.title_guideline, "field 'mTitleGuideline'", Guideline.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_desc, "field 'mTitle'", TextView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_view, "field 'mGlobalTipView'", RelativeLayout.class);
    // One lookup serves both the mDisableMask field and the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.disable_mask, "field 'mDisableMask' and method 'onViewClicked'");
    target.mDisableMask = view;
    disableMaskView = view;
    // DebouncingOnClickListener lets through only one click in a burst of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Q101InputFragment target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep = null;
    target.mKeyboard = null;
    target.mAnswerArea = null;
    target.mDivider = null;
    target.mInputContainer = null;
    target.mTitleGuideline = null;
    target.mTitle = null;
    target.mGlobalTipView = null;
    target.mDisableMask = null;

    // Removes the listener that still refers to the fragment through target.
    disableMaskView.setOnClickListener(null);
    disableMaskView = null;
  }
}
