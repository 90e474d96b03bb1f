/*
 * Binds the six views of a Q26TapWordLabelFragment layout into its fields and clears them again on
 * unbind. Each lookup in the constructor throws, naming the quoted field, when the id is missing
 * from source or the view has the wrong type. No click listeners are attached, so unbind only has
 * to null the fields, and it may run only once.
 */
package com.teltatro.lesson.fragment;

import com.teltatro.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.WordLayout;

public class Q26TapWordLabelFragment_ViewBinding implements Unbinder {
  private Q26TapWordLabelFragment target;

  @UiThread
  public Q26TapWordLabelFragment_ViewBinding(Q26TapWordLabelFragment target, View source) {
    // Kept so that unbind knows which fragment's fields to clear, and so that it can detect a
    // repeated call.
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'mTitle'", TextView.class);
    target.mWordLayout = Utils.findRequiredViewAsType(source, 2131365913, "field 'mWordLayout'", WordLayout.class);
    target.mPickArea = Utils.findRequiredViewAsType(source, 2131364350, "field 'mPickArea'", PowerFlowLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main_area, "field 'mMain'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip, "field 'mGlobalTipView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q26TapWordLabelFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than repeat the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWordLayout = null;
    target.mPickArea = null;
    target.mMain = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
  }
}
