/*
 * Holds the four views of R.layout.dialog_book_intro for data binding. Every static factory ends
 * in ViewDataBinding's bind or inflateInternal with that one layout ID and casts what comes back.
 * The non-deprecated overloads just fill in DataBindingUtil's default component and delegate to a
 * deprecated one, so the layout ID appears in only three calls.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;

/**
 * Handle to the four views of R.layout.dialog_book_intro. Note that the resource name carries no suffix
 * even though the class name does.
 */
public abstract class CourseCardBinding2 extends ViewDataBinding {
  @NonNull
  public final RCImageView cover;

  @NonNull
  public final TextView intro;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView title;

  /**
   * _bindingComponent and _localFieldCount go to ViewDataBinding unchanged; the four views are
   * only stored.
   */
  protected CourseCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView cover, TextView intro, FrameLayout mainContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.intro = intro;
    this.mainContainer = mainContainer;
    this.title = title;
  }

  /**
   * Same as the two-argument form, with the default component filled in.
   */
  public static CourseCardBinding2 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component means none; bindView(View) reaches the library through this overload.
   */
  @Deprecated
  public static CourseCardBinding2 bindView(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding created for R.layout.dialog_book_intro.
    return (CourseCardBinding2)bind(component, view, R.layout.dialog_book_intro);
  }

  @NonNull
  public static CourseCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root as a child.
    return (CourseCardBinding2)inflateInternal(inflater, R.layout.dialog_book_intro, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CourseCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false, so the layout comes back detached and the caller places it.
    return (CourseCardBinding2)inflateInternal(inflater, R.layout.dialog_book_intro, null, false, component);
  }
}
