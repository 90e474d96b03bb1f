package com.teltatro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data binding of the streak counting row (counting_view): the root LinearLayout that
 * holds one view per digit. LinearContainerBinding3 fills it.
 */
public abstract class CountLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout countLayout;

  protected CountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout countLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countLayout = countLayout;
  }
}
