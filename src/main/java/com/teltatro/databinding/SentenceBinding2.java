/*
 * Holds typed references to eight views of one data-binding layout: a titled sentence holder with
 * a container, a Han Viet row with its text, a literal translation, and a translation layout with
 * its text. Static inflate overloads inflate that layout and bind overloads wrap an already
 * inflated root. Each path reaches the base class with the same layout id and uses
 * DataBindingUtil's default component when none is given. The constructor only stores what a
 * subclass passes.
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

import com.zalsalix.ui.common.FlowerTitle;

public abstract class SentenceBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout hanViet;

  @NonNull
  public final TextView hanVietText;

  @NonNull
  public final TextView literalTrans;

  @NonNull
  public final LinearLayout sentenceContainer;

  @NonNull
  public final LinearLayout sentenceHolder;

  @NonNull
  public final FlowerTitle sentenceTitle;

  @NonNull
  public final TextView translationText;

  @NonNull
  public final LinearLayout translationLayout;

  /**
   * litTans, tranTxt and transLayout fill literalTrans, translationText and translationLayout;
   * hanVietText, literalTrans and translationText are all TextViews, and four arguments are
   * LinearLayouts, so only position tells each group apart.
   */
  protected SentenceBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout hanViet, TextView hanVietText, TextView litTans,
      LinearLayout sentenceContainer, LinearLayout sentenceHolder, FlowerTitle sentenceTitle,
      TextView tranTxt, LinearLayout transLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hanViet = hanViet;
    this.hanVietText = hanVietText;
    this.literalTrans = litTans;
    this.sentenceContainer = sentenceContainer;
    this.sentenceHolder = sentenceHolder;
    this.sentenceTitle = sentenceTitle;
    this.translationText = tranTxt;
    this.translationLayout = transLayout;
  }

  @NonNull
  public static SentenceBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SentenceBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SentenceBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added under root, which should then be
    // non-null.
    return ViewDataBinding.<SentenceBinding2>inflateInternal(inflater, 2131559696, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SentenceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SentenceBinding2>inflateInternal(inflater, 2131559696, null, false, component);
  }

  public static SentenceBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SentenceBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base class's bind returns a plain ViewDataBinding.
    return (SentenceBinding2)bind(component, view, 2131559696);
  }
}
