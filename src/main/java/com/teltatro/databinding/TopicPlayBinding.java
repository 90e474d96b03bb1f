/*
 * Declares fifteen view fields of a topic playback layout for a concrete subclass that the
 * data-binding library provides. The views are an audio play bar, header and close views, a
 * play-button card with separate background, icon, progress and text views, a premium button and a
 * bottom container, a RecyclerView and a scroll view, a step view, a title and a topic icon. All
 * static inflate and bind overloads use one layout id: inflation goes through inflateInternal and
 * binding through ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is supplied when no
 * component is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.ui.tt.TTAudioPlayBar;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.PremiumButton;

public abstract class TopicPlayBinding extends ViewDataBinding {
  @NonNull
  public final TTAudioPlayBar audioPlayBar;

  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final CardView playBtn;

  @NonNull
  public final RelativeLayout playBtnBackground;

  @NonNull
  public final ImageView playBtnIcon;

  @NonNull
  public final ProgressBar playBtnProgress;

  @NonNull
  public final TextView playBtnText;

  @NonNull
  public final PremiumButton premiumBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Kept as a plain View, so any widget-specific call needs a cast.
   */
  @NonNull
  public final View step;

  @NonNull
  public final TextView title;

  @NonNull
  public final BasicTopicIcon topicIcon;

  /**
   * Fifteen views follow the three base arguments, and subclasses must pass them in exactly this
   * order. The RecyclerView arrives as rv and is stored as recyclerView.
   */
  protected TopicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TTAudioPlayBar audioPlayBar, FrameLayout bottomBtnContainer, ImageView close,
      FrameLayout header, CardView playBtn, RelativeLayout playBtnBackground,
      ImageView playBtnIcon, ProgressBar playBtnProgress, TextView playBtnText,
      PremiumButton premiumBtn, RecyclerView rv, NestedScrollView scrollView, View step,
      TextView title, BasicTopicIcon topicIcon) {
    // The base constructor runs first, so the view fields are still unset while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayBar = audioPlayBar;
    this.bottomBtnContainer = bottomBtnContainer;
    this.close = close;
    this.header = header;
    this.playBtn = playBtn;
    this.playBtnBackground = playBtnBackground;
    this.playBtnIcon = playBtnIcon;
    this.playBtnProgress = playBtnProgress;
    this.playBtnText = playBtnText;
    this.premiumBtn = premiumBtn;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.step = step;
    this.title = title;
    this.topicIcon = topicIcon;
  }

  @NonNull
  public static TopicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, giving a root with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the layout is added to root during
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the other overloads and the bind methods below, so each route
    // yields a binding for this one layout.
    return ViewDataBinding.<TopicPlayBinding>inflateInternal(inflater, 2131558603, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets no layout params generated from a container.
    return ViewDataBinding.<TopicPlayBinding>inflateInternal(inflater, 2131558603, null, false, component);
  }

  public static TopicPlayBinding bind(@NonNull View view) {
    // Supplies the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for this layout id from the view, and the result is
    // narrowed to TopicPlayBinding.
    return (TopicPlayBinding)bind(component, view, 2131558603);
  }
}
