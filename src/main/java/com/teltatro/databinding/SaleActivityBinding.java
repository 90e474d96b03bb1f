/*
 * An abstract data binding that holds ten views of one layout, among them a HeaderBar, a
 * RecyclerView, a NestedScrollView, a LottieAnimationView and an HCButton. Every static inflate
 * and bind overload reaches the library with the same layout id. The deprecated overloads take an
 * explicit binding component, and the others use DataBindingUtil's default. A concrete subclass
 * chosen by the library supplies the views through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class SaleActivityBinding extends ViewDataBinding {
  @NonNull
  public final View bottomStep;

  @NonNull
  public final HCButton btnContinue;

  @NonNull
  public final GradientLayout gradientBg;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final TextView introTitle;

  @NonNull
  public final ConstraintLayout mainSale;

  @NonNull
  public final LottieAnimationView oldmanAnimation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View step;

  /**
   * The parameter rv is stored in recyclerView. Which view lands in which field depends only on
   * argument order, so subclasses must pass the views in exactly this sequence.
   */
  protected SaleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomStep, HCButton btnContinue, GradientLayout gradientBg, HeaderBar header,
      TextView introTitle, ConstraintLayout mainSale, LottieAnimationView oldmanAnimation,
      RecyclerView rv, NestedScrollView scrollView, View step) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStep = bottomStep;
    this.btnContinue = btnContinue;
    this.gradientBg = gradientBg;
    this.header = header;
    this.introTitle = introTitle;
    this.mainSale = mainSale;
    this.oldmanAnimation = oldmanAnimation;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.step = step;
  }

  @NonNull
  public static SaleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so both public inflate paths share one call into
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SaleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, and the library returns the binding
    // for the inflated layout either way.
    return ViewDataBinding.<SaleActivityBinding>inflateInternal(inflater, 2131558548, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SaleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container layout params until it is added
    // somewhere.
    return ViewDataBinding.<SaleActivityBinding>inflateInternal(inflater, 2131558548, null, false, component);
  }

  public static SaleActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaleActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree that is already inflated instead of inflating one. The cast narrows the
    // library's general ViewDataBinding result.
    return (SaleActivityBinding)bind(component, view, 2131558548);
  }
}
