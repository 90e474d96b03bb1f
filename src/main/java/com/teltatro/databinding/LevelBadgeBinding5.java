/*
 * Abstract data binding that exposes eight views of a level badge layout: a badge view, a continue
 * button, a light image, a main container, a share card, a step view, a subtitle and a title. The
 * factories follow the usual ViewDataBinding pattern: overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Every path ends in inflateInternal or bind with the same
 * layout constant. A concrete subclass finds the views and passes them to the protected
 * constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.LevelBadgeView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.ExclamationView;
import com.zalsalix.ui.share.BadgeShareCard;

public abstract class LevelBadgeBinding5 extends ViewDataBinding {
  @NonNull
  public final LevelBadgeView badgeView;

  @NonNull
  public final ExclamationView continueButton;

  @NonNull
  public final ImageView light;

  @NonNull
  public final RCRelativeLayout mainContainer;

  @NonNull
  public final BadgeShareCard shareCard;

  /**
   * Typed only as View, so callers must cast it to use anything beyond base View behaviour.
   */
  @NonNull
  public final View stepView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Parameter order decides which view becomes which field (continueBtn goes to continueButton and
   * step goes to stepView), so a subclass must pass the views in exactly this order.
   */
  protected LevelBadgeBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      LevelBadgeView badgeView, ExclamationView continueBtn, ImageView light,
      RCRelativeLayout mainContainer, BadgeShareCard shareCard, View step, TextView subTitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.continueButton = continueBtn;
    this.light = light;
    this.mainContainer = mainContainer;
    this.shareCard = shareCard;
    this.stepView = step;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static LevelBadgeBinding5 inflateView(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned binding's root stands alone until a caller adds it
    // somewhere.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LevelBadgeBinding5 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is filled in here; root and attachToRoot pass through unchanged.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelBadgeBinding5 inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the same constant used in inflateViewWithComponent and bindViewWithComponent, so
    // changing one without the others splits inflate and bind onto different layouts.
    return ViewDataBinding.<LevelBadgeBinding5>inflateInternal(inflater, 2131558755, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LevelBadgeBinding5 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LevelBadgeBinding5>inflateInternal(inflater, 2131558755, null, false, component);
  }

  public static LevelBadgeBinding5 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelBadgeBinding5 bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was bound from the matching layout.
    return (LevelBadgeBinding5)bind(component, view, 2131558755);
  }
}
