/*
 * Abstract data-binding base for an item layout, holding twelve view references inside a CardView
 * and ConstraintLayout, among them a Barrier, custom text widgets, a state icon and a corner
 * label. Each static factory resolves through the data-binding runtime with one shared layout
 * constant. The plain overloads supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones that accept an explicit component. Subclasses pass the resolved views and the
 * observed field count through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.LessonStateIcon;

public abstract class KnowledgePointItemBinding2 extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton collectButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final WgrTextView kpPinyin;

  @NonNull
  public final TextView kpPinyinLabel;

  @NonNull
  public final WgrTextView kpText;

  @NonNull
  public final LessonStateIcon kpVipIcon;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final FrameLayout mainInfoLayout;

  @NonNull
  public final MasteryCornerLabel masteryLabel;

  @NonNull
  public final TextView wordTrans;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected KnowledgePointItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageButton collectButton, ConstraintLayout contentContainer,
      LinearLayout iconLayout, WgrTextView kpPinyin, TextView kpPinyinLabel, WgrTextView kpText,
      LessonStateIcon kpVipIcon, CardView mainContainer, FrameLayout mainInfoLayout,
      MasteryCornerLabel masteryLabel, TextView wordTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.collectButton = collectButton;
    this.contentContainer = contentContainer;
    this.iconLayout = iconLayout;
    this.kpPinyin = kpPinyin;
    this.kpPinyinLabel = kpPinyinLabel;
    this.kpText = kpText;
    this.kpVipIcon = kpVipIcon;
    this.mainContainer = mainContainer;
    this.mainInfoLayout = mainInfoLayout;
    this.masteryLabel = masteryLabel;
    this.wordTrans = wordTrans;
  }

  @NonNull
  public static KnowledgePointItemBinding2 inflateLayout(@NonNull LayoutInflater inflater) {
    // Produces a root that has no parent and is not attached; the caller adds it to a hierarchy
    // later.
    return inflateDetachedLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KnowledgePointItemBinding2 inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so binding adapters registered as the default also
    // apply to this inflation.
    return inflateLayoutWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KnowledgePointItemBinding2 inflateLayoutWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The inflated view is attached only when root is non-null and attachToRoot is true; either
    // way the binding refers to the inflated layout.
    return ViewDataBinding.<KnowledgePointItemBinding2>inflateInternal(inflater, 2131559047, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static KnowledgePointItemBinding2 inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KnowledgePointItemBinding2>inflateInternal(inflater, 2131559047, null, false, component);
  }

  public static KnowledgePointItemBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KnowledgePointItemBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout constant as the inflate calls, so binding an already inflated view
    // resolves to the same binding type.
    return (KnowledgePointItemBinding2)bind(component, view, 2131559047);
  }
}
