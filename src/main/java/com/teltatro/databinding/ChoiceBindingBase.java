package com.teltatro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of R.layout.layout_go_liter_translate_btn: the label between its
 * start and end icons; ChoiceItemBinding finds the views and hands them to the constructor.
 */
public abstract class ChoiceBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView label;

  protected ChoiceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView endIcon, ImageView startIcon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.label = label;
  }
}
