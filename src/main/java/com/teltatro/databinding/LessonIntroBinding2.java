/*
 * Declares typed view handles for a data-binding layout with an HCButton, a HeaderBar, an
 * ImageView, a LessonLoadingView and a TextView, and offers static factories that inflate or bind
 * that layout. Every factory routes to ViewDataBinding with the same fixed layout resource, and
 * the overloads without a component argument fill in DataBindingUtil's default component. The
 * class is abstract, so the instance returned is the concrete binding the data-binding library
 * resolves for that layout. The public fields are set once through the protected constructor.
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

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.zalsalix.ui.common.HCButton;

public abstract class LessonIntroBinding2 extends ViewDataBinding {
  @NonNull
  public final HCButton goBtn;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ImageView introPage;

  @NonNull
  public final LessonLoadingView progressView;

  @NonNull
  public final TextView sent;

  protected LessonIntroBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton goBtn, HeaderBar header, ImageView introPage, LessonLoadingView progressView,
      TextView sent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goBtn = goBtn;
    this.header = header;
    this.introPage = introPage;
    this.progressView = progressView;
    this.sent = sent;
  }

  @NonNull
  public static LessonIntroBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonIntroBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent given, the inflated root is returned unattached.
    return ViewDataBinding.<LessonIntroBinding2>inflateInternal(inflater, 2131558492, null, false, bindingComponent);
  }

  @NonNull
  public static LessonIntroBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonIntroBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LessonIntroBinding2>inflateInternal(inflater, 2131558492, root, attachToRoot, bindingComponent);
  }

  public static LessonIntroBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonIntroBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library's bind looks up the binding for the view under this layout id, and the cast
    // assumes the result is this type.
    return (LessonIntroBinding2)bind(bindingComponent, view, 2131558492);
  }
}
