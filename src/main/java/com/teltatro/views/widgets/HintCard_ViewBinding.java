/*
 * Assigns and clears the three bound views of a HintCard for ButterKnife. The constructor finds
 * the flow layout, the plain text view and the content layout by id under source, each required
 * and checked against its type. unbind drops the target first and then nulls the fields, so it can
 * run only once.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class HintCard_ViewBinding implements Unbinder {
  private HintCard target;

  @UiThread
  public HintCard_ViewBinding(HintCard target) {
    this(target, target);
  }

  @UiThread
  public HintCard_ViewBinding(HintCard target, View source) {
    this.target = target;

    target.mHintContentLayout = Utils.findRequiredViewAsType(source, R.id.hint_content_layout, "field 'mHintContentLayout'", PowerFlowLayout.class);
    target.mHintContentText = Utils.findRequiredViewAsType(source, R.id.hint_content_text, "field 'mHintContentText'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintContentLayout = null;
    target.mHintContentText = null;
    target.mContentLayout = null;
  }
}
