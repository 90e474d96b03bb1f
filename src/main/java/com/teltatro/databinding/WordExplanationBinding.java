/*
 * Abstract typed holder for the view_q3050_component layout under the data binding library. It
 * exposes ten views as final public fields, set once by a concrete subclass. The static inflate
 * overloads inflate the layout either detached or under a given root. The bind overloads attach to
 * a view that already has this layout. Each overload ends in a single library call keyed by the
 * same layout id, and those without a component argument use the process-wide default.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public abstract class WordExplanationBinding extends ViewDataBinding {
  @NonNull
  public final TextView componentText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final TextView mnemonic;

  @NonNull
  public final ImageView mnemonicImage;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageButton speaker;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Each view argument goes into the field of the same name, so the subclass must pass them in
   * this order. Swapping two of the same type, such as the four TextViews, would compile but mix
   * up the fields.
   */
  protected WordExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView componentText, LinearLayout contentContainer, TextView explanation,
      CardView imageContainer, TextView mnemonic, ImageView mnemonicImage, TextView pinyin,
      NestedScrollView scrollView, AppCompatImageButton speaker, LinearLayout textContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentText = componentText;
    this.contentContainer = contentContainer;
    this.explanation = explanation;
    this.imageContainer = imageContainer;
    this.mnemonic = mnemonic;
    this.mnemonicImage = mnemonicImage;
    this.pinyin = pinyin;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.textContainer = textContainer;
  }

  @NonNull
  public static WordExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout and builds the concrete subclass; the layout id here must
    // match the one in bind.
    return ViewDataBinding.<WordExplanationBinding>inflateInternal(inflater, R.layout.view_q3050_component, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<WordExplanationBinding>inflateInternal(inflater, R.layout.view_q3050_component, null, false, component);
  }

  public static WordExplanationBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordExplanationBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding registered for this layout id on the view, then narrows it
    // to this type.
    return (WordExplanationBinding)bind(component, view, R.layout.view_q3050_component);
  }
}
