/*
 * Declares the data-binding holder for a screen layout, exposing its banner, header buttons, sale
 * cards, statistic views, lists and scroll container as public final fields. The only way to fill
 * these fields is the protected constructor. A concrete subclass chosen by the data binding
 * library calls it with views it found in the inflated hierarchy. The static inflate and bindView
 * overloads all pass one layout resource id down to ViewDataBinding, using DataBindingUtil's
 * default component unless a component is given explicitly.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.MeTabStatisticView;
import com.teltatro.views.UserIDCard;
import com.teltatro.views.widgets.NewAppBanner;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.SideTextButton;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final NewAppBanner banner;

  @NonNull
  public final ConstraintLayout badgeContainer;

  @NonNull
  public final FlowerTitle badgeTitle;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final RelativeLayout bellBtn;

  /**
   * Typed as plain View, so callers get only the View API, such as visibility, without a cast.
   * headStep, headerBarStep and step2 are typed the same way.
   */
  @NonNull
  public final View bellRedDot;

  @NonNull
  public final ImageView bgMeTab;

  /**
   * bgsRv and skillPieRv are both RecyclerViews. Their positions in the constructor call alone
   * decide which list each field refers to.
   */
  @NonNull
  public final RecyclerView bgsRv;

  @NonNull
  public final ImageView contentBoarder;

  /**
   * Same ImageView type as contentBoarder and placed right after it in the constructor, so
   * swapping those two arguments would compile and quietly exchange the views. The vipArrow and
   * vipArrowAlt pair has the same exposure.
   */
  @NonNull
  public final ImageView contentBoarderAlt;

  @NonNull
  public final TextView debug;

  @NonNull
  public final AppCompatImageView giftInCard;

  @NonNull
  public final View headStep;

  @NonNull
  public final View headerBarStep;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout meTabLayout;

  /**
   * saleCard, saleCardForPremium and userGuideLayout share the RCRelativeLayout type, so only
   * argument order keeps them apart.
   */
  @NonNull
  public final RCRelativeLayout saleCard;

  @NonNull
  public final RelativeLayout saleCardFlashSale;

  @NonNull
  public final RCRelativeLayout saleCardForPremium;

  @NonNull
  public final FrameLayout saleCardLayout;

  @NonNull
  public final TextView saleCardTitle;

  @NonNull
  public final FrameLayout saleLayout;

  @NonNull
  public final RelativeLayout scrollLayout;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final RelativeLayout settingBtn;

  @NonNull
  public final ConstraintLayout skillPieContainer;

  @NonNull
  public final RecyclerView skillPieRv;

  @NonNull
  public final FlowerTitle skillPieTitle;

  @NonNull
  public final FrameLayout skillPieTitleLayout;

  @NonNull
  public final View step2;

  /**
   * timeStaticView and xpStaticView share the MeTabStatisticView type and are told apart only by
   * their positions in the constructor.
   */
  @NonNull
  public final MeTabStatisticView timeStaticView;

  @NonNull
  public final RCRelativeLayout userGuideLayout;

  @NonNull
  public final UserIDCard userIdCard;

  @NonNull
  public final NestedScrollView userScrollView;

  /**
   * viewAllBtn and viewAllSkillPie are both SideTextButton and likewise depend on argument order.
   */
  @NonNull
  public final SideTextButton viewAllBtn;

  @NonNull
  public final SideTextButton viewAllSkillPie;

  @NonNull
  public final ImageView vipArrow;

  @NonNull
  public final ImageView vipArrowAlt;

  @NonNull
  public final MeTabStatisticView xpStaticView;

  /**
   * Each argument is stored in the field at the same position: appBanner goes to banner,
   * contentBoarder1 to contentBoarderAlt and vipArrow1 to vipArrowAlt. _localFieldCount tells
   * ViewDataBinding how many observable local fields to be ready to watch.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewAppBanner appBanner, ConstraintLayout badgeContainer, FlowerTitle badgeTitle, ImageView bell,
      RelativeLayout bellBtn, View bellRedDot, ImageView bgMeTab, RecyclerView bgsRv,
      ImageView contentBoarder, ImageView contentBoarder1, TextView debug,
      AppCompatImageView giftInCard, View headStep, View headerBarStep, LinearLayout headerLayout,
      RelativeLayout meTabLayout, RCRelativeLayout saleCard, RelativeLayout saleCardFlashSale,
      RCRelativeLayout saleCardForPremium, FrameLayout saleCardLayout, TextView saleCardTitle,
      FrameLayout saleLayout, RelativeLayout scrollLayout, ImageView setting,
      RelativeLayout settingBtn, ConstraintLayout skillPieContainer, RecyclerView skillPieRv,
      FlowerTitle skillPieTitle, FrameLayout skillPieTitleLayout, View step2,
      MeTabStatisticView timeStaticView, RCRelativeLayout userGuideLayout, UserIDCard userIdCard,
      NestedScrollView userScrollView, SideTextButton viewAllBtn, SideTextButton viewAllSkillPie,
      ImageView vipArrow, ImageView vipArrow1, MeTabStatisticView xpStaticView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = appBanner;
    this.badgeContainer = badgeContainer;
    this.badgeTitle = badgeTitle;
    this.bell = bell;
    this.bellBtn = bellBtn;
    this.bellRedDot = bellRedDot;
    this.bgMeTab = bgMeTab;
    this.bgsRv = bgsRv;
    this.contentBoarder = contentBoarder;
    this.contentBoarderAlt = contentBoarder1;
    this.debug = debug;
    this.giftInCard = giftInCard;
    this.headStep = headStep;
    this.headerBarStep = headerBarStep;
    this.headerLayout = headerLayout;
    this.meTabLayout = meTabLayout;
    this.saleCard = saleCard;
    this.saleCardFlashSale = saleCardFlashSale;
    this.saleCardForPremium = saleCardForPremium;
    this.saleCardLayout = saleCardLayout;
    this.saleCardTitle = saleCardTitle;
    this.saleLayout = saleLayout;
    this.scrollLayout = scrollLayout;
    this.setting = setting;
    this.settingBtn = settingBtn;
    this.skillPieContainer = skillPieContainer;
    this.skillPieRv = skillPieRv;
    this.skillPieTitle = skillPieTitle;
    this.skillPieTitleLayout = skillPieTitleLayout;
    this.step2 = step2;
    this.timeStaticView = timeStaticView;
    this.userGuideLayout = userGuideLayout;
    this.userIdCard = userIdCard;
    this.userScrollView = userScrollView;
    this.viewAllBtn = viewAllBtn;
    this.viewAllSkillPie = viewAllSkillPie;
    this.vipArrow = vipArrow;
    this.vipArrowAlt = vipArrow1;
    this.xpStaticView = xpStaticView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent.
    // LayoutInflater then ignores the layout_ attributes on the layout's root until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Entry point for when a parent is known. It fills in the default component and defers to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here must match the one in the other inflate overload and in bindView, or this
    // class would be handed views from different layouts.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, 2131558907, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, 2131558907, null, false, component);
  }

  public static FragmentMeBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bindView(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view if there is one. Otherwise it builds a new
    // one, and the cast assumes the view came from this class's layout.
    return (FragmentMeBinding)bind(component, view, 2131558907);
  }
}
