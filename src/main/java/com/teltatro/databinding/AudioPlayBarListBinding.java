/*
 * Gives callers typed references to the views of one data-bound layout: a header bar, a divider, a
 * RecyclerView and two play bar widgets, so no findViewById lookups are needed. An instance comes
 * either from from, which binds an already inflated view, or from inflate and inflateAttached,
 * which build the view tree. Each entry point passes DataBindingUtil's default component to its
 * WithComponent counterpart. All of these use the same layout id constant, so changing it in one
 * method alone would make binding and inflating disagree.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.TTAudioPlayBar;

public abstract class AudioPlayBarListBinding extends ViewDataBinding {
  @NonNull
  public final ImmerseAudioPlayBar audioPlayBar;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TTAudioPlayBar ttPlayBar;

  /**
   * A concrete subclass finds these views and passes them in once. Because the fields are final,
   * each keeps pointing at the same view for the binding's whole lifetime. Arguments are assigned
   * by position, so rv ends up in recyclerView.
   */
  protected AudioPlayBarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImmerseAudioPlayBar audioPlayBar, HeaderBar headerBar, View headerDivider,
      RecyclerView rv, TTAudioPlayBar ttPlayBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayBar = audioPlayBar;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.recyclerView = rv;
    this.ttPlayBar = ttPlayBar;
  }

  public static AudioPlayBarListBinding from(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioPlayBarListBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated instead of creating a new tree. The id here has to
    // match the one passed to inflateInternal below.
    return (AudioPlayBarListBinding)ViewDataBinding.<AudioPlayBarListBinding>bind(component, view, 2131558520);
  }

  @NonNull
  public static AudioPlayBarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioPlayBarListBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioPlayBarListBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters. When it is
    // true, LayoutInflater adds the new tree to root.
    return ViewDataBinding.<AudioPlayBarListBinding>inflateInternal(inflater, 2131558520, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AudioPlayBarListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned root view has no parent and no root-derived layout
    // parameters, so the caller must add it to a container.
    return ViewDataBinding.<AudioPlayBarListBinding>inflateInternal(inflater, 2131558520, null, false, component);
  }
}
