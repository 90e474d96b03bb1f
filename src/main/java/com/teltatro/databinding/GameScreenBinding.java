/*
 * Declares the typed view fields of one data-bound layout and the static entry points that create
 * its binding. The class is abstract, so inflate and bind go through ViewDataBinding, which
 * inflates or maps the layout given by the literal id and returns the concrete binding the data
 * binding library has for it. Each non-deprecated overload fills in DataBindingUtil's default
 * component and forwards to its deprecated twin. All inflate paths therefore meet in
 * inflateInternal, and both bind paths meet in ViewDataBinding.bind, with the same layout id. The
 * constructor stores the twenty-three views it is given and passes the component, root and local
 * field count up.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.game.view.CustomByWidthImageLayout;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.PercentLinearLayout;
import com.teltatro.newgame.view.GameHeaderBar;

public abstract class GameScreenBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bunContainer;

  @NonNull
  public final RelativeLayout decoBottomContainer;

  @NonNull
  public final LinearLayout decoTopContainer;

  @NonNull
  public final GameHeaderBar gameHeaderBar;

  @NonNull
  public final FrameLayout gamePassedContainer;

  @NonNull
  public final CustomByWidthImageLayout ivBaoziti;

  @NonNull
  public final ImageView ivCudie;

  @NonNull
  public final ImageView ivKuaizi;

  @NonNull
  public final ImageView ivKuaiziAlt;

  @NonNull
  public final ImageView ivKuaizituo;

  @NonNull
  public final ImageView ivLajiaodie;

  @NonNull
  public final ImageView ivLowerFinger;

  @NonNull
  public final ImageView ivLowerHand;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final CustomByWidthImageLayout ivSteam;

  @NonNull
  public final CustomByWidthImageLayout ivTableCloth;

  @NonNull
  public final ImageView ivUpperFinger;

  @NonNull
  public final ImageView ivUpperHand;

  @NonNull
  public final PercentLinearLayout llLeftContainer;

  @NonNull
  public final PercentLinearLayout llRightContainer;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout spoonContainer;

  @NonNull
  public final CustomByWidthLayout tableClothContainer;

  /**
   * Subclasses must pass the views in exactly this parameter order. Many neighbours share a type,
   * for instance the run of ImageView parameters from ivCudie to ivLajiaodie, so a swap compiles
   * and silently binds the wrong view.
   */
  protected GameScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bunContainer, RelativeLayout decoBottomContainer,
      LinearLayout decoTopContainer, GameHeaderBar gameHeaderBar,
      FrameLayout gamePassedContainer, CustomByWidthImageLayout ivBaoziti, ImageView ivCudie,
      ImageView ivKuaizi, ImageView ivKuaizi1, ImageView ivKuaizituo, ImageView ivLajiaodie,
      ImageView ivLowerFinger, ImageView ivLowerHand, ImageView ivShadow,
      CustomByWidthImageLayout ivSteam, CustomByWidthImageLayout ivTableCloth,
      ImageView ivUpperFinger, ImageView ivUpperHand, PercentLinearLayout llLeftContainer,
      PercentLinearLayout llRightContainer, RelativeLayout rlTop, RelativeLayout spoonContainer,
      CustomByWidthLayout tableClothContainer) {
    // The superclass receives the component, the root and the number of observed local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bunContainer = bunContainer;
    this.decoBottomContainer = decoBottomContainer;
    this.decoTopContainer = decoTopContainer;
    this.gameHeaderBar = gameHeaderBar;
    this.gamePassedContainer = gamePassedContainer;
    this.ivBaoziti = ivBaoziti;
    this.ivCudie = ivCudie;
    this.ivKuaizi = ivKuaizi;
    // The parameter ivKuaizi1 fills the field ivKuaiziAlt. Because it directly follows the
    // ImageView parameter ivKuaizi, mixing the two up would go unnoticed by the compiler.
    this.ivKuaiziAlt = ivKuaizi1;
    this.ivKuaizituo = ivKuaizituo;
    this.ivLajiaodie = ivLajiaodie;
    this.ivLowerFinger = ivLowerFinger;
    this.ivLowerHand = ivLowerHand;
    this.ivShadow = ivShadow;
    this.ivSteam = ivSteam;
    this.ivTableCloth = ivTableCloth;
    this.ivUpperFinger = ivUpperFinger;
    this.ivUpperHand = ivUpperHand;
    this.llLeftContainer = llLeftContainer;
    this.llRightContainer = llRightContainer;
    this.rlTop = rlTop;
    this.spoonContainer = spoonContainer;
    this.tableClothContainer = tableClothContainer;
  }

  @NonNull
  public static GameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its literal id under root, attaching only when
    // attachToRoot is true, and returns the binding built for that layout. The explicit type
    // argument gives the result its static type.
    return ViewDataBinding.<GameScreenBinding>inflateInternal(inflater, 2131558546, root, attachToRoot, component);
  }

  @NonNull
  public static GameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching here, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other overloads; root is null and attachToRoot false, matching the
    // parentless inflate above.
    return ViewDataBinding.<GameScreenBinding>inflateInternal(inflater, 2131558546, null, false, component);
  }

  public static GameScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind maps an already inflated view to the binding for this layout id; the
    // cast assumes the view came from that layout.
    return (GameScreenBinding)bind(component, view, 2131558546);
  }
}
