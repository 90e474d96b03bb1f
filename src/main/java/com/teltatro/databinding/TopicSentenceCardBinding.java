/*
 * Declares the binding for a sentence card layout and exposes twenty-one of its views as public
 * final fields. These views cover the header row, the text lines, the part-of-speech flow area, a
 * topic info block and a video grid. Static factories either inflate the layout or wrap an
 * existing view. Overloads without a component fall back to DataBindingUtil's default component
 * and route to the deprecated overloads, which alone name the layout resource. Concrete subclasses
 * locate the views and pass them in through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;

public abstract class TopicSentenceCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton collectButton;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final CornerTextLabel levelText;

  @NonNull
  public final ImageView speakButton;

  @NonNull
  public final PowerFlowLayout posInfoLayout;

  @NonNull
  public final LinearLayout sentenceContainer;

  @NonNull
  public final LinearLayout sentenceHolder;

  @NonNull
  public final FlowerTitle sentenceTitle;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final BasicTopicIcon topicIconLayout;

  @NonNull
  public final TextView topicInfo;

  @NonNull
  public final RelativeLayout topicInfoLayout;

  @NonNull
  public final TextView literTitle;

  @NonNull
  public final TextView literalTrans;

  @NonNull
  public final WgrTextView pinyin;

  @NonNull
  public final TextView trans;

  @NonNull
  public final TextView txt;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final RecyclerView videoGrid;

  @NonNull
  public final FlowerTitle videoTitle;

  /**
   * Parameter order does not follow field declaration order: btnSpeak comes second but fills
   * speakButton, which is declared fifth. Several names also change on storage, for example
   * tvLiterTitle becomes literTitle and videoGridContainer becomes videoGrid. A subclass must
   * therefore match positions, not names. This matters most for the many TextView and LinearLayout
   * parameters, whose types alone cannot catch a swap.
   */
  protected TopicSentenceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnCollect, ImageView btnSpeak, ConstraintLayout constraint, View divider,
      CornerTextLabel levelTxt, PowerFlowLayout posInfo, LinearLayout sentenceContainer,
      LinearLayout sentenceHolder, FlowerTitle sentenceTitle, LinearLayout topContainer,
      BasicTopicIcon topicIconLayout, TextView topicInfo, RelativeLayout topicInfoLayout,
      TextView tvLiterTitle, TextView tvLiteralTrans, WgrTextView tvPinyin, TextView tvTrans,
      TextView tvTxt, LinearLayout videoContainer, RecyclerView videoGridContainer,
      FlowerTitle videoTitle) {
    // The base constructor runs first, so the view fields are assigned only after ViewDataBinding
    // has recorded the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectButton = btnCollect;
    this.speakButton = btnSpeak;
    this.constraintContainer = constraint;
    this.divider = divider;
    this.levelText = levelTxt;
    this.posInfoLayout = posInfo;
    this.sentenceContainer = sentenceContainer;
    this.sentenceHolder = sentenceHolder;
    this.sentenceTitle = sentenceTitle;
    this.topContainer = topContainer;
    this.topicIconLayout = topicIconLayout;
    this.topicInfo = topicInfo;
    this.topicInfoLayout = topicInfoLayout;
    this.literTitle = tvLiterTitle;
    this.literalTrans = tvLiteralTrans;
    this.pinyin = tvPinyin;
    this.trans = tvTrans;
    this.txt = tvTxt;
    this.videoContainer = videoContainer;
    this.videoGrid = videoGridContainer;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static TopicSentenceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component-only overload, which inflates without a parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicSentenceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is filled in here; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicSentenceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in all three delegating sites; changing it in one place but not
    // the others would split inflate from bind.
    return ViewDataBinding.<TopicSentenceCardBinding>inflateInternal(inflater, 2131559518, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicSentenceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attach false yields a detached card, which suits callers such as
    // list adapters that attach it themselves.
    return ViewDataBinding.<TopicSentenceCardBinding>inflateInternal(inflater, 2131559518, null, false, component);
  }

  public static TopicSentenceCardBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicSentenceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast; a view from another layout
    // makes it fail.
    return (TopicSentenceCardBinding)bind(component, view, 2131559518);
  }
}
