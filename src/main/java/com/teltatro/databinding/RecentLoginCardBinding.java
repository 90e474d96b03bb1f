/*
 * Declares the seventeen views of one layout, among them an avatar, a header bar, a progress bar,
 * a RecyclerView and several titles, for a data-binding subclass to fill. Each inflate overload
 * forwards to ViewDataBinding.inflateInternal with layout id 2131558429, and bind forwards to the
 * inherited three-argument bind with that id; the library uses the id to pick the concrete
 * subclass. Overloads without a component use DataBindingUtil's default and delegate to the
 * deprecated ones that take it as Object.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class RecentLoginCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LottieAnimationView coverImg;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final HCButton funcBtn;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final HCProgressBar progress;

  @NonNull
  public final TextView qtitle;

  @NonNull
  public final RCRelativeLayout recentLabel;

  @NonNull
  public final CardView recentlyLogin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View step;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView userSubTitle;

  @NonNull
  public final TextView userTitle;

  /**
   * Arguments arrive by position and several share a type: four TextViews, two ImageViews and two
   * LinearLayouts. A subclass that swaps, say, subTitle and userSubTitle still compiles but leaves
   * both fields pointing at the wrong view.
   */
  protected RecentLoginCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, AvatarView avatar, LottieAnimationView coverImg, ImageView deleteIcon,
      HCButton funcBtn, HeaderBar headerBar, LinearLayout leftContainer, HCProgressBar progress,
      TextView qtitle, RCRelativeLayout recentLabel, CardView recentlyLogin, RecyclerView rv,
      View step, TextView subTitle, LinearLayout topLayout, TextView userSubTitle,
      TextView userTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.avatar = avatar;
    this.coverImg = coverImg;
    this.deleteIcon = deleteIcon;
    this.funcBtn = funcBtn;
    this.headerBar = headerBar;
    this.leftContainer = leftContainer;
    this.progress = progress;
    this.qtitle = qtitle;
    this.recentLabel = recentLabel;
    this.recentlyLogin = recentlyLogin;
    // The constructor parameter rv is the view stored as recyclerView.
    this.recyclerView = rv;
    this.step = step;
    this.subTitle = subTitle;
    this.topLayout = topLayout;
    this.userSubTitle = userSubTitle;
    this.userTitle = userTitle;
  }

  @NonNull
  public static RecentLoginCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated detached, with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecentLoginCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecentLoginCardBinding>inflateInternal(inflater, 2131558429, null, false, component);
  }

  @NonNull
  public static RecentLoginCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecentLoginCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentLoginCardBinding>inflateInternal(inflater, 2131558429, root, attachToRoot, component);
  }

  public static RecentLoginCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RecentLoginCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Three arguments select ViewDataBinding's own bind rather than the two-argument overload
    // above, so this does not call itself.
    return (RecentLoginCardBinding)bind(component, view, 2131558429);
  }
}
