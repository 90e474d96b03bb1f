/*
 * Gives typed access to four views of one layout: a corner label, two text views named index and
 * meaning, and a sentence container. Each inflate and bind overload ends in ViewDataBinding with
 * layout id 2131559348. It returns the concrete subclass the data binding library creates for that
 * layout, seen only through this abstract type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.CornerTextLabel;

public abstract class HskLabelSentenceBinding extends ViewDataBinding {
  @NonNull
  public final CornerTextLabel hskLevel;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView meaning;

  @NonNull
  public final LinearLayout sentenceLayout;

  /**
   * index and meaning are both TextView, so argument order alone keeps each field on its own view.
   * A subclass that swaps them still compiles.
   */
  protected HskLabelSentenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerTextLabel hskLevel, TextView index, TextView meaning, LinearLayout sentenceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hskLevel = hskLevel;
    this.index = index;
    this.meaning = meaning;
    this.sentenceLayout = sentenceLayout;
  }

  @NonNull
  public static HskLabelSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the library's default component and reaches the four-argument overload, passing
    // root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskLabelSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskLabelSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HskLabelSentenceBinding>inflateInternal(inflater, 2131559348, null, false, component);
  }

  @Deprecated
  @NonNull
  public static HskLabelSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HskLabelSentenceBinding>inflateInternal(inflater, 2131559348, root, attachToRoot, component);
  }

  public static HskLabelSentenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskLabelSentenceBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout id must match the one the inflate overloads use, so that bind and inflate yield
    // the same binding class.
    return (HskLabelSentenceBinding)bind(component, view, 2131559348);
  }
}
