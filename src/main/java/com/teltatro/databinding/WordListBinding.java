/*
 * Declares the binding for a layout whose nine views are exposed as final fields, set once by the
 * concrete subclass through the constructor. The inflate and bind overloads all funnel into
 * ViewDataBinding with a single layout id. Those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.TagView3;

public abstract class WordListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.RelativeLayout baseContainer;
  @NonNull
  public final android.widget.ImageView eyeIcon;
  @NonNull
  public final com.teltatro.views.widgets.RCRelativeLayout eyeButton;
  @NonNull
  public final com.teltatro.views.widgets.NotificationLayout noWordsLayout;
  @NonNull
  public final com.teltatro.views.widgets.HCProgressBar progressBar;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wordRecyclerView;
  @NonNull
  public final com.zalsalix.ui.common.TagView3 sortButton;
  @NonNull
  public final android.widget.RelativeLayout subHeader;
  @NonNull
  public final android.widget.TextView totalCountText;

  /**
   * Each parameter is stored under the field of the same name, in declaration order.
   */
  protected WordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseContainer, ImageView eyeIcon, RCRelativeLayout eyeButton,
      NotificationLayout noWordsLayout, HCProgressBar progressBar,
      RecyclerView wordRecyclerView, TagView3 sortButton, RelativeLayout subHeader,
      TextView totalCountText) {
    // localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.eyeIcon = eyeIcon;
    this.eyeButton = eyeButton;
    this.noWordsLayout = noWordsLayout;
    this.progressBar = progressBar;
    this.wordRecyclerView = wordRecyclerView;
    this.sortButton = sortButton;
    this.subHeader = subHeader;
    this.totalCountText = totalCountText;
  }

  @NonNull
  public static WordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overload for callers without a component, which uses the default one from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout id through DataBindingUtil and returns the subclass it
    // maps to. The root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<WordListBinding>inflateInternal(inflater, 2131559197, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root is left detached and gets no parent layout params.
    return ViewDataBinding.<WordListBinding>inflateInternal(inflater, 2131559197, null, false, bindingComponent);
  }

  public static WordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind asks the mapper for the binding of this layout id over the given view.
    // The cast narrows that result.
    return (WordListBinding)bind(bindingComponent, view, 2131559197);
  }
}
