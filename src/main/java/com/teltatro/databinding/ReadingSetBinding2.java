/*
 * Declares the abstract binding type for R.layout.reading_set, holding a Barrier and four
 * ReadingSetUnit views. Every inflate overload ends in inflateInternal with that layout id, and
 * bind resolves an existing view against the same id. The default component is filled in when none
 * is given. Both results are cast to this type, and since the class is abstract, the object
 * returned is always a concrete subclass.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.reading.views.ReadingSetUnit;

public abstract class ReadingSetBinding2 extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ReadingSetUnit unit1;

  @NonNull
  public final ReadingSetUnit unit2;

  @NonNull
  public final ReadingSetUnit unit3;

  @NonNull
  public final ReadingSetUnit unit4;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields a subclass
   * tracks; the five views are only stored.
   */
  protected ReadingSetBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ReadingSetUnit unit1, ReadingSetUnit unit2, ReadingSetUnit unit3,
      ReadingSetUnit unit4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.unit1 = unit1;
    this.unit2 = unit2;
    this.unit3 = unit3;
    this.unit4 = unit4;
  }

  @NonNull
  public static ReadingSetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReadingSetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadingSetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReadingSetBinding2>inflateInternal(inflater, R.layout.reading_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReadingSetBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attach, matching the one-argument inflate that delegates here.
    return ViewDataBinding.<ReadingSetBinding2>inflateInternal(inflater, R.layout.reading_set, null, false, component);
  }

  public static ReadingSetBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadingSetBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.reading_set, the id passed to
    // bind.
    return (ReadingSetBinding2)bind(component, view, R.layout.reading_set);
  }
}
