/*
 * Holds 33 views of one inflated layout in final fields and offers static inflate and bind
 * factories that reach them through the ViewDataBinding base. Each of the four inflate overloads
 * and two bind overloads ends in a library call with the same layout id. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). The abstract class does no
 * binding work itself; a concrete subclass locates the views and passes them positionally to the
 * protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hc3.tt.TTFunctionLayout;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.ui.tt.TTPlayControlView;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.ZoomableImageView;
import com.zalsalix.ui.common.GeneralPlayBar;
import com.zalsalix.ui.common.HCButton;

public abstract class TTPlayerBinding extends ViewDataBinding {
  @NonNull
  public final View achievementRecord;

  @NonNull
  public final TTPlayControlView audioLayout;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final FrameLayout displayView;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorTxt;

  @NonNull
  public final View funcStep;

  @NonNull
  public final LinearLayout functionLayout;

  /**
   * This HeaderBar is com.teltatro.profile.view.HeaderBar, which is distinct from
   * com.teltatro.views.widgets.HeaderBar.
   */
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TTFunctionLayout headerFunctionLayout;

  @NonNull
  public final FrameLayout holder;

  @NonNull
  public final RCRelativeLayout horizontalRotation;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final LinearLayout noNoteLayout;

  @NonNull
  public final LinearLayout noteHeader;

  @NonNull
  public final FrameLayout noteHeader2;

  @NonNull
  public final GradientLayout noteHeaderG;

  @NonNull
  public final ZoomableImageView noteImg;

  @NonNull
  public final ZoomableImageView noteImg2;

  @NonNull
  public final NestedScrollView noteLayout;

  /**
   * playBar holds the GeneralPlayBar itself, while playbarLayout below is a FrameLayout. The two
   * names differ only by the case of one letter.
   */
  @NonNull
  public final GeneralPlayBar playBar;

  @NonNull
  public final FrameLayout playbarLayout;

  @NonNull
  public final CustomProgressBar progress;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final TextView progressNum;

  @NonNull
  public final TextView queueSize;

  @NonNull
  public final HCButton retryBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A public field named tag on the binding, separate from any view tag set through setTag or
   * setRootTag.
   */
  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView nameText;

  /**
   * Each argument is stored unchanged in the field of the same name. The order is not alphabetical
   * at its end: recyclerView follows retryBtn, and tag and nameText come last. Many neighbours
   * share a type, such as noteImg and noteImg2 or tag and nameText, so a subclass that passes
   * views in the wrong order still compiles and binds the wrong view.
   */
  protected TTPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View achievementRecord, TTPlayControlView audioLayout, ImageView bgView,
      FrameLayout displayView, ConstraintLayout errorLayout, TextView errorTxt, View funcStep,
      LinearLayout functionLayout, HeaderBar headerBar, TTFunctionLayout headerFunctionLayout,
      FrameLayout holder, RCRelativeLayout horizontalRotation, HorizontalScrollView horizontalScroll,
      TextView itemTitle, ConstraintLayout loadingLayout, TextView loadingTxt,
      LinearLayout noNoteLayout, LinearLayout noteHeader, FrameLayout noteHeader2,
      GradientLayout noteHeaderG, ZoomableImageView noteImg, ZoomableImageView noteImg2,
      NestedScrollView noteLayout, GeneralPlayBar playBar, FrameLayout playbarLayout,
      CustomProgressBar progress, LinearLayout progressBarLayout, TextView progressNum,
      TextView queueSize, HCButton retryBtn, RecyclerView recyclerView, TextView tag,
      TextView nameText) {
    // _localFieldCount goes to the base unchanged, where it sizes the tracking of observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementRecord = achievementRecord;
    this.audioLayout = audioLayout;
    this.bgView = bgView;
    this.displayView = displayView;
    this.errorLayout = errorLayout;
    this.errorTxt = errorTxt;
    this.funcStep = funcStep;
    this.functionLayout = functionLayout;
    this.headerBar = headerBar;
    this.headerFunctionLayout = headerFunctionLayout;
    this.holder = holder;
    this.horizontalRotation = horizontalRotation;
    this.horizontalScroll = horizontalScroll;
    this.itemTitle = itemTitle;
    this.loadingLayout = loadingLayout;
    this.loadingTxt = loadingTxt;
    this.noNoteLayout = noNoteLayout;
    this.noteHeader = noteHeader;
    this.noteHeader2 = noteHeader2;
    this.noteHeaderG = noteHeaderG;
    this.noteImg = noteImg;
    this.noteImg2 = noteImg2;
    this.noteLayout = noteLayout;
    this.playBar = playBar;
    this.playbarLayout = playbarLayout;
    this.progress = progress;
    this.progressBarLayout = progressBarLayout;
    this.progressNum = progressNum;
    this.queueSize = queueSize;
    this.retryBtn = retryBtn;
    this.recyclerView = recyclerView;
    this.tag = tag;
    this.nameText = nameText;
  }

  @NonNull
  public static TTPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the parent's layout parameters are not
    // applied to the root view. Callers who need them use the three-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TTPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds only if the binding the base creates for this layout id is a TTPlayerBinding
    // subclass.
    return (TTPlayerBinding) ViewDataBinding.inflateInternal(inflater, 2131558498, null, false, component);
  }

  @NonNull
  public static TTPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflater adds the view to root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TTPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TTPlayerBinding) ViewDataBinding.inflateInternal(inflater, 2131558498, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating one, using the default
   * component.
   */
  public static TTPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TTPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate paths, so bind and inflate expect the same layout.
    return (TTPlayerBinding) ViewDataBinding.bind(component, view, 2131558498);
  }
}
