/*
 * Abstract data-binding base for one layout that stores thirty-two typed view references, filled
 * once in the protected constructor by a concrete subclass. The static factories all route to
 * ViewDataBinding.inflateInternal or bind with a single layout resource id. The overloads without
 * a component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * component-taking overloads, which do the real work. No rebind state lives here; the subclass
 * owns that.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.review.kotlin.widget.GrammarDetailView;
import com.teltatro.review.kotlin.widget.WordFlashDetailView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class FlashcardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backContentView;

  @NonNull
  public final FrameLayout backLayoutContainer;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final CardView checkCard;

  @NonNull
  public final LinearLayout checkContainer;

  @NonNull
  public final ConstraintLayout checkLayout;

  @NonNull
  public final WordLayout fWord;

  @NonNull
  public final ImageView fWordAudio;

  @NonNull
  public final TextView fWordTrans;

  @NonNull
  public final LinearLayout forget;

  @NonNull
  public final FrameLayout frontContentView;

  @NonNull
  public final ConstraintLayout frontLayout;

  @NonNull
  public final FrameLayout frontLayoutContainer;

  /**
   * Filled from the constructor parameter gramamrDetail.
   */
  @NonNull
  public final GrammarDetailView grammarDetail;

  @NonNull
  public final FrameLayout grammarBackContentView;

  @NonNull
  public final NestedScrollView grammarContentScrollLayout;

  @NonNull
  public final FrameLayout grammarFrontContentView;

  @NonNull
  public final PowerFlowLayout grammarFrontExample;

  @NonNull
  public final ConstraintLayout grammarFrontLayout;

  @NonNull
  public final TextView grammarTitle;

  /**
   * Filled from the constructor parameter grammrHint.
   */
  @NonNull
  public final TextView grammarHint;

  @NonNull
  public final LinearLayout header;

  /**
   * This HeaderBar is com.teltatro.views.widgets.HeaderBar, a different class from the
   * com.teltatro.profile.view.HeaderBar used by ChapterIntroBinding and HeaderButtonBinding3.
   * Switching the import changes the field type that callers see.
   */
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View line;

  @NonNull
  public final View pageTransitionBlocker;

  @NonNull
  public final HCProgressBar progressMask;

  @NonNull
  public final FrameLayout questionContainer;

  /**
   * Filled from the constructor parameter remeber.
   */
  @NonNull
  public final LinearLayout rememberLayout;

  @NonNull
  public final HCButton revealButton;

  @NonNull
  public final View step;

  @NonNull
  public final WordFlashDetailView wordDetail;

  @NonNull
  public final TextView wordHint;

  /**
   * Views are matched purely by position across thirty-two parameters, so the subclass must pass
   * them in this exact order. Three parameters are stored under field names that differ from
   * theirs: gramamrDetail goes to grammarDetail, grammrHint to grammarHint and remeber to
   * rememberLayout. Swapping two views of the same type would compile but wire the wrong view.
   */
  protected FlashcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backContentView, FrameLayout backLayoutContainer, FrameLayout buttonLayout,
      CardView checkCard, LinearLayout checkContainer, ConstraintLayout checkLayout,
      WordLayout fWord, ImageView fWordAudio, TextView fWordTrans, LinearLayout forget,
      FrameLayout frontContentView, ConstraintLayout frontLayout,
      FrameLayout frontLayoutContainer, GrammarDetailView gramamrDetail,
      FrameLayout grammarBackContentView, NestedScrollView grammarContentScrollLayout,
      FrameLayout grammarFrontContentView, PowerFlowLayout grammarFrontExample,
      ConstraintLayout grammarFrontLayout, TextView grammarTitle, TextView grammrHint,
      LinearLayout header, HeaderBar headerBar, View line, View pageTransitionBlocker,
      HCProgressBar progressMask, FrameLayout questionContainer, LinearLayout remeber,
      HCButton revealButton, View step, WordFlashDetailView wordDetail, TextView wordHint) {
    // _localFieldCount is the number of observed fields the subclass tracks, passed unchanged to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backContentView = backContentView;
    this.backLayoutContainer = backLayoutContainer;
    this.buttonLayout = buttonLayout;
    this.checkCard = checkCard;
    this.checkContainer = checkContainer;
    this.checkLayout = checkLayout;
    this.fWord = fWord;
    this.fWordAudio = fWordAudio;
    this.fWordTrans = fWordTrans;
    this.forget = forget;
    this.frontContentView = frontContentView;
    this.frontLayout = frontLayout;
    this.frontLayoutContainer = frontLayoutContainer;
    this.grammarDetail = gramamrDetail;
    this.grammarBackContentView = grammarBackContentView;
    this.grammarContentScrollLayout = grammarContentScrollLayout;
    this.grammarFrontContentView = grammarFrontContentView;
    this.grammarFrontExample = grammarFrontExample;
    this.grammarFrontLayout = grammarFrontLayout;
    this.grammarTitle = grammarTitle;
    this.grammarHint = grammrHint;
    this.header = header;
    this.headerBar = headerBar;
    this.line = line;
    this.pageTransitionBlocker = pageTransitionBlocker;
    this.progressMask = progressMask;
    this.questionContainer = questionContainer;
    this.rememberLayout = remeber;
    this.revealButton = revealButton;
    this.step = step;
    this.wordDetail = wordDetail;
    this.wordHint = wordHint;
  }

  @NonNull
  public static FlashcardBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates without a parent and without attaching.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlashcardBinding inflateViewInRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so a parent and an attach choice reach
    // inflateInternal.
    return inflateViewInRoot(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashcardBinding inflateViewInRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. A non-null root also gives the layout
    // root its layout params.
    return (FlashcardBinding)ViewDataBinding.inflateInternal(inflater, 2131558474, root, attachToRoot, component);
  }

  public static FlashcardBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardBinding bindView(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout; the cast assumes the layout id maps to this binding
    // class.
    return (FlashcardBinding)bind(component, view, 2131558474);
  }

  @Deprecated
  @NonNull
  public static FlashcardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attach false, so the caller must add the returned root view to a hierarchy
    // itself.
    return (FlashcardBinding)ViewDataBinding.inflateInternal(inflater, 2131558474, null, false, component);
  }
}
