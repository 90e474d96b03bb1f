/*
 * Abstract data binding for R.layout.tone_intro that holds three views: a ToolTipRelativeLayout,
 * an ImageView and a ToneIntroTextLayout. A subclass supplies them through the protected
 * constructor. The static inflate and bind overloads fill in DataBindingUtil's default component
 * where none is given, then delegate to ViewDataBinding's inflateInternal and bind with that
 * layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.zalnevio.view.ToneIntroTextLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ToneIntroBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ImageView comicImage;

  @NonNull
  public final ToneIntroTextLayout paragraphs;

  /**
   * Each view is kept in a final field, so it is fixed for the life of the binding; the local
   * field count is handed on unchanged.
   */
  protected ToneIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ImageView comic,
      ToneIntroTextLayout paragraphs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.comicImage = comic;
    this.paragraphs = paragraphs;
  }

  @NonNull
  public static ToneIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToneIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToneIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params, and only if it is non-null.
    return ViewDataBinding.<ToneIntroBinding>inflateInternal(inflater, R.layout.tone_intro, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToneIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the layout is inflated standalone.
    return ViewDataBinding.<ToneIntroBinding>inflateInternal(inflater, R.layout.tone_intro, null, false, component);
  }

  public static ToneIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToneIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToneIntroBinding)bind(component, view, R.layout.tone_intro);
  }
}
