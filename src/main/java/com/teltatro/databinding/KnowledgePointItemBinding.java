/*
 * Declares the typed view references for a knowledge point item layout and the static entry points
 * that create them. Both inflate paths and both bind paths use the same layout resource id, and
 * the overloads without a component fill in DataBindingUtil's default. The concrete binding
 * produced by inflateInternal or bind supplies the thirteen views to the protected constructor,
 * which stores them in final public fields.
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

/**
 * Callers reach the item's views through these fields after inflate or bind, with no further view
 * lookups.
 */
public abstract class KnowledgePointItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageButton kpEditIcon;

  @NonNull
  public final WgrTextView kpPinyin;

  @NonNull
  public final TextView kpPinyin2;

  @NonNull
  public final WgrTextView kpTxt;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final FrameLayout mainInfoLayout;

  @NonNull
  public final MasteryCornerLabel masteryLabel;

  @NonNull
  public final ImageButton speaker;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wordTrans;

  /**
   * The parameter order is fixed. Both kpPinyin and kpTxt are WgrTextView while kpPinyin2 is a
   * plain TextView, so a subclass that swaps them fails to compile rather than failing at runtime.
   */
  protected KnowledgePointItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout contentContainer, LinearLayout iconLayout,
      ImageButton kpEditIcon, WgrTextView kpPinyin, TextView kpPinyin2, WgrTextView kpTxt,
      CardView mainContainer, FrameLayout mainInfoLayout, MasteryCornerLabel masteryLabel,
      ImageButton speaker, TextView title, TextView wordTrans) {
    // The super call must come first, and the fields are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentContainer = contentContainer;
    this.iconLayout = iconLayout;
    this.kpEditIcon = kpEditIcon;
    this.kpPinyin = kpPinyin;
    this.kpPinyin2 = kpPinyin2;
    this.kpTxt = kpTxt;
    this.mainContainer = mainContainer;
    this.mainInfoLayout = mainInfoLayout;
    this.masteryLabel = masteryLabel;
    this.speaker = speaker;
    this.title = title;
    this.wordTrans = wordTrans;
  }

  /**
   * Delegates with the default component, which ends in inflateInternal with a null parent and
   * attach set to false.
   */
  @NonNull
  public static KnowledgePointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the caller's parent and attach flag unchanged, adding only the default component.
   */
  @NonNull
  public static KnowledgePointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params, and attachToRoot controls whether the item is also
   * added to that root.
   */
  @NonNull
  @Deprecated
  public static KnowledgePointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KnowledgePointItemBinding>inflateInternal(inflater, 2131559035, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent. The returned root is not in any hierarchy.
   */
  @NonNull
  @Deprecated
  public static KnowledgePointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KnowledgePointItemBinding>inflateInternal(inflater, 2131559035, null, false, component);
  }

  /**
   * For a view already inflated from this layout. It uses the default component.
   */
  public static KnowledgePointItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KnowledgePointItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (KnowledgePointItemBinding)bind(component, view, 2131559035);
  }
}
