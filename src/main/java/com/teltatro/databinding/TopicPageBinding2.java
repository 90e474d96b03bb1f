/*
 * Abstract data-binding holder for a large page layout: an app bar with toolbar and header, topic
 * info views, a character navigation view, a RecyclerView, a ViewPager2 and a nested button
 * binding. A concrete subclass resolves every view and passes them all through the protected
 * constructor, which only stores them in final fields. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with one layout id. The bind overloads use that same id to wrap
 * an existing view tree. Calls without a component use DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.HC3CharacterNavigationView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;

public abstract class TopicPageBinding2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnCollect;

  @NonNull
  public final ImageView btnSpeak;

  /**
   * This field is itself a binding rather than a view, so its views are reached through its own
   * fields or its root.
   */
  @NonNull
  public final BackupButtonBinding characterBackTop;

  @NonNull
  public final HC3CharacterNavigationView characterNavigation;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final CornerTextLabel levelTxt;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final MasteryLabel masteryLabel;

  @NonNull
  public final PowerFlowLayout posInfo;

  @NonNull
  public final RecyclerView rv;

  /**
   * step1 and step2 are typed as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View step1;

  @NonNull
  public final View step2;

  @NonNull
  public final FrameLayout tabsLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final BasicTopicIcon topicIconLayout;

  @NonNull
  public final TextView topicInfo;

  @NonNull
  public final RelativeLayout topicInfoLayout;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final ViewPager2 viewpage;

  /**
   * Twenty-three views arrive in a fixed order that every subclass must follow exactly. Several
   * parameters share a type, for example step1 and step2 are both View, and tvPinyin, tvTxt and
   * topicInfo are TextViews, so a swapped argument compiles and binds the wrong view.
   */
  protected TopicPageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ImageButton btnCollect, ImageView btnSpeak,
      BackupButtonBinding characterBackTop, HC3CharacterNavigationView characterNavigation,
      ConstraintLayout constraint, HeaderBar headerBar, CornerTextLabel levelTxt,
      HCProgressBar loadingLayout, MasteryLabel masteryLabel, PowerFlowLayout posInfo,
      RecyclerView rv, View step1, View step2, FrameLayout tabsLayout, Toolbar toolBar,
      LinearLayout topContainer, BasicTopicIcon topicIconLayout, TextView topicInfo,
      RelativeLayout topicInfoLayout, TextView tvPinyin, TextView tvTxt, ViewPager2 viewpage) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter appbarLayout is stored in appBar; every other parameter keeps its name as its
    // field.
    this.appBar = appbarLayout;
    this.btnCollect = btnCollect;
    this.btnSpeak = btnSpeak;
    this.characterBackTop = characterBackTop;
    this.characterNavigation = characterNavigation;
    this.constraint = constraint;
    this.headerBar = headerBar;
    this.levelTxt = levelTxt;
    this.loadingLayout = loadingLayout;
    this.masteryLabel = masteryLabel;
    this.posInfo = posInfo;
    this.rv = rv;
    this.step1 = step1;
    this.step2 = step2;
    this.tabsLayout = tabsLayout;
    this.toolBar = toolBar;
    this.topContainer = topContainer;
    this.topicIconLayout = topicIconLayout;
    this.topicInfo = topicInfo;
    this.topicInfoLayout = topicInfoLayout;
    this.tvPinyin = tvPinyin;
    this.tvTxt = tvTxt;
    this.viewpage = viewpage;
  }

  @NonNull
  public static TopicPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the page root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A given root supplies layout params; with attachToRoot true the inflated view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must match the one in the other inflate overload and in bind. If it does not,
    // binding a view inflated here would look up a different layout.
    return ViewDataBinding.<TopicPageBinding2>inflateInternal(inflater, 2131558500, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TopicPageBinding2>inflateInternal(inflater, 2131558500, null, false, component);
  }

  public static TopicPageBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicPageBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding for this layout id and throws ClassCastException when the
    // view belongs to another binding type.
    return (TopicPageBinding2)bind(component, view, 2131558500);
  }
}
