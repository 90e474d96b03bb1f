/*
 * Gives typed access to the views of R.layout.activity_hc3_tt through ViewDataBinding, the
 * data-binding base, not the plain ViewBinding interface that the other two bindings here
 * implement. Inflation goes to ViewDataBinding.inflateInternal and binding to
 * ViewDataBinding.bind, both called with that layout id, and bind's result is cast to this
 * abstract type. Because the class is abstract and its constructor protected, a subclass supplies
 * the views through that constructor. Each overload that takes no component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that does take one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.hc3.tt.TTFunctionLayout;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.ui.tt.TTPlayControlView;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.ZoomableImageView;
import com.zalsalix.ui.common.HCButton;

/**
 * Data-binding counterpart for R.layout.activity_hc3_tt. The class is abstract, so instances come only
 * through the inflate and bind methods below.
 */
public abstract class NoteDetailBinding extends ViewDataBinding {
  @NonNull
  public final TTPlayControlView audioLayout;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView count;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TTFunctionLayout headerFunctionLayout;

  @NonNull
  public final View headerStep;

  @NonNull
  public final RCRelativeLayout horizontalRotation;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final LottieAnimationView indexPlayIcon;

  @NonNull
  public final LinearLayout indexTitleLayout;

  @NonNull
  public final TextView indexTitleText;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView loop;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout nonNoteLayout;

  @NonNull
  public final LinearLayout noteHeader;

  @NonNull
  public final FrameLayout noteHeaderFrame;

  @NonNull
  public final GradientLayout noteHeaderGradient;

  @NonNull
  public final ZoomableImageView noteImage;

  @NonNull
  public final ZoomableImageView noteImageSecond;

  @NonNull
  public final NestedScrollView noteLayout;

  @NonNull
  public final FrameLayout playListHeader;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final TextView progressNum;

  @NonNull
  public final HCButton retryBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rvAlphaLayout;

  @NonNull
  public final RelativeLayout rvLayout;

  @NonNull
  public final TextView tag;

  /**
   * The view parameters run in alphabetical order of their own names, not in field order, so
   * txtName comes last even though it fills nameText. Several parameter names also differ from the
   * field they set: bgView sets backgroundView, noteHeader2 sets noteHeaderFrame, noteImg2 sets
   * noteImageSecond and rv sets recyclerView. A caller must therefore match its arguments to this
   * list by position.
   */
  protected NoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TTPlayControlView audioLayout, ImageView bgView, TextView cancelBtn, TextView count,
      ConstraintLayout errorLayout, TextView errorTxt, HeaderBar headerBar,
      TTFunctionLayout headerFunctionLayout, View headerStep, RCRelativeLayout horizontalRotation,
      HorizontalScrollView horizontalScroll, LottieAnimationView indexPlayIcon,
      LinearLayout indexTitleLayout, TextView indexTitleText, TextView itemTitle,
      ConstraintLayout loadingLayout, TextView loadingTxt, ImageView loop,
      LinearLayout nonNoteLayout, LinearLayout noteHeader, FrameLayout noteHeader2,
      GradientLayout noteHeaderG, ZoomableImageView noteImg,
      ZoomableImageView noteImg2, NestedScrollView noteLayout, FrameLayout playListHeader,
      CustomProgressBar progress, LinearLayout progressBarLayout, TextView progressNum,
      HCButton retryBtn, RecyclerView rv, RelativeLayout rvAlphaLayout,
      RelativeLayout rvLayout, TextView tag, TextView txtName) {
    // Hands the binding component, the root view and the local field count unchanged to
    // ViewDataBinding, which keeps the root it returns from its own getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLayout = audioLayout;
    this.backgroundView = bgView;
    this.cancelBtn = cancelBtn;
    this.count = count;
    this.errorLayout = errorLayout;
    this.errorText = errorTxt;
    this.headerBar = headerBar;
    this.headerFunctionLayout = headerFunctionLayout;
    this.headerStep = headerStep;
    this.horizontalRotation = horizontalRotation;
    this.horizontalScroll = horizontalScroll;
    this.indexPlayIcon = indexPlayIcon;
    this.indexTitleLayout = indexTitleLayout;
    this.indexTitleText = indexTitleText;
    this.itemTitle = itemTitle;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingTxt;
    this.loop = loop;
    this.nonNoteLayout = nonNoteLayout;
    this.noteHeader = noteHeader;
    this.noteHeaderFrame = noteHeader2;
    this.noteHeaderGradient = noteHeaderG;
    this.noteImage = noteImg;
    this.noteImageSecond = noteImg2;
    this.noteLayout = noteLayout;
    this.playListHeader = playListHeader;
    this.progressBar = progress;
    this.progressBarLayout = progressBarLayout;
    this.progressNum = progressNum;
    this.retryBtn = retryBtn;
    this.recyclerView = rv;
    this.rvAlphaLayout = rvAlphaLayout;
    this.rvLayout = rvLayout;
    this.tag = tag;
    this.nameText = txtName;
  }

  @NonNull
  public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null root and attach false, since the component
    // overload it calls passes exactly those values to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the root and the attach flag unchanged and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with R.layout.activity_hc3_tt, so a change of
    // layout must be made here, in the overload below and in bind.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_hc3_tt, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and attach false, so the inflated view is returned detached from any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_hc3_tt, null, false, component);
  }

  public static NoteDetailBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from activity_hc3_tt, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoteDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind(Object, View, int) because the arguments start
    // with the component. The cast narrows that call's result to this type.
    return (NoteDetailBinding)bind(component, view, R.layout.activity_hc3_tt);
  }
}
