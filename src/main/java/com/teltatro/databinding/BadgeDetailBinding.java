/*
 * Holds typed references to the views of the activity_record_badge_detail layout as an abstract
 * ViewDataBinding, with static factories. The inflate and bind overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * inflateInternal or the inherited bind(Object, View, int). Each concrete subclass passes its
 * views to the protected constructor, which keeps each one in a final field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.badge.view.RecordBadgeView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.share.BadgeShareCard;

public abstract class BadgeDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecordBadgeView badge;

  @NonNull
  public final TextView badgeCondition;

  @NonNull
  public final TextView badgeName;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CornerTextLabel labelCard;

  @NonNull
  public final RCRelativeLayout mainContainer;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final TextView rankingInfo;

  @NonNull
  public final LinearLayout rankingLayout;

  @NonNull
  public final BadgeShareCard shareCard;

  /**
   * Subclasses pass the views in field order, and nothing here checks them for null. The first
   * three arguments go unchanged to ViewDataBinding.
   */
  protected BadgeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecordBadgeView badge, TextView badgeCondition, TextView badgeName, HeaderBar headerBar,
      LinearLayout infoLayout, CornerTextLabel labelCard, RCRelativeLayout mainContainer,
      TextView ranking, TextView rankingInfo, LinearLayout rankingLayout,
      BadgeShareCard shareCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.badgeCondition = badgeCondition;
    this.badgeName = badgeName;
    this.headerBar = headerBar;
    this.infoLayout = infoLayout;
    this.labelCard = labelCard;
    this.mainContainer = mainContainer;
    this.ranking = ranking;
    this.rankingInfo = rankingInfo;
    this.rankingLayout = rankingLayout;
    this.shareCard = shareCard;
  }

  @NonNull
  public static BadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library makes for it. The
    // view is added to root only when attachToRoot is true.
    return ViewDataBinding.<BadgeDetailBinding>inflateInternal(inflater, R.layout.activity_record_badge_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BadgeDetailBinding>inflateInternal(inflater, R.layout.activity_record_badge_detail, null, false, component);
  }

  public static BadgeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The arguments come in (component, view, layoutId) order, so this call resolves to the
    // inherited static ViewDataBinding.bind rather than to an overload of this class, and it does
    // not recurse. The cast narrows the library's result to this type.
    return (BadgeDetailBinding)bind(component, view, R.layout.activity_record_badge_detail);
  }
}
