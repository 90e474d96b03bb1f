/*
 * Abstract typed holder for one layout's views: it exposes five child views as public final
 * fields, plus static factories that either inflate the layout or attach to a view that is already
 * inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to the overload that takes one. So every inflate ends in inflateInternal
 * and every bind ends in the base bind call, all with the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.WgrTextView;

public abstract class EditWordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout editWordLayoutContainer;

  @NonNull
  public final WgrTextView hanzi;

  @NonNull
  public final View hanziDivide;

  @NonNull
  public final EditText hanziEdit;

  @NonNull
  public final WgrTextView pinyin;

  /**
   * The concrete subclass looks up the views and passes them in; this constructor only stores
   * them, and the base class gets the component, the root and the count of observed local fields.
   */
  protected EditWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout editWordLayoutContainer, WgrTextView hanzi, View hanziDivide,
      EditText hanziEdit, WgrTextView pinyin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editWordLayoutContainer = editWordLayoutContainer;
    this.hanzi = hanzi;
    this.hanziDivide = hanziDivide;
    this.hanziEdit = hanziEdit;
    this.pinyin = pinyin;
  }

  @NonNull
  public static EditWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root comes back detached, and the caller must add it to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every factory here uses the same layout id. Keep it identical in all of them, or inflate and
    // bind will resolve bindings for different layouts.
    return ViewDataBinding.<EditWordBinding>inflateInternal(inflater, 2131559176, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EditWordBinding>inflateInternal(inflater, 2131559176, null, false, component);
  }

  public static EditWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id from the given view, and the cast
    // relies on that result being of this class.
    return (EditWordBinding)bind(component, view, 2131559176);
  }
}
