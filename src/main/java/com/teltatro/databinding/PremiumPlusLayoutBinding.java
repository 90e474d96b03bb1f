/*
 * Keeps typed references to the views of R.layout.activity_premium_purchase2_new, plus saleTimer,
 * a nested CountDownBinding2 rather than a view. Callers get an instance from a static bindView or
 * inflate. Each one ends in ViewDataBinding's bind or inflateInternal with that one layout ID and
 * casts the result to this type. The overloads without a component fill in DataBindingUtil's
 * default and delegate to the deprecated ones that take it explicitly, so a change of layout ID
 * must be made in each of those three calls.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.premium.PremiumButton;
import com.teltatro.premium.PremiumIntroTable;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.ViewPagerForScrollView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.SkeletonView;

/**
 * Typed handle to the views of R.layout.activity_premium_purchase2_new. The class is abstract: a subclass
 * finds the views and hands them to the constructor, and this class only keeps them in final
 * fields that are never reassigned.
 */
public abstract class PremiumPlusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barArrow;

  @NonNull
  public final ImageView bg1;

  @NonNull
  public final ImageView bg2;

  @NonNull
  public final ImageView bg3;

  @NonNull
  public final ConstraintLayout bottomButtonLayout;

  @NonNull
  public final LottieAnimationView buttonLeftRiv;

  @NonNull
  public final LottieAnimationView buttonRightRiv;

  @NonNull
  public final PremiumButton buyButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView discountHeader;

  /**
   * A public field whose name reads like a getter; it is read without parentheses.
   */
  @NonNull
  public final RCRelativeLayout getContainer;

  /**
   * Also a field, not an accessor method, despite its name.
   */
  @NonNull
  public final TextView getTitle;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ImageView headerImg;

  /**
   * Typed only as View, so any widget-specific call on it needs a cast.
   */
  @NonNull
  public final View headerStep;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final FrameLayout infoArrowBtn;

  @NonNull
  public final ImageView infoArrowImg;

  @NonNull
  public final TextView infoTxt;

  @NonNull
  public final RelativeLayout infoWindowContainer;

  @NonNull
  public final PremiumIntroTable introTable;

  @NonNull
  public final HCProgressBar loading;

  @NonNull
  public final ConstraintLayout ppBg;

  /**
   * Also a plain View, like headerStep and step.
   */
  @NonNull
  public final View ppBgHolder;

  @NonNull
  public final SkeletonView ppSkeletonBar;

  /**
   * Shares the SkeletonView type with ppSkeletonBar; the two are told apart only by name.
   */
  @NonNull
  public final SkeletonView ppSkeletonView;

  @NonNull
  public final ConstraintLayout premiumPlusBar;

  @NonNull
  public final FrameLayout premiumTabItem;

  @NonNull
  public final FrameLayout premiumplusTabItem;

  @NonNull
  public final FrameLayout priceLabel;

  @NonNull
  public final RCRelativeLayout restoreBtn;

  @NonNull
  public final TextView restoreBtnTxt;

  @NonNull
  public final RCRelativeLayout restoreLayout;

  @NonNull
  public final FrameLayout saleHeaderLayout;

  /**
   * A nested binding, not a view: the views of its layout are reached through its own fields, not
   * through this class.
   */
  @NonNull
  public final CountDownBinding2 saleTimer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View step;

  @NonNull
  public final FrameLayout tabLayout;

  @NonNull
  public final LinearLayout tabLayoutInner;

  @NonNull
  public final LottieAnimationView tabLeftRiv;

  @NonNull
  public final LottieAnimationView tabRightRiv;

  @NonNull
  public final TextView tvPremiumTab;

  @NonNull
  public final TextView tvPremiumplusTab;

  @NonNull
  public final ViewPagerForScrollView viewPager;

  @NonNull
  public final FrameLayout viewPagerMask;

  /**
   * Parameters follow the field declarations in order. Many share a type, such as bg1, bg2 and bg3
   * as ImageView or the four LottieAnimationView fields, so a caller that swaps two of them still
   * compiles and binds the wrong view.
   */
  protected PremiumPlusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barArrow, ImageView bg1, ImageView bg2, ImageView bg3,
      ConstraintLayout bottomButtonLayout, LottieAnimationView buttonLeftRiv,
      LottieAnimationView buttonRightRiv, PremiumButton buyButton, ConstraintLayout container,
      TextView currentPrice, TextView discountHeader, RCRelativeLayout getContainer,
      TextView getTitle, HeaderBar headerBar, ImageView headerImg,
      View headerStep, AppCompatTextView headerTitle, FrameLayout infoArrowBtn,
      ImageView infoArrowImg, TextView infoTxt, RelativeLayout infoWindowContainer,
      PremiumIntroTable introTable, HCProgressBar loading, ConstraintLayout ppBg, View ppBgHolder,
      SkeletonView ppSkeletonBar, SkeletonView ppSkeletonView, ConstraintLayout premiumPlusBar,
      FrameLayout premiumTabItem, FrameLayout premiumplusTabItem, FrameLayout priceLabel,
      RCRelativeLayout restoreBtn, TextView restoreBtnTxt, RCRelativeLayout restoreLayout,
      FrameLayout saleHeaderLayout, CountDownBinding2 saleTimer, NestedScrollView scrollView,
      View step, FrameLayout tabLayout, LinearLayout tabLayoutInner, LottieAnimationView tabLeftRiv,
      LottieAnimationView tabRightRiv, TextView tvPremiumTab,
      TextView tvPremiumplusTab, ViewPagerForScrollView viewPager, FrameLayout viewPagerMask) {
    // _bindingComponent and _localFieldCount pass to ViewDataBinding unchanged before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.barArrow = barArrow;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.bottomButtonLayout = bottomButtonLayout;
    this.buttonLeftRiv = buttonLeftRiv;
    this.buttonRightRiv = buttonRightRiv;
    this.buyButton = buyButton;
    this.container = container;
    this.currentPrice = currentPrice;
    this.discountHeader = discountHeader;
    this.getContainer = getContainer;
    this.getTitle = getTitle;
    this.headerBar = headerBar;
    this.headerImg = headerImg;
    this.headerStep = headerStep;
    this.headerTitle = headerTitle;
    this.infoArrowBtn = infoArrowBtn;
    this.infoArrowImg = infoArrowImg;
    this.infoTxt = infoTxt;
    this.infoWindowContainer = infoWindowContainer;
    this.introTable = introTable;
    this.loading = loading;
    this.ppBg = ppBg;
    this.ppBgHolder = ppBgHolder;
    this.ppSkeletonBar = ppSkeletonBar;
    this.ppSkeletonView = ppSkeletonView;
    this.premiumPlusBar = premiumPlusBar;
    this.premiumTabItem = premiumTabItem;
    this.premiumplusTabItem = premiumplusTabItem;
    this.priceLabel = priceLabel;
    this.restoreBtn = restoreBtn;
    this.restoreBtnTxt = restoreBtnTxt;
    this.restoreLayout = restoreLayout;
    this.saleHeaderLayout = saleHeaderLayout;
    // Stores the nested binding object itself; its views are not copied into this class.
    this.saleTimer = saleTimer;
    this.scrollView = scrollView;
    this.step = step;
    this.tabLayout = tabLayout;
    this.tabLayoutInner = tabLayoutInner;
    this.tabLeftRiv = tabLeftRiv;
    this.tabRightRiv = tabRightRiv;
    this.tvPremiumTab = tvPremiumTab;
    this.tvPremiumplusTab = tvPremiumplusTab;
    this.viewPager = viewPager;
    this.viewPagerMask = viewPagerMask;
  }

  /**
   * Binds an already inflated view using DataBindingUtil's default component.
   */
  public static PremiumPlusLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that supply their own binding component; null means none. The cast relies
   * on bind returning the binding made for R.layout.activity_premium_purchase2_new.
   */
  @Deprecated
  public static PremiumPlusLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    return (PremiumPlusLayoutBinding)bind(component, view, R.layout.activity_premium_purchase2_new);
  }

  @NonNull
  public static PremiumPlusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument overload below, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumPlusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PremiumPlusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root as its child.
    return (PremiumPlusLayoutBinding)inflateInternal(inflater, R.layout.activity_premium_purchase2_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PremiumPlusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false, so the layout is inflated detached and the caller adds it to a parent
    // itself.
    return (PremiumPlusLayoutBinding)inflateInternal(inflater, R.layout.activity_premium_purchase2_new, null, false, component);
  }
}
