/*
 * Abstract data-binding class for a layout holding a PowerFlowLayout, a plain step view and a
 * TextView, with public final handles set by the protected constructor. Static inflate and bind
 * factories target one fixed layout resource through ViewDataBinding. Each overload that omits a
 * component substitutes DataBindingUtil's default. The returned object is the concrete binding the
 * library resolves for that layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class SentenceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout sentenceLayout;

  @NonNull
  public final View step;

  @NonNull
  public final TextView trans;

  protected SentenceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout sentenceLayout, View step, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sentenceLayout = sentenceLayout;
    this.step = step;
    this.trans = trans;
  }

  @NonNull
  public static SentenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SentenceLayoutBinding>inflateInternal(inflater, 2131559394, null, false, bindingComponent);
  }

  @NonNull
  public static SentenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case the tree comes back unattached whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SentenceLayoutBinding>inflateInternal(inflater, 2131559394, root, attachToRoot, bindingComponent);
  }

  public static SentenceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SentenceLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the library resolves a SentenceLayoutBinding for this layout id.
    return (SentenceLayoutBinding)bind(bindingComponent, view, 2131559394);
  }
}
