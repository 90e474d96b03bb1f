/*
 * Gives typed access to an edit text and a mask view from one layout. It is created either by
 * inflating that layout or by binding a view tree that already exists, and both go through the
 * data binding base class. Every factory method uses the same numeric layout id, and the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EditMaskBinding extends ViewDataBinding {
  @NonNull
  public final EditText editView;

  @NonNull
  public final View mask;

  /**
   * The base class is set up first, then each of the two final fields is assigned once.
   */
  protected EditMaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editView, View mask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editView = editView;
    this.mask = mask;
  }

  @NonNull
  public static EditMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditMaskBinding>inflateInternal(inflater, 2131558968, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditMaskBinding>inflateInternal(inflater, 2131558968, null, false, component);
  }

  public static EditMaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditMaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result; the view must have been inflated from the layout with this id.
    return (EditMaskBinding)bind(component, view, 2131558968);
  }
}
