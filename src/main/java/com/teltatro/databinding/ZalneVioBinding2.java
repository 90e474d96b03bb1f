/*
 * Gives typed access to the views of R.layout.tone_lesson: a ToolTipRelativeLayout base, a
 * ToneIntroTextLayout, a Tone8PartsView, title and plus TextViews, three Tone8WordViews, and a
 * CardView held as wordCCardView. The inflate and bind overloads fill in DataBindingUtil's default
 * component when none is passed. They forward the layout id to inflateInternal or
 * ViewDataBinding.bind and cast the result to this type. The returned concrete subclass calls the
 * protected constructor, which stores every view in a final field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.zalnevio.view.Tone8PartsView;
import com.teltatro.zalnevio.view.Tone8WordView;
import com.teltatro.zalnevio.view.ToneIntroTextLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ZalneVioBinding2 extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ToneIntroTextLayout paragraphText;

  @NonNull
  public final Tone8PartsView tonePartsView;

  @NonNull
  public final TextView plusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Tone8WordView wordAView;

  @NonNull
  public final Tone8WordView wordBView;

  @NonNull
  public final Tone8WordView wordCView;

  @NonNull
  public final CardView wordCCardView;

  /**
   * paragraphs, parts, plus, title, wordA, wordB, wordC and wordCCard go into the longer-named
   * fields. The three Tone8WordView arguments share a type, so swapping them compiles and silently
   * exchanges wordAView, wordBView and wordCView.
   */
  protected ZalneVioBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ToneIntroTextLayout paragraphs, Tone8PartsView parts,
      TextView plus, TextView title, Tone8WordView wordA, Tone8WordView wordB, Tone8WordView wordC,
      CardView wordCCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.paragraphText = paragraphs;
    this.tonePartsView = parts;
    this.plusText = plus;
    this.titleText = title;
    this.wordAView = wordA;
    this.wordBView = wordB;
    this.wordCView = wordC;
    this.wordCCardView = wordCCard;
  }

  @NonNull
  public static ZalneVioBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZalneVioBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZalneVioBinding2>inflateInternal(inflater, R.layout.tone_lesson, null, false, component);
  }

  @NonNull
  public static ZalneVioBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZalneVioBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZalneVioBinding2>inflateInternal(inflater, R.layout.tone_lesson, root, attachToRoot, component);
  }

  public static ZalneVioBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view's layout resolves to this binding class.
   */
  @Deprecated
  public static ZalneVioBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (ZalneVioBinding2)bind(component, view, R.layout.tone_lesson);
  }
}
