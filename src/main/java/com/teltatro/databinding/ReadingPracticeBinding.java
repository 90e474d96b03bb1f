/*
 * Abstract data-binding class holding nine views of one layout. Among them are a
 * ToolTipRelativeLayout container, a speaker ImageButton, TextViews named hanzi, pinyin and title,
 * a RecyclerView and a NestedScrollView. A subclass finds the views and hands them to the
 * protected constructor, which only stores them. Static helpers either bind an already inflated
 * view or inflate the layout. The short overloads fill in DataBindingUtil's default component, and
 * every path ends in the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ReadingPracticeBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * The nine arguments arrive in a fixed order. hanzi, pinyin and title share the TextView type,
   * so a swap among them still compiles and only shows up as text in the wrong place.
   */
  protected ReadingPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ImageButton btnSpeaker, RelativeLayout globalTipView,
      TextView hanzi, ConstraintLayout main, TextView pinyin, RecyclerView rv,
      NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.btnSpeaker = btnSpeaker;
    this.globalTipView = globalTipView;
    this.hanzi = hanzi;
    this.main = main;
    this.pinyin = pinyin;
    this.rv = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  public static ReadingPracticeBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadingPracticeBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // This layout id must match the one in both inflateInternal calls below, so every entry point
    // yields a binding for the same layout.
    return (ReadingPracticeBinding)bind(component, view, 2131558826);
  }

  @NonNull
  public static ReadingPracticeBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReadingPracticeBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadingPracticeBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ReadingPracticeBinding)inflateInternal(inflater, 2131558826, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReadingPracticeBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root has no parent, unlike inflateViewWithRoot
    // called with attachToRoot true.
    return (ReadingPracticeBinding)inflateInternal(inflater, 2131558826, null, false, component);
  }
}
