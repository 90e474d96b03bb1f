/*
 * Abstract data binding for a sentence bubble layout that exposes seven views: the bubble
 * container, a flow layout for the sentence, a speaker layout, the speaker image with its click
 * area and container, and the translation text. Every static factory ends in inflateInternal or
 * bind with one fixed layout constant. The non-deprecated factories first fill in
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives views already found by
 * a subclass and stores them as they are.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.lesson.view.SentenceSpeakerLayout;
import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class SentenceBubbleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final PowerFlowLayout sentence;

  @NonNull
  public final SentenceSpeakerLayout sentenceSpeakerLayout;

  @NonNull
  public final ImageView speaker;

  /**
   * Typed as plain View, so without a cast it offers only base View behaviour such as click
   * listeners.
   */
  @NonNull
  public final View speakerClickArea;

  @NonNull
  public final FrameLayout speakerContainer;

  @NonNull
  public final TextView translation;

  /**
   * Argument order must match what the subclass passes; speakerClickArea accepts any View, so a
   * wrong view placed there would still compile.
   */
  protected SentenceBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bubble, PowerFlowLayout sentence, SentenceSpeakerLayout sentenceSpeakerLayout,
      ImageView speaker, View speakerClickArea, FrameLayout speakerContainer, TextView translation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubble = bubble;
    this.sentence = sentence;
    this.sentenceSpeakerLayout = sentenceSpeakerLayout;
    this.speaker = speaker;
    this.speakerClickArea = speakerClickArea;
    this.speakerContainer = speakerContainer;
    this.translation = translation;
  }

  @NonNull
  public static SentenceBubbleBinding inflateView(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is unattached until a caller adds it.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SentenceBubbleBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SentenceBubbleBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant is shared with inflateViewWithComponent and bindViewWithComponent, and keeping
    // all three identical keeps inflate and bind on the same layout.
    return ViewDataBinding.<SentenceBubbleBinding>inflateInternal(inflater, 2131559685, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SentenceBubbleBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SentenceBubbleBinding>inflateInternal(inflater, 2131559685, null, false, component);
  }

  public static SentenceBubbleBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SentenceBubbleBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view carries a binding for that layout.
    return (SentenceBubbleBinding)bind(component, view, 2131559685);
  }
}
