/*
 * Data-binding holder that exposes twelve child views of one layout as final fields. These include
 * a PowerFlowLayout, a CanvasWordLayout, an ImageView, several LinearLayout containers and text
 * views. The static factories either inflate the layout or bind an existing view. The short
 * overloads supply DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding.bind or inflateInternal with one layout constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.CanvasWordLayout;

public abstract class JudgeSentenceBinding extends ViewDataBinding {
  @NonNull
  public final View border;

  @NonNull
  public final LinearLayout judgeContent;

  @NonNull
  public final TextView judgeEmoji;

  @NonNull
  public final LinearLayout judgeLayout;

  @NonNull
  public final TextView judgeTitle;

  @NonNull
  public final PowerFlowLayout sentence;

  @NonNull
  public final LinearLayout sentenceLayout;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final LinearLayout sentenceSpeakerLayout;

  @NonNull
  public final CanvasWordLayout step;

  @NonNull
  public final TextView trans;

  @NonNull
  public final LinearLayout wholeLayout;

  /**
   * Parameters come in the same order as the fields. boarder fills border and ssLayout fills
   * sentenceSpeakerLayout. A subclass passes the views by position, so reordering parameters here
   * would silently swap views between fields of the same type.
   */
  protected JudgeSentenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View boarder, LinearLayout judgeContent, TextView judgeEmoji, LinearLayout judgeLayout,
      TextView judgeTitle, PowerFlowLayout sentence, LinearLayout sentenceLayout, ImageView speaker,
      LinearLayout ssLayout, CanvasWordLayout step, TextView trans, LinearLayout wholeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = boarder;
    this.judgeContent = judgeContent;
    this.judgeEmoji = judgeEmoji;
    this.judgeLayout = judgeLayout;
    this.judgeTitle = judgeTitle;
    this.sentence = sentence;
    this.sentenceLayout = sentenceLayout;
    this.speaker = speaker;
    this.sentenceSpeakerLayout = ssLayout;
    this.step = step;
    this.trans = trans;
    this.wholeLayout = wholeLayout;
  }

  public static JudgeSentenceBinding bindView(@NonNull View view) {
    // This uses DataBindingUtil's default component. To supply a different one, use the
    // two-argument overload.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JudgeSentenceBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to the layout named by this constant, which is the same
    // constant the inflate overloads use.
    return (JudgeSentenceBinding)ViewDataBinding.bind(component, view, 2131559132);
  }

  @NonNull
  public static JudgeSentenceBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // This forwards to the component overload, which inflates with no parent and attachToRoot set
    // to false, so the returned root is detached.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JudgeSentenceBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JudgeSentenceBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate overloads reach inflateInternal with the same layout constant.
    // They differ only in whether a parent and an attach flag are passed.
    return ViewDataBinding.<JudgeSentenceBinding>inflateInternal(inflater, 2131559132, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static JudgeSentenceBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JudgeSentenceBinding>inflateInternal(inflater, 2131559132, null, false, component);
  }
}
