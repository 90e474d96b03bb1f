/*
 * Exposes the five views of the dialog_extra_learn layout as fields and gives static ways to
 * inflate that layout or attach to an existing view tree. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in the base
 * bind lookup with the same id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so each instance is a subclass
 * that passes the found views to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.charlesson.view.CharLessonCommonSelectView;
import com.zalsalix.ui.common.HCButton;

public abstract class CharLessonSelectBinding extends ViewDataBinding {

  @NonNull
  public final HCButton btnDone;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final TextView note;

  @NonNull
  public final CharLessonCommonSelectView select;

  @NonNull
  public final TextView title;

  /**
   * Stores each view as passed; _localFieldCount tells the base class how many observable fields
   * it tracks.
   */
  protected CharLessonSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton btnDone, AppCompatImageButton close, TextView note,
      CharLessonCommonSelectView select, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.close = close;
    this.note = note;
    this.select = select;
    this.title = title;
  }

  @NonNull
  public static CharLessonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is returned detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharLessonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharLessonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given but attachToRoot is false, root only supplies layout params. The type
    // argument gives the result its static type.
    return ViewDataBinding.<CharLessonSelectBinding>inflateInternal(inflater, R.layout.dialog_extra_learn, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CharLessonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same path as the overload above, with root fixed to null and attachToRoot to
    // false.
    return ViewDataBinding.<CharLessonSelectBinding>inflateInternal(inflater, R.layout.dialog_extra_learn, null, false, component);
  }

  public static CharLessonSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharLessonSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what selects the binding, so view is expected to be the root of a
    // dialog_extra_learn tree.
    return (CharLessonSelectBinding)bind(component, view, R.layout.dialog_extra_learn);
  }
}
