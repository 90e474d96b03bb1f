/*
 * Creates or wraps a ReviewTopicBinding for layout R.layout.kp_char_topiced_list_fragment. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one. Those call ViewDataBinding.inflateInternal or the library's
 * static bind with the layout id, and cast the result to this type. The concrete binding the
 * library creates passes the found views to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

/**
 * Binding for R.layout.kp_char_topiced_list_fragment exposing five views. All fields are final and set only in the
 * protected constructor.
 */
public abstract class ReviewTopicBinding extends ViewDataBinding {
  @NonNull
  public final BackTopBtn backTopBtn;

  @NonNull
  public final HCButton reviewBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout selectAllBtn;

  @NonNull
  public final ImageButton topicSelect;

  /**
   * Views arrive in field order and each is assigned exactly once. Two of them are BackTopBtn and
   * HCButton from another package.
   */
  protected ReviewTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopBtn, HCButton reviewBtn, RecyclerView rv, LinearLayout selectAllBtn,
      ImageButton topicSelect) {
    // _localFieldCount is passed through to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBtn = backTopBtn;
    this.reviewBtn = reviewBtn;
    this.rv = rv;
    this.selectAllBtn = selectAllBtn;
    this.topicSelect = topicSelect;
  }

  @NonNull
  public static ReviewTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; the caller's root and attachToRoot pass through untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the next share the layout id, so every inflate path creates the same
    // layout.
    return ViewDataBinding.<ReviewTopicBinding>inflateInternal(inflater, R.layout.kp_char_topiced_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReviewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<ReviewTopicBinding>inflateInternal(inflater, R.layout.kp_char_topiced_list_fragment, null, false, component);
  }

  public static ReviewTopicBinding bind(@NonNull View view) {
    // Wraps an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding chosen by the layout id, which is cast back to
    // ReviewTopicBinding.
    return (ReviewTopicBinding)bind(component, view, R.layout.kp_char_topiced_list_fragment);
  }
}
