/*
 * Declares the views of a word item layout as public final fields: an RCRelativeLayout, an
 * ImageView and three TextViews. A concrete subclass supplies them through the protected
 * constructor. The static factories either bind an existing view or inflate one fixed layout
 * resource. The non-deprecated overloads fetch DataBindingUtil's default component and delegate to
 * the deprecated component-taking variants. Those variants call ViewDataBinding's bind or
 * inflateInternal and cast the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class WordItemBinding8 extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout boarder;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView pron;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView trans;

  /**
   * Stores each view exactly as given; _localFieldCount goes to ViewDataBinding as the number of
   * observable fields tracked.
   */
  protected WordItemBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout boarder, ImageView icon, TextView pron, TextView text, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boarder = boarder;
    this.icon = icon;
    this.pron = pron;
    this.text = text;
    this.trans = trans;
  }

  public static WordItemBinding8 bind(@NonNull View view) {
    // Uses the default component, which is whatever was last set on DataBindingUtil.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordItemBinding8 bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout resource is a WordItemBinding8
    // subclass.
    return (WordItemBinding8) bind(component, view, 2131559490);
  }

  @NonNull
  public static WordItemBinding8 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent through unchanged, so the layout params come from parent
    // when one is given.
    return inflateWithRootAndComponent(inflater, parent, attachToParent, DataBindingUtil
        .getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordItemBinding8 inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (WordItemBinding8) inflateInternal(inflater, 2131559490, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static WordItemBinding8 inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // to a view hierarchy.
    return (WordItemBinding8) inflateInternal(inflater, 2131559490, null, false, component);
  }
}
