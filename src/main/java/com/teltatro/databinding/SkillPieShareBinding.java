/*
 * Typed holder for a data-binding layout containing a gradient background, a header, a scroll
 * view, a share card and a pie view, exposed as twelve final fields that a generated subclass
 * supplies through the protected constructor. The static bind and inflate overloads all resolve to
 * ViewDataBinding.bind or inflateInternal with one fixed layout resource id. The one- and
 * three-argument forms fill in DataBindingUtil's default component, while the deprecated forms
 * take the component from the caller.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.share.SkillPieShareCard;
import com.zalsalix.ui.skillpie.StaticSkillPieView;

public abstract class SkillPieShareBinding extends ViewDataBinding {
  @NonNull
  public final GradientLayout bgGradient;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final View headStep;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RCRelativeLayout mainContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SkillPieShareCard shareCard;

  @NonNull
  public final TextView spDes;

  @NonNull
  public final TextView spName;

  @NonNull
  public final TextView spSubDes;

  @NonNull
  public final StaticSkillPieView spView;

  /**
   * The parameter desLayout is stored as descLayout; the rest keep their names, and every view is
   * stored exactly as passed.
   */
  protected SkillPieShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientLayout bgGradient, LinearLayout desLayout, View headStep, HeaderBar headerBar,
      RCRelativeLayout mainContainer, TextView progressText, NestedScrollView scrollView,
      SkillPieShareCard shareCard, TextView spDes, TextView spName, TextView spSubDes,
      StaticSkillPieView spView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgGradient = bgGradient;
    this.descLayout = desLayout;
    this.headStep = headStep;
    this.headerBar = headerBar;
    this.mainContainer = mainContainer;
    this.progressText = progressText;
    this.scrollView = scrollView;
    this.shareCard = shareCard;
    this.spDes = spDes;
    this.spName = spName;
    this.spSubDes = spSubDes;
    this.spView = spView;
  }

  /**
   * The binding found for the view is cast to this type, so the view must have been inflated from
   * the same layout id used below.
   */
  public static SkillPieShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillPieShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (SkillPieShareBinding)bind(component, view, 2131558589);
  }

  @NonNull
  public static SkillPieShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkillPieShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkillPieShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id with root as parent, attaching only when
    // attachToRoot is true, and returns the binding created for it.
    return (SkillPieShareBinding)inflateInternal(inflater, 2131558589, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SkillPieShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the returned view stands alone; the caller adds it to a
    // parent later if needed.
    return (SkillPieShareBinding)inflateInternal(inflater, 2131558589, null, false, component);
  }
}
