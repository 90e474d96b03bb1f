/*
 * Gives the layout_hc3_word_bubble_view layout a data-binding type that exposes thirteen views.
 * Among them are text fields for hanzi, pinyin, hanViet, translations, detail and a tone-change
 * rule. Others are a PowerFlowLayout, a character-component view with its divider, a word header
 * layout, an outer FrameLayout and the word LinearLayout. All inflate and bind overloads pass this
 * layout id to ViewDataBinding's inflateInternal or bind and cast the result to this class. When
 * no component is given, they use DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.HC3WordCharacterComponentView;
import com.teltatro.views.widgets.HC3WordHeaderLayout;
import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class WordDetailBinding4 extends ViewDataBinding {
  @NonNull
  public final View characterComponentDivider;

  @NonNull
  public final HC3WordCharacterComponentView characterComponentView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView hanViet;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final TextView literalTrans;

  @NonNull
  public final FrameLayout outerFrame;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final PowerFlowLayout posLayout;

  @NonNull
  public final TextView toneChangeRule;

  @NonNull
  public final TextView trans;

  @NonNull
  public final HC3WordHeaderLayout wordHeaderLayout;

  @NonNull
  public final LinearLayout wordLayout;

  /**
   * Subclasses must pass the thirteen views in this parameter order. Each one is stored in the
   * field of the same name, except outSide, which fills outerFrame.
   */
  protected WordDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      View characterComponentDivider, HC3WordCharacterComponentView characterComponentView,
      TextView detail, TextView hanViet, TextView hanzi, TextView literalTrans,
      FrameLayout outSide, TextView pinyin, PowerFlowLayout posLayout, TextView toneChangeRule,
      TextView trans, HC3WordHeaderLayout wordHeaderLayout, LinearLayout wordLayout) {
    // _localFieldCount is passed to ViewDataBinding unchanged; this class observes no fields
    // itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.characterComponentDivider = characterComponentDivider;
    this.characterComponentView = characterComponentView;
    this.detail = detail;
    this.hanViet = hanViet;
    this.hanzi = hanzi;
    this.literalTrans = literalTrans;
    this.outerFrame = outSide;
    this.pinyin = pinyin;
    this.posLayout = posLayout;
    this.toneChangeRule = toneChangeRule;
    this.trans = trans;
    this.wordHeaderLayout = wordHeaderLayout;
    this.wordLayout = wordLayout;
  }

  @NonNull
  public static WordDetailBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates without a parent, so the new view is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordDetailBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the deprecated overload with DataBindingUtil's default component, so every
    // path uses the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordDetailBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<WordDetailBinding4>inflateInternal(inflater, R.layout.layout_hc3_word_bubble_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordDetailBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WordDetailBinding4>inflateInternal(inflater, R.layout.layout_hc3_word_bubble_view, null, false, component);
  }

  public static WordDetailBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordDetailBinding4 bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for this view is not a
    // WordDetailBinding4.
    return (WordDetailBinding4)bind(component, view, R.layout.layout_hc3_word_bubble_view);
  }
}
