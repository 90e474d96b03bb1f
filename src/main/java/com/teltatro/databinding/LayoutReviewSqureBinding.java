/*
 * Gives typed access to the nine views of the layout_review_squre card: a CardView, two
 * ImageViews, two RCRelativeLayout containers, three TextViews and an HCButton. The inflate
 * overloads build the card and its binding, and the bind overloads wrap a card already in the view
 * tree. Each overload finishes in a ViewDataBinding helper keyed by R.layout.layout_review_squre.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;

/**
 * Holds the views of layout_review_squre, the review card with its count, mode button and finish state.
 */
public abstract class LayoutReviewSqureBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView decor;

  @NonNull
  public final RCRelativeLayout finishBoarder;

  @NonNull
  public final RCRelativeLayout finishLayout;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final ImageView reviewModeBtn;

  @NonNull
  public final TextView reviewNum;

  @NonNull
  public final TextView reviewWordTxt;

  @NonNull
  public final HCButton tryBtn;

  /**
   * A subclass supplies the nine views in this order into final fields. finishBoarder and
   * finishLayout share a type, as do reviewNum, reviewWordTxt and finishText, so swapped arguments
   * compile but bind the wrong views.
   */
  protected LayoutReviewSqureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardMain,
      ImageView decor,
      RCRelativeLayout finishBoarder,
      RCRelativeLayout finishLayout,
      TextView finishText,
      ImageView reviewModeBtn,
      TextView reviewNum,
      TextView reviewWordTxt,
      HCButton tryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMain = cardMain;
    this.decor = decor;
    this.finishBoarder = finishBoarder;
    this.finishLayout = finishLayout;
    this.finishText = finishText;
    this.reviewModeBtn = reviewModeBtn;
    this.reviewNum = reviewNum;
    this.reviewWordTxt = reviewWordTxt;
    this.tryBtn = tryBtn;
  }

  @NonNull
  public static LayoutReviewSqureBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks the default component and no parent, so the card comes back detached and the caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReviewSqureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReviewSqureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives inflateInternal layout params for the card. attachToRoot true also
    // adds the card to root.
    return ViewDataBinding.<LayoutReviewSqureBinding>inflateInternal(inflater, R.layout.layout_review_squre, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutReviewSqureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the returned card is never attached here.
    return ViewDataBinding.<LayoutReviewSqureBinding>inflateInternal(inflater, R.layout.layout_review_squre, null, false, component);
  }

  public static LayoutReviewSqureBinding bind(@NonNull View view) {
    // The view must be the root of a layout_review_squre card.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReviewSqureBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by this layout id, and the cast depends on that lookup
    // returning this class.
    return (LayoutReviewSqureBinding)bind(component, view, R.layout.layout_review_squre);
  }
}
