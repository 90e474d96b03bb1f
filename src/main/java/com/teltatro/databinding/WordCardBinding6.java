/*
 * Exposes the thirteen views of a word card: a card container, content and info layouts, a
 * barrier, pinyin and word text views, a translation, a mastery corner label and three action
 * buttons. It also has static factories to create the binding. Each simple factory fills in
 * DataBindingUtil's default component and delegates to a component-taking form. That form calls
 * inflateInternal to build the tree or bind to wrap an existing one, always with the same layout
 * id. The views reach the fields only through the protected constructor, so subclasses must pass
 * them in the declared order.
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

public abstract class WordCardBinding6 extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton collectButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final WgrTextView kpPinyin;

  @NonNull
  public final TextView kpPinyinAlt;

  @NonNull
  public final WgrTextView kpTxt;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final FrameLayout mainInfoLayout;

  @NonNull
  public final MasteryCornerLabel masteryLabel;

  @NonNull
  public final ImageButton speakerButton;

  @NonNull
  public final TextView wordTrans;

  /**
   * Several parameter names differ from their fields: collect, delete and speaker go to
   * collectButton, deleteButton and speakerButton, and kpPinyin2 goes to kpPinyinAlt. The three
   * ImageButton parameters share a type, as do kpPinyin and kpTxt, so any reordering within those
   * groups compiles and silently swaps which view each field holds.
   */
  protected WordCardBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageButton collect, ConstraintLayout contentContainer,
      ImageButton delete, LinearLayout iconLayout, WgrTextView kpPinyin,
      TextView kpPinyin2, WgrTextView kpTxt, CardView mainContainer, FrameLayout mainInfoLayout,
      MasteryCornerLabel masteryLabel, ImageButton speaker, TextView wordTrans) {
    // The base constructor runs before any of the thirteen assignments, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.collectButton = collect;
    this.contentContainer = contentContainer;
    this.deleteButton = delete;
    this.iconLayout = iconLayout;
    this.kpPinyin = kpPinyin;
    // The second pinyin view is a plain TextView, unlike kpPinyin, so it is stored under its own
    // name kpPinyinAlt.
    this.kpPinyinAlt = kpPinyin2;
    this.kpTxt = kpTxt;
    this.mainContainer = mainContainer;
    this.mainInfoLayout = mainInfoLayout;
    this.masteryLabel = masteryLabel;
    this.speakerButton = speaker;
    this.wordTrans = wordTrans;
  }

  @NonNull
  public static WordCardBinding6 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordCardBinding6 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and passes root and attachToRoot on unchanged.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordCardBinding6 inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on inflateInternal building layout 2131559303. The detached inflate path
    // and bind use the same id.
    return (WordCardBinding6)inflateInternal(inflater, 2131559303, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordCardBinding6 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns the card detached; the caller has to add it to a
    // container.
    return (WordCardBinding6)inflateInternal(inflater, 2131559303, null, false, component);
  }

  public static WordCardBinding6 bindView(@NonNull View view) {
    // Attaches to an existing card view by delegating with the default component.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordCardBinding6 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind wraps the given view instead of inflating, so the view must come from layout
    // 2131559303.
    return (WordCardBinding6)bind(component, view, 2131559303);
  }
}
