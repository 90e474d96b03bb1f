/*
 * Wraps eleven views of one layout: character, pinyin and translation text, a speaker button, and
 * sample word and sentence containers with their title frames, all inside a scroll view and base
 * container. inflate creates the tree and bind adopts an existing one. Each routes through
 * ViewDataBinding with one shared layout id, using DataBindingUtil's default component unless a
 * component is passed to a deprecated overload.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class WordDetailBinding9 extends ViewDataBinding {

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final TextView character;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageButton mainSpeaker;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final FrameLayout sampleSentenceTitleContainer;

  @NonNull
  public final LinearLayout sampleSentencesContainer;

  @NonNull
  public final LinearLayout sampleWordsContainer;

  @NonNull
  public final FrameLayout sampleWordsTitleContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView translation;

  /**
   * Stores each view under the field of the same name. The two sample LinearLayouts, the two title
   * FrameLayouts and the three TextViews each share a type, so argument order is the only thing
   * that keeps them apart.
   */
  protected WordDetailBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, TextView character, LinearLayout content,
      ImageButton mainSpeaker, TextView pinyin, FrameLayout sampleSentenceTitleContainer,
      LinearLayout sampleSentencesContainer, LinearLayout sampleWordsContainer,
      FrameLayout sampleWordsTitleContainer, NestedScrollView scrollView, TextView translation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.character = character;
    this.content = content;
    this.mainSpeaker = mainSpeaker;
    this.pinyin = pinyin;
    this.sampleSentenceTitleContainer = sampleSentenceTitleContainer;
    this.sampleSentencesContainer = sampleSentencesContainer;
    this.sampleWordsContainer = sampleWordsContainer;
    this.sampleWordsTitleContainer = sampleWordsTitleContainer;
    this.scrollView = scrollView;
    this.translation = translation;
  }

  @NonNull
  public static WordDetailBinding9 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordDetailBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WordDetailBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent of the inflated tree; otherwise it only
    // supplies layout parameters.
    return ViewDataBinding.<WordDetailBinding9>inflateInternal(inflater, 2131558847, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WordDetailBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<WordDetailBinding9>inflateInternal(inflater, 2131558847, null, false, component);
  }

  public static WordDetailBinding9 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordDetailBinding9 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this class's layout id.
    return (WordDetailBinding9)bind(component, view, 2131558847);
  }
}
