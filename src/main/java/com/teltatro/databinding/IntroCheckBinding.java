/*
 * Declares typed handles for the views of one data-binding layout, a CardView with a TextView,
 * RCRelativeLayout, LinearLayout, NotificationLayout, HCProgressBar and RecyclerView, which a
 * concrete subclass fills in through the protected constructor. The static factories come in
 * pairs: each plain one supplies DataBindingUtil's default component and delegates to a deprecated
 * counterpart, which inflates or binds the same layout resource and casts the result. inflateView
 * never attaches to a parent, while inflateViewWithRoot passes root and attachToRoot through
 * unchanged.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class IntroCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkItOutText;

  @NonNull
  public final RCRelativeLayout checkOutLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CardView introCard;

  @NonNull
  public final NotificationLayout notificationLayout;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes the observable fields the subclass
   * tracks; the seven views are stored as final fields and never reassigned.
   */
  protected IntroCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkItOutText, RCRelativeLayout checkOutLayout, LinearLayout infoLayout,
      CardView introCard, NotificationLayout notificationLayout, HCProgressBar progressBar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkItOutText = checkItOutText;
    this.checkOutLayout = checkOutLayout;
    this.infoLayout = infoLayout;
    this.introCard = introCard;
    this.notificationLayout = notificationLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static IntroCheckBinding inflateView(@NonNull LayoutInflater inflater) {
    // Using the default component means any binding adapters registered on it apply to the new
    // views.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroCheckBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IntroCheckBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroCheckBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with false yields a detached root; the cast relies on the binding created for
    // this layout resource being an IntroCheckBinding subclass.
    return (IntroCheckBinding)ViewDataBinding.inflateInternal(inflater, 2131559204, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static IntroCheckBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated view is added to root, so root must be non-null in
    // that case.
    return (IntroCheckBinding)ViewDataBinding.inflateInternal(inflater, 2131559204, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  public static IntroCheckBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // bind works on a view that is already inflated and is looked up by the same layout resource
    // as the inflate methods, so the view is expected to come from that layout.
    return (IntroCheckBinding)bind(_bindingComponent, view, 2131559204);
  }
}
