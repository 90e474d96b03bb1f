/*
 * Holds the five views of the reading item layout as final fields set once by the protected
 * constructor. The static inflate and bind methods create the concrete binding through
 * ViewDataBinding. The public inflate overloads and bind use the default component, and all of
 * them reach layout_reading_item by the same resource id. Subclasses supply the views in
 * constructor order.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of layout_reading_item: its views by id, for ReadingSetBinding, which the binder mapper builds.
 */
public abstract class ReadingItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView highlightBg;

  @NonNull
  public final androidx.cardview.widget.CardView readingSetBindingId3;

  @NonNull
  public final com.teltatro.reading.views.ReadingSetView readingSetView;

  @NonNull
  public final android.widget.TextView unlockBody;

  @NonNull
  public final android.widget.TextView unlockTitle;

  /**
   * Argument order must match the concrete subclass's call, since four of the five are distinct
   * types but both TextViews can be swapped silently.
   */
  protected ReadingItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      android.widget.ImageView highlightBg,
      androidx.cardview.widget.CardView readingSetBindingId3,
      com.teltatro.reading.views.ReadingSetView readingSetView,
      android.widget.TextView unlockBody,
      android.widget.TextView unlockTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highlightBg = highlightBg;
    this.readingSetBindingId3 = readingSetBindingId3;
    this.readingSetView = readingSetView;
    this.unlockBody = unlockBody;
    this.unlockTitle = unlockTitle;
  }

  @NonNull
  public static ReadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload with the app-wide default component set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the mapper builds for it. With
    // attachToRoot false the view is not added to root, which only supplies layout parameters.
    return ViewDataBinding.<ReadingItemBinding>inflateInternal(inflater, R.layout.layout_reading_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ReadingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding for the view is looked up by layout id and cast to this type.
    return (ReadingItemBinding) bind(component, view, R.layout.layout_reading_item);
  }
}
