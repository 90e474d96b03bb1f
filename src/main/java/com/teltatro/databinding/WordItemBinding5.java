/*
 * Abstract data-binding class for a word item row that exposes a LinearLayout container, hanzi and
 * pinyin text views, a speaker button, a ConstraintLayout Barrier and a translation text view.
 * Each bind and inflate overload ends in a deprecated form that supplies DataBindingUtil's default
 * component when none is given. That form passes one fixed layout id to the base bind or
 * inflateInternal and casts the result to this type. The concrete subclass finds the six views and
 * hands them to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WordItemBinding5 extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hanziText;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final AppCompatImageButton speakerButton;

  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final AppCompatTextView translationText;

  /**
   * Only a subclass calls this; the six views are stored in parameter order, and _localFieldCount
   * goes to the base class.
   */
  protected WordItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView hanziText, TextView pinyinText,
      AppCompatImageButton speakerButton, Barrier textBarrier, AppCompatTextView translationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.hanziText = hanziText;
    this.pinyinText = pinyinText;
    this.speakerButton = speakerButton;
    this.textBarrier = textBarrier;
    this.translationText = translationText;
  }

  public static WordItemBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordItemBinding5 bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of the layout with this id, and the id must match the one in
    // both inflateInternal calls.
    return (WordItemBinding5)bind(component, view, 2131558999);
  }

  @NonNull
  public static WordItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // This resolves to the (inflater, component) overload, since the default component matches its
    // Object parameter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the new view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated view to root.
    return (WordItemBinding5)inflateInternal(inflater, 2131558999, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return (WordItemBinding5)inflateInternal(inflater, 2131558999, null, false, component);
  }
}
