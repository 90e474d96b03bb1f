/*
 * Typed holder for a data-binding layout showing one word: hanzi, pinyin, translation and tone
 * change rule text views, collect and copy controls, a new-word label, and the containers around
 * them. A generated subclass passes these thirteen views to the protected constructor, which
 * stores them in final fields. The bind and inflate overloads all end in ViewDataBinding.bind or
 * inflateInternal with one fixed layout resource id; the non-deprecated ones pick
 * DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.WordCollectButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class WordInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barArrow;

  @NonNull
  public final WordCollectButton collectButton;

  @NonNull
  public final FrameLayout copyButton;

  @NonNull
  public final ImageView copyImage;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final PowerFlowLayout infoLayout;

  @NonNull
  public final LinearLayout multipleMeaningLayout;

  @NonNull
  public final RCRelativeLayout newWordLabel;

  @NonNull
  public final LinearLayout outerContainer;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final TextView toneChangeRule;

  @NonNull
  public final TextView trans;

  @NonNull
  public final LinearLayout wordLayout;

  /**
   * Several parameters are renamed on the way in: collectBtn to collectButton, copyBtn to
   * copyButton, multipleMeaingLayout to multipleMeaningLayout and outterContainer to
   * outerContainer.
   */
  protected WordInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barArrow, WordCollectButton collectBtn, FrameLayout copyBtn,
      ImageView copyImage, TextView hanzi, PowerFlowLayout infoLayout,
      LinearLayout multipleMeaingLayout, RCRelativeLayout newWordLabel,
      LinearLayout outterContainer, TextView pinyin, TextView toneChangeRule, TextView trans,
      LinearLayout wordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barArrow = barArrow;
    this.collectButton = collectBtn;
    this.copyButton = copyBtn;
    this.copyImage = copyImage;
    this.hanzi = hanzi;
    this.infoLayout = infoLayout;
    this.multipleMeaningLayout = multipleMeaingLayout;
    this.newWordLabel = newWordLabel;
    this.outerContainer = outterContainer;
    this.pinyin = pinyin;
    this.toneChangeRule = toneChangeRule;
    this.trans = trans;
    this.wordLayout = wordLayout;
  }

  /**
   * Returns the binding for a view already inflated from this layout, using the default component.
   */
  public static WordInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout id.
    return (WordInfoBinding)bind(component, view, 2131559695);
  }

  @NonNull
  public static WordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the inflated root take layout params from it even when attachToRoot is
    // false.
    return (WordInfoBinding)inflateInternal(inflater, 2131559695, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so the root's layout attributes from the XML are not turned
    // into layout params until the view is added to a parent.
    return (WordInfoBinding)inflateInternal(inflater, 2131559695, null, false, component);
  }
}
