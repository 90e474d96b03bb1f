/*
 * Gives typed access to four views of a data-bound layout through an abstract ViewDataBinding,
 * whose concrete subclass passes the views to the protected constructor. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the component-taking
 * versions. Those versions pass the fixed layout id to ViewDataBinding's static helpers, which
 * create the binding instance.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.charlesson.HanziWholeView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

/**
 * Holds the views of R.layout.fragment_q3035. The four view fields are fixed at construction.
 */
public abstract class HanziWholeBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HanziWholeView wholeView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
   * from it; the four views are stored exactly as given.
   */
  protected HanziWholeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, FrameLayout contentLayout,
      NestedScrollView scrollView, HanziWholeView wholeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.wholeView = wholeView;
  }

  @NonNull
  public static HanziWholeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate leaves the view parentless and unattached: it goes to the
    // two-argument component overload, which passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HanziWholeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HanziWholeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call. R.layout.fragment_q3035 is the only layout this class
    // binds.
    return ViewDataBinding.<HanziWholeBinding>inflateInternal(inflater, R.layout.fragment_q3035, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HanziWholeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unlike the four-argument overload, this one inflates with no parent, so the root gets no
    // layout params from a container.
    return ViewDataBinding.<HanziWholeBinding>inflateInternal(inflater, R.layout.fragment_q3035, null, false, component);
  }

  public static HanziWholeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HanziWholeBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind(component, view, layoutId) builds the binding for an already
    // inflated view; it returns the general ViewDataBinding type, hence the cast.
    return (HanziWholeBinding)bind(component, view, R.layout.fragment_q3035);
  }
}
