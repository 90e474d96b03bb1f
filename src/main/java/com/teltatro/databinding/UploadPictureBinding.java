/*
 * Declares the views of a picture upload layout, including a header, a text input, a progress bar
 * and a scrollable picking area, together with static methods to create the binding. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). Every inflate path reaches
 * inflateInternal with one layout id, and bind reaches the library's bind with the same id,
 * casting the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public abstract class UploadPictureBinding extends ViewDataBinding {
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final EditText input;

  @NonNull
  public final HCProgressBar uploadProgress;

  @NonNull
  public final LinearLayout pickPictureLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView upPicNumDes;

  /**
   * The argument named mask is stored as uploadProgress, and the other arguments keep their names,
   * so subclasses must keep this order.
   */
  protected UploadPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBar headerBar, EditText input, HCProgressBar mask,
      LinearLayout pickPictureLayout, NestedScrollView scrollView, TextView upPicNumDes) {
    // The component, the root and the observable field count are handed to the superclass before
    // any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.input = input;
    this.uploadProgress = mask;
    this.pickPictureLayout = pickPictureLayout;
    this.scrollView = scrollView;
    this.upPicNumDes = upPicNumDes;
  }

  @NonNull
  public static UploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component when none is supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and never attached.
    return ViewDataBinding.<UploadPictureBinding>inflateInternal(inflater, 2131558602, null, false, component);
  }

  @NonNull
  public static UploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag along with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must match the one in bind so that both paths give the same binding type.
    return ViewDataBinding.<UploadPictureBinding>inflateInternal(inflater, 2131558602, root, attachToRoot, component);
  }

  public static UploadPictureBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so a view from a different layout fails at the
    // cast.
    return (UploadPictureBinding)bind(component, view, 2131558602);
  }
}
