/*
 * Connects and disconnects the three TextViews of a JumpyNumView for ButterKnife. The constructor
 * finds the first number, the second number and the symbol by id under source, each required to
 * exist as a TextView. unbind clears the target reference and then the fields, and it throws if it
 * was already called.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class JumpyNumView_ViewBinding implements Unbinder {
  private JumpyNumView target;

  @UiThread
  public JumpyNumView_ViewBinding(JumpyNumView target) {
    this(target, target);
  }

  @UiThread
  public JumpyNumView_ViewBinding(JumpyNumView target, View source) {
    this.target = target;

    target.mFirst = Utils.findRequiredViewAsType(source, R.id.num_first, "field 'mFirst'", TextView.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.num_second, "field 'mSecond'", TextView.class);
    target.mSymbol = Utils.findRequiredViewAsType(source, R.id.num_symbol, "field 'mSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpyNumView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirst = null;
    target.mSecond = null;
    target.mSymbol = null;
  }
}
