/*
 * Holds final, typed references to the views of one layout (buttons, text views, containers,
 * titles and a RecyclerView) on top of the Data Binding library's ViewDataBinding. Callers get an
 * instance by inflating the layout through an inflate overload or by binding a view that already
 * exists through bind. Each overload passes the same layout resource id to ViewDataBinding, so
 * every path describes the same view tree. The class is abstract, and its constructor only stores
 * the view references it receives after the superclass has recorded the component, root and field
 * count.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;

public abstract class BaseLessonListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnCollect;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final LinearLayout explanationContainer;

  @NonNull
  public final FlowerTitle explanationTitle;

  @NonNull
  public final CornerTextLabel levelTxt;

  @NonNull
  public final LinearLayout sentenceContainer;

  @NonNull
  public final LinearLayout sentenceHolder;

  @NonNull
  public final FlowerTitle sentenceTitle;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final BasicTopicIcon topicIconLayout;

  @NonNull
  public final TextView topicInfo;

  @NonNull
  public final RelativeLayout topicInfoLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final RecyclerView videoGridContainer;

  @NonNull
  public final FlowerTitle videoTitle;

  /**
   * The concrete subclass supplies every view, already looked up from the inflated tree. The
   * parameter order must match the field order the subclass passes, because adjacent parameters
   * share types (several LinearLayouts, three FlowerTitles), and a swap would compile but point
   * fields at the wrong views.
   */
  protected BaseLessonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnCollect, LinearLayout contentLayout, TextView explanation,
      LinearLayout explanationContainer, FlowerTitle explanationTitle, CornerTextLabel levelTxt,
      LinearLayout sentenceContainer, LinearLayout sentenceHolder, FlowerTitle sentenceTitle,
      RelativeLayout topContainer, BasicTopicIcon topicIconLayout, TextView topicInfo,
      RelativeLayout topicInfoLayout, TextView tvTitle, LinearLayout videoContainer,
      RecyclerView videoGridContainer, FlowerTitle videoTitle) {
    // Java requires the superclass call first; it records the binding component, the root view and
    // how many observable local fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollect = btnCollect;
    this.contentLayout = contentLayout;
    this.explanation = explanation;
    this.explanationContainer = explanationContainer;
    this.explanationTitle = explanationTitle;
    this.levelTxt = levelTxt;
    this.sentenceContainer = sentenceContainer;
    this.sentenceHolder = sentenceHolder;
    this.sentenceTitle = sentenceTitle;
    this.topContainer = topContainer;
    this.topicIconLayout = topicIconLayout;
    this.topicInfo = topicInfo;
    this.topicInfoLayout = topicInfoLayout;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
    this.videoGridContainer = videoGridContainer;
    this.videoTitle = videoTitle;
  }

  /**
   * This is the shortest entry point. It looks up the process-wide default binding component and
   * delegates to the two-argument overload, so the result is never attached to a parent.
   */
  @NonNull
  public static BaseLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #inflate(LayoutInflater)}
   * instead.
   * 
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static BaseLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false inflates the tree on its own, so no parent-derived
    // layout params are applied to the root.
    return ViewDataBinding.<BaseLessonListBinding>inflateInternal(inflater, 2131559232, null, false, bindingComponent);
  }

  /**
   * Use this overload when the layout is placed in a parent; only the default component is filled
   * in, and root and attachToRoot pass through unchanged.
   */
  @NonNull
  public static BaseLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * instead.
   * 
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static BaseLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and the caller adds the view itself.
    return ViewDataBinding.<BaseLessonListBinding>inflateInternal(inflater, 2131559232, root, attachToRoot, bindingComponent);
  }

  /**
   * This is for a view that is already inflated, and it fetches the default component in the same
   * way as the inflate shortcuts.
   */
  public static BaseLessonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not for direct use in binding adapters. Use {@link #bind(View)} instead.
   * 
   * @deprecated
   */
  @Deprecated
  public static BaseLessonListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind builds or finds the binding for this layout id on the given view, and
    // the result is cast to this class, so the view must come from this same layout.
    return (BaseLessonListBinding) ViewDataBinding.bind(bindingComponent, view, 2131559232);
  }
}
