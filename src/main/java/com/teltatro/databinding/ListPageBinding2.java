/*
 * Holds typed references to six views of one layout and offers static factories that create or
 * attach the binding. The constructor only stores the views, so a subclass must locate them and
 * supply them in parameter order. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with one layout resource id, using DataBindingUtil's default component when the caller gives
 * none. bind wraps a view of that layout that has already been inflated.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.ExclamationView;

public abstract class ListPageBinding2 extends ViewDataBinding {
  @NonNull
  public final BackTopBtn backTop;

  @NonNull
  public final GradientLayout bottomGradient;

  @NonNull
  public final ExclamationView exclamation;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NotificationLayout voidCover;

  /**
   * Some parameter names differ from their fields: backTopBtn becomes backTop and rv becomes
   * recyclerView. A subclass must therefore match its arguments by position, not by name.
   */
  protected ListPageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopBtn, GradientLayout bottomGradient, ExclamationView exclamation,
      FrameLayout listLayout, RecyclerView rv, NotificationLayout voidCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTop = backTopBtn;
    this.bottomGradient = bottomGradient;
    this.exclamation = exclamation;
    this.listLayout = listLayout;
    this.recyclerView = rv;
    this.voidCover = voidCover;
  }

  @NonNull
  public static ListPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the (inflater, component) overload, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListPageBinding2>inflateInternal(inflater, 2131558733, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListPageBinding2>inflateInternal(inflater, 2131558733, null, false, component);
  }

  public static ListPageBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListPageBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for view under this layout resource id.
    return (ListPageBinding2)bind(component, view, 2131558733);
  }
}
