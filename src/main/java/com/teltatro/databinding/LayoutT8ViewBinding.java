/*
 * Gives typed access to four views of layout_t8_view: a WordLayout, a ConstraintLayout, a
 * FrameLayout and a LinearLayout field named root. The inflate overloads create the tree and
 * binding, and the bind overloads wrap an existing tree. All of them end in ViewDataBinding
 * helpers given R.layout.layout_t8_view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.WordLayout;

/**
 * Holds the views of layout_t8_view: one word layout inside its containers.
 */
public abstract class LayoutT8ViewBinding extends ViewDataBinding {
  @NonNull
  public final WordLayout itemLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout mainFrame;

  /**
   * This field is one of the bound views. It is distinct from the root parameters of the inflate
   * overloads, which name the parent ViewGroup.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * A subclass passes the four views in this order into final fields. _localFieldCount goes to
   * ViewDataBinding to size its observed-field listeners.
   */
  protected LayoutT8ViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WordLayout itemLayout,
      ConstraintLayout mainLayout,
      FrameLayout mainFrame,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.mainLayout = mainLayout;
    this.mainFrame = mainFrame;
    this.root = root;
  }

  @NonNull
  public static LayoutT8ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutT8ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutT8ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Here root is the parent ViewGroup, not the field of that name. A non-null parent supplies
    // layout params, and attachToRoot true also adds the tree to it.
    return ViewDataBinding.<LayoutT8ViewBinding>inflateInternal(inflater, R.layout.layout_t8_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutT8ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so nothing is attached here.
    return ViewDataBinding.<LayoutT8ViewBinding>inflateInternal(inflater, R.layout.layout_t8_view, null, false, component);
  }

  public static LayoutT8ViewBinding bind(@NonNull View view) {
    // The view must be the root of a layout_t8_view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutT8ViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up by layout id, and the cast relies on that id yielding this class.
    return (LayoutT8ViewBinding)bind(component, view, R.layout.layout_t8_view);
  }
}
