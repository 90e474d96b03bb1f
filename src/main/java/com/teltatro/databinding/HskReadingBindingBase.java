/*
 * Declares the typed view references for a reading screen layout, together with static helpers
 * that inflate that layout or attach to an already inflated one. Every inflate overload funnels
 * into inflateInternal with the same layout resource id, and both bind overloads funnel into
 * ViewDataBinding.bind with that id. The library then builds a concrete subclass, and that
 * subclass fills the thirty final fields through the protected constructor. The overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.ChapterDrawerView;
import com.teltatro.hskreading.views.SmoothScrollReviewsItem;
import com.teltatro.hskreading.views.StaffBar;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.MoreEllipsizeTextView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.HeaderCurtain;

/**
 * The fields are final and set only in the constructor. Their values are exactly the views the
 * subclass passes in, so each one stays fixed for the life of the binding.
 */
public abstract class HskReadingBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FlowerTitle chapterIcon;

  @NonNull
  public final LinearLayout chapterInfo;

  @NonNull
  public final TextView chapterTotal;

  @NonNull
  public final TextView collectName;

  @NonNull
  public final ConstraintLayout collectionEntrance;

  @NonNull
  public final RCImageView cover;

  @NonNull
  public final HeaderCurtain curtain;

  @NonNull
  public final LinearLayout desExpandedLayout;

  @NonNull
  public final ChapterDrawerView drawerView;

  @NonNull
  public final Button finishAll;

  @NonNull
  public final ImageButton finishBtn;

  @NonNull
  public final HCProgressBar hcprogress;

  @NonNull
  public final View headStep;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  @NonNull
  public final MoreEllipsizeTextView introDes;

  @NonNull
  public final FlowerTitle introIcon;

  @NonNull
  public final OfflineLoadingView loadingResource;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout selectReviewLayout;

  @NonNull
  public final View slideBg;

  @NonNull
  public final SmoothScrollReviewsItem smoothView;

  @NonNull
  public final StaffBar staffBar;

  @NonNull
  public final PowerFlowLayout tagLayout;

  @NonNull
  public final TextView title;

  /**
   * Assigns each parameter to the field of the same name, except rv. Subclasses pass the views by
   * position, so the parameter order is part of the contract with them.
   */
  protected HskReadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, Barrier barrier, FlowerTitle chapterIcon, LinearLayout chapterInfo,
      TextView chapterTotal, TextView collectName, ConstraintLayout collectionEntrance,
      RCImageView cover, HeaderCurtain curtain, LinearLayout desExpandedLayout,
      ChapterDrawerView drawerView, Button finishAll, ImageButton finishBtn,
      HCProgressBar hcprogress, View headStep, ImmerseHeaderBar headerBar,
      MoreEllipsizeTextView introDes, FlowerTitle introIcon, OfflineLoadingView loadingResource,
      RelativeLayout mainContainer, ProgressBar pbar, RecyclerView rv,
      ConstraintLayout scrollLayout, NestedScrollView scrollView,
      LinearLayout selectReviewLayout, View slideBg, SmoothScrollReviewsItem smoothView,
      StaffBar staffBar, PowerFlowLayout tagLayout, TextView title) {
    // The base class receives the component, the root and the local field count before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.barrier = barrier;
    this.chapterIcon = chapterIcon;
    this.chapterInfo = chapterInfo;
    this.chapterTotal = chapterTotal;
    this.collectName = collectName;
    this.collectionEntrance = collectionEntrance;
    this.cover = cover;
    this.curtain = curtain;
    this.desExpandedLayout = desExpandedLayout;
    this.drawerView = drawerView;
    this.finishAll = finishAll;
    this.finishBtn = finishBtn;
    this.hcprogress = hcprogress;
    this.headStep = headStep;
    this.headerBar = headerBar;
    this.introDes = introDes;
    this.introIcon = introIcon;
    this.loadingResource = loadingResource;
    this.mainContainer = mainContainer;
    this.pbar = pbar;
    // The parameter is named rv, but it is stored in the public field recyclerView.
    this.recyclerView = rv;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.selectReviewLayout = selectReviewLayout;
    this.slideBg = slideBg;
    this.smoothView = smoothView;
    this.staffBar = staffBar;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  /**
   * Passes the default component to the two-argument form, which inflates with no parent and
   * attachToRoot false.
   */
  @NonNull
  public static HskReadingBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the default component and forwards to the four-argument form, keeping the caller's parent
   * and attach choice.
   */
  @NonNull
  public static HskReadingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null, the inflated layout takes layout params from it. attachToRoot decides
   * whether it is also added as a child.
   */
  @NonNull
  @Deprecated
  public static HskReadingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HskReadingBindingBase>inflateInternal(inflater, 2131558446, root, attachToRoot, component);
  }

  /**
   * With a null parent and false, the root view is returned detached, and the layout params of a
   * parent are not applied.
   */
  @NonNull
  @Deprecated
  public static HskReadingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HskReadingBindingBase>inflateInternal(inflater, 2131558446, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout without inflating anything new. It uses
   * the default component.
   */
  public static HskReadingBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskReadingBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up a binding by the layout id. The cast assumes that id produces this
    // type.
    return (HskReadingBindingBase)bind(component, view, 2131558446);
  }
}
