/*
 * Abstract data binding base holding two WordLayout views, word1 and word2, which a subclass sets
 * once through the protected constructor. Its inflate overloads reach
 * ViewDataBinding.inflateInternal and its bind overloads reach ViewDataBinding.bind, all with the
 * same integer constant. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.WordLayout;

public abstract class WordPairBinding extends ViewDataBinding {

  @NonNull
  public final WordLayout word1;

  @NonNull
  public final WordLayout word2;

  /**
   * word1 and word2 share a type, so their order in a subclass call alone decides which field gets
   * which view.
   */
  protected WordPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WordLayout word1, WordLayout word2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.word1 = word1;
    this.word2 = word2;
  }

  @NonNull
  public static WordPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WordPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Keep this constant the same in all four library calls of this class.
    return ViewDataBinding.<WordPairBinding>inflateInternal(inflater, 2131559676, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WordPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WordPairBinding>inflateInternal(inflater, 2131559676, null, false, component);
  }

  public static WordPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordPairBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a WordPairBinding for this view and constant.
    return (WordPairBinding)bind(component, view, 2131559676);
  }
}
