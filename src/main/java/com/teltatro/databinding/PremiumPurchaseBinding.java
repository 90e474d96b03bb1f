/*
 * Gives typed access to the views of one large data-bound purchase layout: a header area, a
 * countdown and sale section, premium and premium-plus tabs with a pager and its mask, an info
 * window, restore controls, a list, and a loading bar inside a NestedScrollView. The fields are
 * final and are set once by a concrete subclass through the constructor. A binding is obtained by
 * wrapping an inflated view with from, or by inflating with inflate or inflateAttached. Each of
 * these routes DataBindingUtil's default component into a deprecated WithComponent method, and all
 * of them share one layout id constant.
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

import com.teltatro.ui.immerse.layouts.ExtendListView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.ViewPagerForScrollView;
import com.teltatro.views.widgets.CountDownTextView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class PremiumPurchaseBinding extends ViewDataBinding {
  /**
   * A plain View with no specific widget type; callers can only use View methods on it.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final CountDownTextView countDown;

  @NonNull
  public final RCRelativeLayout flashSaleLayout;

  /**
   * Filled from the constructor parameter getContainer. It shares the RCRelativeLayout type with
   * flashSaleLayout, restoreButton and restoreLayout.
   */
  @NonNull
  public final RCRelativeLayout containerLayout;

  /**
   * Filled from the constructor parameter getTitle.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatTextView headerPriceOffTitle;

  @NonNull
  public final AppCompatTextView headerTitle;

  /**
   * This is a FrameLayout, not a Button, so any click handling is attached to the layout itself.
   */
  @NonNull
  public final FrameLayout infoArrowButton;

  @NonNull
  public final ImageView infoArrowImage;

  @NonNull
  public final View infoStep;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RelativeLayout infoWindowContainer;

  @NonNull
  public final HCProgressBar loadingBar;

  /**
   * Paired with premiumPlusTabItem below. Both are FrameLayouts, so mixing them up in the
   * constructor still compiles.
   */
  @NonNull
  public final FrameLayout premiumTabItem;

  @NonNull
  public final FrameLayout premiumPlusTabItem;

  @NonNull
  public final AppCompatTextView remainDaysText;

  /**
   * An RCRelativeLayout rather than a Button, so click listeners go on the layout.
   */
  @NonNull
  public final RCRelativeLayout restoreButton;

  @NonNull
  public final RCRelativeLayout restoreLayout;

  @NonNull
  public final TextView saleDescription;

  @NonNull
  public final ConstraintLayout saleDescriptionLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View step;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Paired with premiumPlusTabText. Both are TextViews, so the constructor order alone decides
   * which tab each one refers to.
   */
  @NonNull
  public final TextView premiumTabText;

  @NonNull
  public final TextView premiumPlusTabText;

  @NonNull
  public final ViewPagerForScrollView viewPager;

  @NonNull
  public final FrameLayout viewPagerMask;

  /**
   * Filled from the constructor parameter whatList.
   */
  @NonNull
  public final ExtendListView extendList;

  /**
   * All thirty-one views are assigned strictly by position. Many of them share a type: four are
   * RCRelativeLayouts, four are FrameLayouts, three are plain Views, and several are TextViews or
   * AppCompatTextViews. A subclass that reorders arguments of the same type compiles without
   * complaint but wires the wrong views. For example, swapping tvPremiumTab and tvPremiumplusTab
   * would make premiumTabText refer to the premium-plus label.
   */
  protected PremiumPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View achor, CountDownTextView countDown, RCRelativeLayout flashSaleLayout,
      RCRelativeLayout getContainer, TextView getTitle, HeaderBar headerBar,
      ImageView headerImg, LinearLayout headerLayout, AppCompatTextView headerPriceoffTitle,
      AppCompatTextView headerTitle, FrameLayout infoArrowBtn, ImageView infoArrowImg,
      View infoStep, TextView infoTxt, RelativeLayout infoWindowContainer,
      HCProgressBar loading, FrameLayout premiumTabItem, FrameLayout premiumplusTabItem,
      AppCompatTextView remainDays, RCRelativeLayout restoreBtn,
      RCRelativeLayout restoreLayout, TextView saleDes,
      ConstraintLayout saleDesLayout, NestedScrollView scrollView, View step,
      LinearLayout tabLayout, TextView tvPremiumTab, TextView tvPremiumplusTab,
      ViewPagerForScrollView viewPager, FrameLayout viewPagerMask, ExtendListView whatList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = achor;
    this.countDown = countDown;
    this.flashSaleLayout = flashSaleLayout;
    this.containerLayout = getContainer;
    this.titleText = getTitle;
    this.headerBar = headerBar;
    this.headerImage = headerImg;
    this.headerLayout = headerLayout;
    this.headerPriceOffTitle = headerPriceoffTitle;
    this.headerTitle = headerTitle;
    this.infoArrowButton = infoArrowBtn;
    this.infoArrowImage = infoArrowImg;
    this.infoStep = infoStep;
    this.infoText = infoTxt;
    this.infoWindowContainer = infoWindowContainer;
    this.loadingBar = loading;
    this.premiumTabItem = premiumTabItem;
    this.premiumPlusTabItem = premiumplusTabItem;
    this.remainDaysText = remainDays;
    this.restoreButton = restoreBtn;
    this.restoreLayout = restoreLayout;
    this.saleDescription = saleDes;
    this.saleDescriptionLayout = saleDesLayout;
    this.scrollView = scrollView;
    this.step = step;
    this.tabLayout = tabLayout;
    this.premiumTabText = tvPremiumTab;
    this.premiumPlusTabText = tvPremiumplusTab;
    this.viewPager = viewPager;
    this.viewPagerMask = viewPagerMask;
    this.extendList = whatList;
  }

  public static PremiumPurchaseBinding from(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumPurchaseBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view rather than inflating one. This id must equal the one passed to
    // inflateInternal in the two methods below.
    return (PremiumPurchaseBinding)ViewDataBinding.<PremiumPurchaseBinding>bind(component, view, 2131558558);
  }

  @NonNull
  public static PremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumPurchaseBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here, so callers of this method never handle components.
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PremiumPurchaseBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. With false, a non-null root only supplies
    // layout parameters.
    return (PremiumPurchaseBinding)ViewDataBinding.<PremiumPurchaseBinding>inflateInternal(inflater, 2131558558, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PremiumPurchaseBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a root view with no parent, so the caller must add it to a
    // container before it is shown.
    return (PremiumPurchaseBinding)ViewDataBinding.<PremiumPurchaseBinding>inflateInternal(inflater, 2131558558, null, false, component);
  }
}
