/*
 * Declares the typed view fields of one layout and the factory methods that produce them. Because
 * the class is abstract, instances come from the data binding library: inflateInternal and bind
 * ask it for the class mapped to that layout resource. Overloads without a component argument
 * delegate to the deprecated ones, passing DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public abstract class WordHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton writeButton;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final MasteryLabel masteryLabel;

  @NonNull
  public final FrameLayout masteryLayout;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final ImageButton speakerButton;

  @NonNull
  public final TextView hanziText;

  @NonNull
  public final TextView transText;

  /**
   * Parameter names differ from the fields: btnWrite becomes writeButton and loadingLayout becomes
   * progressBar. Likewise, pinyin, speaker, text and trans become pinyinText, speakerButton,
   * hanziText and transText.
   */
  protected WordHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnWrite, HeaderBar headerBar, View headerDivider, HCProgressBar loadingLayout,
      MasteryLabel masteryLabel, FrameLayout masteryLayout, TextView pinyin,
      ImageButton speaker, TextView text, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.writeButton = btnWrite;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.progressBar = loadingLayout;
    this.masteryLabel = masteryLabel;
    this.masteryLayout = masteryLayout;
    this.pinyinText = pinyin;
    this.speakerButton = speaker;
    this.hanziText = text;
    this.transText = trans;
  }

  @NonNull
  public static WordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters from the layout
    // are not applied against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads use the same layout resource id as bind, so all paths yield a
    // binding for one layout.
    return ViewDataBinding.<WordHeaderBinding>inflateInternal(inflater, 2131558447, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WordHeaderBinding>inflateInternal(inflater, 2131558447, null, false, component);
  }

  public static WordHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with the layout id and casts the result; the cast
    // holds only if the library maps that layout to a WordHeaderBinding subclass.
    return (WordHeaderBinding)bind(component, view, 2131558447);
  }
}
