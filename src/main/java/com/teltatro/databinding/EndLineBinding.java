/*
 * Holds the single EndLine view of the layout_reading_end layout, set once by the subclass
 * constructor. The inflate overloads without a component add DataBindingUtil's default one and
 * delegate to the four-argument inflate, which passes the layout id to
 * ViewDataBinding.inflateInternal. The bind overloads do the same through ViewDataBinding.bind, so
 * the binder mapper can pick the subclass for that layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.teltatro.ui.comment.widget.EndLine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of layout_reading_end: its views by id, for FrameEndLineBinding, which the binder mapper builds.
 */
public abstract class EndLineBinding extends ViewDataBinding {
  @NonNull
  public final EndLine endLineCollect;

  protected EndLineBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EndLine endLineCollect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endLineCollect = endLineCollect;
  }

  @NonNull
  public static EndLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EndLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EndLineBinding>inflateInternal(inflater, R.layout.layout_reading_end, root, attachToRoot, component);
  }

  @NonNull
  public static EndLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null root with attachToRoot false leaves the inflated view detached and without
    // parent layout parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static EndLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EndLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding the library returns for this layout id.
    return (EndLineBinding) bind(component, view, R.layout.layout_reading_end);
  }
}
