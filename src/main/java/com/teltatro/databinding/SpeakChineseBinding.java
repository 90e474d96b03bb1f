/*
 * Declares the view fields of one layout and the static entry points that inflate or bind it
 * through the data binding library. Each inflate overload either forwards with
 * DataBindingUtil.getDefaultComponent() or passes its component directly to inflateInternal with
 * the layout id. The bind overloads follow the same pattern. The object returned is whichever
 * binding the library creates for that layout id, cast to this abstract type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.introduction.hc3.ISpeakChineseView;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class SpeakChineseBinding extends ViewDataBinding {
  @NonNull
  public final GradientLayout gradientLayout;

  @NonNull
  public final ISpeakChineseView speakChineseView;

  @NonNull
  public final HCButton nextBtn;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Subclasses supply views in this order. d1 becomes gradientLayout, t1 becomes title and t2
   * becomes subtitle, so swapping arguments swaps the fields.
   */
  protected SpeakChineseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientLayout d1, ISpeakChineseView ispeakchinese, HCButton nextBtn,
      ConstraintLayout scrollLayout, NestedScrollView scrollView, TextView t1, TextView t2) {
    // The superclass records the component, the root and the number of observable fields before
    // the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientLayout = d1;
    this.speakChineseView = ispeakchinese;
    this.nextBtn = nextBtn;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.title = t1;
    this.subtitle = t2;
  }

  @NonNull
  public static SpeakChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is used when the caller supplies none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeakChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, attaching is always false, and the caller receives a detached root.
    return ViewDataBinding.<SpeakChineseBinding>inflateInternal(inflater, 2131558778, null, false, component);
  }

  @NonNull
  public static SpeakChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeakChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here must be the same one used in bind, so that inflating and binding
    // produce the same binding type.
    return ViewDataBinding.<SpeakChineseBinding>inflateInternal(inflater, 2131558778, root, attachToRoot, component);
  }

  public static SpeakChineseBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeakChineseBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this layout id. The result is cast, so a view from a
    // different layout fails at this cast.
    return (SpeakChineseBinding)bind(component, view, 2131558778);
  }
}
