/*
 * Gives typed access to the continue button, image and two texts of the activity_char_core_lesson
 * layout, stored as final fields that the subclass constructor fills. The inflate overloads
 * without a component add DataBindingUtil's default component and all reach the four-argument
 * inflate, which passes this layout id to ViewDataBinding.inflateInternal. bind follows the same
 * pattern through ViewDataBinding.bind. The layout id lets the binder mapper choose the subclass
 * that assigns the fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalsalix.ui.common.HCButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of activity_char_core_lesson: its views by id, for SimpleCardBinding, which the binder mapper builds.
 */
public abstract class FinishPageBinding extends ViewDataBinding {
  @NonNull
  public final HCButton continueButton;

  @NonNull
  public final ImageView simpleCardBindingId1;

  @NonNull
  public final TextView simpleCardBindingId2;

  @NonNull
  public final TextView simpleCardBindingId3;

  /**
   * Stores the views handed in by the subclass and passes the root and the observed-field count to
   * ViewDataBinding.
   */
  protected FinishPageBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      HCButton continueButton,
      ImageView simpleCardBindingId1,
      TextView simpleCardBindingId2,
      TextView simpleCardBindingId3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.simpleCardBindingId1 = simpleCardBindingId1;
    this.simpleCardBindingId2 = simpleCardBindingId2;
    this.simpleCardBindingId3 = simpleCardBindingId3;
  }

  @NonNull
  public static FinishPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinishPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinishPageBinding>inflateInternal(inflater, R.layout.activity_char_core_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static FinishPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root without container layout
    // parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FinishPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinishPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (FinishPageBinding) bind(component, view, R.layout.activity_char_core_lesson);
  }
}
