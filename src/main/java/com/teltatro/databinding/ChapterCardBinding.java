/*
 * Holds typed references to the fourteen views of a chapter card layout and provides the static
 * factories that create or attach such a binding. The inflate overloads without a binding
 * component fill in DataBindingUtil's default component and pass through to the two overloads that
 * call ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that already exists
 * instead of inflating a new one. Every factory uses the same layout id constant, so inflating and
 * binding both yield a binding for one layout. The constructor is protected, so instances come
 * from these factories or from subclass constructors.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKLevelTag;
import com.teltatro.hskreading.views.HSKProgressIcon;
import com.teltatro.hskreading.views.TopCropImageView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.ProgressLabel;

public abstract class ChapterCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView chapterLabel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RCRelativeLayout cutLayout;

  @NonNull
  public final HSKLevelTag labelCard;

  @NonNull
  public final ImageView limitLabel;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView newReleaseTag;

  @NonNull
  public final HSKProgressIcon progressIcon;

  @NonNull
  public final ProgressLabel progressText;

  @NonNull
  public final FrameLayout progressTextLayout;

  @NonNull
  public final FrameLayout removeLayout;

  @NonNull
  public final TopCropImageView thumb;

  @NonNull
  public final TextView title;

  protected ChapterCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView chapterLabel, ConstraintLayout contentLayout,
      RCRelativeLayout cutLayout, HSKLevelTag labelCard, ImageView limitLabel,
      FrameLayout mainContainer, ImageView newReleaseTag, HSKProgressIcon progressIcon,
      ProgressLabel progressText, FrameLayout progressTextLayout, FrameLayout removeLayout,
      TopCropImageView thumb, TextView title) {
    // _localFieldCount tells the base class how many observable fields to track. Each view
    // argument is stored unchanged in a final field, and the fields are annotated non-null, so
    // callers must pass every view.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.chapterLabel = chapterLabel;
    this.contentLayout = contentLayout;
    this.cutLayout = cutLayout;
    this.labelCard = labelCard;
    this.limitLabel = limitLabel;
    this.mainContainer = mainContainer;
    this.newReleaseTag = newReleaseTag;
    this.progressIcon = progressIcon;
    this.progressText = progressText;
    this.progressTextLayout = progressTextLayout;
    this.removeLayout = removeLayout;
    this.thumb = thumb;
    this.title = title;
  }

  @NonNull
  public static ChapterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, so the tree is inflated
    // with no parent and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChapterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the inflater use that parent's layout parameters. With attachToRoot set
    // to true, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChapterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The int is the layout id that the other inflate overload and the bind overload also use, so
    // all three must change together. The cast succeeds only if that id resolves to a
    // ChapterCardBinding subclass.
    return (ChapterCardBinding)ViewDataBinding.inflateInternal(inflater, 2131559261, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ChapterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false for attach, so the caller receives a detached tree and must
    // add the root view to a hierarchy itself.
    return (ChapterCardBinding)ViewDataBinding.inflateInternal(inflater, 2131559261, null, false, bindingComponent);
  }

  public static ChapterCardBinding bind(@NonNull View view) {
    // Wraps views that already exist rather than inflating new ones, so view must be the root of a
    // tree built from the layout id used below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChapterCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls the inherited static ViewDataBinding.bind with the shared layout id. The cast assumes
    // the view was inflated from that layout.
    return (ChapterCardBinding)bind(bindingComponent, view, 2131559261);
  }
}
