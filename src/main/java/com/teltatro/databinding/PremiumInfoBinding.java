/*
 * Abstract data-binding holder for an info layout. It holds a content text inside a constraint
 * container, a divider, two cells with images (the first also with a text), a background view and
 * a main constraint cell. A subclass fills the ten public fields through the protected
 * constructor. Callers get instances only from the static inflateView and bindView factories.
 * Those factories route through ViewDataBinding with one integer shared by all of them, and supply
 * DataBindingUtil's default component when none is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PremiumInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout firstCell;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final ConstraintLayout premiumMainInfoCell;

  @NonNull
  public final FrameLayout secondCell;

  @NonNull
  public final ImageView secondImage;

  /**
   * Some parameters are renamed on assignment: firstImg becomes firstImage, itemBg becomes
   * itemBackground and secondeImg becomes secondImage. Five pairs share a type: the TextViews, the
   * ConstraintLayouts, the plain Views, the FrameLayouts and the ImageViews. A swapped argument
   * would therefore compile but bind the wrong view.
   */
  protected PremiumInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ConstraintLayout contentLayout, View divider, FrameLayout firstCell,
      ImageView firstImg, TextView firstText, View itemBg,
      ConstraintLayout premiumMainInfoCell, FrameLayout secondCell, ImageView secondeImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.firstCell = firstCell;
    this.firstImage = firstImg;
    this.firstText = firstText;
    this.itemBackground = itemBg;
    this.premiumMainInfoCell = premiumMainInfoCell;
    this.secondCell = secondCell;
    this.secondImage = secondeImg;
  }

  @NonNull
  public static PremiumInfoBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumInfoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumInfoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This integer must match the one in the other inflateView overload and in bindView.
    return ViewDataBinding.inflateInternal(inflater, 2131559369, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumInfoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root carries no container layout parameters until
    // the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, 2131559369, null, false, component);
  }

  public static PremiumInfoBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumInfoBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a binding made with the same integer as the inflate methods.
    return (PremiumInfoBinding)bind(component, view, 2131559369);
  }
}
