/*
 * Abstract binding that holds a ConstraintLayout container, three TextView inputs and three
 * FrameLayout holders. It offers only bind, so the view must already be inflated. The library
 * builds the concrete binding for the view, and bind returns it cast to this type.
 */
package com.teltatro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Views of layout_ko_meta_split_view_6, in the order StatsPanelBinding passes them.
 */
public abstract class ThreeInputBinding2 extends ViewDataBinding {
  /**
   * Each field is set once by the constructor, from the parameter of the same position.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView input1;

  @NonNull
  public final TextView input2;

  @NonNull
  public final TextView input3;

  @NonNull
  public final FrameLayout view1Input;

  @NonNull
  public final FrameLayout view2Input;

  @NonNull
  public final FrameLayout view3Input;

  /**
   * Parameters are positional: input1 to input3 and view1Input to view3Input must arrive in
   * matching order, or the fields swap silently.
   */
  protected ThreeInputBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView input1, TextView input2, TextView input3,
      FrameLayout view1Input, FrameLayout view2Input, FrameLayout view3Input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.view1Input = view1Input;
    this.view2Input = view2Input;
    this.view3Input = view3Input;
  }

  public static ThreeInputBinding2 bind(@NonNull View view) {
    // Uses the default component; the view must be inflated from layout_ko_meta_split_view_6 for
    // the cast to hold.
    return (ThreeInputBinding2)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ko_meta_split_view_6);
  }
}
