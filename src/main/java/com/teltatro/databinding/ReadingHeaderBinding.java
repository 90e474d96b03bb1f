/*
 * Declares the typed view fields of the activity_hsk_summart layout as an abstract data binding,
 * so it is only instantiated through a subclass that the data binding runtime creates. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind
 * overload ends in ViewDataBinding.bind. Both fill in the default component whenever the caller
 * gives none. The runtime maps the inflated views and passes them to the protected constructor,
 * which stores each in a final field.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.ReadingInfoView;
import com.teltatro.hskreading.views.StaffBar;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.reading.views.ReadingStepView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.HeaderCurtain;
import com.zalsalix.ui.common.TagView3;

public abstract class ReadingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final HeaderCurtain curtain;

  @NonNull
  public final ImageButton finishBtn;

  @NonNull
  public final GradientLayout gradientLayout;

  @NonNull
  public final HCProgressBar hcProgress;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  @NonNull
  public final ReadingInfoView infoView;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final FrameLayout lessonImgLayout;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final OfflineLoadingView loadingResource;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TagView3 premiumLayout;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StaffBar staffBar;

  @NonNull
  public final ReadingStepView step1;

  @NonNull
  public final ReadingStepView step2;

  @NonNull
  public final PowerFlowLayout tagLayout;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observable
   * fields by it. Every view argument is stored as given, so the subclass must pass them in this
   * parameter order.
   */
  protected ReadingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderCurtain curtain, ImageButton finishBtn, GradientLayout gradientLayout,
      HCProgressBar hcProgress, ImmerseHeaderBar headerBar, ReadingInfoView infoView,
      ImageView lessonImg, FrameLayout lessonImgLayout, TextView lessonTitle,
      OfflineLoadingView loadingResource, RelativeLayout mainContainer, TagView3 premiumLayout,
      LinearLayout scrollLayout, NestedScrollView scrollView, StaffBar staffBar,
      ReadingStepView step1, ReadingStepView step2, PowerFlowLayout tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curtain = curtain;
    this.finishBtn = finishBtn;
    this.gradientLayout = gradientLayout;
    this.hcProgress = hcProgress;
    this.headerBar = headerBar;
    this.infoView = infoView;
    this.lessonImg = lessonImg;
    this.lessonImgLayout = lessonImgLayout;
    this.lessonTitle = lessonTitle;
    this.loadingResource = loadingResource;
    this.mainContainer = mainContainer;
    this.premiumLayout = premiumLayout;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.staffBar = staffBar;
    this.step1 = step1;
    this.step2 = step2;
    this.tagLayout = tagLayout;
  }

  /**
   * Uses whatever DataBindingComponent was set as the default through DataBindingUtil, which is
   * null if none was set, and inflates without a parent.
   */
  @NonNull
  public static ReadingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's root and attach flag through unchanged, adding only the default component.
   */
  @NonNull
  public static ReadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads delegate here. component is typed Object and handed as is to
   * inflateInternal, which inflates the layout and builds its binding.
   */
  @NonNull
  @Deprecated
  public static ReadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReadingHeaderBinding>inflateInternal(inflater, R.layout.activity_hsk_summart, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with a null parent and no attachment, so the returned
    // binding's root stands alone.
    return ViewDataBinding.<ReadingHeaderBinding>inflateInternal(inflater, R.layout.activity_hsk_summart, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating one. The view is expected to come from
   * activity_hsk_summart, since that id selects the binding that is built.
   */
  public static ReadingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadingHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for the view, and the cast
    // assumes that class is this type.
    return (ReadingHeaderBinding)bind(component, view, R.layout.activity_hsk_summart);
  }
}
