/*
 * Abstract data binding over a question layout with twelve views. They include a tooltip
 * container, speaker and shortcut play buttons, a check button and its layout, a don't-know text
 * button, a global tip view, a not-sure frame, the title, a recycler view and a scroll view.
 * Static factories fill in DataBindingUtil.getDefaultComponent() when no component is given. All
 * of them resolve to inflateInternal or bind with one layout constant. A subclass locates the
 * views and supplies them in constructor order.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class QuestionBinding8 extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final CustomButton speakerButton;

  @NonNull
  public final HCButton checkButton;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final TextView dontKnowButton;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout notSureLayout;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton shortcutPlayButton;

  /**
   * Parameter names differ from field names: btnSpeaker becomes speakerButton, checkBtnIn1002
   * becomes checkButton, checkLayoutIn1002 becomes checkLayout, dontKnowBtn becomes
   * dontKnowButton, main becomes mainContainer, rv becomes recyclerView and shortcutPlayBtn
   * becomes shortcutPlayButton.
   */
  protected QuestionBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, CustomButton btnSpeaker, HCButton checkBtnIn1002,
      RelativeLayout checkLayoutIn1002, TextView dontKnowBtn, RelativeLayout globalTipView,
      ConstraintLayout main, FrameLayout notSureLayout, TextView questionTitle, RecyclerView rv,
      NestedScrollView scrollView, CustomButton shortcutPlayBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    // speakerButton and shortcutPlayButton are both CustomButton, and checkLayout and
    // globalTipView are both RelativeLayout, so the compiler cannot catch a swap between them;
    // only argument order keeps them apart.
    this.speakerButton = btnSpeaker;
    this.checkButton = checkBtnIn1002;
    this.checkLayout = checkLayoutIn1002;
    this.dontKnowButton = dontKnowBtn;
    this.globalTipView = globalTipView;
    this.mainContainer = main;
    this.notSureLayout = notSureLayout;
    this.questionTitle = questionTitle;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.shortcutPlayButton = shortcutPlayBtn;
  }

  @NonNull
  public static QuestionBinding8 inflateView(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, giving a detached root.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionBinding8 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added here; root and attachToRoot pass through unchanged to
    // the deprecated overload.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionBinding8 inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the same layout constant as in inflateViewWithComponent and bindViewWithComponent,
    // and all three must agree.
    return ViewDataBinding.<QuestionBinding8>inflateInternal(inflater, 2131558790, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionBinding8 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionBinding8>inflateInternal(inflater, 2131558790, null, false, component);
  }

  public static QuestionBinding8 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBinding8 bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    // bind returns a ViewDataBinding, so the cast depends on view having been inflated from that
    // layout.
    return (QuestionBinding8)bind(component, view, 2131558790);
  }
}
