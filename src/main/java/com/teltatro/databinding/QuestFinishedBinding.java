/*
 * Holds seven view fields for a data-bound layout, including a Lottie animation view, and routes
 * all creation through ViewDataBinding. The four inflate overloads converge on inflateInternal
 * with one layout resource id and a component, which defaults to
 * DataBindingUtil.getDefaultComponent. The two bind overloads wrap an already inflated view
 * through ViewDataBinding.bind. Subclasses supply the views to the protected constructor, which
 * fixes them for the life of the binding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.SkeletonView;
import com.zalsalix.ui.common.HCButton;

public abstract class QuestFinishedBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView allFinishedFireworks;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final HCButton nextBtn;

  @NonNull
  public final LinearLayout questContainer;

  @NonNull
  public final FrameLayout questContainerLayout;

  @NonNull
  public final SkeletonView questContainerShine;

  @NonNull
  public final TextView title;

  /**
   * Each view argument is stored as given; the local field count goes to ViewDataBinding.
   */
  protected QuestFinishedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView allFinishedFireworks, LinearLayout contentContainer, HCButton nextBtn,
      LinearLayout questContainer, FrameLayout questContainerLayout,
      SkeletonView questContainerShine, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFinishedFireworks = allFinishedFireworks;
    this.contentContainer = contentContainer;
    this.nextBtn = nextBtn;
    this.questContainer = questContainer;
    this.questContainerLayout = questContainerLayout;
    this.questContainerShine = questContainerShine;
    this.title = title;
  }

  @NonNull
  public static QuestFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters; with attachToRoot true the view is also
    // added to it.
    return ViewDataBinding.<QuestFinishedBinding>inflateInternal(inflater, 2131558760, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from one.
    return ViewDataBinding.<QuestFinishedBinding>inflateInternal(inflater, 2131558760, null, false, component);
  }

  public static QuestFinishedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestFinishedBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id and casts it to this type.
    return (QuestFinishedBinding)bind(component, view, 2131558760);
  }
}
