/*
 * Data-binding class for a lesson item with a cover image, a CardView, a LessonStateIcon and a
 * title text, stored by a concrete subclass through the protected constructor. The inflate methods
 * go through ViewDataBinding.inflateInternal with one layout resource, and the bind methods use
 * ViewDataBinding.bind with that same resource. Forms without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.LessonStateIcon;

public abstract class LessonItemBinding5 extends ViewDataBinding {
  @NonNull
  public final RCImageView coverImage;

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final LessonStateIcon stateIcon;

  @NonNull
  public final TextView title;

  /**
   * Forwards component, root and field count to ViewDataBinding and then stores the four views
   * handed over by the subclass.
   */
  protected LessonItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView coverImage, CardView mainCard, LessonStateIcon stateIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.mainCard = mainCard;
    this.stateIcon = stateIcon;
    this.title = title;
  }

  @NonNull
  public static LessonItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent and no attachment. The caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and supplies only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Single point where this class inflates its layout resource and gets back a binding of this
    // type.
    return ViewDataBinding.<LessonItemBinding5>inflateInternal(inflater, 2131559066, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LessonItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag give a detached tree.
    return ViewDataBinding.<LessonItemBinding5>inflateInternal(inflater, 2131559066, null, false, component);
  }

  public static LessonItemBinding5 bind(@NonNull View view) {
    // Binds an existing view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonItemBinding5 bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having come from this class's layout resource.
    return (LessonItemBinding5)bind(component, view, 2131559066);
  }
}
